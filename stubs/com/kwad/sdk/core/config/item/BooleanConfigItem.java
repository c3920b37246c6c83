// Stand-in for the ad SDK's config item BooleanConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

public class BooleanConfigItem extends ConfigItem<Boolean> {
    public BooleanConfigItem(String key, boolean defaultValue) {
        super(key, defaultValue);
    }

    public BooleanConfigItem(String key) {
        super(key, false);
    }
}
