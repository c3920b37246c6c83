// Stand-in for the ad SDK's config item GenericConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

public class GenericConfigItem<T> extends ConfigItem<T> {
    public GenericConfigItem(String key) {
        super(key, null);
    }
}
