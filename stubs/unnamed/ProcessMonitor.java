// Stand-in for the ad SDK's process monitor, which cannot be had: it records that it was set up.
package unnamed;

import android.app.Application;

public class ProcessMonitor {

    private static final ProcessMonitor instance = new ProcessMonitor();
    private boolean initialized;

    public static ProcessMonitor getInstance() {
        return instance;
    }

    public void init(Application application) {
        initialized = true;
    }
}
