/*
 * Wraps scrolling news as a code plus a list of titles; data is the list itself, with no records
 * wrapper.
 */
package com.tormelor.taocang.data.callback;

import java.util.List;

/**
 * 首页滚动资讯
 */
public class NewsCallback {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
