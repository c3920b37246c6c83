// Stand-in for the ad SDK's task scheduler, which cannot be had: it records which of its parts were started.
// There are no SDK jobs, timers or syncs here to run.
package unnamed;

public class TaskScheduler {

    private static final TaskScheduler instance = new TaskScheduler();
    private boolean started;
    private boolean jobs;
    private boolean timers;
    private boolean sync;

    public static TaskScheduler getInstance() {
        return instance;
    }

    public void start() {
        started = true;
    }

    public void startJobs() {
        jobs = true;
    }

    public void startTimers() {
        timers = true;
    }

    public void startSync() {
        sync = true;
    }
}
