/*
 * Adds nothing to com.yao.guang.pack.activity.WXEntryActivity; every behaviour is inherited from
 * it.
 */
package com.bellarex.show.wxapi;

public class WXPayEntryActivity extends com.yao.guang.pack.activity.WXEntryActivity {
}
