package com.quaronia.finevideo.mvp.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** One of the several redirect urls of a self-run ad. */
@Keep
public class AppAdUrlList implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
