package com.quaronia.finevideo.mvp.model.bean;

/** What MVP views read from a server answer. */
public interface IHttpResult<T> {
    int getCode();

    T getData();
}
