/*
 * Write-only paging query: status, current and size are set through setters and never read back
 * here, and any left unset stays 0.
 */
package com.tormelor.taocang.data.bean;

/**
 * 我的店铺藏品列表的分页查询参数
 */
public class MyShopCollectionParam {
    private int status;
    private int current;
    private int size;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
