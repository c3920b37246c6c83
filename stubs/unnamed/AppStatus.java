// Stand-in for the ad SDK's app-status holder, which cannot be had: it holds the status it is given.
package unnamed;

public class AppStatus {

    private static int status;

    public static void setStatus(int value) {
        status = value;
    }
}
