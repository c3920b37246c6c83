package com.quaronia.finevideo.mvp.model.bean;

import androidx.annotation.Keep;

/** The UI description of an image node of a template. */
@Keep
public class ImageUIJson extends UIJson {
}
