// Stand-in for the ad SDK's AdProductInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;
import java.util.List;

public class AdProductInfo extends BaseJsonParse {
    public List<CouponInfo> couponList;
    public String icon;
    public String name;
    public String originPrice;
    public String price;
    public String rating;
    public AdProductInfo.SpikeInfo seckillInfo;
    public String volume;

    public static class SpikeInfo extends BaseJsonParse {
        public long endTime;
        public int originalStock;
        public int soldStock;
    }
}
