/*
 * Holds a self-run ad's data in private fields, each with a plain getter and setter and no checks.
 * Any field stays null, 0 or false until it is set. It implements Serializable, so it can travel
 * whole between components. @Keep stops code shrinking from renaming or removing the class and its
 * members.
 */
package com.quaronia.finevideo.mvp.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** A self-run ad of the app's lists: its picture(s), label and where a tap leads (one url, or one picked from several). */
@Keep
public class AdInfo implements Serializable {
    private String id;
    private String adName;
    private String adLabel;
    private int type;
    private String picUrl;
    /**
     * The list of pictures sits alongside the single picUrl, and either can be null when not sent.
     */
    private List<String> picUrlList;
    private String title;
    /**
     * picHeight and picWidth give the picture's size, and both are 0 when not given.
     */
    private int picHeight;
    private int picWidth;
    private int redirectType;
    private String redirectUrl;
    private String redirectTitle;
    private boolean multiUrl;
    private int adStyle;
    /**
     * These are the candidate urls of an ad with several targets. It stays null when none are
     * sent.
     */
    private List<AppAdUrlList> appAdUrlList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getAdLabel() {
        return adLabel;
    }

    public void setAdLabel(String adLabel) {
        this.adLabel = adLabel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public List<String> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(List<String> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRedirectTitle() {
        return redirectTitle;
    }

    public void setRedirectTitle(String redirectTitle) {
        this.redirectTitle = redirectTitle;
    }

    /**
     * The boolean getter uses the is prefix, so bean tools read this property as multiUrl.
     */
    public boolean isMultiUrl() {
        return multiUrl;
    }

    public void setMultiUrl(boolean multiUrl) {
        this.multiUrl = multiUrl;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public List<AppAdUrlList> getAppAdUrlList() {
        return appAdUrlList;
    }

    public void setAppAdUrlList(List<AppAdUrlList> appAdUrlList) {
        this.appAdUrlList = appAdUrlList;
    }
}
