// Stand-in for the ad SDK's ReportEvent model: only the fields this tree reads and writes.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.base.BaseJsonParse;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReportEvent extends BaseJsonParse {
    public long actionType;
    public JSONObject adInfo;
    public String adn;
    public String appName;
    public String appPackageName;
    public long bid;
    public String bizTag;
    public long blockCount;
    public long blockDuration;
    public String channel;
    public String channelSub;
    public int clickCount;
    public ReportEvent.Extra clickExtra;
    public long clickTime;
    public String clientIp;
    public String closeMsg;
    public int closeType;
    public int contentSourceType;
    public int contentType;
    public long cost;
    public long creativeId;
    public long dlDuration;
    public long dlTime;
    public long downloadDuration;
    public long endTs;
    public int enterType;
    public String entryPageSource;
    public int errorCode;
    public String errorMsg;
    public JSONArray eventList;
    public JSONObject extMap;
    public long finishTime;
    public int finishType;
    public long interval;
    public boolean isPlayed;
    public String keyword;
    public String linkUrl;
    public long llsid;
    public long loadDuration;
    public String loc;
    public String localUrl;
    public int netType;
    public int pageMode;
    public String pageSource;
    public int pageStatus;
    public int pageType;
    public long pauseCount;
    public long photoId;
    public JSONArray photoIds;
    public String photoTag;
    public long ping;
    public String pkgName;
    public long playDuration;
    public long playEndTime;
    public long playStartTime;
    public int playType;
    public long posId;
    public long position;
    public int rank;
    public JSONArray rawDataArray;
    public int realShowType;
    public com.kwad.sdk.core.scene.URLPackage refUrlPackage;
    public String referrerUrl;
    public long replayCount;
    public String reqId;
    public long requestId;
    public int retryCount;
    public long sceneId;
    public int sdkType;
    public String sdkVersion;
    public long sequence;
    public String sessionId;
    public int showCount;
    public long showDuration;
    public int showResult;
    public int sourceFlag;
    public long startTs;
    public int status;
    public long stayTime;
    public JSONArray tagIds;
    public JSONArray tags;
    public int taskType;
    public long timestamp;
    public long totalTs;
    public String trace;
    public String trackId;
    public String ua;
    public JSONArray urlList;
    public com.kwad.sdk.core.scene.URLPackage urlPackage;
    public JSONObject userInfo;

    public static class Extra extends BaseJsonParse {
    }

    public static class Stats extends BaseJsonParse {
        public int primaryCount;
        public int secondaryCount;
    }

    public int playerTypeFlags;

    public ReportEvent() {
    }

    public ReportEvent(long actionType) {
        this.actionType = actionType;
    }
}
