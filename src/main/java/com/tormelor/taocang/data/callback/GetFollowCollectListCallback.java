/*
 * Holds a result wrapper with an int code, a String msg and a DataBean whose only content is a
 * list of RecordsBean entries, with no page counters. Fields sit behind plain getters and setters
 * with no checks or conversion. Several fields that are ints in the sibling record types are
 * Strings here (createUid, isDelete, num, updateUid), so any numeric use needs parsing by the
 * caller.
 */
package com.tormelor.taocang.data.callback;

import java.util.List;

public class GetFollowCollectListCallback {
    private int code;
    /**
     * Null until setData runs, so getData().getRecords() must be guarded.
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

    public static class DataBean {
        /**
         * Null until set; the getter returns this same list reference, not a copy.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Static nested type, created through its implicit no-argument constructor and filled by
         * setters.
         */
        public static class RecordsBean {
            private int cateId;
            /**
             * Two identifiers sit side by side, collectionId as an int and collectionNo as a
             * String; nothing here links or checks the two against each other.
             */
            private int collectionId;
            private String collectionNo;
            private String createTime;
            /**
             * A String rather than an int, like updateUid. Comparing it with an int id needs
             * Integer.parseInt, which throws NumberFormatException for null or non-digit text.
             */
            private String createUid;
            /**
             * A text flag, so a test such as "0".equals(isDelete) is needed instead of a numeric
             * comparison; a null value matches no such literal.
             */
            private String isDelete;
            private int likeId;
            private String mainPicUrl;
            /**
             * A count held as text. Parse it before arithmetic, since "3" + 1 concatenates to
             * "31".
             */
            private String num;
            private int saleArea;
            private int salePrice;
            private String title;
            private int typeId;
            private int uid;
            private String updateTime;
            private String updateUid;
            /**
             * Int counter that reads 0 when the source gave no value.
             */
            private int visitNum;

            public int getCateId() {
                return cateId;
            }

            public int getCollectionId() {
                return collectionId;
            }

            public String getCollectionNo() {
                return collectionNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateUid() {
                return createUid;
            }

            public String getIsDelete() {
                return isDelete;
            }

            public int getLikeId() {
                return likeId;
            }

            public String getMainPicUrl() {
                return mainPicUrl;
            }

            public String getNum() {
                return num;
            }

            public int getSaleArea() {
                return saleArea;
            }

            public int getSalePrice() {
                return salePrice;
            }

            public String getTitle() {
                return title;
            }

            public int getTypeId() {
                return typeId;
            }

            public int getUid() {
                return uid;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUpdateUid() {
                return updateUid;
            }

            public int getVisitNum() {
                return visitNum;
            }

            public void setCateId(int cateId) {
                this.cateId = cateId;
            }

            public void setCollectionId(int collectionId) {
                this.collectionId = collectionId;
            }

            public void setCollectionNo(String collectionNo) {
                this.collectionNo = collectionNo;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUid(String createUid) {
                this.createUid = createUid;
            }

            public void setIsDelete(String isDelete) {
                this.isDelete = isDelete;
            }

            public void setLikeId(int likeId) {
                this.likeId = likeId;
            }

            public void setMainPicUrl(String mainPicUrl) {
                this.mainPicUrl = mainPicUrl;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setSaleArea(int saleArea) {
                this.saleArea = saleArea;
            }

            public void setSalePrice(int salePrice) {
                this.salePrice = salePrice;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUid(String updateUid) {
                this.updateUid = updateUid;
            }

            public void setVisitNum(int visitNum) {
                this.visitNum = visitNum;
            }
        }
    }
}
