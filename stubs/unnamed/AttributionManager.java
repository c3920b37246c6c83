// Stand-in for the install-attribution SDK's manager, which cannot be had: it holds the key it was set up with.
package unnamed;

import android.content.Context;

public class AttributionManager {

    private static final AttributionManager instance = new AttributionManager();
    private String key;

    public static AttributionManager getInstance() {
        return instance;
    }

    public void init(Context context, String key) {
        this.key = key;
    }
}
