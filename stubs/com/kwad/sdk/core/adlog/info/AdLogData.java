// Stand-in for the ad SDK's AdLogData model: only the fields this tree reads and writes.
package com.kwad.sdk.core.adlog.info;

import com.kwad.sdk.core.adlog.AdLog;
import com.kwad.sdk.utils.ResultUtils;
import com.kwad.sdk.core.response.base.BaseJsonParse;
import org.json.JSONObject;

public class AdLogData extends BaseJsonParse {
    public int actionType;
    public com.kwad.sdk.core.response.model.AdTemplate adTemplate;
    public String adnName;
    public int adnScene;
    public int adnType;
    public int adxResult;
    public int cardType;
    public long clickTime;
    public int closeCount;
    public long closeTime;
    public int closeType;
    public int downloadSource;
    public int downloadStatus;
    public long duration;
    public int elementType;
    public long endTime;
    public int errorCode;
    public String errorDetail;
    public int eventType;
    public String expectedPackageName;
    public JSONObject extraJson;
    public String extraParam;
    public String failMessage;
    public int failReason;
    public int installSource;
    public int interactionType;
    public int itemType;
    public int linkResult;
    public int linkType;
    public String linkUrl;
    public AdLog.AdLogDetail logDetail;
    public String packageName;
    public int packageState;
    public int pageType;
    public String payload;
    public int playCount;
    public int positionType;
    public double ratio;
    public String renderInfo;
    public int renderType;
    public int resultCode;
    public int rewardState;
    public int rewardType;
    public int sceneType;
    public int secondAdFlag;
    public long showTime;
    public String sourceName;
    public int sourceType;
    public long startTime;
    public int swipeDistance;
    public int swipeType;
    public int triggerType;
    public int webDownloadFlag;

    public AdLog.AdLogDetail detail;
    public long elapsedTime;
    public int status;
    public int playDuration;
    public int playRate;
    public int pageNum;
    public int entryType;
    public int sourceId;
    public int retryCount;
    public int cost;
    public int position;
    public int timeout;
    public int order;
    public String pageId;
    public String pageUrl;
    public String title;
    public String adTag;
    public ResultUtils.ResultListener resultListener;
    public double score;
    public String resolution;
    public int logSourceType;
    public String content;

    public void updateRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int scene;
    public int reportFlag;

    public static AdLogData create() {
        return new AdLogData();
    }

    public AdLogData setScene(int scene) {
        this.scene = scene;
        return this;
    }

    public AdLogData setReportFlag(int reportFlag) {
        this.reportFlag = reportFlag;
        return this;
    }
}
