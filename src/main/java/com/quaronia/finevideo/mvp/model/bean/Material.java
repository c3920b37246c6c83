package com.quaronia.finevideo.mvp.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** A material of a template, ordered by its group, then by its index within the group. */
@Keep
public class Material implements Serializable {
    public int group;
    public int uiIndex;
}
