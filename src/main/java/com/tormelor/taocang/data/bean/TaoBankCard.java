/*
 * Carries the four card fields as strings with setters only. The card number and phone are kept as
 * text, so leading zeros survive, and unset fields stay null.
 */
package com.tormelor.taocang.data.bean;

/**
 * 添加银行卡参数
 */
public class TaoBankCard {
    private String userName;
    private String bankName;
    private String cardNo;
    private String phone;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
