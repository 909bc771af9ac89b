package com.calrorio.read.mode.callback;

import java.io.Serializable;

/**
 * Response wrapper with a payload: {"code":1,"msg":"...","data":{...}}. Code 1 means success.
 */
public class HttpResponse<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
