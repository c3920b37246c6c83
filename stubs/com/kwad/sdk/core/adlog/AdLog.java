// Stand-in for the ad SDK's AdLog class: only the fields this tree reads and writes.
package com.kwad.sdk.core.adlog;

import java.util.List;
import java.util.ArrayList;
import com.kwad.sdk.core.track.AdTrackLog;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.callback.ResultCallback;
import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AdLog {
    public static class AdLogDetail extends BaseJsonParse {
        public int clickType;
        public int duration;
        public String extra;
        public int logType;
        public int pageType;
        public int position;
        public int status;
        public String templateId;

        public final transient List<AdTrackLog> trackLogs = new ArrayList<>();

        /** Adds a track log for the error; the callback fills it in before it is kept. */
        public void addTrackLog(AdTemplate adTemplate, String errorKey, String errorMsg, ResultCallback<AdTrackLog> callback) {
            AdTrackLog log = new AdTrackLog();
            log.errorKey = errorKey;
            log.errorMsg = errorMsg;
            if (callback != null) {
                callback.onResult(log);
            }
            trackLogs.add(log);
        }
    }
}
