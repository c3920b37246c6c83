// Stand-in for the ad SDK's config item NumberConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

public class NumberConfigItem extends ConfigItem<Number> {
    public NumberConfigItem(String key) {
        super(key, 0);
    }
}
