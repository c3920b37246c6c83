package com.quaronia.finevideo.mvp.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The config of an image template's material: the canvas size, its background picture and the
 * layers over it, each a text (form 1) or an image (form 2) placed by its bound (left, top, width,
 * height on the canvas).
 */
@Keep
public class ImageConfigJson implements Serializable {
    public float width;
    public float height;
    public String fileName;
    public int zIndex;
    public List<LayersBean> layers;

    @Keep
    public static class LayersBean implements Serializable {
        public int form;
        public int zIndex;
        public List<Integer> bound;
        public float rotate;
        public String placeholder;
        public String nomalImg;
        public String text;
        public float fontSize;
        public String color;
        public String bgcolor;
        public float bgalpha;
        public int align;
        public int max;
    }
}
