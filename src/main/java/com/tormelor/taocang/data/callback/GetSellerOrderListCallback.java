/*
 * Holds the parsed result of a paged order-list lookup as a tree of plain mutable beans: an outer
 * object with an int code, a message string and a nested data object. The data object carries
 * paging numbers and a list of per-order records, each a flat bag of 29 fields. No method computes
 * anything; every getter returns what the matching setter last stored, and unset fields keep Java
 * defaults (0, false or null). Because the outer class and both nested classes implement
 * Serializable, a whole instance can be written with Java object serialization, as long as the
 * list contents can be too.
 */
package com.tormelor.taocang.data.callback;

import java.io.Serializable;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled one
 * setter at a time. Readers must cope with any field still holding its default.
 */
public class GetSellerOrderListCallback implements Serializable{


    /**
     * Defaults to 0 when never set, so reading 0 cannot tell an explicit zero from a missing
     * value.
     */
    private int code;
    /**
     * Stays null until setData is called, so a chain such as getData().getRecords() throws
     * NullPointerException on an instance whose data was never filled.
     */
    private DataBean data;
    /**
     * Null until set; the code gives it no fixed set of values.
     */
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
     * Static nested, so it can be built without an outer instance. It implements Serializable
     * itself, which is required for serialization of the outer object to reach it.
     */
    public static class DataBean implements Serializable {

        /**
         * The four paging ints are stored independently and nothing derives one from another.
         * Setting total to 25 and size to 10 leaves pages at whatever was last set, not 3.
         */
        private int current;
        private int pages;
        private int size;
        private int total;
        /**
         * A primitive boolean, so it reads false until set; that is indistinguishable from an
         * explicit false.
         */
        private boolean searchCount;
        /**
         * Null until setRecords runs; an empty list and a missing list are different states that
         * callers must each handle.
         */
        private List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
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

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        /**
         * Stores the given reference without copying, so later changes to that list are visible
         * through getRecords, and the reverse.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One row of the record list, with every field independent and unvalidated. Ids, counts
         * and amounts are ints, while prices, times and user ids are Strings, so any arithmetic on
         * the String ones needs parsing first.
         */
        public static class RecordsBean implements Serializable {

            private int shopkeeperId;
            private int collectionId;
            private int collectionNum;
            private int orderId;
            private int needPeopleNum;
            private int groupId;
            /**
             * An int here, whereas the home-page beans in this document hold a field of the same
             * name as a String. Values cannot move between the two without conversion.
             */
            private int saleArea;
            private String mainPicUrl;
            private String orderReviewId;
            private int type;
            private String title;
            private String updateTime;
            private String createUid;
            private int cateId;
            private int typeId;
            private int mailToBuyerId;
            private int orderStatus;
            private int identificationId;
            private String shopkeeperNickname;
            /**
             * Text, unlike the int mailFee and orderAmount beside it. Adding a sale price of
             * "12.50" to a mail fee of 3 needs new BigDecimal or Double.parseDouble first.
             */
            private String salePrice;
            private int mailFee;
            private int orderNum;
            private String createTime;
            /**
             * Held as a String, while MinePurseCallback holds its field of the same name as an
             * int. Compare by content with equals, not by identity.
             */
            private String isDelete;
            private int mailToCenterId;
            private String shopkeeperAvatar;
            private int orderAmount;
            private String updateUid;
            /**
             * Declared with an unknown element type, so reading an element gives Object and needs
             * a cast. Through this type only null can be added. Serializing a record fails with
             * NotSerializableException if any element is not Serializable.
             */
            private List<?> avatarList;

            public int getShopkeeperId() {
                return shopkeeperId;
            }

            public int getCollectionId() {
                return collectionId;
            }

            public int getCollectionNum() {
                return collectionNum;
            }

            public int getOrderId() {
                return orderId;
            }

            public int getNeedPeopleNum() {
                return needPeopleNum;
            }

            public int getGroupId() {
                return groupId;
            }

            public int getSaleArea() {
                return saleArea;
            }

            public String getMainPicUrl() {
                return mainPicUrl;
            }

            public String getOrderReviewId() {
                return orderReviewId;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getCreateUid() {
                return createUid;
            }

            public int getCateId() {
                return cateId;
            }

            public int getTypeId() {
                return typeId;
            }

            public int getMailToBuyerId() {
                return mailToBuyerId;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public int getIdentificationId() {
                return identificationId;
            }

            public String getShopkeeperNickname() {
                return shopkeeperNickname;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public int getMailFee() {
                return mailFee;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getIsDelete() {
                return isDelete;
            }

            public int getMailToCenterId() {
                return mailToCenterId;
            }

            public String getShopkeeperAvatar() {
                return shopkeeperAvatar;
            }

            public int getOrderAmount() {
                return orderAmount;
            }

            public String getUpdateUid() {
                return updateUid;
            }

            /**
             * Returns the stored list itself, not a copy, so edits through the result change this
             * record.
             */
            public List<?> getAvatarList() {
                return avatarList;
            }

            public void setShopkeeperId(int shopkeeperId) {
                this.shopkeeperId = shopkeeperId;
            }

            public void setCollectionId(int collectionId) {
                this.collectionId = collectionId;
            }

            public void setCollectionNum(int collectionNum) {
                this.collectionNum = collectionNum;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public void setNeedPeopleNum(int needPeopleNum) {
                this.needPeopleNum = needPeopleNum;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public void setSaleArea(int saleArea) {
                this.saleArea = saleArea;
            }

            public void setMainPicUrl(String mainPicUrl) {
                this.mainPicUrl = mainPicUrl;
            }

            public void setOrderReviewId(String orderReviewId) {
                this.orderReviewId = orderReviewId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setCreateUid(String createUid) {
                this.createUid = createUid;
            }

            public void setCateId(int cateId) {
                this.cateId = cateId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public void setMailToBuyerId(int mailToBuyerId) {
                this.mailToBuyerId = mailToBuyerId;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setIdentificationId(int identificationId) {
                this.identificationId = identificationId;
            }

            public void setShopkeeperNickname(String shopkeeperNickname) {
                this.shopkeeperNickname = shopkeeperNickname;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            public void setMailFee(int mailFee) {
                this.mailFee = mailFee;
            }

            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIsDelete(String isDelete) {
                this.isDelete = isDelete;
            }

            public void setMailToCenterId(int mailToCenterId) {
                this.mailToCenterId = mailToCenterId;
            }

            public void setShopkeeperAvatar(String shopkeeperAvatar) {
                this.shopkeeperAvatar = shopkeeperAvatar;
            }

            public void setOrderAmount(int orderAmount) {
                this.orderAmount = orderAmount;
            }

            public void setUpdateUid(String updateUid) {
                this.updateUid = updateUid;
            }

            /**
             * Takes a list of any element type and keeps the same reference.
             */
            public void setAvatarList(List<?> avatarList) {
                this.avatarList = avatarList;
            }
        }
    }
}
