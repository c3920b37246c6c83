// Stand-in for the ad SDK's result reporter com.kwad.sdk.core.adlog.AdLogReporter: reports a result as a commercial event.
package com.kwad.sdk.core.adlog;

import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.TemplateTrackParams;
import com.kwad.sdk.core.response.base.BaseJsonParse;
import com.kwad.sdk.core.response.model.AdTemplate;

/** Not the defined core.adlog.report.AdLogReporter: that class holds neither ResultInfo nor these calls. */
public final class AdLogReporter {
    public static class ResultInfo extends BaseJsonParse {
        public int code;
        public String msg;
    }

    private AdLogReporter() {
    }

    public static void reportSuccess(AdTemplate template, String eventName, int code, String msg) {
        report(template, eventName, code, msg, "success");
    }

    public static void reportFailure(AdTemplate template, String eventName, int code, String msg) {
        report(template, eventName, code, msg, "failure");
    }

    private static void report(AdTemplate template, String eventName, int code, String msg, String result) {
        ResultInfo info = new ResultInfo();
        info.code = code;
        info.msg = msg;
        CommercialReporter.report(CommercialEventBuilder.obtain()
                .setEventName(eventName)
                .setTrackParams(TemplateTrackParams.fromTemplate(template))
                .setExtraParams("result", result)
                .setPayload(info));
    }
}
