// Stand-in for the ad SDK's activity tracker, which cannot be had: it keeps the last resumed activity.
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityTracker extends LifecycleCallbacks {

    private static WeakReference<Activity> top = new WeakReference<>(null);

    public ActivityTracker(SdkParams params) {
    }

    public static Activity getTopActivity() {
        return top.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (top.get() == activity) top = new WeakReference<>(null);
    }
}
