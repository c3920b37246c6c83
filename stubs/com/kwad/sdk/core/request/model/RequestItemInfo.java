// Stand-in for the ad SDK's RequestItemInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class RequestItemInfo extends BaseJsonParse {
}
