// Stand-in for the ad SDK's listener that AdSdk and its splash service are given; it is told the result of
// creating this install's account.
package unnamed;

import com.yao.guang.base.beans.UserInfo;

public interface AdListener {
    /** The new account, or null when it could not be created. */
    void onLoginResult(UserInfo result);
}
