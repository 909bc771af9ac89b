package com.calrorio.read.mode.callback;

/**
 * Response wrapper without a payload: {"code":1,"msg":"..."}. Code 1 means success.
 */
public class SimpleResponse<T> {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
