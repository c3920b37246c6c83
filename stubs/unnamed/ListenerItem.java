// Stand-in for the ad SDK's listener entry, which cannot be had: it is told about the top activity.
package unnamed;

import android.app.Activity;

public interface ListenerItem {
    void onActivity(Activity activity);
}
