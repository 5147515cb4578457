/*
 * Carries a payment order request: a trade type string, a total fee, the order id and the
 * collection id, with a toString that prints all four.
 */
package com.tormelor.taocang.data.bean;

public class WXPayOrder {

    /**
     * tradeType : 1
     * totalFee : 1
     * orderId : 1
     * collectionId : 1
     */

    private String tradeType;
    private int totalFee;
    /**
     * orderId is boxed and can be null, unlike totalFee and collectionId, which default to 0; its
     * getter and setter keep the boxed type, so null passes through.
     */
    private Integer orderId;
    private int collectionId;

    public int getCollectionId() {
        return collectionId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public String getTradeType() {
        return tradeType;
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

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * A null tradeType or orderId prints as null, and tradeType is not quoted.
     */
    @Override
    public String toString() {
        return "WXPayOrder{" +
                "tradeType=" + tradeType +
                ", totalFee=" + totalFee +
                ", orderId=" + orderId +
                ", collectionId=" + collectionId +
                "}";
    }
}
