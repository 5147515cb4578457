/*
 * Holds a paged list result: an int code, a String msg and a DataBean with counters and a list of
 * RecordsBean entries. Each record carries the same fields as the deposit list record plus a
 * remark. DataBean and RecordsBean implement Serializable, so a DataBean or a single record can be
 * passed on with Java serialization, while the outer wrapper does not implement the interface. All
 * members are plain getters and setters with no logic.
 */
package com.tormelor.taocang.data.callback;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, unlike its nested types. Writing an instance with ObjectOutputStream throws
 * NotSerializableException, so only getData() or single records can take that route.
 */
public class GetMyShopCollectionListCallback {

    private int code;
    /**
     * Null until setData runs; getData() returns this same object.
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
     * Serializable so it can be carried on its own. For that to work, every element of records
     * must be a RecordsBean and the list implementation must be serializable too.
     */
    public static class DataBean implements Serializable {
        /**
         * The counters are stored independently. Nothing checks that size equals records.size() or
         * that current stays within pages, so current 5 with pages 2 is kept as is.
         */
        private int current;
        private int pages;
        private boolean searchCount;
        private int size;
        private int total;
        /**
         * Returned by reference, not copied, and null when never set.
         */
        private List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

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
         * Serializable without a declared serialVersionUID, so the runtime derives one from the
         * field layout. Changing any field breaks reading objects serialized before the change.
         */
        public static class RecordsBean implements Serializable {
            private int cateId;
            /**
             * Creation and update times are kept as raw text with no parsing.
             */
            private String createTime;
            private int createUid;
            private int deposit;
            /**
             * Ratios are doubles while amounts such as deposit and salePrice are ints; none is
             * derived from another here.
             */
            private double depositRatio;
            private int discountPrice;
            private int floorPrice;
            private int id;
            private int identificationFee;
            private double identificationRatio;
            /**
             * Int flag, unlike the String isDelete in the follow-list record; no records are
             * filtered by it in this class.
             */
            private int isDelete;
            private String mainPicUrl;
            private int num;
            /**
             * Extra text field absent from the deposit list record; null when the source gives
             * none.
             */
            private String remark;
            private int saleArea;
            private int salePrice;
            private int status;
            private String title;
            private int typeId;
            /**
             * Plain int ids like createUid and updateUid; 0 when unset, so 0 cannot be told apart
             * from a missing value.
             */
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

            public String getRemark() {
                return remark;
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

            public void setRemark(String remark) {
                this.remark = remark;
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
