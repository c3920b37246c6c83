package com.quaronia.finevideo.mvp.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** The UI description of one template node; ImageUIJson for image nodes, TextUIJson for text nodes. */
@Keep
public class UIJson implements Serializable {
}
