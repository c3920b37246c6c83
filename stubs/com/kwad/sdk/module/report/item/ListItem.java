// Stand-in for the ad SDK's ListItem model: only the fields this tree reads and writes.
package com.kwad.sdk.module.report.item;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class ListItem extends BaseJsonParse {
}
