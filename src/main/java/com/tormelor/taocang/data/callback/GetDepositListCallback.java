/*
 * Holds a three-part result: an int code, a String msg and a DataBean payload, which in turn
 * carries page-style counters and a list of RecordsBean entries. Every member is a plain field
 * behind a getter and setter pair, with no validation, conversion or logic, so a value read back
 * is exactly the value last set. A new object starts with int fields at 0, the boolean at false
 * and every reference at null. Callers must therefore check getData() and then getRecords() for
 * null before walking the records.
 */
package com.tormelor.taocang.data.callback;

import java.util.List;

public class GetDepositListCallback {
    /**
     * Stays 0 until setCode runs; the class gives no meaning to any particular value.
     */
    private int code;
    /**
     * Null until setData is called; getData() hands back this same object, so changes made through
     * it show up in this wrapper.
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
     * Static nested type, so it can be built with its implicit no-argument constructor without an
     * outer instance, then filled through its setters.
     */
    public static class DataBean {
        /**
         * The counters below are stored independently. Nothing checks that size matches
         * records.size() or that current, pages and total agree, so a payload with total 40 and an
         * empty list is kept exactly as given.
         */
        private int current;
        private int pages;
        private boolean searchCount;
        private int size;
        private int total;
        /**
         * Stored and returned as the same reference, not a copy; it is null when never set, and
         * callers must treat a null list and an empty list as separate cases.
         */
        private List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        /**
         * Returns the stored list itself, so adding to or removing from it changes this DataBean.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public boolean isSearchCount() {
            return searchCount;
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
         * One element of the records list; static for the same reason as DataBean.
         */
        public static class RecordsBean {
            private int cateId;
            /**
             * Kept as raw text, like updateTime; no date parsing or format check happens here.
             */
            private String createTime;
            private int createUid;
            /**
             * The amount fields (deposit, discountPrice, floorPrice, identificationFee, salePrice)
             * are whole ints, while depositRatio and identificationRatio are doubles. The class
             * never computes one from another, so a deposit of 30 beside a ratio of 0.3 and a
             * salePrice of 100 agrees only if the sender made it so.
             */
            private int deposit;
            private double depositRatio;
            private int discountPrice;
            private int floorPrice;
            private int id;
            private int identificationFee;
            private double identificationRatio;
            /**
             * Held as an int here, while the same-named field in the follow-list record is a
             * String; no filtering is applied, so records with any value reach getRecords().
             */
            private int isDelete;
            /**
             * Stored as received and null when absent.
             */
            private String mainPicUrl;
            private int num;
            private int saleArea;
            private int salePrice;
            private int status;
            private String title;
            private int typeId;
            private int uid;
            private String updateTime;
            private int updateUid;

            public int getCateId() {
                return cateId;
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

            public double getDepositRatio() {
                return depositRatio;
            }

            public int getDiscountPrice() {
                return discountPrice;
            }

            public int getFloorPrice() {
                return floorPrice;
            }

            public int getId() {
                return id;
            }

            public int getIdentificationFee() {
                return identificationFee;
            }

            public double getIdentificationRatio() {
                return identificationRatio;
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

            public void setCateId(int cateId) {
                this.cateId = cateId;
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

            public void setDepositRatio(double depositRatio) {
                this.depositRatio = depositRatio;
            }

            public void setDiscountPrice(int discountPrice) {
                this.discountPrice = discountPrice;
            }

            public void setFloorPrice(int floorPrice) {
                this.floorPrice = floorPrice;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIdentificationFee(int identificationFee) {
                this.identificationFee = identificationFee;
            }

            public void setIdentificationRatio(double identificationRatio) {
                this.identificationRatio = identificationRatio;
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
        }
    }
}
