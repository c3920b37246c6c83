// Stand-in for the ad SDK's user service, looked up through ServiceLocator. Sign-in cannot be had here: login
// makes a local account for this install (its id is the device id) and answers at once.
package unnamed;

import android.content.Context;

import com.yao.guang.base.beans.UserInfo;

public class UserService {

    public interface LoginListener {
        void onResult(UserInfo result);
    }

    public interface ErrorListener {
        void onError(Exception error);
    }

    private final Context context;
    private volatile UserInfo userInfo;

    public UserService(Context context) {
        this.context = context;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoData info) {
        userInfo = info;
    }

    public void login(LoginListener onSuccess, ErrorListener onError) {
        String id = DeviceIdProvider.getDeviceId(context);
        if (id == null) {
            if (onError != null) onError.onError(new IllegalStateException("no device id"));
            return;
        }
        userInfo = new UserInfo(id);
        if (onSuccess != null) onSuccess.onResult(userInfo);
    }
}
