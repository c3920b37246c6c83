// Stand-in for the ad SDK's config item ListConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

import java.util.List;

public class ListConfigItem extends ConfigItem<List> {
    public ListConfigItem(String key, List defaultValue) {
        super(key, defaultValue);
    }
}
