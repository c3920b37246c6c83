// Stand-in for the ad SDK's commercial log reporter: POSTs each event as JSON to the log host's URL, off the calling thread.
package com.kwad.sdk.commercial;

import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.ThreadUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Events carry their sample rate and ratio; the host applies them. Without a report URL nothing is sent.
 */
public final class CommercialReporter {
    private static volatile String reportUrl;

    private CommercialReporter() {
    }

    /** The log host's URL events are POSTed to; null stops reporting. */
    public static void setReportUrl(String url) {
        reportUrl = url;
    }

    public static void report(CommercialEventBuilder builder) {
        final String url = reportUrl;
        if (url == null || builder == null) {
            return;
        }
        final byte[] body = builder.toJson().toString().getBytes(StandardCharsets.UTF_8);
        ThreadUtils.execute(() -> {
            try {
                post(url, body);
            } catch (IOException e) {
                ServiceProvider.reportSdkCaughtException(e);
            }
        });
    }

    private static void post(String url, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        OutputStream out = null;
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            out = connection.getOutputStream();
            out.write(body);
            out.flush();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("log host answered " + code);
            }
        } finally {
            IoUtils.closeQuietly(out);
            IoUtils.disconnectQuietly(connection);
        }
    }

    public static void reportHybridLoad(String eventName, HybridLoadMsg msg) {
        report(CommercialEventBuilder.obtain().setEventName(eventName).setSampleRate(1.0D).setPayload(msg));
    }

    public static void reportHybridPageLoad(String eventName, HybridLoadMsg msg) {
        report(CommercialEventBuilder.obtain().setEventName(eventName).setSampleRate(1.0D).setPayload(msg));
    }

    public static void reportWebViewLoad(String eventName, WebViewLoadMsg msg) {
        report(CommercialEventBuilder.obtain().setEventName(eventName).setSampleRate(1.0D).setPayload(msg));
    }
}
