package com.quaronia.finevideo.mvp.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** A video template's config: frame rate, snapshot, canvas size and its assets in UI order. */
@Keep
public class ConfigJson implements Serializable {
    public int fps;
    public int snap;
    public List<Integer> size;
    public List<Assets> assets;

    @Keep
    public static class Assets implements Serializable {
        public float duration;
        public int assetIndex;
        public int group;
        public List<Integer> link;
        public int uiIndex;
        public String uiFile;
        public String key;
        public String name;
        public int type;
        public ConfigJsonNew.UiBean ui;
    }
}
