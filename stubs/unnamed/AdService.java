// Stand-in for the ad SDK's ad service, looked up through ServiceLocator. There is no ad server here: it holds
// no cached ads, and a template or config query answers with an empty configuration.
package unnamed;

import org.json.JSONObject;

import java.util.UUID;

public class AdService {

    public interface LoadCallback {
        void onResult(boolean success, String code, String message, JSONObject data);
    }

    private final String sessionId = UUID.randomUUID().toString();

    public boolean isPreloaded() {
        return PreloadManager.getInstance().preloaded;
    }

    public long getCacheSize() {
        return 0;
    }

    public String getAdSessionId() {
        return sessionId;
    }

    public void queryTemplate(String adTag, String scene, LoadCallback callback) {
        if (callback != null) callback.onResult(true, "0", "", new JSONObject());
    }

    public void loadConfig(String scene, LoadCallback callback) {
        if (callback != null) callback.onResult(true, "0", "", new JSONObject());
    }
}
