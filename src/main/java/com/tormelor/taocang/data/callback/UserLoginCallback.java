/*
 * Holds a login response: int code, String msg and a DataBean with the account's profile fields,
 * third-party ids and token. Every member is a direct field read or write, so the class does no
 * work of its own and whatever populates it decides each field's contents. Reference fields start
 * null and int fields start 0 until their setters run.
 */
package com.tormelor.taocang.data.callback;

public class UserLoginCallback {

    private int code;
    /**
     * Null until set, so reading getData().getToken() without a check throws NullPointerException
     * when no payload was assigned.
     */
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

        private String avatar;
        private String createTime;
        private int createUid;
        private int id;
        private int isAuthenticated;
        /**
         * An int, so it holds values only up to 2147483647; whatever is passed to setLoginTimeInt
         * is stored unchanged with no unit conversion.
         */
        private int loginTimeInt;
        private String nickname;
        private String phone;
        private String qqOpenid;
        /**
         * registerQqUser and registerWechatUser are Strings, not booleans, so what they signify
         * depends entirely on the text placed in them.
         */
        private String registerQqUser;
        private String registerWechatUser;
        /**
         * The token is kept in memory as a plain String and returned as is; this class neither
         * formats nor expires it.
         */
        private String token;
        private String updateTime;
        /**
         * Unlike createUid, updateUid is a String, so its setter takes text and no numeric
         * conversion happens here.
         */
        private String updateUid;
        private String wechatOpenid;

        public String getAvatar() {
            return avatar;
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

        public int getIsAuthenticated() {
            return isAuthenticated;
        }

        public int getLoginTimeInt() {
            return loginTimeInt;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getQqOpenid() {
            return qqOpenid;
        }

        public String getRegisterQqUser() {
            return registerQqUser;
        }

        public String getRegisterWechatUser() {
            return registerWechatUser;
        }

        public String getToken() {
            return token;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUid() {
            return updateUid;
        }

        public String getWechatOpenid() {
            return wechatOpenid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public void setIsAuthenticated(int isAuthenticated) {
            this.isAuthenticated = isAuthenticated;
        }

        public void setLoginTimeInt(int loginTimeInt) {
            this.loginTimeInt = loginTimeInt;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setQqOpenid(String qqOpenid) {
            this.qqOpenid = qqOpenid;
        }

        public void setRegisterQqUser(String registerQqUser) {
            this.registerQqUser = registerQqUser;
        }

        public void setRegisterWechatUser(String registerWechatUser) {
            this.registerWechatUser = registerWechatUser;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUid(String updateUid) {
            this.updateUid = updateUid;
        }

        public void setWechatOpenid(String wechatOpenid) {
            this.wechatOpenid = wechatOpenid;
        }
    }
}
