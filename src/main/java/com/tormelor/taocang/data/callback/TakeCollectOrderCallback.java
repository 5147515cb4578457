/*
 * Wraps an order-placing reply, exposing the code and the created order id, which is 0 when data
 * omits it.
 */
package com.tormelor.taocang.data.callback;

/**
 * 下单的返回
 */
public class TakeCollectOrderCallback {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int orderId;

        public int getOrderId() {
            return orderId;
        }
    }
}
