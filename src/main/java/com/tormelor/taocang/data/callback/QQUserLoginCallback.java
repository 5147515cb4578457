/*
 * Holds a login result as a code, a message and a serializable data object. That object carries
 * profile fields, a token String and a nested bean with per-account details for one login route,
 * while the other route is kept as a single String. All fields are Strings or nested beans, so
 * numeric-looking values stay text. The outer class and both nested levels implement Serializable,
 * so a complete instance can be stored or passed as one object graph.
 */
package com.tormelor.taocang.data.callback;

import java.io.Serializable;

/**
 * Filled by setters after default construction. The code is 0 and the message and data are null
 * until set.
 */
public class QQUserLoginCallback implements Serializable{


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
     * Serializable in its own right, which lets serialization of the outer object include it.
     */
    public static class DataBean implements Serializable{

        private String avatar;
        private String createTime;
        private String createUid;
        private String id;
        private String isAuthenticated;
        /**
         * Held as a String despite the name, so compare or compute on it only after parsing, and
         * treat null as unset.
         */
        private String loginTimeInt;
        private String nickname;
        private String phone;
        /**
         * The only nested object in this bean; null until setRegisterQqUser is called, so guard it
         * before calling its getters.
         */
        private RegisterQqUserBean registerQqUser;
        /**
         * A plain String rather than a bean, so it has no fields to read, unlike registerQqUser
         * next to it.
         */
        private String registerWechatUser;
        /**
         * Stored and returned exactly as given; this class neither checks nor changes it.
         */
        private String token;
        private String updateTime;
        private String updateUid;

        public String getAvatar() {
            return avatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUid() {
            return createUid;
        }

        public String getId() {
            return id;
        }

        public String getIsAuthenticated() {
            return isAuthenticated;
        }

        public String getLoginTimeInt() {
            return loginTimeInt;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * Returns the stored nested object itself, so changes made through it change this bean's
         * data.
         */
        public RegisterQqUserBean getRegisterQqUser() {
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

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUid(String createUid) {
            this.createUid = createUid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsAuthenticated(String isAuthenticated) {
            this.isAuthenticated = isAuthenticated;
        }

        public void setLoginTimeInt(String loginTimeInt) {
            this.loginTimeInt = loginTimeInt;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRegisterQqUser(RegisterQqUserBean registerQqUser) {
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

        /**
         * Must stay Serializable, or serializing the enclosing login result throws
         * NotSerializableException whenever this field is non-null. Its fields are all Strings and
         * unvalidated.
         */
        public static class RegisterQqUserBean implements Serializable{

            private String createTime;
            private String createUid;
            private String figureurl;
            /**
             * Kept as a separate field beside figureurl; the two are set independently and either
             * may be null.
             */
            private String figureurlQq1;
            private String gender;
            private String id;
            private String isDelete;
            private String nickname;
            /**
             * Text with no format check; an empty string and null are both accepted.
             */
            private String openid;
            private String uid;
            private String updateTime;
            private String updateUid;

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateUid() {
                return createUid;
            }

            public String getFigureurl() {
                return figureurl;
            }

            public String getFigureurlQq1() {
                return figureurlQq1;
            }

            public String getGender() {
                return gender;
            }

            public String getId() {
                return id;
            }

            public String getIsDelete() {
                return isDelete;
            }

            public String getNickname() {
                return nickname;
            }

            public String getOpenid() {
                return openid;
            }

            public String getUid() {
                return uid;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUpdateUid() {
                return updateUid;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUid(String createUid) {
                this.createUid = createUid;
            }

            public void setFigureurl(String figureurl) {
                this.figureurl = figureurl;
            }

            public void setFigureurlQq1(String figureurlQq1) {
                this.figureurlQq1 = figureurlQq1;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsDelete(String isDelete) {
                this.isDelete = isDelete;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUid(String updateUid) {
                this.updateUid = updateUid;
            }
        }
    }
}
