/*
 * Carries the search filters and paging for a collection query. saleArea and status are stored
 * boxed but read back through int getters, and each has both an int and an Integer setter. The
 * other boxed fields, cateId and uid, keep Integer getters and pass null through.
 */
package com.tormelor.taocang.data.bean;

/**
 * 搜索藏品的请求数据实体bean
 */
public class Collect {
    private Integer saleArea;
    private String searchWord;
    private String title;
    private Integer cateId;
    private SortParam[] sortParamList;
    private String collectionNo;
    private Integer status;
    private int current;
    private int size;
    private Integer uid;

    public Integer getCateId() {
        return cateId;
    }

    public String getCollectionNo() {
        return collectionNo;
    }

    public int getCurrent() {
        return current;
    }

    /**
     * saleArea is an Integer but this returns int, so an unset or null value is returned as 0.
     */
    public int getSaleArea() {
        // For example, new Collect().getSaleArea() returns 0 instead of throwing while unboxing
        // the null.
        return saleArea == null ? 0 : saleArea;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public int getSize() {
        return size;
    }

    /**
     * Returns the stored array itself, so changes made to it show in this object.
     */
    public SortParam[] getSortParamList() {
        return sortParamList;
    }

    /**
     * status is an Integer but this returns int, so an unset or null status is returned as 0, which
     * no status takes.
     */
    public int getStatus() {
        return status == null ? 0 : status;
    }

    public String getTitle() {
        return title;
    }

    public Integer getUid() {
        return uid;
    }

    public void setCateId(Integer cateId) {
        this.cateId = cateId;
    }

    public void setCollectionNo(String collectionNo) {
        this.collectionNo = collectionNo;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * An int argument selects this overload, while null or an Integer variable selects
     * setSaleArea(Integer); only that overload can store null.
     */
    public void setSaleArea(int saleArea) {
        this.saleArea = saleArea;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSortParamList(SortParam[] sortParamList) {
        this.sortParamList = sortParamList;
    }

    /**
     * The same overload rule as setSaleArea applies: setStatus(null) reaches the Integer version,
     * and getStatus then returns 0.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setSaleArea(Integer saleArea) {
        this.saleArea = saleArea;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
