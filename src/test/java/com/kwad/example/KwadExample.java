package com.kwad.example;

import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.core.adlog.info.AdLogData;
import com.kwad.sdk.core.adlog.info.AdLogInfoBuilder;
import com.kwad.sdk.core.adlog.retry.AdLogRetryManager;
import com.kwad.sdk.core.crypto.RequestEncryptor;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ConfigService;
import com.kwad.sdk.service.api.ExceptionService;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The ad SDK part in one run: parse the ad template shipped beside this class, build its ad log and queue it for
 * retry (the log events go to a log host on localhost started here), then encrypt and decrypt a request.
 * The SDK's JSON keys and names are hidden ("" each), which the output shows.
 */
public final class KwadExample {
    public static void main(String[] args) throws Exception {
        ServiceProvider.put(ExceptionService.class, t -> System.out.println("  (SDK reported: " + t + ")"));
        ServiceProvider.put(ConfigService.class, new ConfigService() {
            @Override
            public String getConfigJson() {
                return "{\"\": true}";
            }

            @Override
            public boolean isDisableRequest() {
                return false;
            }
        });

        // 1. the ad template
        String text;
        try (InputStream in = KwadExample.class.getResourceAsStream("ad_template.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        AdTemplate template = new AdTemplate();
        template.parseJson(new JSONObject(text));
        System.out.println("template: posId=" + template.posId + " llsid=" + template.llsid + " type=" + template.type);

        // 2. its ad log, queued for retry; the queue reports each step to the log host
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        HttpServer host = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        host.createContext("/", exchange -> {
            events.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        host.start();
        try {
            CommercialReporter.setReportUrl("http://localhost:" + host.getAddress().getPort() + "/log");
            AdLogData log = new AdLogInfoBuilder().setSourceType(1).setTitle("example").getInfo();
            log.adTemplate = template;
            AdLogRetryManager.getInstance().enqueue(null, "http://localhost:" + host.getAddress().getPort() + "/adlog",
                    template.toJson(), log, 503, "host busy");
            for (String event; (event = events.poll(3, TimeUnit.SECONDS)) != null; ) {
                System.out.println("log host got: " + event);
            }
            // the queue's limits are hidden config keys, so they stay 0 and the log is dropped at once
            System.out.println("next retry entry: " + AdLogRetryManager.getInstance().nextRetryEntry());
        } finally {
            CommercialReporter.setReportUrl(null);
            host.stop(0);
        }

        // 3. request encryption
        RequestEncryptor encryptor = new RequestEncryptor();
        try {
            String sealed = encryptor.encryptRequest("{\"posId\": " + template.posId + "}");
            System.out.println("encrypted: " + sealed);
            System.out.println("decrypted: " + encryptor.getResponseData(sealed));
        } catch (Throwable e) {
            System.out.println("encryption cannot start: " + e + " caused by " + e.getCause());
        }
    }
}
