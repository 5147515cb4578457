/*
 * Describes one withdrawal record: the amount, the bank card it goes to, a status, a delete flag,
 * its own id and the users who created, audited, updated and own it. All nine fields are boxed
 * Integers with plain accessors, so an object with no setter called has every field null.
 */
package com.tormelor.taocang.data.bean;

public class TaoWithdrawBean {

    /**
     * amount is an Integer with no unit or sign check here; unboxing it while null throws
     * NullPointerException.
     */
    private Integer amount;

    /**
     * auditUid, createUid, updateUid and uid are four separate user ids; setting one never fills
     * the others.
     */
    private Integer auditUid;

    private Integer bankCardId;

    private Integer createUid;

    private Integer id;

    private Integer isDelete;

    /**
     * status is a raw Integer code; no allowed values are defined or checked in this class.
     */
    private Integer status;

    private Integer uid;

    private Integer updateUid;

    public Integer getAmount() {
        return amount;
    }

    public Integer getAuditUid() {
        return auditUid;
    }

    public Integer getBankCardId() {
        return bankCardId;
    }

    public Integer getCreateUid() {
        return createUid;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getUid() {
        return uid;
    }

    public Integer getUpdateUid() {
        return updateUid;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setAuditUid(Integer auditUid) {
        this.auditUid = auditUid;
    }

    public void setBankCardId(Integer bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setCreateUid(Integer createUid) {
        this.createUid = createUid;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setUpdateUid(Integer updateUid) {
        this.updateUid = updateUid;
    }
}
