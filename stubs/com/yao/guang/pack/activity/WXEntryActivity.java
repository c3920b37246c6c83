// Stand-in for the ad SDK's WeChat payment callback activity (unserved): WeChat answers a payment to it.
// No WeChat app answers on this host, so it just closes.
package com.yao.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;

public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
