// Stand-in for the ad SDK's AdLogPayloadBuilder model: only the fields this tree reads and writes.
package com.kwad.sdk.core.adlog.report;

import com.kwad.sdk.core.response.model.AdTemplate;
import org.json.JSONObject;
import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AdLogPayloadBuilder extends BaseJsonParse {
    public int cardType;
    public long elapsedTime;
    public String extraInfo;
    public int pageNum;
    public int retryCount;
    public int sourceType;
    public int status;
    public int statusCode;

    public int action;
    public int sequence;
    public int adType;
    public transient AdTemplate adTemplate;

    public static AdLogPayloadBuilder obtain() {
        return new AdLogPayloadBuilder();
    }

    public AdLogPayloadBuilder setAction(int action) {
        this.action = action;
        return this;
    }

    public AdLogPayloadBuilder setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public AdLogPayloadBuilder setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
        return this;
    }

    public AdLogPayloadBuilder setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public AdLogPayloadBuilder setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public AdLogPayloadBuilder setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    /** The entry's extra JSON, kept as text. */
    public AdLogPayloadBuilder setExtraInfo(JSONObject extra) {
        this.extraInfo = extra == null ? null : extra.toString();
        return this;
    }

    public AdLogPayloadBuilder setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public AdLogPayloadBuilder setAdTemplate(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
        return this;
    }
}
