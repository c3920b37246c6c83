/*
 * Keeps one process-wide map from string keys to the System.currentTimeMillis value of each key's
 * latest recordTimestamp call; getTimestamp yields 0 for a null or unrecorded key.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimestampRegistry {

    public static volatile TimestampRegistry instance;
    /**
     * A ConcurrentHashMap rejects null keys, which is why both methods skip null.
     */
    public Map<String, Long> lastTimes = new ConcurrentHashMap<>();

    public static TimestampRegistry getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (TimestampRegistry.class) {
                if (instance == null) {
                    instance = new TimestampRegistry();
                }
            }
        }
        return instance;
    }

    public long getTimestamp(String key) {
        if (key == null) {
            return 0;
        }
        Long duration = lastTimes.get(key);
        if (duration != null) {
            return duration;
        }
        return 0;
    }

    public void recordTimestamp(String key) {
        if (key != null) {
            lastTimes.put(key, System.currentTimeMillis());
        }
    }
}
