/*
 * Wraps an image-upload reply whose data is a direct list, with no records wrapper. Entries have
 * setters, so code can fill or change id, fileName, size and url after parsing.
 */
package com.tormelor.taocang.data.callback;

import java.util.List;

/**
 * 图片上传的返回
 */
public class PostPicCallback {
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
        private String fileName;
        private int size;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
