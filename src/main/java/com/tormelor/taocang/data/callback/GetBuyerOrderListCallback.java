/*
 * Holds one buyer-order-list response as a three-level tree of plain beans. The outer object
 * carries a numeric code, a message and a DataBean. The DataBean carries a list of RecordsBean,
 * and each RecordsBean holds the flat fields of one order plus a list of avatar strings. Every
 * getter and setter reads or assigns its field directly, with no checks, copies or derived values,
 * so whatever populates the object is the only source of its contents. All three classes implement
 * Serializable, so an instance can be written and read back as one Java object graph.
 */
package com.tormelor.taocang.data.callback;

import java.io.Serializable;
import java.util.List;

/**
 * Has no declared constructor, so the compiler's no-argument one applies and a new instance starts
 * with code 0 and with data and msg null. No serialVersionUID is declared, so the JVM derives one
 * from the class structure. Adding, removing or retyping a field therefore changes it, and bytes
 * written from the older shape then fail to deserialize.
 */
public class GetBuyerOrderListCallback implements Serializable {

    /**
     * code : 0
     * data : {"records":[{"avatarList":["string"],"cateId":0,"collectionId":0,"collectionNum":0,"createTime":"string","createUid":"string","groupId":0,"identificationId":0,"isDelete":"string","mailFee":0,"mailToBuyerId":0,"mailToCenterId":0,"mainPicUrl":"string","needPeopleNum":0,"orderAmount":0,"orderId":0,"orderNum":0,"orderReviewId":"string","orderStatus":0,"saleArea":0,"salePrice":"string","shopkeeperAvatar":"string","shopkeeperId":"string","shopkeeperNickname":"string","title":"string","type":0,"typeId":0,"updateTime":"string","updateUid":"string"}]}
     * msg : string
     */

    private int code;
    /**
     * Stays null until set. Callers must check it before calling getRecords, or the chained call
     * throws NullPointerException.
     */
    private DataBean data;
    /**
     * Kept exactly as given; nothing here ties its text to the code value.
     */
    private String msg;

    /**
     * Returns the stored primitive, so an unset code and an explicit 0 both read as 0 and cannot
     * be told apart.
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean reference itself, so changes made through it are seen by every
     * holder of this object.
     */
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
     * Static nested, so it can be created without an outer instance. It must stay Serializable,
     * because writing the outer object walks into this field and a non-serializable class there
     * throws NotSerializableException.
     */
    public static class DataBean implements Serializable{
        /**
         * The list's runtime class must also be serializable for the outer object to serialize,
         * since the field only declares the List interface. A null list and an empty one are
         * distinct states, and only the null one makes a for-each loop throw.
         */
        private List<RecordsBean> records;

        /**
         * Hands out the live list, not a copy, so adding or removing entries through the result
         * edits this bean.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Stores the caller's list reference as is, so later changes the caller makes to that list
         * show up here.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One order row. Like the other nested beans it is static and Serializable, so it is
         * serialized as part of the outer graph.
         */
        public static class RecordsBean implements Serializable{
            /**
             * avatarList : ["string"]
             * cateId : 0
             * collectionId : 0
             * collectionNum : 0
             * createTime : string
             * createUid : string
             * groupId : 0
             * identificationId : 0
             * isDelete : string
             * mailFee : 0
             * mailToBuyerId : 0
             * mailToCenterId : 0
             * mainPicUrl : string
             * needPeopleNum : 0
             * orderAmount : 0
             * orderId : 0
             * orderNum : 0
             * orderReviewId : string
             * orderStatus : 0
             * saleArea : 0
             * salePrice : string
             * shopkeeperAvatar : string
             * shopkeeperId : string
             * shopkeeperNickname : string
             * title : string
             * type : 0
             * typeId : 0
             * updateTime : string
             * updateUid : string
             */

            private int cateId;
            private int collectionId;
            private int collectionNum;
            private String createTime;
            /**
             * Typed String, as is updateUid, whereas the collect beans in this package hold
             * createUid and updateUid as int. Moving a value between them needs a conversion.
             */
            private String createUid;
            private int groupId;
            private int identificationId;
            /**
             * A String here but an int in the collect beans, so an unset value reads null in this
             * class and 0 in those.
             */
            private String isDelete;
            private int mailFee;
            private int mailToBuyerId;
            private int mailToCenterId;
            private String mainPicUrl;
            private int needPeopleNum;
            /**
             * An int, so only whole amounts fit, up to 2,147,483,647. An unset amount reads 0.
             */
            private int orderAmount;
            private int orderId;
            private int orderNum;
            private String orderReviewId;
            private int orderStatus;
            private int saleArea;
            /**
             * A String in this record but an int in both collect beans. For example, "12.50" can
             * be held here but cannot be parsed into those int fields without first deciding how
             * to handle the fraction.
             */
            private String salePrice;
            private String shopkeeperAvatar;
            private String shopkeeperId;
            private String shopkeeperNickname;
            private String title;
            private int type;
            private int typeId;
            private String updateTime;
            private String updateUid;
            /**
             * Declared last although the class comment's sample lists it first. Declaration order
             * has no effect on the accessors, which work by name. It stays null until set.
             */
            private List<String> avatarList;

            public int getCateId() {
                return cateId;
            }

            public int getCollectionId() {
                return collectionId;
            }

            public int getCollectionNum() {
                return collectionNum;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateUid() {
                return createUid;
            }

            public int getGroupId() {
                return groupId;
            }

            public int getIdentificationId() {
                return identificationId;
            }

            public String getIsDelete() {
                return isDelete;
            }

            public int getMailFee() {
                return mailFee;
            }

            public int getMailToBuyerId() {
                return mailToBuyerId;
            }

            public int getMailToCenterId() {
                return mailToCenterId;
            }

            public String getMainPicUrl() {
                return mainPicUrl;
            }

            public int getNeedPeopleNum() {
                return needPeopleNum;
            }

            public int getOrderAmount() {
                return orderAmount;
            }

            public int getOrderId() {
                return orderId;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public String getOrderReviewId() {
                return orderReviewId;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public int getSaleArea() {
                return saleArea;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public String getShopkeeperAvatar() {
                return shopkeeperAvatar;
            }

            public String getShopkeeperId() {
                return shopkeeperId;
            }

            public String getShopkeeperNickname() {
                return shopkeeperNickname;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public int getTypeId() {
                return typeId;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUpdateUid() {
                return updateUid;
            }

            /**
             * Returns the stored list itself. An order may yield null or an empty list depending
             * on what was set, so callers should handle both to avoid a NullPointerException.
             */
            public List<String> getAvatarList() {
                return avatarList;
            }

            public void setCateId(int cateId) {
                this.cateId = cateId;
            }

            public void setCollectionId(int collectionId) {
                this.collectionId = collectionId;
            }

            public void setCollectionNum(int collectionNum) {
                this.collectionNum = collectionNum;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUid(String createUid) {
                this.createUid = createUid;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public void setIdentificationId(int identificationId) {
                this.identificationId = identificationId;
            }

            public void setIsDelete(String isDelete) {
                this.isDelete = isDelete;
            }

            public void setMailFee(int mailFee) {
                this.mailFee = mailFee;
            }

            public void setMailToBuyerId(int mailToBuyerId) {
                this.mailToBuyerId = mailToBuyerId;
            }

            public void setMailToCenterId(int mailToCenterId) {
                this.mailToCenterId = mailToCenterId;
            }

            public void setMainPicUrl(String mainPicUrl) {
                this.mainPicUrl = mainPicUrl;
            }

            public void setNeedPeopleNum(int needPeopleNum) {
                this.needPeopleNum = needPeopleNum;
            }

            public void setOrderAmount(int orderAmount) {
                this.orderAmount = orderAmount;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }

            public void setOrderReviewId(String orderReviewId) {
                this.orderReviewId = orderReviewId;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setSaleArea(int saleArea) {
                this.saleArea = saleArea;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            public void setShopkeeperAvatar(String shopkeeperAvatar) {
                this.shopkeeperAvatar = shopkeeperAvatar;
            }

            public void setShopkeeperId(String shopkeeperId) {
                this.shopkeeperId = shopkeeperId;
            }

            public void setShopkeeperNickname(String shopkeeperNickname) {
                this.shopkeeperNickname = shopkeeperNickname;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUid(String updateUid) {
                this.updateUid = updateUid;
            }

            public void setAvatarList(List<String> avatarList) {
                this.avatarList = avatarList;
            }
        }
    }
}
