// Stand-in for the ad SDK's config item FloatConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

public class FloatConfigItem extends ConfigItem<Float> {
    public FloatConfigItem(String key, float defaultValue) {
        super(key, defaultValue);
    }
}
