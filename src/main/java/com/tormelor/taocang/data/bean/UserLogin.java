/*
 * LoginManager.login posts it as JSON, and whichever of code or password is not set stays null.
 */
package com.tormelor.taocang.data.bean;

/**
 * 登录参数：验证码登录填code，账号登录填password
 */
public class UserLogin {
    private String phone;
    private String code;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
