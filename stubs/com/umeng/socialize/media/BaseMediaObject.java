// Stand-in for the Umeng social SDK (unserved): what a share carries.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    private String title = "";
    private String description = "";
    private UMImage thumb;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
