// Stand-in for the ad SDK's config item base: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

public abstract class ConfigItem<T> {
    public final String key;
    public T value;

    protected ConfigItem(String key, T defaultValue) {
        this.key = key;
        this.value = defaultValue;
    }
}
