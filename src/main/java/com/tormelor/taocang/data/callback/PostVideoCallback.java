/*
 * Wraps a video-upload reply whose data is a direct list of entries, each with an id and url that
 * are read-only after parsing.
 */
package com.tormelor.taocang.data.callback;

import java.util.List;

/**
 * 视频上传的返回
 */
public class PostVideoCallback {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
