/*
 * Gson fills it from JSON keys named like its private fields, and callers read it through getters.
 * collect is the only field with a setter, so it is the only state callers can change after
 * parsing. The class is Serializable, so the whole object can be written with Java serialization.
 */
package com.quaronia.finevideo.http.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/** One template in full, as its detail screens show it. */
@Keep
public class VideoDetailResponse implements Serializable {
    /**
     * Each String field stays null when its key is absent, so callers must null-check it before
     * use.
     */
    private String id;
    private String name;
    private String videoId;
    private String videoTemplateId;
    /**
     * Each int field reads as 0 when the JSON lacks its key, so a 0 can mean either that the key
     * was absent or that the server sent 0.
     */
    private int lockType;
    private int videoType;
    private int templateType;
    private int templateLockType;
    /**
     * Primitive boolean, so a missing key reads as not collected.
     */
    private boolean collect;
    private String coverUrl;
    private String coverGifUrl;
    private String coverUrlShort;
    private String uiJsonUrl;
    private String extraJsonUrl;
    private String configJsonUrl;
    private String materialUrl;
    private String userNickname;
    private String userAvatarUrl;
    private String description;
    private String originalId;
    private String sharePath;
    /**
     * These counts read as 0 when the server leaves them out; code that divides by them or loops
     * over them must allow for 0.
     */
    private int vipTryTimes;
    private int textNums;
    private int picNums;
    private int replaceSeconds;
    private int captureYCoordinate;
    private int backgroundPicMode;
    private String content;
    private String verification;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTemplateId() {
        return videoTemplateId;
    }

    public int getLockType() {
        return lockType;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getTemplateType() {
        return templateType;
    }

    public int getTemplateLockType() {
        return templateLockType;
    }

    public boolean isCollect() {
        return collect;
    }

    /**
     * Changes only this object in memory; nothing here informs the server.
     */
    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCoverGifUrl() {
        return coverGifUrl;
    }

    public String getCoverUrlShort() {
        return coverUrlShort;
    }

    public String getUiJsonUrl() {
        return uiJsonUrl;
    }

    public String getExtraJsonUrl() {
        return extraJsonUrl;
    }

    public String getConfigJsonUrl() {
        return configJsonUrl;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getSharePath() {
        return sharePath;
    }

    public String getOriginalId() {
        return originalId;
    }

    public int getVipTryTimes() {
        return vipTryTimes;
    }

    public int getTextNums() {
        return textNums;
    }

    public int getPicNums() {
        return picNums;
    }

    public int getReplaceSeconds() {
        return replaceSeconds;
    }

    public int getCaptureYCoordinate() {
        return captureYCoordinate;
    }

    public int getBackgroundPicMode() {
        return backgroundPicMode;
    }

    /** Sample text shown over an image template's materials. */
    public String getContent() {
        return content;
    }

    /** MD5 of the template's material archive. */
    public String getVerification() {
        return verification;
    }
}
