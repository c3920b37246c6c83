/*
 * Reports ad lifecycle events (show, click, close, play start, progress, duration and end) from a
 * retry-log entry and its config through the commercial reporter. Each public method obtains a
 * payload builder and sets an action code and a sequence number, plus an elapsed time for progress
 * and duration. It then calls reportWithBuilder inside a try that passes any Throwable to
 * ServiceProvider, so a reporting failure does not reach the caller. reportWithBuilder copies
 * source type, retry count, status code, extra info, ad type and template onto the payload, then
 * builds and sends one commercial event whose sample rate depends on the full-sampling flag.
 */
package com.kwad.sdk.core.adlog.report;

import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.TemplateTrackParams;
import com.kwad.sdk.core.adlog.info.AdLogData;
import com.kwad.sdk.core.adlog.retry.AdLogConfig;
import com.kwad.sdk.core.adlog.retry.AdLogEntry;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

import unnamed.StringDecoder;

/**
 * 广告日志上报工具.
 */
public final class AdLogReporter {
    /**
     * Click is action 2 and uses the three-argument reportWithBuilder, so it gets the default
     * sample rate of 0.1.
     */
    public static void reportAdClick(AdLogEntry logEntry,
                                     AdLogConfig config,
                                     int additionalInfo) {
        try {
            reportWithBuilder(logEntry, config,
                    AdLogPayloadBuilder.obtain()
                            .setAction(2)
                            .setSequence(additionalInfo));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Close asks for full sampling (rate 1), unlike click and show.
     */
    public static void reportAdClose(AdLogEntry logEntry,
                                     AdLogConfig config,
                                     int additionalInfo) {
        try {
            reportWithBuilder(logEntry, config, true,
                    AdLogPayloadBuilder.obtain()
                            .setAction(3)
                            .setSequence(additionalInfo));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdPlayStart(AdLogEntry logEntry,
                                         AdLogConfig config,
                                         int additionalInfo) {
        try {
            reportWithBuilder(logEntry, config,
                    AdLogPayloadBuilder.obtain()
                            .setAction(4)
                            .setSequence(additionalInfo));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Play end is action 7 and is also fully sampled.
     */
    public static void reportAdPlayEnd(AdLogEntry logEntry,
                                       AdLogConfig config,
                                       int additionalInfo) {
        try {
            reportWithBuilder(logEntry, config, true,
                    AdLogPayloadBuilder.obtain()
                            .setAction(7)
                            .setSequence(additionalInfo));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * The duration argument is stored as the payload's elapsed time; action 6, fully sampled.
     */
    public static void reportAdPlayDuration(AdLogEntry logEntry,
                                            AdLogConfig config,
                                            int additionalInfo,
                                            long duration) {
        try {
            reportWithBuilder(logEntry, config, true,
                    AdLogPayloadBuilder.obtain()
                            .setAction(6)
                            .setSequence(additionalInfo)
                            .setElapsedTime(duration));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdShow(AdLogEntry logEntry,
                                    AdLogConfig config,
                                    int additionalInfo) {
        try {
            reportWithBuilder(logEntry, config,
                    AdLogPayloadBuilder.obtain()
                            .setAction(1)
                            .setSequence(additionalInfo));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Progress fills the same elapsed-time field as reportAdPlayDuration but uses action 5 and a
     * sample rate of 0.1 instead of 1.
     */
    public static void reportAdPlayProgress(AdLogEntry logEntry,
                                            AdLogConfig config,
                                            int additionalInfo,
                                            long duration) {
        try {
            reportWithBuilder(logEntry, config,
                    AdLogPayloadBuilder.obtain()
                            .setAction(5)
                            .setSequence(additionalInfo)
                            .setElapsedTime(duration));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Defaults needSampleFull to false; show, click, play start and progress all come through
     * here.
     */
    private static void reportWithBuilder(AdLogEntry logEntry,
                                          AdLogConfig config,
                                          AdLogPayloadBuilder payloadBuilder) {
        reportWithBuilder(logEntry, config, false, payloadBuilder);
    }

    private static void reportWithBuilder(AdLogEntry logEntry,
                                          AdLogConfig config,
                                          boolean needSampleFull,
                                          AdLogPayloadBuilder payloadBuilder) {
        // logEntry.logType supplies the template and source type. A null entry or logType throws
        // NullPointerException here, which the public methods' catch forwards to ServiceProvider.
        AdLogData info = logEntry.logType;
        AdTemplate adTemplate = info.adTemplate;
        payloadBuilder.setSourceType(info.logSourceType)
                .setRetryCount(logEntry.retryCount)
                .setStatusCode(logEntry.statusCode)
                .setExtraInfo(logEntry.extra)
                .setAdType(config.adType)
                .setAdTemplate(adTemplate);

        // The same template feeds both the payload and the track params, so the event and its
        // tracking fields describe one ad. The flag picks a sample rate of 1.0 when true and 0.1
        // when false.
        CommercialEventBuilder builder = CommercialEventBuilder.obtain()
                .setEventName(StringDecoder.decode("", ""))
                .setSampleRate(needSampleFull ? 1D : 0.1D)
                .setTrackParams(TemplateTrackParams.fromTemplate(adTemplate))
                .setExtraParams(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .setPayload(payloadBuilder);
        CommercialReporter.report(builder);
    }
}
