// Stand-in for the Umeng social SDK (unserved): the app key of each platform (none is registered here).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    public static class Platform {
        public String appid = "";
    }

    private static final Map<SHARE_MEDIA, Platform> platforms = new EnumMap<>(SHARE_MEDIA.class);

    public static synchronized Platform getPlatform(SHARE_MEDIA media) {
        Platform platform = platforms.get(media);
        if (platform == null) {
            platform = new Platform();
            platforms.put(media, platform);
        }
        return platform;
    }
}
