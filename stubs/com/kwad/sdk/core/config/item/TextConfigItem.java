// Stand-in for the ad SDK's config item TextConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

public class TextConfigItem extends ConfigItem<String> {
    public TextConfigItem(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
