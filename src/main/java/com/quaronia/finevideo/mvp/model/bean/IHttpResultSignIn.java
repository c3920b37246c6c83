package com.quaronia.finevideo.mvp.model.bean;

/** A sign-in answer as MVP views receive it. */
public interface IHttpResultSignIn<T> {
}
