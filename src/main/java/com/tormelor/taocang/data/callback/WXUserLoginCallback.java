/*
 * Wraps a login reply whose data carries a token and a nested user object with a nickname.
 */
package com.tormelor.taocang.data.callback;

import java.io.Serializable;

/**
 * 微信登录的返回
 */
public class WXUserLoginCallback {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Both this and RegisterWechatUserBean are Serializable, which Java serialization needs
     * because the nested bean is held as a field of this one.
     */
    public static class DataBean implements Serializable {
        private String token;
        private RegisterWechatUserBean registerWechatUser;

        public String getToken() {
            return token;
        }

        public RegisterWechatUserBean getRegisterWechatUser() {
            return registerWechatUser;
        }

        public static class RegisterWechatUserBean implements Serializable {
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }
    }
}
