/*
 * Query parameters for fetching one page of seller orders: an optional seller id and status plus
 * the page number and page size.
 */
package com.tormelor.taocang.data.bean;

public class SellerOrderListParam {

    /**
     * sellerId : 1
     * status : 1
     * current : 1
     * size : 1
     */

    private Integer sellerId;
    /**
     * sellerId and status are boxed and stay null until set, while current and size are
     * primitives, so an untouched instance carries current 0 and size 0.
     */
    private Integer status;
    private int current;
    private int size;

    public int getCurrent() {
        return current;
    }

    public Integer getSellerId() {
        return sellerId;
    }

    public int getSize() {
        return size;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSellerId(Integer sellerId) {
        this.sellerId = sellerId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
