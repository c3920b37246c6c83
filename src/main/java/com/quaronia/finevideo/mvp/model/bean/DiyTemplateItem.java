package com.quaronia.finevideo.mvp.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** One item of a template gallery: a template, or a self-run ad (with where a tap on it leads). */
@Keep
public class DiyTemplateItem implements Serializable {
    private String id;
    private String name;
    private String coverUrl;
    private int templateType;
    private int templateLockType;
    private String redirectUrl;
    private int itemType;
    private String adName;
    private String adLabel;
    private boolean multiUrl;
    private List<AppAdUrlList> appAdUrlList;

    public DiyTemplateItem() {
    }

    public DiyTemplateItem(String id, String name, String coverUrl, int templateType, int templateLockType,
                           String redirectUrl, int itemType) {
        this.id = id;
        this.name = name;
        this.coverUrl = coverUrl;
        this.templateType = templateType;
        this.templateLockType = templateLockType;
        this.redirectUrl = redirectUrl;
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getTemplateType() {
        return templateType;
    }

    public int getTemplateLockType() {
        return templateLockType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdLabel() {
        return adLabel;
    }

    public boolean getMultiUrl() {
        return multiUrl;
    }

    public List<AppAdUrlList> getAppAdUrlList() {
        return appAdUrlList;
    }
}
