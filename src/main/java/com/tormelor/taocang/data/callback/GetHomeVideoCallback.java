/*
 * Wraps a video list reply as code, data and records holding a title, cover url and file url.
 * Records are Serializable, so a single video record can be placed in an Intent extra.
 */
package com.tormelor.taocang.data.callback;

import java.io.Serializable;
import java.util.List;

/**
 * 视频列表
 */
public class GetHomeVideoCallback {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean implements Serializable {
            private String title;
            private String coverUrl;
            private String fileUrl;

            public String getTitle() {
                return title;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            /**
             * This is the only setter in this type, so fileUrl is the one field a holder can
             * replace after parsing; title and coverUrl stay as received.
             */
            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }
        }
    }
}
