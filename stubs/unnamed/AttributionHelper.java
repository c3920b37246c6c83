// Stand-in for the install-attribution SDK's entry, which cannot be had: it records its switch and the settings
// it was started with; nothing is reported anywhere. It has no app key.
package unnamed;

import android.content.Context;

public class AttributionHelper {

    private static boolean enabled;
    private static AttributionConfig config;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static String getAppKey() {
        return "";
    }

    public static void start(Context context, AttributionConfig value) {
        config = value;
    }
}
