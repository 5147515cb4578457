/*
 * Carries a paged buyer order query. buyerId and status are boxed and may stay null, while current
 * and size are ints that read 0 when never set.
 */
package com.tormelor.taocang.data.bean;

/**
 * 申请预约页面多种订单情况的请求实体bean
 */
public class BuyerOrderListParam {
    private Integer buyerId;
    private Integer status;
    private int current;
    private int size;

    public Integer getBuyerId() {
        return buyerId;
    }

    public int getCurrent() {
        return current;
    }

    public int getSize() {
        return size;
    }

    public Integer getStatus() {
        return status;
    }

    public void setBuyerId(Integer buyerId) {
        this.buyerId = buyerId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
