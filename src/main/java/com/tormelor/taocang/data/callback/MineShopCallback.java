/*
 * Wraps a shop reply whose data object declares no fields, so only code and whether data is
 * present can be read.
 */
package com.tormelor.taocang.data.callback;

/**
 * 我的店铺
 */
public class MineShopCallback {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
