// Stand-in for the ad SDK's event report manager: sends each event to the log host as a commercial event.
package com.kwad.sdk.core.report;

import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialReporter;

public final class ReportManager {
    private ReportManager() {
    }

    public static void report(ReportEvent event) {
        CommercialReporter.report(CommercialEventBuilder.obtain()
                .setEventName("report_" + event.actionType)
                .setSampleRate(1.0D)
                .setPayload(event));
    }
}
