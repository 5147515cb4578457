/*
 * Carries the editable fields of one collection: text, category and type ids, agreement, sale
 * area, tag, location ids and address, images, and the collection's id. Every field is boxed, a
 * String or an array, so anything not set stays null. There are no defaults and no checks between
 * fields.
 */
package com.tormelor.taocang.data.bean;

public class EditCollectionParam {
    /**
     * 标题
     */
    private String title;
    /**
     * 类别id
     */
    private Integer cateId;
    /**
     * typeId is stored separately from cateId, and neither setter looks at the other.
     */
    private Integer typeId;
    /**
     * 详情
     */
    private String description;

    /**
     * 协议id
     */
    private Integer agreementId;
    /**
     * 销售地区
     */
    private Integer saleArea;
    /**
     * 标签
     */
    private String tag;
    /**
     * 在售省
     */
    private Integer provinceid;
    /**
     * 在售市
     */
    private Integer cityid;
    /**
     * 在售区
     */
    private Integer areidaid;
    /**
     * areaid and areidaid are two separate fields with their own getters and setters, and setting
     * one leaves the other as it was.
     */
    private Integer areaid;
    /**
     * 详细地址
     */
    private String address;
    /**
     * 图片组
     */
    private TaoCollectionFile fileList[];
    /**
     * 藏品ID
     */
    private Integer id;


    public String getAddress() {
        return address;
    }

    public Integer getAgreementId() {
        return agreementId;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public Integer getAreidaid() {
        return areidaid;
    }

    public Integer getCateId() {
        return cateId;
    }

    public Integer getCityid() {
        return cityid;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the array that was passed to setFileList, not a copy, so changes made on either side
     * show in both.
     */
    public TaoCollectionFile[] getFileList() {
        return fileList;
    }

    public Integer getId() {
        return id;
    }

    public Integer getProvinceid() {
        return provinceid;
    }

    public Integer getSaleArea() {
        return saleArea;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public String getTag() {
        return tag;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgreementId(Integer agreementId) {
        this.agreementId = agreementId;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }

    public void setAreidaid(Integer areidaid) {
        this.areidaid = areidaid;
    }

    public void setCateId(Integer cateId) {
        this.cateId = cateId;
    }

    public void setCityid(Integer cityid) {
        this.cityid = cityid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Stores the caller's array reference; the field declared as fileList[] has the same type as
     * TaoCollectionFile[].
     */
    public void setFileList(TaoCollectionFile[] fileList) {
        this.fileList = fileList;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProvinceid(Integer provinceid) {
        this.provinceid = provinceid;
    }

    public void setSaleArea(Integer saleArea) {
        this.saleArea = saleArea;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }
}
