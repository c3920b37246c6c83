package com.quaronia.finevideo.mvp.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** A video template's config in the newer layout, where each asset carries its own UI settings. */
@Keep
public class ConfigJsonNew implements Serializable {
    public int fps;
    public int snap;
    public List<AssetsBean> assets;
    public List<SizeBean> ui_group;

    @Keep
    public static class AssetsBean implements Serializable {
        public String key;
        public String name;
        public UiBean ui;
    }

    @Keep
    public static class UiBean implements Serializable {
        public float duration;
        public int index;
        public int group;
        public List<Integer> link;
        /** The UI file of the asset. */
        public String f;
        public int type;
        public List<Integer> editSize;
    }

    @Keep
    public static class SizeBean implements Serializable {
        public List<Integer> size;
    }
}
