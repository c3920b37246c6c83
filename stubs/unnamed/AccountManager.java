// Stand-in for the ad SDK's account manager, which cannot be had: it keeps whether this install's account was
// logged out (only logout() does that here) and shows the SDK's logout tip for it.
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.yao.guang.pack.activity.LogoutTipActivity;

public class AccountManager {

    public interface AuthCallback {
        void onResult(boolean needLogout);
    }

    private static AccountManager instance;
    private boolean loggedOut;

    public static synchronized AccountManager getInstance(Context context) {
        if (instance == null) instance = new AccountManager();
        return instance;
    }

    /** Brings a logged-out account back. */
    public void restore(Runnable onDone, Runnable onFail) {
        loggedOut = false;
        if (onDone != null) onDone.run();
    }

    public void checkLogout(AuthCallback callback) {
        callback.onResult(loggedOut);
    }

    public void logout(Activity activity) {
        loggedOut = true;
        LogoutTipActivity.start(activity);
    }

    public boolean isLogout() {
        return loggedOut;
    }
}
