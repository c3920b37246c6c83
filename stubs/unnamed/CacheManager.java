// Stand-in for the ad SDK's ad-cache expiry store, which cannot be had: it holds each slot's expiry time.
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {

    private static CacheManager instance;
    private final Map<String, Long> expiries = new ConcurrentHashMap<>();
    private boolean started;

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) instance = new CacheManager();
        return instance;
    }

    public void init() {
    }

    public void start() {
        started = true;
    }

    public void clear() {
        expiries.clear();
    }

    public void remove(String slotId) {
        expiries.remove(slotId);
    }

    public void setValue(String slotId, long expiredTime) {
        expiries.put(slotId, expiredTime);
    }
}
