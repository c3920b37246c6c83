// Stand-in for the ad SDK's user session, which cannot be had: logged in once the user service holds an account;
// it keeps the set-up flags and the resumed activity, and allows every ad request.
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class UserSession {

    private static final UserSession instance = new UserSession();
    private boolean debug;
    private WeakReference<Activity> resumed = new WeakReference<>(null);

    public static UserSession getInstance() {
        return instance;
    }

    public void setup(boolean debug, boolean isReset) {
        this.debug = debug;
    }

    public boolean isLoggedIn() {
        UserService user = ServiceLocator.get(UserService.class);
        return user != null && user.getUserInfo() != null;
    }

    public void onResume(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    public void onPause(Activity activity) {
        if (resumed.get() == activity) resumed = new WeakReference<>(null);
    }

    public void checkSession(Activity activity, SessionCallback callback) {
    }

    public boolean checkPermission(AdRequestConfig request) {
        return true;
    }
}
