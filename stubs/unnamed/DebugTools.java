// Stand-in for the ad SDK's debug tools, which cannot be had: no channel override, no default log categories and
// no debug page.
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.yao.guang.base.log.LogConfigE;

public class DebugTools {

    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static String getDebugChannel() {
        return null;
    }

    public static LogConfigE[] getDefaultLogConfigs() {
        return new LogConfigE[0];
    }

    public static void openDebugPage(Activity activity) {
        SdkLogger.info(null, "the ad SDK's debug page is not part of this build");
    }
}
