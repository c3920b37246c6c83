// Stand-in for the ad SDK's resume tracker (part of its process guard), which cannot be had: it records when an
// activity last resumed.
package unnamed;

import android.app.Activity;

public class ResumeTracker extends LifecycleCallbacks {

    private long lastResumed;

    @Override
    public void onActivityResumed(Activity activity) {
        lastResumed = System.currentTimeMillis();
    }
}
