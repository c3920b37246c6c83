// Stand-in for the ad SDK's AdReportInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.core.adlog.report;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AdReportInfo extends BaseJsonParse {
    public int errorCode;
    public String message;
    public int reportType;
    public int retryCount;
    public int status;

    public int action;
    public int position;
    public String errorKey;
    public int logType;
    public transient AdTemplate adTemplate;

    public static AdReportInfo obtain() {
        return new AdReportInfo();
    }

    public AdReportInfo setAction(int action) {
        this.action = action;
        return this;
    }

    public AdReportInfo setPosition(int position) {
        this.position = position;
        return this;
    }

    public AdReportInfo setErrorKey(String errorKey) {
        this.errorKey = errorKey;
        return this;
    }

    public AdReportInfo setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public AdReportInfo setErrorMessage(String message) {
        this.message = message;
        return this;
    }

    public AdReportInfo fillFromTemplate(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
        return this;
    }

    public AdReportInfo setLogType(int logType) {
        this.logType = logType;
        return this;
    }

    public AdReportInfo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }
}
