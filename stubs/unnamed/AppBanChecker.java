// Stand-in for the ad SDK's "app unusable" check, which cannot be had. No server here bans the app, so it is
// never banned.
package unnamed;

public class AppBanChecker {

    private static final AppBanChecker instance = new AppBanChecker();

    public static AppBanChecker getInstance() {
        return instance;
    }

    public void check(UnusableCallback callback) {
    }

    public boolean isBanned() {
        return false;
    }
}
