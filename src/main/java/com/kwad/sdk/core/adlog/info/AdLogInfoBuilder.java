/*
 * Accumulates the fields of one AdLogData record through chained setters, each of which stores its
 * argument on the single record created with the builder and returns the builder. getInfo hands
 * back that same record, so setter calls made afterwards still change it. Track logs are gathered
 * on the record's detail object. setListener replaces that object, and addTrackLog creates it when
 * none is set, so calling setListener after addTrackLog drops the earlier logs from the record.
 */
package com.kwad.sdk.core.adlog.info;

import com.kwad.sdk.callback.ResultCallback;
import com.kwad.sdk.core.adlog.AdLog;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.track.AdTrackLog;
import com.kwad.sdk.utils.ResultUtils;

import unnamed.StringDecoder;

public final class AdLogInfoBuilder {
    /**
     * The one record every setter writes into; being final, the builder never starts a second
     * record.
     */
    private final AdLogData info = new AdLogData();

    public final AdLogInfoBuilder setListener(final AdLog.AdLogDetail commericialLogListener) {
        info.detail = commericialLogListener;
        return this;
    }

    /**
     * Forwards the template, error key, error message and callback unchanged to the detail
     * object's own addTrackLog.
     */
    public final AdLogInfoBuilder addTrackLog(final AdTemplate adTemplate, final String errorKey,
                                              final String errorMsg, final ResultCallback<AdTrackLog> adTrackLogCallback) {
        // Creates an empty detail on first use, so track logs can be added without calling
        // setListener first. An existing detail, whether set by setListener or created here, is
        // reused, so repeated calls accumulate logs on it.
        if (info.detail == null) {
            info.detail = new AdLog.AdLogDetail();
        }
        info.detail.addTrackLog(adTemplate, errorKey, errorMsg, adTrackLogCallback);

        return this;
    }

    public final AdLogData getInfo() {
        return info;
    }

    public final AdLogInfoBuilder setElapsedTime(long elapsedTime) {
        info.elapsedTime = elapsedTime;
        return this;
    }

    public final AdLogInfoBuilder setStatus(int status) {
        info.status = status;
        return this;
    }

    public final AdLogInfoBuilder setSourceType(int sourceType) {
        info.sourceType = sourceType;
        return this;
    }

    public final AdLogInfoBuilder setCardType(int cardType) {
        info.cardType = cardType;
        return this;
    }


    public final AdLogInfoBuilder setDownloadSource(int downloadSource) {
        info.downloadSource = downloadSource;
        return this;
    }

    public final AdLogInfoBuilder setPlayDuration(int playDuration) {
        info.playDuration = playDuration;
        return this;
    }

    public final AdLogInfoBuilder setPlayCount(int playCount) {
        info.playCount = playCount;
        return this;
    }

    public final AdLogInfoBuilder setPlayRate(int playRate) {
        info.playRate = playRate;
        return this;
    }

    public final AdLogInfoBuilder setPageNum(int pageNum) {
        info.pageNum = pageNum;
        return this;
    }

    public final AdLogInfoBuilder setEntryType(int entryType) {
        info.entryType = entryType;
        return this;
    }

    public final AdLogInfoBuilder setSourceId(int sourceId) {
        info.sourceId = sourceId;
        return this;
    }

    public final AdLogInfoBuilder setRetryCount(int retryCount) {
        // Goes through updateRetryCount instead of assigning a field, so whatever that method does
        // with the count applies here as well.
        info.updateRetryCount(retryCount);
        return this;
    }

    public final AdLogInfoBuilder setCost(int cost) {
        info.cost = cost;
        return this;
    }

    public final AdLogInfoBuilder setPosition(int position) {
        info.position = position;
        return this;
    }

    public final AdLogInfoBuilder setTimeout(int timeout) {
        info.timeout = timeout;
        return this;
    }

    public final AdLogInfoBuilder setOrder(int order) {
        info.order = order;
        return this;
    }

    public final AdLogInfoBuilder setPageId(String pageId) {
        info.pageId = pageId;
        return this;
    }

    public final AdLogInfoBuilder setPageUrl(String pageUrl) {
        info.pageUrl = pageUrl;
        return this;
    }

    public final AdLogInfoBuilder setTitle(String title) {
        info.title = title;
        return this;
    }

    public final AdLogInfoBuilder setAdTag(String adTag) {
        info.adTag = adTag;
        return this;
    }

    public final AdLogInfoBuilder setResultListener(ResultUtils.ResultListener resultListener) {
        info.resultListener = resultListener;
        return this;
    }

    public final AdLogInfoBuilder setScore(double score) {
        info.score = score;
        return this;
    }

    public final AdLogInfoBuilder setResolution(int realWidth, int realHeight) {
        // Builds the resolution text by string concatenation in the order width, decoded string,
        // height; for 720 and 1280 the text starts with "720" and ends with "1280".
        info.resolution = realWidth + StringDecoder.decode("", "") + realHeight;
        return this;
    }
}
