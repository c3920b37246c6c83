// Stand-in for the ad SDK's config item SwitchConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class SwitchConfigItem extends ConfigItem<Object> {
    public SwitchConfigItem() {
        super(null, null);
    }

    public static class ConfigItemInfo extends BaseJsonParse {
        public String key;
        public String value;
    }
}
