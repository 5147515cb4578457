/*
 * Two write-only strings, the name and the id number; unset ones stay null.
 */
package com.tormelor.taocang.data.bean;

/**
 * 实名认证提交的身份证信息
 */
public class UserIdCard {
    private String idName;
    private String idNo;

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
}
