/*
 * Models a result with an int code, a message and a data object that holds exactly three slots,
 * left, right-top and right-bottom. Each slot is its own nested class with the same fourteen
 * String fields. The classes only store and return values: no parsing, defaults or checks. Any
 * slot can be null when it is never set. Unlike the other result classes in this document, nothing
 * here implements Serializable, so these objects cannot go through Java object serialization as
 * they are.
 */
package com.tormelor.taocang.data.callback;

/**
 * Built through the implicit no-argument constructor and filled by setters. Fields read 0 or null
 * until set.
 */
public class HomePageAdvertiseCallback {

    /**
     * Defaults to 0 until setCode runs.
     */
    private int code;
    /**
     * Null until setData runs; check it before reading any of the three slots.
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
     * Groups three slot objects of three distinct types. Code that handles one slot cannot take
     * another without its own overload or copy, even though their fields match.
     */
    public static class DataBean {

        /**
         * Any of the three references may be null on its own. Setting one does not fill the
         * others.
         */
        private LeftBean left;
        private RightBottomBean rightBottom;
        private RightTopBean rightTop;

        public LeftBean getLeft() {
            return left;
        }

        public RightBottomBean getRightBottom() {
            return rightBottom;
        }

        public RightTopBean getRightTop() {
            return rightTop;
        }

        public void setLeft(LeftBean left) {
            this.left = left;
        }

        public void setRightBottom(RightBottomBean rightBottom) {
            this.rightBottom = rightBottom;
        }

        public void setRightTop(RightTopBean rightTop) {
            this.rightTop = rightTop;
        }



        /**
         * Every field is a String, including ones named for prices, counts and ids. A caller
         * wanting a number must parse it; Integer.parseInt("15") gives 15, but a null or
         * non-numeric value throws.
         */
        public static class RightTopBean {

            private String collectionNo;
            private String createTime;
            /**
             * Stored with no link to salePrice; nothing ensures one is below the other or that
             * either is numeric.
             */
            private String discountPrice;
            private String id;
            private String num;
            private String status;
            private String title;
            private String typeId;
            /**
             * A String, so "9" sorts after "10" in text order; parse before comparing sizes.
             */
            private String visitNum;
            private String cateId;
            private String saleArea;
            private String salePrice;
            private String mainPicUrl;
            /**
             * Kept as text; no format is enforced.
             */
            private String uid;

            public String getCollectionNo() {
                return collectionNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getId() {
                return id;
            }

            public String getNum() {
                return num;
            }

            public String getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getVisitNum() {
                return visitNum;
            }

            public String getCateId() {
                return cateId;
            }

            public String getSaleArea() {
                return saleArea;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public String getMainPicUrl() {
                return mainPicUrl;
            }

            public String getUid() {
                return uid;
            }

            public void setCollectionNo(String collectionNo) {
                this.collectionNo = collectionNo;
            }

            /**
             * Stores the text as given; no date parsing happens here.
             */
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public void setVisitNum(String visitNum) {
                this.visitNum = visitNum;
            }

            public void setCateId(String cateId) {
                this.cateId = cateId;
            }

            public void setSaleArea(String saleArea) {
                this.saleArea = saleArea;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            public void setMainPicUrl(String mainPicUrl) {
                this.mainPicUrl = mainPicUrl;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }

        /**
         * Field-for-field the same as RightTopBean but an unrelated type, with no shared supertype
         * or interface. A field added to one of the three slot classes has to be added to the
         * other two by hand, or the slots will differ.
         */
        public static class RightBottomBean {

            private String collectionNo;
            private String createTime;
            private String discountPrice;
            private String id;
            private String num;
            private String status;
            private String title;
            private String typeId;
            private String visitNum;
            private String cateId;
            private String saleArea;
            private String salePrice;
            private String mainPicUrl;
            private String uid;

            public String getCollectionNo() {
                return collectionNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getId() {
                return id;
            }

            public String getNum() {
                return num;
            }

            public String getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getVisitNum() {
                return visitNum;
            }

            public String getCateId() {
                return cateId;
            }

            public String getSaleArea() {
                return saleArea;
            }

            /**
             * Returns the raw text; converting it to a number is the caller's job.
             */
            public String getSalePrice() {
                return salePrice;
            }

            public String getMainPicUrl() {
                return mainPicUrl;
            }

            public String getUid() {
                return uid;
            }

            public void setCollectionNo(String collectionNo) {
                this.collectionNo = collectionNo;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public void setVisitNum(String visitNum) {
                this.visitNum = visitNum;
            }

            public void setCateId(String cateId) {
                this.cateId = cateId;
            }

            public void setSaleArea(String saleArea) {
                this.saleArea = saleArea;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            public void setMainPicUrl(String mainPicUrl) {
                this.mainPicUrl = mainPicUrl;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }

        /**
         * A third copy of the same fourteen String fields. Keep it in step with RightTopBean and
         * RightBottomBean when either changes.
         */
        public static class LeftBean {

            private String collectionNo;
            private String createTime;
            private String discountPrice;
            private String id;
            private String num;
            private String status;
            private String title;
            private String typeId;
            private String visitNum;
            private String cateId;
            private String saleArea;
            private String salePrice;
            private String mainPicUrl;
            private String uid;

            public String getCollectionNo() {
                return collectionNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getId() {
                return id;
            }

            public String getNum() {
                return num;
            }

            public String getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getVisitNum() {
                return visitNum;
            }

            public String getCateId() {
                return cateId;
            }

            public String getSaleArea() {
                return saleArea;
            }

            /**
             * Null if the field was never set; this getter applies no default.
             */
            public String getSalePrice() {
                return salePrice;
            }

            public String getMainPicUrl() {
                return mainPicUrl;
            }

            public String getUid() {
                return uid;
            }

            public void setCollectionNo(String collectionNo) {
                this.collectionNo = collectionNo;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public void setVisitNum(String visitNum) {
                this.visitNum = visitNum;
            }

            public void setCateId(String cateId) {
                this.cateId = cateId;
            }

            public void setSaleArea(String saleArea) {
                this.saleArea = saleArea;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            public void setMainPicUrl(String mainPicUrl) {
                this.mainPicUrl = mainPicUrl;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}
