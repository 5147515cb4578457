/*
 * Holds the fields for posting one collection listing as a flat, mutable bean: location ids,
 * category and type ids, pricing and fee figures, text fields and an array of attached files.
 * Every field is private and is read or written only through its plain getter and setter, with no
 * checks, so unset numbers stay 0 and unset strings and the file array stay null. The class and
 * its TaoCollectionFile elements both implement Serializable, so a filled instance can be
 * serialized whole, attached files included.
 */
package com.tormelor.taocang.data.bean;

import java.io.Serializable;

/**
 * Default Java serialization can write the whole object, because its only non-primitive fields are
 * Strings and an array of TaoCollectionFile, which is itself Serializable.
 */
public class PostCollectionParam implements Serializable {

    private int areaid;

    private int cateId;

    private int isDelete;

    private int typeId;

    private int agreementId;

    private String description;

    private int provinceid;

    /**
     * createTime is kept as free text; no format is parsed or enforced here, so whatever string a
     * caller sets is returned as is.
     */
    private String createTime;

    private int num;

    private int deposit;

    private int identificationFee;

    private String address;

    private String title;

    /**
     * depositRatio is a double while deposit is an int amount; this class keeps them independent,
     * so setting one never changes the other.
     */
    private double depositRatio;

    private int floorPrice;

    private int cityid;

    private int saleArea;

    private int createUid;

    private int salePrice;

    /**
     * identificationRatio and identificationFee are likewise independent; neither is computed from
     * the other here.
     */
    private double identificationRatio;

    private String tag;

    private int uid;

    /**
     * Array of attached files; it stays null until setFileList is called, so readers must handle
     * null as well as an empty array.
     */
    private TaoCollectionFile[] fileList;

    public String getAddress() {
        return address;
    }

    public int getAgreementId() {
        return agreementId;
    }

    public int getAreaid() {
        return areaid;
    }

    public int getCateId() {
        return cateId;
    }

    public int getCityid() {
        return cityid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCreateUid() {
        return createUid;
    }

    public int getDeposit() {
        return deposit;
    }

    public double getDepositRatio() {
        return depositRatio;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored array itself rather than a copy, so writing into the returned array
     * changes this object's contents.
     */
    public TaoCollectionFile[] getFileList() {
        return fileList;
    }

    public int getFloorPrice() {
        return floorPrice;
    }

    public int getIdentificationFee() {
        return identificationFee;
    }

    public double getIdentificationRatio() {
        return identificationRatio;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getNum() {
        return num;
    }

    public int getProvinceid() {
        return provinceid;
    }

    public int getSaleArea() {
        return saleArea;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getUid() {
        return uid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgreementId(int agreementId) {
        this.agreementId = agreementId;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUid(int createUid) {
        this.createUid = createUid;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public void setDepositRatio(double depositRatio) {
        this.depositRatio = depositRatio;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array by the caller show through
     * getFileList.
     */
    public void setFileList(TaoCollectionFile[] fileList) {
        this.fileList = fileList;
    }

    public void setFloorPrice(int floorPrice) {
        this.floorPrice = floorPrice;
    }

    public void setIdentificationFee(int identificationFee) {
        this.identificationFee = identificationFee;
    }

    public void setIdentificationRatio(double identificationRatio) {
        this.identificationRatio = identificationRatio;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setProvinceid(int provinceid) {
        this.provinceid = provinceid;
    }

    public void setSaleArea(int saleArea) {
        this.saleArea = saleArea;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
