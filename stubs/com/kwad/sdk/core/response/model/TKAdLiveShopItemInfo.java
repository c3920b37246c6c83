// Stand-in for the ad SDK's TKAdLiveShopItemInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class TKAdLiveShopItemInfo extends BaseJsonParse {
    public String imageUrl;
    public String itemId;
    public String price;
    public String title;
}
