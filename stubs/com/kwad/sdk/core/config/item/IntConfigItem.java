// Stand-in for the ad SDK's config item IntConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

public class IntConfigItem extends ConfigItem<Integer> {
    public IntConfigItem(String key, int defaultValue) {
        super(key, defaultValue);
    }
}
