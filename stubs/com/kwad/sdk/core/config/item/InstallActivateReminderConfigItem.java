// Stand-in for the ad SDK's config item InstallActivateReminderConfigItem: a config key and its value (the default until set).
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class InstallActivateReminderConfigItem extends ConfigItem<Object> {
    public InstallActivateReminderConfigItem() {
        super(null, null);
    }

    public static class InstallActivateReminderConfig extends BaseJsonParse {
        public int noticeAppearTime;
        public int noticeContinueTime;
        public int noticeTotalCount;
        public int perAppNoticeCount;
    }
}
