// Stand-in for the ad SDK's thread helper, which cannot be had: runs work on a background thread.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {

    private static final ExecutorService worker = Executors.newCachedThreadPool();

    public static void runOnWorker(Runnable task) {
        worker.execute(task);
    }
}
