// Stand-in for the ad SDK's user bean (com.yao.guang), which cannot be had: the account the SDK created for this
// install. Only the getters AdSdk reads.
package com.yao.guang.base.beans;

public class UserInfo {

    private final String userId;

    public UserInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /** No Alipay account is bound here. */
    public String getAliUserId() {
        return null;
    }

    public int getMustangUserNum() {
        return 0;
    }

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + "}";
    }
}
