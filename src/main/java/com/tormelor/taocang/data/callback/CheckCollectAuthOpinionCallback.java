/*
 * Wraps the appraisal result: a code plus a data object holding the conclusion, the appraiser and
 * the text.
 */
package com.tormelor.taocang.data.callback;

/**
 * 藏品鉴定结论：conclusion为1是真品，0是赝品
 */
public class CheckCollectAuthOpinionCallback {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * If conclusion was never set, getConclusion returns 0, the same value as the 0 verdict.
         */
        private int conclusion;
        private String appraiser;
        private String content;

        public int getConclusion() {
            return conclusion;
        }

        public String getAppraiser() {
            return appraiser;
        }

        public String getContent() {
            return content;
        }
    }
}
