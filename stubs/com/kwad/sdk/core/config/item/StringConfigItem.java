// Stand-in for the ad SDK's config item StringConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

public class StringConfigItem extends ConfigItem<String> {
    public StringConfigItem(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
