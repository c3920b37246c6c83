// Stand-in for the ad SDK's listener registry, which cannot be had: it keeps the reward listeners by task id and
// whether automatic reporting is on.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ListenerManager {

    private static final ListenerManager instance = new ListenerManager();
    private final Map<String, RewardListener> listeners = new LinkedHashMap<>();
    private boolean enabled = true;

    public static ListenerManager init(SdkParams params) {
        return instance;
    }

    public static ListenerManager getInstance() {
        return instance;
    }

    public synchronized void addListener(String taskId, RewardListener listener) {
        listeners.put(taskId, listener);
    }

    public synchronized List<ListenerItem> getListeners() {
        return new ArrayList<>(listeners.values());
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
