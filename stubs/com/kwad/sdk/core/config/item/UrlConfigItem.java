// Stand-in for the ad SDK's config item UrlConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class UrlConfigItem extends ConfigItem<String> {
    public UrlConfigItem(String key) {
        super(key, null);
    }

    public static class ConfigIntPair extends BaseJsonParse {
        public int first;
        public int second;
    }
}
