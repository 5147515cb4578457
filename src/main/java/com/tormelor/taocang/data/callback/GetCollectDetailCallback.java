/*
 * Holds the response for a single collection's detail: a numeric code, a message and a DataBean.
 * The DataBean has the item's own fields, a ShopkeeperBean for its owner and a list of
 * FileListBean entries, one per attached file. The outer class and all three nested classes are
 * plain beans whose getters and setters read or assign fields directly, with no validation,
 * copying or computation. Every class in the tree implements Serializable, so the whole graph,
 * including the shopkeeper and file list, can be written as one Java object.
 */
package com.tormelor.taocang.data.callback;

import java.io.Serializable;
import java.util.List;

/**
 * Starts with code 0 and with data and msg null. A caller reading getData().getShopkeeper() must
 * guard both levels against null.
 */
public class GetCollectDetailCallback implements Serializable {

    /**
     * code : 0
     * data : {"address":"string","areaid":0,"cateId":0,"cityAndArea":"string","cityid":0,"collectionNo":"string","createTime":"string","createUid":0,"deposit":0,"description":"string","discountPrice":0,"fileList":[{"fileName":"string","fileSize":0,"height":0,"id":0,"location":0,"url":"string","width":0}],"id":0,"identificationFee":0,"isDelete":0,"isMyLike":"string","num":0,"provinceid":0,"saleArea":0,"salePrice":0,"shopkeeper":{"avatar":"string","avgStar":0,"collectionNum":0,"finishOrderNum":0,"isAuthenticated":0,"isMyLike":0,"nickname":"string","signature":"string","uid":0},"status":0,"tag":"string","title":"string","typeId":0,"uid":0,"updateTime":"string","updateUid":0,"visitNum":0}
     * msg : string
     */

    private int code;
    /**
     * The only path to the item, shopkeeper and file data; when it is null, nothing below it can
     * be reached.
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
     * Static nested and Serializable. Its shopkeeper and fileList fields are walked during
     * serialization, so ShopkeeperBean and FileListBean must stay Serializable as well.
     */
    public static class DataBean implements Serializable{
        /**
         * address : string
         * areaid : 0
         * cateId : 0
         * cityAndArea : string
         * cityid : 0
         * collectionNo : string
         * createTime : string
         * createUid : 0
         * deposit : 0
         * description : string
         * discountPrice : 0
         * fileList : [{"fileName":"string","fileSize":0,"height":0,"id":0,"location":0,"url":"string","width":0}]
         * id : 0
         * identificationFee : 0
         * isDelete : 0
         * isMyLike : string
         * num : 0
         * provinceid : 0
         * saleArea : 0
         * salePrice : 0
         * shopkeeper : {"avatar":"string","avgStar":0,"collectionNum":0,"finishOrderNum":0,"isAuthenticated":0,"isMyLike":0,"nickname":"string","signature":"string","uid":0}
         * status : 0
         * tag : string
         * title : string
         * typeId : 0
         * uid : 0
         * updateTime : string
         * updateUid : 0
         * visitNum : 0
         */

        private String address;
        /**
         * The numeric province, city and area ids are stored apart from the address and
         * cityAndArea text. No method here keeps the two forms consistent, so setting one leaves
         * the other as it was.
         */
        private int areaid;
        private int cateId;
        private String cityAndArea;
        private int cityid;
        private String collectionNo;
        private String createTime;
        private int createUid;
        /**
         * deposit, discountPrice, identificationFee and salePrice are ints, so only whole values
         * fit. The buyer-order record keeps salePrice as a String instead.
         */
        private int deposit;
        private String description;
        private int discountPrice;
        private int id;
        private int identificationFee;
        private int isDelete;
        /**
         * A String on the item but an int on ShopkeeperBean, so the two cannot be compared
         * directly. When unset, this one reads null and the shopkeeper's reads 0.
         */
        private String isMyLike;
        private int num;
        private int provinceid;
        private int saleArea;
        private int salePrice;
        /**
         * A nested object that stays null until set, so code reading avatar or nickname through it
         * must check for null first.
         */
        private ShopkeeperBean shopkeeper;
        private int status;
        private String tag;
        private String title;
        private int typeId;
        private int uid;
        private String updateTime;
        private int updateUid;
        private int visitNum;
        /**
         * One FileListBean per attached file. It stays null until set, and unlike an empty list, a
         * null one throws when iterated.
         */
        private List<FileListBean> fileList;

        public String getAddress() {
            return address;
        }

        public int getAreaid() {
            return areaid;
        }

        public int getCateId() {
            return cateId;
        }

        public String getCityAndArea() {
            return cityAndArea;
        }

        public int getCityid() {
            return cityid;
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

        public String getDescription() {
            return description;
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

        public String getIsMyLike() {
            return isMyLike;
        }

        public int getNum() {
            return num;
        }

        public int getProvinceid() {
            return provinceid;
        }

        public int getSaleArea() {
            return saleArea;
        }

        public int getSalePrice() {
            return salePrice;
        }

        /**
         * Returns the shared ShopkeeperBean reference, so edits through it change this detail's
         * shopkeeper.
         */
        public ShopkeeperBean getShopkeeper() {
            return shopkeeper;
        }

        public int getStatus() {
            return status;
        }

        public String getTag() {
            return tag;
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

        /**
         * Returns the live list, so sorting or filtering the result in place also reorders this
         * bean's files.
         */
        public List<FileListBean> getFileList() {
            return fileList;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAreaid(int areaid) {
            this.areaid = areaid;
        }

        public void setCateId(int cateId) {
            this.cateId = cateId;
        }

        public void setCityAndArea(String cityAndArea) {
            this.cityAndArea = cityAndArea;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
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

        public void setDescription(String description) {
            this.description = description;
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

        public void setIsMyLike(String isMyLike) {
            this.isMyLike = isMyLike;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setProvinceid(int provinceid) {
            this.provinceid = provinceid;
        }

        public void setSaleArea(int saleArea) {
            this.saleArea = saleArea;
        }

        public void setSalePrice(int salePrice) {
            this.salePrice = salePrice;
        }

        public void setShopkeeper(ShopkeeperBean shopkeeper) {
            this.shopkeeper = shopkeeper;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTag(String tag) {
            this.tag = tag;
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

        /**
         * Keeps the caller's list reference without copying, so later edits to that list appear
         * here.
         */
        public void setFileList(List<FileListBean> fileList) {
            this.fileList = fileList;
        }

        /**
         * Static and Serializable, so it is written together with its parent DataBean. It has no
         * constructor of its own, so all its ints start at 0 and its Strings at null.
         */
        public static class ShopkeeperBean implements Serializable {
            /**
             * avatar : string
             * avgStar : 0
             * collectionNum : 0
             * finishOrderNum : 0
             * isAuthenticated : 0
             * isMyLike : 0
             * nickname : string
             * signature : string
             * uid : 0
             */

            private String avatar;
            /**
             * The only double in this bean, so fractional values such as 4.5 are kept as given. An
             * unset value reads 0.0.
             */
            private double avgStar;
            private int collectionNum;
            private int finishOrderNum;
            /**
             * Stored as an int rather than a boolean, so any integer is accepted and nothing here
             * limits it to two values.
             */
            private int isAuthenticated;
            private int isMyLike;
            private String nickname;
            private String signature;
            private int uid;

            public String getAvatar() {
                return avatar;
            }

            public double getAvgStar() {
                return avgStar;
            }

            public int getCollectionNum() {
                return collectionNum;
            }

            public int getFinishOrderNum() {
                return finishOrderNum;
            }

            public int getIsAuthenticated() {
                return isAuthenticated;
            }

            public int getIsMyLike() {
                return isMyLike;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSignature() {
                return signature;
            }

            public int getUid() {
                return uid;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setAvgStar(double avgStar) {
                this.avgStar = avgStar;
            }

            public void setCollectionNum(int collectionNum) {
                this.collectionNum = collectionNum;
            }

            public void setFinishOrderNum(int finishOrderNum) {
                this.finishOrderNum = finishOrderNum;
            }

            public void setIsAuthenticated(int isAuthenticated) {
                this.isAuthenticated = isAuthenticated;
            }

            public void setIsMyLike(int isMyLike) {
                this.isMyLike = isMyLike;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }
        }

        /**
         * One attached file. It is static and Serializable, and one instance exists per entry in
         * the parent's fileList.
         */
        public static class FileListBean implements Serializable {
            /**
             * fileName : string
             * fileSize : 0
             * height : 0
             * id : 0
             * location : 0
             * url : string
             * width : 0
             */

            private String fileName;
            /**
             * An int, so sizes above 2,147,483,647 cannot be held.
             */
            private int fileSize;
            /**
             * height and width are plain ints with no unit or range check. When both are unset
             * they read 0 by 0, so any aspect ratio computed from them divides by zero.
             */
            private int height;
            private int id;
            private int location;
            /**
             * A plain String; nothing here parses or validates it.
             */
            private String url;
            private int width;

            public String getFileName() {
                return fileName;
            }

            public int getFileSize() {
                return fileSize;
            }

            public int getHeight() {
                return height;
            }

            public int getId() {
                return id;
            }

            public int getLocation() {
                return location;
            }

            public String getUrl() {
                return url;
            }

            public int getWidth() {
                return width;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFileSize(int fileSize) {
                this.fileSize = fileSize;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLocation(int location) {
                this.location = location;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }
}
