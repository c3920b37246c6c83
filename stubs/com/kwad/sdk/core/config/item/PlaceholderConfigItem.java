// Stand-in for the ad SDK's config item PlaceholderConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

public class PlaceholderConfigItem extends ConfigItem<Object> {
    public PlaceholderConfigItem() {
        super(null, null);
    }
}
