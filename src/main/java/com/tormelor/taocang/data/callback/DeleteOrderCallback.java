/*
 * Holds only a result code and message from an order-deletion request, both read-only.
 */
package com.tormelor.taocang.data.callback;

/**
 * 删除订单的返回
 */
public class DeleteOrderCallback {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
