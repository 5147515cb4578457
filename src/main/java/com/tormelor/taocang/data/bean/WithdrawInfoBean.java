/*
 * Holds display text for one withdrawal bill entry: a status, a hint and a date, all strings set
 * by the constructor and replaceable through setters.
 */
package com.tormelor.taocang.data.bean;

public class WithdrawInfoBean {
    private String billStatus;
    private String billHint;
    /**
     * date is a plain String; no parsing or format check happens here.
     */
    private String date;
    public WithdrawInfoBean(String billStatus,String billHint,String date){
        this.billStatus=billStatus;
        this.billHint=billHint;
        this.date=date;
    }

    public String getBillHint() {
        return billHint;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public String getDate() {
        return date;
    }

    public void setBillHint(String billHint) {
        this.billHint = billHint;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
