/*
 * Wraps a banner list reply as code, data and a records list. Each record gives an image url, a
 * collection id and an isGroupPurchase flag.
 */
package com.tormelor.taocang.data.callback;

import java.util.List;

/**
 * 首页轮播图列表
 */
public class GetBannerListCallback {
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
            private String url;
            private int collectionId;
            /**
             * Kept as a raw int that this class does not interpret; an absent key leaves it 0.
             */
            private int isGroupPurchase;

            public String getUrl() {
                return url;
            }

            public int getCollectionId() {
                return collectionId;
            }

            public int getIsGroupPurchase() {
                return isGroupPurchase;
            }
        }
    }
}
