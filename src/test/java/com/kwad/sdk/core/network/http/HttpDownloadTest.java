/*
 * Covers two network paths: a download that fails against a local host and must say why, and a
 * host lookup that tries a directly set address before the system resolver. setUp makes the
 * ConfigService report an empty config with requests disabled.
 */
package com.kwad.sdk.core.network.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kwad.sdk.ip.direct.DirectIpResolver;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ConfigService;
import com.kwad.testing.LocalServer;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** K8: downloads through the SDK's HTTP proxy, and host lookup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpDownloadTest {
    @Before
    public void setUp() {
        // with requests "disabled" the downloader takes the HttpURLConnection proxy
        ServiceProvider.put(ConfigService.class, new ConfigService() {
            @Override
            public String getConfigJson() {
                return "{}";
            }

            @Override
            public boolean isDisableRequest() {
                return true;
            }
        });
    }

    @Test
    public void failedDownloadSaysWhy() throws Exception {
        // the request carries headers whose hidden names are "", which the host refuses as a bad request
        try (LocalServer host = new LocalServer()) {
            // The result object receives the failure message that downloadToStream fills in.
            ProxyDownloader.DownloadResult result = new ProxyDownloader.DownloadResult();

            // downloadToStream returns false on failure, and the message must name both the 400
            // status and the requested path.
            assertFalse(ProxyDownloader.downloadToStream(host.url("/app.apk"), new ByteArrayOutputStream(), result, -1, null));
            assertTrue(result.msg, result.msg.contains("400") && result.msg.contains("/app.apk"));
        }
    }

    @Test
    public void directAddressComesBeforeSystemLookup() throws Exception {
        // The direct entry maps a reserved test name to localhost, so its lookup gives loopback
        // with no real DNS record. localhost has no direct entry, falls back to the system lookup
        // and also gives loopback.
        DirectIpResolver.put("ads.example.test", "localhost");

        List<InetAddress> direct = new SystemFallbackDns().lookup("ads.example.test");
        List<InetAddress> system = new SystemFallbackDns().lookup("localhost");

        assertTrue(direct.get(0).isLoopbackAddress());
        assertTrue(system.get(0).isLoopbackAddress());
    }
}
