/*
 * Wraps a seller shop summary reply whose data is a single object, not a list. It gives profile
 * text, an authentication flag, collection and finished-order counts and an average star score.
 */
package com.tormelor.taocang.data.callback;

/**
 * 卖家店铺信息
 */
public class GetSellInfoCallback {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String signature;
        private String avatar;
        private int isAuthenticated;
        private int collectionNum;
        private int finishOrderNum;
        /**
         * A double, unlike the int star in comment records, so display code chooses its own
         * rounding. An absent key reads as 0.0.
         */
        private double avgStar;

        public String getNickname() {
            return nickname;
        }

        public String getSignature() {
            return signature;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIsAuthenticated() {
            return isAuthenticated;
        }

        public int getCollectionNum() {
            return collectionNum;
        }

        public int getFinishOrderNum() {
            return finishOrderNum;
        }

        public double getAvgStar() {
            return avgStar;
        }
    }
}
