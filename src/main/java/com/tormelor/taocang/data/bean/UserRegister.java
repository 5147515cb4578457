/*
 * Phone, SMS code and password for sign-up, posted as JSON by LoginManager.register; unset fields
 * stay null.
 */
package com.tormelor.taocang.data.bean;

/**
 * 注册参数
 */
public class UserRegister {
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
