/*
 * Wraps one order evaluation: data is a single object with a star score, text and a creation time
 * kept as a string, all read-only.
 */
package com.tormelor.taocang.data.callback;

/**
 * 订单评价详情
 */
public class OrderEvaluateDetailCallback {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int star;
        private String content;
        private String createTime;

        public int getStar() {
            return star;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
