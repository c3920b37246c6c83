// Stand-in for the ad SDK's per-process set-up, which cannot be had: it holds the parameters and the login state.
package unnamed;

public class ProcessInitializer {

    private static SdkParams params;
    private static boolean loggedIn;

    public static void initWithConfig(SdkParams value) {
        params = value;
    }

    public static void setLoginState(boolean value) {
        loggedIn = value;
    }
}
