/*
 * Holds bill query parameters: a page number, a page size, a year-month string and a direction.
 * Every field is boxed or a String, so any field left unset reads back as null rather than 0.
 */
package com.tormelor.taocang.data.bean;

/**
 * 账单实体bean
 */
public class Bill {
    private Integer current;
    private Integer size;
    private String yearMonth;
    private Integer direction;

    public Integer getCurrent() {
        return current;
    }

    public Integer getDirection() {
        return direction;
    }

    public Integer getSize() {
        return size;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }
}
