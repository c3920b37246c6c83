// Stand-in for the ad SDK's start-up recorder, which cannot be had: it records when the start finished.
package unnamed;

public class StartupRecorder {

    private static long startedAt;

    public static void init() {
        startedAt = System.currentTimeMillis();
    }
}
