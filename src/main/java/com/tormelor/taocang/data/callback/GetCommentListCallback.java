/*
 * Wraps a comment list reply as code, data and records. Each record pairs a reviewer avatar and
 * nickname with a star score, text and update time.
 */
package com.tormelor.taocang.data.callback;

import java.util.List;

/**
 * 评价列表
 */
public class GetCommentListCallback {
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

        public static class RecordsBean {
            private String avatar;
            private String nickname;
            /**
             * An integer with no range check here, so a display that maps it onto a fixed number
             * of stars must clamp it itself.
             */
            private int star;
            private String content;
            /**
             * Kept as a string, so any date formatting or sorting by time is up to the reader.
             */
            private String updateTime;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public int getStar() {
                return star;
            }

            public String getContent() {
                return content;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }
    }
}
