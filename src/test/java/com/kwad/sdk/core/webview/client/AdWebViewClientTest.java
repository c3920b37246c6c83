/*
 * Tests AdWebViewClient.shouldOverrideUrlLoading and startDownload. Without a ClientConfig the
 * client is expected to take over the link. With a plain config it lets the page load the link,
 * and a URL interceptor returning true or a config with the timeout enabled makes it take over
 * again. The download test expects startDownload to return 1, an activity started with the link as
 * its data, and exactly one success callback.
 */
package com.kwad.sdk.core.webview.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.kwad.sdk.core.webview.KsAdWebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** K7: which page links the ad WebView client takes over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdWebViewClientTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void linksAreKeptOnlyWhenConfiguredAndInTime() {
        AdWebViewClient client = new AdWebViewClient();
        // Each call passes a null WebView, so these results come from the URL and the config
        // alone.
        assertTrue(client.shouldOverrideUrlLoading(null, "https://example.com/"));

        client.setClientConfig(new AdWebViewClient.ClientConfig(app));
        // every hidden scheme prefix is "", so the first check lets the page load the link itself
        assertFalse(client.shouldOverrideUrlLoading(null, "https://example.com/"));

        // The interceptor is added to the config set just above; its true answer makes the client
        // take the link.
        client.getClientConfig().setUrlInterceptor((view, url) -> true);
        assertTrue(client.shouldOverrideUrlLoading(null, "https://example.com/"));

        // This fresh config has the timeout enabled and no interceptor, yet the link is still
        // taken over, so the timeout alone changes the result.
        client.setClientConfig(new AdWebViewClient.ClientConfig(app).enableTimeout(true));
        assertTrue(client.shouldOverrideUrlLoading(null, "https://example.com/"));
    }

    @Test
    public void directDownloadOpensTheLinkAndTellsTheListener() {
        List<String> events = new ArrayList<>();
        AdWebViewClient.ClientConfig config = new AdWebViewClient.ClientConfig(app)
                .setDownloadListener(new KsAdWebView.DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        events.add("success");
                    }

                    @Override
                    public void onFailed() {
                        events.add("failed");
                    }
                });

        // The shadow application records the started intent instead of launching anything, so it
        // can be read back below.
        assertEquals(1, AdWebViewClient.startDownload(config, "https://example.com/app.apk"));

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.com/app.apk"), opened.getData());
        // Only "success" is recorded, so onFailed never ran for this download.
        assertEquals(List.of("success"), events);
    }
}
