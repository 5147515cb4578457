/*
 * Models a response whose data payload is a list of record beans, each a flat set of ints and
 * Strings describing one item. Data flows only through setters and getters: setData attaches the
 * DataBean, setRecords attaches the list, and each RecordsBean field is stored and returned
 * unchanged. There is no paging, sorting or filtering logic, so record order is whatever order the
 * list had when it was set.
 */
package com.tormelor.taocang.data.callback;

import java.util.List;

public class UserRegisterCallback {

    private int code;
    /**
     * Null until setData runs, so callers should reach records through getData() only after a null
     * check.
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
         * Holds the caller's list reference directly: setRecords does not copy it and getRecords
         * returns the same object, so adding or removing elements through either path changes what
         * every holder sees. Null is accepted and means no list at all, which differs from an
         * empty list.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One record; no field depends on another, so nothing here derives a total, compares
         * prices or checks a range.
         */
        public static class RecordsBean {

            private int cateId;
            /**
             * collectionNo is a String, so formatting such as leading zeros is preserved exactly.
             */
            private String collectionNo;
            private String createTime;
            private int createUid;
            /**
             * deposit, discountPrice, identificationFee and salePrice are ints, so they hold whole
             * numbers only, and each is stored exactly as set with no rounding or scaling by this
             * class.
             */
            private int deposit;
            private int discountPrice;
            private int id;
            private int identificationFee;
            private int isDelete;
            /**
             * mainPicUrl is an unvalidated String; a null or empty value passes through as given.
             */
            private String mainPicUrl;
            private int num;
            private int saleArea;
            private int salePrice;
            /**
             * status and isDelete are ints with no mapping to names in this class; any integer is
             * stored and returned unchanged.
             */
            private int status;
            private String title;
            private int typeId;
            private int uid;
            private String updateTime;
            private int updateUid;
            /**
             * visitNum changes only through setVisitNum; this class never increments it, so
             * reading it twice without a setter call in between gives the same value.
             */
            private int visitNum;

            public int getCateId() {
                return cateId;
            }

            public String getCollectionNo() {
                return collectionNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getCreateUid() {
                return createUid;
            }

            public int getDeposit() {
                return deposit;
            }

            public int getDiscountPrice() {
                return discountPrice;
            }

            public int getId() {
                return id;
            }

            public int getIdentificationFee() {
                return identificationFee;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public String getMainPicUrl() {
                return mainPicUrl;
            }

            public int getNum() {
                return num;
            }

            public int getSaleArea() {
                return saleArea;
            }

            public int getSalePrice() {
                return salePrice;
            }

            public int getStatus() {
                return status;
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

            public int getUpdateUid() {
                return updateUid;
            }

            public int getVisitNum() {
                return visitNum;
            }

            public void setCateId(int cateId) {
                this.cateId = cateId;
            }

            public void setCollectionNo(String collectionNo) {
                this.collectionNo = collectionNo;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUid(int createUid) {
                this.createUid = createUid;
            }

            public void setDeposit(int deposit) {
                this.deposit = deposit;
            }

            public void setDiscountPrice(int discountPrice) {
                this.discountPrice = discountPrice;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIdentificationFee(int identificationFee) {
                this.identificationFee = identificationFee;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public void setMainPicUrl(String mainPicUrl) {
                this.mainPicUrl = mainPicUrl;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setSaleArea(int saleArea) {
                this.saleArea = saleArea;
            }

            public void setSalePrice(int salePrice) {
                this.salePrice = salePrice;
            }

            public void setStatus(int status) {
                this.status = status;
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

            public void setUpdateUid(int updateUid) {
                this.updateUid = updateUid;
            }

            public void setVisitNum(int visitNum) {
                this.visitNum = visitNum;
            }
        }
    }
}
