/*
 * Read-only flag reply: a code and a data object holding one boolean. An unset flag reads false,
 * and if data was never set, getData returns null.
 */
package com.tormelor.taocang.data.callback;

/**
 * 是否已实名认证
 */
public class CheckHasCommitAuthInfoCallback {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isAuthenticated;

        public boolean isIsAuthenticated() {
            return isAuthenticated;
        }
    }
}
