/*
 * Four string fields with setters only. Any setter not called leaves its field null, so setting
 * just nickname leaves phone, avatar and code null.
 */
package com.tormelor.taocang.data.bean;

/**
 * 修改用户信息参数（只传要改的字段）
 */
public class UserInfo {
    private String phone;
    private String nickname;
    private String avatar;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
