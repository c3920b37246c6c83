// Stand-in for the ad SDK's config item ReminderConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

public class ReminderConfigItem extends ConfigItem<Object> {
    public ReminderConfigItem() {
        super(null, null);
    }
}
