// Stand-in for the ad SDK's config item LongConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

public class LongConfigItem extends ConfigItem<Long> {
    public LongConfigItem(String key, long defaultValue) {
        super(key, defaultValue);
    }

    public LongConfigItem(String key) {
        super(key, 0L);
    }
}
