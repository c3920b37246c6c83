// Stand-in for the ad SDK's shared data holder, which cannot be had. AdSdk only hands out the one instance.
package unnamed;

public class DataHolderProvider {

    private static final DataHolderProvider instance = new DataHolderProvider();

    public static DataHolderProvider getInstance() {
        return instance;
    }
}
