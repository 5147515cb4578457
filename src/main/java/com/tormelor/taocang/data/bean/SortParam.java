/*
 * Holds a sort field and a direction set by callers; each stays null when its setter is not
 * called.
 */
package com.tormelor.taocang.data.bean;

/**
 * 排序条件：sortBy字段名（如"salePrice"、"id"），sortType为"asc"或"desc"
 */
public class SortParam {
    private String sortBy;
    private String sortType;

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
