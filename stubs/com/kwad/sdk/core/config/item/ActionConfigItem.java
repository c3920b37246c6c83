// Stand-in for the ad SDK's config item ActionConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

public class ActionConfigItem extends ConfigItem<Object> {
    public ActionConfigItem() {
        super(null, null);
    }
}
