// Stand-in for the ad SDK's retry flusher: re-sends every queued ad log to its URL in the background; failures go back in the queue.
package com.kwad.sdk.core.adlog;

import com.kwad.sdk.core.adlog.retry.AdLogEntry;
import com.kwad.sdk.core.adlog.retry.AdLogRetryManager;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.utils.ThreadUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class AdLogFlusher {
    private AdLogFlusher() {
    }

    public static void flush() {
        ThreadUtils.execute(AdLogFlusher::flushNow);
    }

    private static void flushNow() {
        AdLogRetryManager manager = AdLogRetryManager.getInstance();
        List<AdLogEntry> failed = new ArrayList<>();
        List<Exception> errors = new ArrayList<>();
        List<Integer> codes = new ArrayList<>();
        AdLogEntry entry;
        while ((entry = manager.nextRetryEntry()) != null) {
            int code = -1;
            Exception error = null;
            try {
                code = post(entry);
            } catch (Exception e) {
                error = e;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                failed.add(entry);
                codes.add(code);
                errors.add(error);
            }
        }
        for (int i = 0; i < failed.size(); i++) {
            AdLogEntry e = failed.get(i);
            String message = errors.get(i) == null ? "HTTP " + codes.get(i) : String.valueOf(errors.get(i).getMessage());
            manager.enqueue(e, e.url, e.extra, e.logType, codes.get(i), message);
        }
    }

    private static int post(AdLogEntry entry) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(entry.url).openConnection();
        OutputStream out = null;
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            out = connection.getOutputStream();
            out.write(String.valueOf(entry.extra).getBytes(StandardCharsets.UTF_8));
            out.flush();
            return connection.getResponseCode();
        } finally {
            IoUtils.closeQuietly(out);
            IoUtils.disconnectQuietly(connection);
        }
    }
}
