/*
 * Reports ad template events (show, click, close, play start, play info and load error) through
 * the commercial reporter, taking the template and an optional retry-log entry. Each public method
 * fills an AdReportInfo with an action code, the source type as position, any error details it
 * has, and fields from the template. It then calls reportWithBuilder inside a try that sends any
 * Throwable to ServiceProvider. reportWithBuilder marks the info as a retry log when an entry is
 * given, then builds one event whose sample rate and ratio depend on the full-sampling flag.
 */
package com.kwad.sdk.core.adlog.report;

import androidx.annotation.Nullable;

import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.TemplateTrackParams;
import com.kwad.sdk.core.adlog.retry.AdLogEntry;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

import unnamed.StringDecoder;

/**
 * AdTemplate 相关的日志上报工具.
 */
public final class AdTemplateLogReporter {
    /**
     * Click is action 2. The sourceType parameter is stored as the position, not as a source type.
     */
    public static void reportAdClick(AdTemplate template,
                                     int sourceType,
                                     AdLogEntry logEntry) {
        try {
            reportWithBuilder(template, logEntry,
                    AdReportInfo.obtain()
                            .setAction(2)
                            .setPosition(sourceType)
                            .fillFromTemplate(template));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Close is action 4 here, while AdLogReporter sends close as 3, so action codes from the two
     * reporters do not line up.
     */
    public static void reportAdClose(AdTemplate template,
                                     int sourceType,
                                     String errorKey,
                                     int errorCode,
                                     String errorMsg,
                                     AdLogEntry logEntry) {
        try {
            reportWithBuilder(template, logEntry, true,
                    AdReportInfo.obtain()
                            .setAction(4)
                            .setPosition(sourceType)
                            .setErrorKey(errorKey)
                            .setErrorCode(errorCode)
                            .setErrorMessage(errorMsg)
                            .fillFromTemplate(template));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Play start is action 3 with full sampling; the error key, code and message are passed
     * through unchanged.
     */
    public static void reportAdPlayStart(AdTemplate template,
                                         int sourceType,
                                         String errorKey,
                                         int errorCode,
                                         String errorMsg,
                                         AdLogEntry logEntry) {
        try {
            reportWithBuilder(template, logEntry, true,
                    AdReportInfo.obtain()
                            .setAction(3)
                            .setPosition(sourceType)
                            .setErrorKey(errorKey)
                            .setErrorCode(errorCode)
                            .setErrorMessage(errorMsg)
                            .fillFromTemplate(template));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Play info and reportAdLoadError both use action 5. The only difference is that this one asks
     * for full sampling.
     */
    public static void reportAdPlayInfo(AdTemplate template,
                                        int sourceType,
                                        String errorKey,
                                        int errorCode,
                                        String errorMsg,
                                        AdLogEntry logEntry) {
        try {
            reportWithBuilder(template, logEntry, true,
                    AdReportInfo.obtain()
                            .setAction(5)
                            .setPosition(sourceType)
                            .setErrorKey(errorKey)
                            .setErrorCode(errorCode)
                            .setErrorMessage(errorMsg)
                            .fillFromTemplate(template));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdShow(AdTemplate template,
                                    int sourceType,
                                    AdLogEntry logEntry) {
        try {
            reportWithBuilder(template, logEntry,
                    AdReportInfo.obtain()
                            .setAction(1)
                            .setPosition(sourceType)
                            .fillFromTemplate(template));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Load error uses default sampling (rate 0.0001, ratio 0.01), so it is sent far less often
     * than play info with the same action code.
     */
    public static void reportAdLoadError(AdTemplate template,
                                         int sourceType,
                                         String errorKey,
                                         int errorCode,
                                         String errorMsg,
                                         AdLogEntry logEntry) {
        try {
            reportWithBuilder(template, logEntry,
                    AdReportInfo.obtain()
                            .setAction(5)
                            .setPosition(sourceType)
                            .setErrorKey(errorKey)
                            .setErrorCode(errorCode)
                            .setErrorMessage(errorMsg)
                            .fillFromTemplate(template));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Defaults needSampleFull to false; click, show and load error come through here.
     */
    private static void reportWithBuilder(AdTemplate template,
                                          @Nullable AdLogEntry logEntry,
                                          AdReportInfo reportInfo) {
        reportWithBuilder(template, logEntry, false, reportInfo);
    }

    private static void reportWithBuilder(AdTemplate template,
                                          @Nullable AdLogEntry logEntry,
                                          boolean needSampleFull,
                                          AdReportInfo reportInfo) {
        // Without an entry, the info keeps whatever log type and retry count obtain and
        // fillFromTemplate left. With an entry, the log type becomes 1 and the entry's retry count
        // is copied in.
        if (logEntry != null) {
            reportInfo.setLogType(1)
                    .setRetryCount(logEntry.retryCount);
        }

        CommercialEventBuilder eventBuilder = CommercialEventBuilder.obtain();
        String eventNameData;
        String eventNameKey;
        if (needSampleFull) {
            eventNameData = "";
            eventNameKey = "";
        } else {
            eventNameData = "";
            eventNameKey = "";
        }
        // Full sampling gives a sample rate of 0.01 and a ratio of 1.0. Otherwise they are 0.0001
        // and 0.01, so both values are a hundred times smaller for a default event.
        CommercialEventBuilder builder = eventBuilder
                .setEventName(StringDecoder.decode(eventNameData, eventNameKey))
                .setSampleRate(needSampleFull ? 0.01D : 0.0001D)
                .setRatio(needSampleFull ? 1.0D : 0.01D)
                .setTrackParams(TemplateTrackParams.fromTemplate(template))
                .setExtraParams(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .setPayload(reportInfo);
        // Sends the assembled event; the builder is not touched after this.
        CommercialReporter.report(builder);
    }
}
