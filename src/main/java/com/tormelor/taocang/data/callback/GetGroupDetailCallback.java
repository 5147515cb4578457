/*
 * Holds one detailed item result: an int code, a String msg and a DataBean with the item's
 * numeric, text and location fields plus a list of FileListBean entries. The wrapper, DataBean and
 * FileListBean all implement Serializable, so the whole graph can be written with Java
 * serialization as long as the list stored in fileList is itself a serializable implementation. No
 * member computes, validates or converts anything; getters return exactly what setters stored, and
 * unset references stay null.
 */
package com.tormelor.taocang.data.callback;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class layout. Adding,
 * removing or retyping a field makes bytes written before the change fail to read back, with
 * InvalidClassException.
 */
public class GetGroupDetailCallback implements Serializable {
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
     * Must stay Serializable because the outer class holds it in a non-transient field. Without
     * the interface, serializing the wrapper throws NotSerializableException.
     */
    public static class DataBean  implements Serializable{
        private int id;
        private int typeId;
        private int cateId;
        private String title;
        /**
         * Separate int from saleNum; the class never subtracts one from the other, so any
         * remaining count is the caller's arithmetic.
         */
        private int num;
        private int saleArea;
        private int visitNum;
        private int salePrice;
        private int deposit;
        private int discountPrice;
        private int status;
        /**
         * Address, shopkeeper, tag and description are free text stored verbatim; null when
         * absent.
         */
        private String address;
        private String shopkeeper;
        private String tag;
        private String description;
        /**
         * Times stay as unparsed Strings, so ordering or comparing them is left to the caller.
         */
        private String createTime;
        private int createUid;
        private String updateTime;
        private int updateUid;
        private int isDelete;
        /**
         * Holds text, while provinceid, cityid and areaid hold separate ints. Nothing keeps them
         * in step, so setting one leaves the others unchanged.
         */
        private String cityAndArea;
        private int provinceid;
        private int cityid;
        private int areaid;
        private String collectionNo;
        private int saleNum;
        /**
         * A String, not a boolean: callers decide which text counts as liked, and null is possible
         * when unset.
         */
        private String isMyLike;
        /**
         * Whole-number amount, like salePrice, deposit and discountPrice; no fractional part can
         * be stored.
         */
        private int identificationFee;
        /**
         * Null when not set. Any list placed here should hold FileListBean objects and be
         * serializable for the wrapper to serialize.
         */
        private List<FileListBean> fileList;

        public int getId() {
            return id;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getCateId() {
            return cateId;
        }

        public String getTitle() {
            return title;
        }

        public int getNum() {
            return num;
        }

        public int getSaleArea() {
            return saleArea;
        }

        public int getVisitNum() {
            return visitNum;
        }

        public int getSalePrice() {
            return salePrice;
        }

        public int getDeposit() {
            return deposit;
        }

        public int getDiscountPrice() {
            return discountPrice;
        }

        public int getStatus() {
            return status;
        }

        public String getAddress() {
            return address;
        }

        public String getShopkeeper() {
            return shopkeeper;
        }

        public String getTag() {
            return tag;
        }

        public String getDescription() {
            return description;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateUid() {
            return createUid;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUpdateUid() {
            return updateUid;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getCityAndArea() {
            return cityAndArea;
        }

        public int getProvinceid() {
            return provinceid;
        }

        public int getCityid() {
            return cityid;
        }

        public int getAreaid() {
            return areaid;
        }

        public String getCollectionNo() {
            return collectionNo;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public String getIsMyLike() {
            return isMyLike;
        }

        public int getIdentificationFee() {
            return identificationFee;
        }

        /**
         * Returns the stored list itself, so edits through it change this DataBean.
         */
        public List<FileListBean> getFileList() {
            return fileList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setCateId(int cateId) {
            this.cateId = cateId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setSaleArea(int saleArea) {
            this.saleArea = saleArea;
        }

        public void setVisitNum(int visitNum) {
            this.visitNum = visitNum;
        }

        public void setSalePrice(int salePrice) {
            this.salePrice = salePrice;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public void setDiscountPrice(int discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setShopkeeper(String shopkeeper) {
            this.shopkeeper = shopkeeper;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUid(int createUid) {
            this.createUid = createUid;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUid(int updateUid) {
            this.updateUid = updateUid;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setCityAndArea(String cityAndArea) {
            this.cityAndArea = cityAndArea;
        }

        public void setProvinceid(int provinceid) {
            this.provinceid = provinceid;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public void setAreaid(int areaid) {
            this.areaid = areaid;
        }

        public void setCollectionNo(String collectionNo) {
            this.collectionNo = collectionNo;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        public void setIsMyLike(String isMyLike) {
            this.isMyLike = isMyLike;
        }

        public void setIdentificationFee(int identificationFee) {
            this.identificationFee = identificationFee;
        }

        public void setFileList(List<FileListBean> fileList) {
            this.fileList = fileList;
        }

        /**
         * Serializable because DataBean's fileList holds these objects; static, so it needs no
         * DataBean instance to be created.
         */
        public static class FileListBean implements Serializable{
            private int id;
            private String url;
            private String fileName;
            /**
             * An int, so sizes above Integer.MAX_VALUE (2147483647) cannot be represented.
             */
            private int fileSize;
            /**
             * Stored as a bare int. The class gives it no meaning, and the list is not sorted by
             * it here.
             */
            private int location;

            public int getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            public String getFileName() {
                return fileName;
            }

            public int getFileSize() {
                return fileSize;
            }

            public int getLocation() {
                return location;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFileSize(int fileSize) {
                this.fileSize = fileSize;
            }

            public void setLocation(int location) {
                this.location = location;
            }
        }
    }
}
