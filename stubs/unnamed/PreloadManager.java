// Stand-in for the ad SDK's ad preloader, which cannot be had: it records that a preload was asked for; there is
// no ad server to preload from.
package unnamed;

public class PreloadManager {

    private static final PreloadManager instance = new PreloadManager();
    boolean preloaded;

    public static PreloadManager getInstance() {
        return instance;
    }

    public void preLoadAdWithFlag(boolean enableImmediately) {
        preloaded = true;
    }

    public void preLoadAd() {
        preloaded = true;
    }

    public void preLoadHighEcpm() {
        preloaded = true;
    }
}
