/*
 * Carries a consult request as a mutable bean: a collection id, a user id, a phone number and a
 * code, all behind plain accessors with no checks.
 */
package com.tormelor.taocang.data.bean;

public class PostConsultParam {

    /**
     * collectionId : 1
     * uid : 1
     * code : 123456
     */

    private String code;
    private int collectionId;
    /**
     * phone is not in the sample above; it stays null unless setPhone is called.
     */
    private String phone;
    private int uid;

    public String getCode() {
        return code;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public String getPhone() {
        return phone;
    }

    public int getUid() {
        return uid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
