/*
 * Holds one delivery address as write-only fields: names for province, city and area with their
 * numeric ids, plus receiver, phone, street text, and the record and user ids.
 */
package com.tormelor.taocang.data.bean;

/**
 * 收货地址（新增或修改）
 */
public class TaoReceiverAddress {
    private int id;
    private int uid;
    private String receiver;
    private String phone;
    private String province;
    private String city;
    private String area;
    /**
     * These ids mirror the province, city and area names. AreaListCallback gives both name and id
     * at each level, so a caller can fill each pair from one entry.
     */
    private int provinceid;
    private int cityid;
    private int areaid;
    private String address;

    public void setId(int id) {
        this.id = id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setProvinceid(int provinceid) {
        this.provinceid = provinceid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
