// Stand-in for the ad SDK's config item ObjectConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

public class ObjectConfigItem extends ConfigItem<Object> {
    /** The third argument SdkConfigs passes; its meaning is not known from this tree. */
    public final boolean flag;

    public ObjectConfigItem(String key, Object defaultValue) {
        this(key, defaultValue, false);
    }

    public ObjectConfigItem(String key, Object defaultValue, boolean flag) {
        super(key, defaultValue);
        this.flag = flag;
    }
}
