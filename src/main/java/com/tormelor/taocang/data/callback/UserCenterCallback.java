/*
 * Holds a user-center response as plain mutable state: a top-level int code and String msg beside
 * a DataBean payload, which nests separate buyer-side and seller-side count objects. No method
 * computes or checks anything; each getter returns its field and each setter overwrites it, so
 * values are whatever was last assigned. Fields never set keep Java defaults, 0 for ints and null
 * for the String and nested-object references. A caller must therefore null-check getData(), then
 * getStatsAsBuyer() or getStatsAsSeller(), before reading any count.
 */
package com.tormelor.taocang.data.callback;

public class UserCenterCallback {

    private int code;
    /**
     * Null until setData runs; getData hands back this same object rather than a copy, so changes
     * made through it show up here too.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so it can be created without an outer UserCenterCallback instance, and
     * it keeps no link back to code or msg.
     */
    public static class DataBean {

        private String avatar;
        private int likeCollectionNum;
        private int likeUserNum;
        private String nickname;
        /**
         * The two stats objects are independent references: setting one leaves the other null if
         * it was never set.
         */
        private StatsAsBuyerBean statsAsBuyer;
        private StatsAsSellerBean statsAsSeller;
        private int uid;
        /**
         * Stored as an int rather than a boolean, so any integer is accepted; nothing here limits
         * it to 0 or 1, and 0 also means the setter was never called.
         */
        private int isAuthenticated;

        public String getAvatar() {
            return avatar;
        }

        public int getLikeCollectionNum() {
            return likeCollectionNum;
        }

        public int getLikeUserNum() {
            return likeUserNum;
        }

        public String getNickname() {
            return nickname;
        }

        public StatsAsBuyerBean getStatsAsBuyer() {
            return statsAsBuyer;
        }

        public StatsAsSellerBean getStatsAsSeller() {
            return statsAsSeller;
        }

        public int getUid() {
            return uid;
        }

        public int getIsAuthenticated() {
            return isAuthenticated;
        }

        public void setIsAuthenticated(int isAuthenticated) {
            this.isAuthenticated = isAuthenticated;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setLikeCollectionNum(int likeCollectionNum) {
            this.likeCollectionNum = likeCollectionNum;
        }

        public void setLikeUserNum(int likeUserNum) {
            this.likeUserNum = likeUserNum;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setStatsAsBuyer(StatsAsBuyerBean statsAsBuyer) {
            this.statsAsBuyer = statsAsBuyer;
        }

        public void setStatsAsSeller(StatsAsSellerBean statsAsSeller) {
            this.statsAsSeller = statsAsSeller;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * Buyer-side counters kept as independent ints; nothing relates them, so for example
         * paidNum is never checked against orderNum, and negative values are stored as given.
         */
        public static class StatsAsBuyerBean {

            private int needPaidNum;
            private int orderNum;
            private int paidNum;
            private int sendToBuyerNum;
            private int sendToCenterNum;

            public int getNeedPaidNum() {
                return needPaidNum;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public int getPaidNum() {
                return paidNum;
            }

            public int getSendToBuyerNum() {
                return sendToBuyerNum;
            }

            public int getSendToCenterNum() {
                return sendToCenterNum;
            }

            public void setNeedPaidNum(int needPaidNum) {
                this.needPaidNum = needPaidNum;
            }

            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }

            public void setPaidNum(int paidNum) {
                this.paidNum = paidNum;
            }

            public void setSendToBuyerNum(int sendToBuyerNum) {
                this.sendToBuyerNum = sendToBuyerNum;
            }

            public void setSendToCenterNum(int sendToCenterNum) {
                this.sendToCenterNum = sendToCenterNum;
            }
        }

        /**
         * Seller-side counters; paidNum, sendToBuyerNum and sendToCenterNum share names with the
         * buyer bean but are separate fields, so setting one bean's paidNum leaves the other's
         * unchanged.
         */
        public static class StatsAsSellerBean {

            private int collectionNum;
            private int finishedNum;
            private int paidNum;
            private int sendToBuyerNum;
            private int sendToCenterNum;

            public int getCollectionNum() {
                return collectionNum;
            }

            public int getFinishedNum() {
                return finishedNum;
            }

            public int getPaidNum() {
                return paidNum;
            }

            public int getSendToBuyerNum() {
                return sendToBuyerNum;
            }

            public int getSendToCenterNum() {
                return sendToCenterNum;
            }

            public void setCollectionNum(int collectionNum) {
                this.collectionNum = collectionNum;
            }

            public void setFinishedNum(int finishedNum) {
                this.finishedNum = finishedNum;
            }

            public void setPaidNum(int paidNum) {
                this.paidNum = paidNum;
            }

            public void setSendToBuyerNum(int sendToBuyerNum) {
                this.sendToBuyerNum = sendToBuyerNum;
            }

            public void setSendToCenterNum(int sendToCenterNum) {
                this.sendToCenterNum = sendToCenterNum;
            }
        }
    }
}
