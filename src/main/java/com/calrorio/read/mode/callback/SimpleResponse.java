package com.calrorio.read.mode.callback;

import java.io.Serializable;

/**
 * Response wrapper without a payload: {"code":1,"msg":"..."}. Code 1 means success.
 */
public class SimpleResponse<T> implements Serializable {

    private int code;
    private String msg;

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
}
