// Stand-in for the ad SDK's log categories (com.yao.guang), which cannot be had: AdSdk only passes arrays of them
// along, so no category is named here.
package com.yao.guang.base.log;

public enum LogConfigE {
}
