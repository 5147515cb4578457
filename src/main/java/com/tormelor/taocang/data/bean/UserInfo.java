package com.tormelor.taocang.data.bean;

/**
 * 修改用户信息参数（只传要改的字段）
 */
public class UserInfo {
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
