// Stand-in for the ad SDK's ad core, which cannot be had: it records that it was started and its cache limit.
// There is no ad server here, so nothing is cached, loaded banners and templates never arrive, and a plain ad
// request answers at once with an empty result.
package unnamed;

public class AdCore {

    private static final AdCore instance = new AdCore();
    private boolean started;
    private int cacheLimit;

    public static AdCore getInstance() {
        return instance;
    }

    public void start() {
        started = true;
    }

    public boolean isOpen() {
        return started;
    }

    public void flush() {
    }

    public void clear(int type) {
    }

    public void setCacheLimit(int limit) {
        cacheLimit = limit;
    }

    public void loadBanner(BannerListener listener, boolean preload) {
        SdkLogger.info(null, "banner requested; no ad server here");
    }

    public void loadTemplate(String type, TemplateListener listener) {
        SdkLogger.info(null, "template ad " + type + " requested; no ad server here");
    }

    public void requestAd(int scene, ResultListener2 listener) {
        if (listener != null) listener.onResult(new ResultData());
    }

    public void reportError(int code, String message) {
        SdkLogger.warn(null, "ad error " + code + ": " + message);
    }
}
