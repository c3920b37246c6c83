/*
 * Holds one gallery entry of a DIY list, either a template or an ad slot. The constructor sets
 * seven fields and leaves redirectUrl, multiUrl and appAdUrlList at null, false and null. The
 * remaining members are plain getters and setters with no checks. The class implements
 * Serializable, and @Keep stops code shrinking from renaming or removing it.
 */
package com.quaronia.finevideo.mvp.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One template of a DIY (emoji) list as the gallery shows it, or an ad slot (itemType 2) whose tap
 * leads to its redirect url, or to one picked from several when multiUrl is set.
 */
@Keep
public class DiyTemplateItem implements Serializable {
    private String id;
    private String name;
    private String coverUrl;
    private int templateType;
    private int templateLockType;
    private String tabName;
    private int itemType;
    /**
     * The constructor doesn't take redirectUrl, multiUrl or appAdUrlList, so they keep their
     * defaults until a setter or a parser fills them.
     */
    private String redirectUrl;
    private boolean multiUrl;
    private List<AppAdUrlList> appAdUrlList;

    /**
     * No other constructor is declared, so code that builds an item must supply all seven values.
     */
    public DiyTemplateItem(String id, String name, String coverUrl, int templateType, int templateLockType, String tabName, int itemType) {
        this.id = id;
        this.name = name;
        this.coverUrl = coverUrl;
        this.templateType = templateType;
        this.templateLockType = templateLockType;
        this.tabName = tabName;
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public int getTemplateLockType() {
        return templateLockType;
    }

    public void setTemplateLockType(int templateLockType) {
        this.templateLockType = templateLockType;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * This uses the get prefix, unlike AdInfo's isMultiUrl. Bean tools still read the property as
     * multiUrl.
     */
    public boolean getMultiUrl() {
        return multiUrl;
    }

    public void setMultiUrl(boolean multiUrl) {
        this.multiUrl = multiUrl;
    }

    /**
     * This returns null until setAppAdUrlList is called, including for template items.
     */
    public List<AppAdUrlList> getAppAdUrlList() {
        return appAdUrlList;
    }

    public void setAppAdUrlList(List<AppAdUrlList> appAdUrlList) {
        this.appAdUrlList = appAdUrlList;
    }
}
