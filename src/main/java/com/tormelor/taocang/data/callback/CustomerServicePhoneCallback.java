/*
 * The reply holds a list of phone entries rather than a single number, so callers pick one, such
 * as the first, after checking for a null or empty list.
 */
package com.tormelor.taocang.data.callback;

import java.util.List;

/**
 * 客服电话
 */
public class CustomerServicePhoneCallback {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
