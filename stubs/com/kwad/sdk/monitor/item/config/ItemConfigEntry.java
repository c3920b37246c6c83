// Stand-in for the ad SDK's ItemConfigEntry model: only the fields this tree reads and writes.
package com.kwad.sdk.monitor.item.config;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class ItemConfigEntry extends BaseJsonParse {
}
