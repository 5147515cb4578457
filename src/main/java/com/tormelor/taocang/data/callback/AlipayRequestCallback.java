/*
 * Read-only reply holding a status code and a nested data object. If data was never set, getData
 * returns null, so check it before reading the order string.
 */
package com.tormelor.taocang.data.callback;

/**
 * 支付宝下单的返回，data.orderString为调起支付的订单串
 */
public class AlipayRequestCallback {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderString;

        public String getOrderString() {
            return orderString;
        }
    }
}
