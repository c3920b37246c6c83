// Stand-in for the ad SDK's CommercialInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class CommercialInfo extends BaseJsonParse {
    public int adOperationType;
    public int campaignType;
    public long creativeId;
    public String detail;
    public int errorCode;
    public String errorMsg;
    public String extra;
    public String extraValue;
    public int industryFirstLevelId;
    public long llsid;
    public int ocpcActionType;
    public long posId;
    public String primaryValue;
    public String secondaryValue;
    public int status;
    public String templateId;
    public String templateVersion;
    public String tertiaryValue;
    public int tkPublishType;
    public String url;
    public int webUriSourceType;
}
