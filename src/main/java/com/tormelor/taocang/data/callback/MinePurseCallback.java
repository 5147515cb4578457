/*
 * Holds a result with an int code, a message and one nested data object of whole-number amounts
 * and audit fields. Getters return what setters last stored, and fields left unset read 0 or null.
 * Nothing here is Serializable.
 */
package com.tormelor.taocang.data.callback;

/**
 * Filled through setters after default construction; no field is required.
 */
public class MinePurseCallback {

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

    public static class DataBean {

        private String createTime;
        private int identificationFee;
        /**
         * The amount fields are ints, so they hold whole numbers only, in the range −2147483648 to
         * 2147483647. Adding two large balances in int arithmetic can wrap to a negative value.
         */
        private int balance;
        private int deposit;
        private int freezingAmount;
        private int uid;
        private int createUid;
        private int id;
        /**
         * An int here, while the other classes in this document hold a field of this name as a
         * String, so checks written for one form do not carry over.
         */
        private int isDelete;
        /**
         * Text, like createTime; no time type or format is enforced.
         */
        private String updateTime;
        private int updateUid;

        public String getCreateTime() {
            return createTime;
        }

        public int getIdentificationFee() {
            return identificationFee;
        }

        public int getBalance() {
            return balance;
        }

        public int getDeposit() {
            return deposit;
        }

        public int getFreezingAmount() {
            return freezingAmount;
        }

        public int getUid() {
            return uid;
        }

        public int getCreateUid() {
            return createUid;
        }

        public int getId() {
            return id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUpdateUid() {
            return updateUid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIdentificationFee(int identificationFee) {
            this.identificationFee = identificationFee;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public void setFreezingAmount(int freezingAmount) {
            this.freezingAmount = freezingAmount;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setCreateUid(int createUid) {
            this.createUid = createUid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUid(int updateUid) {
            this.updateUid = updateUid;
        }
    }
}
