package com.quaronia.finevideo.mvp.model.bean;

import androidx.annotation.Keep;

/** The UI description of a text node of a template. */
@Keep
public class TextUIJson extends UIJson {
}
