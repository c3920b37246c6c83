/*
 * Checks that ad log events reach a log host run on localhost. setUp points the reporter's static
 * report URL at the host's /log path and builds a template with known llsid and posId. Each test
 * triggers one kind of report and reads the POSTed JSON body through nextEvent. tearDown clears
 * the URL and closes the host, so no test keeps sending to a server that is gone.
 */
package com.kwad.sdk.core.adlog;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.core.adlog.info.AdLogData;
import com.kwad.sdk.core.adlog.info.AdLogInfoBuilder;
import com.kwad.sdk.core.adlog.report.AdLogReporter;
import com.kwad.sdk.core.adlog.report.AdTemplateLogReporter;
import com.kwad.sdk.core.adlog.retry.AdLogConfig;
import com.kwad.sdk.core.adlog.retry.AdLogEntry;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.testing.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** K2: ad log events go to the log host (a server on localhost here). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLogReportTest {
    private LocalServer host;
    private AdTemplate template;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so the events read come only from that test's reports.
        host = new LocalServer();
        CommercialReporter.setReportUrl(host.url("/log"));
        template = new AdTemplate();
        // 99 and 5 differ, so a test would notice if llsid and posId were swapped in trackParams.
        template.llsid = 99L;
        template.posId = 5L;
    }

    @After
    public void tearDown() {
        CommercialReporter.setReportUrl(null);
        host.close();
    }

    private JSONObject nextEvent() throws Exception {
        // Takes the next request the host received and fails unless it was a POST; its body must
        // parse as a JSON object.
        LocalServer.Request request = host.next();
        assertEquals("POST", request.method);
        return new JSONObject(request.body);
    }

    @Test
    public void closeOfARetriedLogReachesTheHost() throws Exception {
        AdLogData data = new AdLogInfoBuilder().setSourceType(2).getInfo();
        data.adTemplate = template;
        // Source type 2 and status 500 make an entry shaped like one waiting in the retry queue.
        AdLogEntry entry = AdLogEntry.create().setLogType(data).setStatusCode(500);

        AdLogReporter.reportAdClose(entry, new AdLogConfig(), 4);

        JSONObject event = nextEvent();
        // The close of a retried log is sent with a sample rate of 1.0, and trackParams carries
        // the template's llsid 99 and posId 5.
        assertEquals(1.0, event.getDouble("sampleRate"), 0);
        assertEquals(99L, event.getJSONObject("trackParams").getLong("llsid"));
        assertEquals(5L, event.getJSONObject("trackParams").getLong("posId"));
    }

    @Test
    public void templateEventsAreSampledByKind() throws Exception {
        AdTemplateLogReporter.reportAdClose(template, 1, "key", 7, "closed", null);
        // Each nextEvent follows its own call, so full holds the close event and sampled holds the
        // click event.
        JSONObject full = nextEvent();
        AdTemplateLogReporter.reportAdClick(template, 1, null);
        JSONObject sampled = nextEvent();

        // A close goes out with rate 0.01 and ratio 1.0, and a click with rate 0.0001 and ratio
        // 0.01, so each kind's numbers are pinned.
        assertEquals(0.01, full.getDouble("sampleRate"), 0);
        assertEquals(1.0, full.getDouble("ratio"), 0);
        assertEquals(0.0001, sampled.getDouble("sampleRate"), 0);
        assertEquals(0.01, sampled.getDouble("ratio"), 0);
    }
}
