// Stand-in for the ad SDK's process guard, which cannot be had: it records whether it is running.
package unnamed;

public class ProcessGuard {

    private static boolean running;

    public static void start() {
        running = true;
    }
}
