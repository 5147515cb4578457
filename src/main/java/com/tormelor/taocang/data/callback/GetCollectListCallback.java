/*
 * Holds one page of a collection-list response: a code and message around a DataBean that carries
 * paging counters and a list of RecordsBean rows. Each RecordsBean has the same field names and
 * types as the detail DataBean for those fields, plus mainPicUrl, and has no address, shopkeeper
 * or file list. All classes are plain Serializable beans whose accessors read or assign fields
 * directly. The counters and the records therefore hold whatever was last set, and nothing keeps
 * them in step.
 */
package com.tormelor.taocang.data.callback;

import java.io.Serializable;
import java.util.List;

/**
 * Starts empty: code reads 0 and data and msg are null until set.
 */
public class GetCollectListCallback implements Serializable {

    /**
     * code : 0
     * data : {"current":0,"pages":0,"records":[{"cateId":0,"collectionNo":"string","createTime":"string","createUid":0,"deposit":0,"discountPrice":0,"id":0,"identificationFee":0,"isDelete":0,"mainPicUrl":"string","num":0,"saleArea":0,"salePrice":0,"status":0,"title":"string","typeId":0,"uid":0,"updateTime":"string","updateUid":0,"visitNum":0}],"searchCount":true,"size":0,"total":0}
     * msg : string
     */

    private int code;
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
     * Static nested and Serializable, like its records. The paging ints and the records list are
     * independent fields.
     */
    public static class DataBean implements Serializable {
        /**
         * current : 0
         * pages : 0
         * records : [{"cateId":0,"collectionNo":"string","createTime":"string","createUid":0,"deposit":0,"discountPrice":0,"id":0,"identificationFee":0,"isDelete":0,"mainPicUrl":"string","num":0,"saleArea":0,"salePrice":0,"status":0,"title":"string","typeId":0,"uid":0,"updateTime":"string","updateUid":0,"visitNum":0}]
         * searchCount : true
         * size : 0
         * total : 0
         */

        private int current;
        /**
         * current, pages, size and total are independent ints. For example, setting total to 45
         * leaves pages, size and records unchanged, since no setter here updates another field.
         */
        private int pages;
        /**
         * The only boolean in these beans. It defaults to false when unset, and its getter uses
         * the is-prefix convention instead of get.
         */
        private boolean searchCount;
        private int size;
        private int total;
        /**
         * The rows for this page; null when unset. Its length is never checked against size.
         */
        private List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        /**
         * Returns the live list rather than a copy, so removing a row through it also removes it
         * from this page.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One summary row. Its fields match the detail DataBean's in name and type, so values such
         * as id or salePrice can be moved between them without conversion.
         */
        public static class RecordsBean implements Serializable {
            /**
             * cateId : 0
             * collectionNo : string
             * createTime : string
             * createUid : 0
             * deposit : 0
             * discountPrice : 0
             * id : 0
             * identificationFee : 0
             * isDelete : 0
             * mainPicUrl : string
             * num : 0
             * saleArea : 0
             * salePrice : 0
             * status : 0
             * title : string
             * typeId : 0
             * uid : 0
             * updateTime : string
             * updateUid : 0
             * visitNum : 0
             */

            private int cateId;
            private String collectionNo;
            private String createTime;
            private int createUid;
            private int deposit;
            private int discountPrice;
            private int id;
            private int identificationFee;
            private int isDelete;
            /**
             * The only field in this row with no counterpart in the detail DataBean. It is a plain
             * String with no validation.
             */
            private String mainPicUrl;
            private int num;
            private int saleArea;
            /**
             * An int here, as in the detail bean, but a String in the buyer-order record.
             */
            private int salePrice;
            private int status;
            private String title;
            private int typeId;
            private int uid;
            private String updateTime;
            private int updateUid;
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
