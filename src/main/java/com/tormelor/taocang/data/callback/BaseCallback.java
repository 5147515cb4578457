/*
 * Read-only status code and message; an unset code reads 0 and an unset message reads null.
 */
package com.tormelor.taocang.data.callback;

/**
 * 通用返回：只读code与msg
 */
public class BaseCallback {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
