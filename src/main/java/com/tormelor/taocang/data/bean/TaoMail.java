/*
 * Records shipping details for one order: an express code, carrier name, tracking number, the
 * order and seller ids, and its own id. The ids are boxed Integers, so any unset id reads as null,
 * and toString prints every field on one line.
 */
package com.tormelor.taocang.data.bean;

public class TaoMail {
    /**
     * expCode is kept separately from mailCompany; this class never checks that the two agree.
     */
    private String expCode;

    private String mailCompany; //物流公司

    private String trackingNo; //物流单号

    /**
     * orderId and sellerId are boxed, so unboxing either while unset throws NullPointerException.
     */
    private Integer orderId; //订单id
    private Integer sellerId; //卖家id

    private Integer id;

    public String getExpCode() {
        return expCode;
    }

    public Integer getId() {
        return id;
    }

    public String getMailCompany() {
        return mailCompany;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public Integer getSellerId() {
        return sellerId;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public void setExpCode(String expCode) {
        this.expCode = expCode;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMailCompany(String mailCompany) {
        this.mailCompany = mailCompany;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setSellerId(Integer sellerId) {
        this.sellerId = sellerId;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }

    /**
     * Fields print in declaration order; strings are not quoted and null fields print as the word
     * null.
     */
    @Override
    public String toString() {
        return "TaoMail{" +
                "expCode=" + expCode +
                ", mailCompany=" + mailCompany +
                ", trackingNo=" + trackingNo +
                ", orderId=" + orderId +
                ", sellerId=" + sellerId +
                ", id=" + id +
                "}";
    }
}
