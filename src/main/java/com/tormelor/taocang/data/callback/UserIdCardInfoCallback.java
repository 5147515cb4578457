/*
 * Carries an identity-card record response: int code and String msg beside a DataBean whose fields
 * are set and read one by one with no derivation or validation. Unset ints read as 0 and unset
 * Strings as null, so getData() and every String getter may return null.
 */
package com.tormelor.taocang.data.callback;

public class UserIdCardInfoCallback {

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

        private int checkUid;
        /**
         * Times are kept as raw Strings; no parsing or format check happens here, so any text,
         * including an empty string, is stored and returned as given.
         */
        private String createTime;
        private int createUid;
        private int id;
        private String idName;
        /**
         * idNo is a String rather than a number, so leading zeros or non-digit characters survive
         * unchanged.
         */
        private String idNo;
        /**
         * isCheck and isDelete are plain ints with no range check; a stored 0 cannot be told apart
         * from a field that was never set.
         */
        private int isCheck;
        private int isDelete;
        private int uid;
        private String updateTime;
        private int updateUid;

        public int getCheckUid() {
            return checkUid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateUid() {
            return createUid;
        }

        public int getId() {
            return id;
        }

        public String getIdName() {
            return idName;
        }

        public String getIdNo() {
            return idNo;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public int getUid() {
            return uid;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUpdateUid() {
            return updateUid;
        }

        public void setCheckUid(int checkUid) {
            this.checkUid = checkUid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUid(int createUid) {
            this.createUid = createUid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdName(String idName) {
            this.idName = idName;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUid(int updateUid) {
            this.updateUid = updateUid;
        }
    }
}
