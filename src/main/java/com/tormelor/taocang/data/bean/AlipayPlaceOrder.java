/*
 * Carries the fields of a payment order request. orderId is boxed and stays null until set, while
 * collectionId and totalFee are ints that default to 0.
 */
package com.tormelor.taocang.data.bean;

/**
 * 阿里支付下单参数
 */
public class AlipayPlaceOrder {
    private Integer orderId;
    private int collectionId;
    private int totalFee;

    public int getCollectionId() {
        return collectionId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }
}
