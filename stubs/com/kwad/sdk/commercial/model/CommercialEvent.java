// Stand-in for the ad SDK's CommercialEvent model: only the fields this tree reads and writes.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class CommercialEvent extends BaseJsonParse {
    public int code;
    public String detail;
    public String extra;
    public String message;
    public int status;
    public int subCode;
    public String url;
}
