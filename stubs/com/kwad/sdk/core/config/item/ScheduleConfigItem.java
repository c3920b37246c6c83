// Stand-in for the ad SDK's config item ScheduleConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

public class ScheduleConfigItem extends ConfigItem<Object> {
    public ScheduleConfigItem() {
        super(null, null);
    }
}
