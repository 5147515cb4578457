/*
 * Holds one review left on an order: which collection and order it is for, the seller and the
 * reviewing user, a star rating, the review text, a delete flag and its own id. Every numeric
 * field is a boxed Integer, so each can be null until set, and no setter checks a range.
 */
package com.tormelor.taocang.data.bean;

public class TaoOrderReview {
    private Integer collectionId;

    private Integer sellerUid; //卖家id

    private Integer uid;

    /**
     * star has no bounds here; any Integer, including null or a negative number, is kept as given.
     */
    private Integer star;

    /**
     * isDelete is an Integer flag, not a boolean; this class gives no meaning to its values.
     */
    private Integer isDelete;

    private Integer orderId; //订单id

    private String content;

    private Integer id;

    public Integer getCollectionId() {
        return collectionId;
    }

    public String getContent() {
        return content;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public Integer getSellerUid() {
        return sellerUid;
    }

    public Integer getStar() {
        return star;
    }

    public Integer getUid() {
        return uid;
    }

    public void setCollectionId(Integer collectionId) {
        this.collectionId = collectionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setSellerUid(Integer sellerUid) {
        this.sellerUid = sellerUid;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    /**
     * Prints all eight fields in declaration order; null values appear as null and content is not
     * quoted, so text containing commas or braces can blur the field boundaries.
     */
    @Override
    public String toString() {
        return "TaoOrderReview{" +
                "collectionId=" + collectionId +
                ", sellerUid=" + sellerUid +
                ", uid=" + uid +
                ", star=" + star +
                ", isDelete=" + isDelete +
                ", orderId=" + orderId +
                ", content=" + content +
                ", id=" + id +
                "}";
    }
}
