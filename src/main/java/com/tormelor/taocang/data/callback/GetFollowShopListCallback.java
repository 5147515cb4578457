/*
 * Wraps a followed-shop list reply as code, data and records. Each record carries two ids, id and
 * likeUid, plus the shop's avatar, nickname, signature, sales count and authentication flag.
 */
package com.tormelor.taocang.data.callback;

import java.util.List;

/**
 * 关注的店铺列表
 */
public class GetFollowShopListCallback {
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
            /**
             * id and likeUid are distinct fields and neither is derived from the other here, so
             * callers must pick the one their request expects.
             */
            private int id;
            private int likeUid;
            private String avatar;
            private String nickname;
            private String signature;
            private int saleNum;
            /**
             * Raw int flag with no mapping in this class; absent means 0.
             */
            private int isAuthenticated;

            public int getId() {
                return id;
            }

            public int getLikeUid() {
                return likeUid;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSignature() {
                return signature;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public int getIsAuthenticated() {
                return isAuthenticated;
            }
        }
    }
}
