package com.quaronia.finevideo.mvp.model.bean;

/** The server's answer envelope: {"code": 0, "message": "...", "data": ...}; code 0 is success. */
public class HttpResult<T> implements IHttpResult<T> {
    private int code;
    private String message;
    private T data;
    private int count;

    public HttpResult() {
    }

    /** A result made on the device (not parsed from the server), e.g. to pass a local file path on. */
    public HttpResult(T data, int code, int count, String message) {
        this.data = data;
        this.code = code;
        this.count = count;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
