// Stand-in for the Umeng social SDK (unserved): its share settings.
package com.umeng.socialize;

public class Config {
    /** Whether mini program shares open the preview version. */
    public static boolean miniPreView = false;

    public static void setMiniPreView() {
        miniPreView = true;
    }
}
