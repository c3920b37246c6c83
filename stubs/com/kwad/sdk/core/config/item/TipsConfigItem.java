// Stand-in for the ad SDK's config item TipsConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

public class TipsConfigItem extends ConfigItem<Object> {
    public TipsConfigItem() {
        super(null, null);
    }
}
