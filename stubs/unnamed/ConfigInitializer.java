// Stand-in for the ad SDK's config set-up, which cannot be had: it holds the parameters it was set up with.
package unnamed;

import android.content.Context;

public class ConfigInitializer {

    private static final ConfigInitializer instance = new ConfigInitializer();
    private SdkParams params;

    public static ConfigInitializer getInstance() {
        return instance;
    }

    public void init(Context context, SdkParams params) {
        this.params = params;
    }
}
