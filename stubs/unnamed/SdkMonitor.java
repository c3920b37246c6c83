// Stand-in for the ad SDK's monitor, which cannot be had: it records that it was started.
package unnamed;

public class SdkMonitor {

    private static final SdkMonitor instance = new SdkMonitor();
    private boolean started;

    public static SdkMonitor getInstance() {
        return instance;
    }

    public void start() {
        started = true;
    }
}
