// Stand-in for the ad SDK's service start step, which cannot be had: it records that it ran.
package unnamed;

public class ServiceStarter {

    private static final ServiceStarter instance = new ServiceStarter();
    private boolean started;

    public static ServiceStarter getInstance() {
        return instance;
    }

    public void start() {
        started = true;
    }
}
