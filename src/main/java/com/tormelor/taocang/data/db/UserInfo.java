/*
 * Describes one user's profile and session record as a LitePal model. Because the class extends
 * LitePalSupport, LitePal maps its fields to table columns, and the inherited save and query
 * methods read and write whole rows of them. The type adds no behaviour of its own: every member
 * is a plain getter or setter pair, so any value, including null strings and zero ids, is stored
 * exactly as set.
 */
package com.tormelor.taocang.data.db;

import org.litepal.crud.LitePalSupport;

/**
 * @class describe:数据库中用户信息表
 */

@SuppressWarnings("all")
public class UserInfo extends LitePalSupport {

    /**
     * Plain int, so an unset uid reads as 0 rather than null.
     */
    private int uid;
    private String createTime;
    private String updateTime;
    @SuppressWarnings("FieldCanBeLocal")
    private int createUid;
    private String nickname;
    private String phone;
    /**
     * Kept as an int rather than a boolean; no code here limits it to particular values, so
     * whoever writes it decides what its values mean.
     */
    private int isAuthenticated;
    private String wechatOpenid;
    private String qqOpenid;
    private String avatar;
    private String registerWechatUser;
    private String registerQqUser;
    /**
     * Typed as String while createUid is an int, so comparing the two ids needs a conversion.
     */
    private String updateUid;
    private int loginTimeInt;
    /**
     * Lives in the same row as the profile, so persisting this object through LitePal stores the
     * token alongside it.
     */
    private String token;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getCreateUid() {
        return createUid;
    }

    public void setCreateUid(int createUid) {
        this.createUid = createUid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsAuthenticated() {
        return isAuthenticated;
    }

    public void setIsAuthenticated(int isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }

    public String getWechatOpenid() {
        return wechatOpenid;
    }

    public void setWechatOpenid(String wechatOpenid) {
        this.wechatOpenid = wechatOpenid;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRegisterWechatUser() {
        return registerWechatUser;
    }

    public void setRegisterWechatUser(String registerWechatUser) {
        this.registerWechatUser = registerWechatUser;
    }

    public String getRegisterQqUser() {
        return registerQqUser;
    }

    public void setRegisterQqUser(String registerQqUser) {
        this.registerQqUser = registerQqUser;
    }

    public String getUpdateUid() {
        return updateUid;
    }

    public void setUpdateUid(String updateUid) {
        this.updateUid = updateUid;
    }

    public int getLoginTimeInt() {
        return loginTimeInt;
    }

    public void setLoginTimeInt(int loginTimeInt) {
        this.loginTimeInt = loginTimeInt;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
