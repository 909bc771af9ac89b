package com.calrorio.read.mode.callback;

/**
 * Response wrapper with a payload: {"code":1,"msg":"...","data":{...}}. Code 1 means success.
 */
public class HttpResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
