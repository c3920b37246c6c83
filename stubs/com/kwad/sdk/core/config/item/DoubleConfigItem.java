// Stand-in for the ad SDK's config item DoubleConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

public class DoubleConfigItem extends ConfigItem<Double> {
    public DoubleConfigItem(String key, double defaultValue) {
        super(key, defaultValue);
    }
}
