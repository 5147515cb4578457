/*
 * Holds a response whose data is a single DataBean of ratio settings: deposit and identification
 * ratios, each in two double fields, alongside creation, update and deletion markers. Unlike the
 * other callback classes in this package, neither this class nor its DataBean implements
 * Serializable. Writing an instance with ObjectOutputStream therefore throws
 * NotSerializableException.
 */
package com.tormelor.taocang.data.callback;

public class GetDepositDegreeCallback {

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
     * Static, so it can be created without an outer instance. Its doubles default to 0.0 and its
     * ints to 0 when unset.
     */
    public static class DataBean {

        private String createTime;
        private int createUid;
        /**
         * depositRatio and depositRatioInDouble are separate fields, and setting one leaves the
         * other unchanged. The identification pair works the same way, so a reader has to choose
         * which field of each pair to use.
         */
        private double depositRatio;
        private double depositRatioInDouble;
        private int id;
        private double identificationRatio;
        private double identificationRatioInDouble;
        private int isDelete;
        private String updateTime;
        private int updateUid;

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateUid() {
            return createUid;
        }

        public double getDepositRatio() {
            return depositRatio;
        }

        public double getDepositRatioInDouble() {
            return depositRatioInDouble;
        }

        public int getId() {
            return id;
        }

        public double getIdentificationRatio() {
            return identificationRatio;
        }

        public double getIdentificationRatioInDouble() {
            return identificationRatioInDouble;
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

        public void setCreateUid(int createUid) {
            this.createUid = createUid;
        }

        public void setDepositRatio(double depositRatio) {
            this.depositRatio = depositRatio;
        }

        public void setDepositRatioInDouble(double depositRatioInDouble) {
            this.depositRatioInDouble = depositRatioInDouble;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdentificationRatio(double identificationRatio) {
            this.identificationRatio = identificationRatio;
        }

        public void setIdentificationRatioInDouble(double identificationRatioInDouble) {
            this.identificationRatioInDouble = identificationRatioInDouble;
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
