package com.quaronia.finevideo.mvp.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** The extra settings a template's config keeps under a name of its own. */
@Keep
public class ExtraJson implements Serializable {
}
