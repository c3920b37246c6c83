package com.quaronia.finevideo.mvp.model.bean;

/** The envelope of the list calls; same fields as HttpResult. */
public class HttpResultList<T> extends HttpResult<T> {
}
