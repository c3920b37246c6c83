// Stand-in for the ad SDK's user data that AdSdk.setUserInfo hands to the user service, which cannot be had.
package unnamed;

import com.yao.guang.base.beans.UserInfo;

public class UserInfoData extends UserInfo {

    public UserInfoData(String userId) {
        super(userId);
    }
}
