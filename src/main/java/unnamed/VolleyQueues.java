package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds Volley request queues and the executors they use.
 */
public class VolleyQueues {

    /**
     * MODE_DEFAULT is not read anywhere in this class; createAsyncQueue takes its mode from the
     * caller.
     */
    public static final int MODE_DEFAULT = 1;

    /**
     * Number of available CPU cores used for executor sizing.
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Core pool size for the shared executor.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    /**
     * Maximum pool size for the shared executor.
     */
    public static final int MAX_POOL_SIZE = (CPU_COUNT * 2) + 1;

    /**
     * Thread factory used by the shared executor.
     */
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        // Starts at 1, so the first thread is "NetWorker #1". It is atomic because the pool may
        // create threads from several threads at once.
        public final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "NetWorker #" + this.threadCount.getAndIncrement());
        }
    };

    /**
     * Queued background tasks shared by the executor.
     */
    public static final BlockingQueue<Runnable> TASK_QUEUE = new LinkedBlockingQueue<>(128);

    /**
     * Serial executor used to deliver responses of the async queue.
     */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * Shared thread pool that runs the serial executor's tasks.
     */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            1L,
            TimeUnit.SECONDS,
            TASK_QUEUE,
            THREAD_FACTORY
    );

    /**
     * Thread pool size of the async queue.
     */
    public static int retryCount = 3;

    public static RequestQueue syncQueue;
    public static RequestQueue asyncQueue;

    /**
     * Returns the shared queue, creating and starting it on first use.
     *
     * @return queue that delivers responses with the default delivery
     */
    public static @NonNull
    synchronized RequestQueue getSyncQueue(@NonNull Context context) {
        // Because the method is synchronized, concurrent first calls still create only one queue.
        if (syncQueue == null) {
            syncQueue = createSyncQueue(context);
        }
        return syncQueue;
    }

    /**
     * Returns the shared async queue, creating and starting it on first use.
     *
     * @see #createAsyncQueue(Context, int)
     */
    public static @NonNull
    synchronized RequestQueue getAsyncQueue(@NonNull Context context) {

        if (asyncQueue == null) {
            // retryCount is read only on the first call. Changing it later leaves the cached queue
            // as built.
            asyncQueue = createAsyncQueue(context, retryCount);
        }
        return asyncQueue;
    }


    public static @NonNull
    RequestQueue createSyncQueue(@NonNull Context context) {

        BasicNetwork network = new BasicNetwork(new HurlStack());
        // The "volley" cache directory is kept apart from the async queue's "volley_asyn"
        // directory, so the two queues never share cache files.
        File cacheDir = new File(context.getCacheDir(), "volley");

        // Between 4 and 6 network threads
        int threadPoolSize = Math.min(6, Math.max(MAX_POOL_SIZE, 4));
        // With one core MAX_POOL_SIZE is 3, which is raised to 4. With four cores it is 9, which
        // is capped to 6.
        RequestQueue queue = new RequestQueue(
                new DiskBasedCache(cacheDir),
                network,
                threadPoolSize);

        queue.start();


        return queue;
    }

    public static void touchCheckFileAsync(File cacheDir) {
        // Each call flips the check file once, so the final state depends on how many calls have
        // run.
        ThreadUtil.runOnWorker(() -> toggleCheckFile(cacheDir));

    }

    public static @NonNull
    RequestQueue createAsyncQueue(@NonNull Context context, int mode) {

        BasicNetwork network;

        // This directory name differs from the sync queue's, so the two disk caches stay separate.
        File cacheDir = new File(context.getCacheDir(), "volley_asyn");
        HurlStack stack = new HurlStack();

        network = new BasicNetwork(stack);

        // The mode value fills the thread pool size slot. Responses go through SERIAL_EXECUTOR,
        // one at a time in arrival order, on pool threads rather than through the default
        // delivery.
        RequestQueue queue = new RequestQueue(
                new DiskBasedCache(cacheDir),
                network,
                mode,
                new ExecutorDelivery(SERIAL_EXECUTOR));

        queue.start();

        return queue;
    }


    // Deletes the check file if it exists, otherwise creates it
    public static void toggleCheckFile(File fileDir) {
        File checkFile = new File(fileDir, "check");

        if (checkFile.exists()) {
            // The delete result is ignored, so a failed delete leaves the file in place.
            checkFile.delete();
        } else {
            try {
                // On IOException the trace is only printed and the file stays absent.
                checkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Gets executor.
     *
     * @return the executor
     */
    public static Executor getExecutor() {
        // Threads beyond CORE_POOL_SIZE start only after TASK_QUEUE holds 128 tasks. Past
        // MAX_POOL_SIZE busy threads, execute throws RejectedExecutionException.
        return THREAD_POOL_EXECUTOR;
    }


    /**
     * Runs submitted tasks one at a time on the shared thread pool.
     */
    public static class SerialExecutor implements Executor {
        /**
         * Both fields are read and written only inside methods synchronized on this executor.
         */
        public final ArrayDeque<Runnable> taskQueue = new ArrayDeque<>();
        public Runnable activeTask;

        public SerialExecutor() {
        }

        @Override
        public synchronized void execute(final Runnable command) {
            // The wrapper schedules the next task in finally, so a command that throws does not
            // stall the queue.
            taskQueue.offer(new Runnable() {


                @Override
                public void run() {
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // A chain is started only when idle. Otherwise the running task's finally picks up the
            // new entry.
            if (activeTask == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            // This becomes null when the queue drains, which lets the next execute restart the
            // chain.
            activeTask = taskQueue.poll();
            if (activeTask != null) {
                getExecutor().execute(activeTask);
            }
        }
    }


}
