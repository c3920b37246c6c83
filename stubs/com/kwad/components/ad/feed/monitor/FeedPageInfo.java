// Stand-in for the ad SDK's FeedPageInfo model: only the fields this tree reads and writes.
package com.kwad.components.ad.feed.monitor;

import com.kwad.sdk.core.response.base.BaseJsonParse;
import java.util.List;

/**
 * Public fields only, with no methods beyond what BaseJsonParse gives. materialInfoList holds
 * MaterialInfo, which declares no fields here, not MaterialItem.
 */
public class FeedPageInfo extends BaseJsonParse {
    public String abParams;
    public int adNum;
    public int callbackType;
    public long convertDuration;
    public int expectedRenderType;
    public String extMsg;
    public long loadDataDuration;
    public int loadStatus;
    public long loadType;
    public List<FeedPageInfo.MaterialInfo> materialInfoList;
    public int materialType;
    public String materialUrl;
    public long renderDuration;
    public int renderType;
    public long resourceLoadDuration;
    public int status;
    public int type;

    public static class MaterialInfo extends BaseJsonParse {
    }

    public static class MaterialItem extends BaseJsonParse {
        public long creativeId;
        public int materialType;
        public String materialUrl;
    }
}
