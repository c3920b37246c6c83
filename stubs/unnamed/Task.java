// Stand-in for the ad SDK's queued log report (queued by TaskQueue), which cannot be had. There is no ad server
// to report to, so a request writes the payload to the log and passes on to the next task.
package unnamed;

public class Task {

    public Task next;
    private final int type;
    private final Payload payload;

    public Task(int type, Payload payload) {
        this.type = type;
        this.payload = payload;
    }

    public void request() {
        SdkLogger.info(null, "report " + type + ": " + payload.key + " = " + payload.value);
        if (next != null) next.request();
    }
}
