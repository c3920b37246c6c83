// Stand-in for the ad SDK's background worker, which cannot be had: it records that it was set up and started.
package unnamed;

public class BackgroundWorker {

    private static boolean initialized;
    private static boolean started;

    public static void initialize() {
        initialized = true;
    }

    public static void startUp() {
        started = true;
    }
}
