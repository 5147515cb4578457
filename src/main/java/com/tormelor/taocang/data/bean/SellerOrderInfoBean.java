/*
 * Represents one row of a seller's order list for BaseRecyclerViewAdapterHelper's multi-type
 * adapters, which ask each MultiItemEntity for its view type. The view type returned is orderType
 * itself, so rows with different order types can use different layouts.
 */
package com.tormelor.taocang.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SellerOrderInfoBean implements MultiItemEntity {
    private int productType;
    private int orderType;
    private int orderImgSrc;

    /**
     * Nine codes numbered 1 to 9; nothing in this class checks orderType against them, so any int
     * passed in becomes the item type.
     */
    public static int NORMAL_WAIT_BUYER_PAY = 1;
    public static int NORMAL_WAIT_SEND_TO_PLANT = 2;
    public static int NORMAL_PLANT_GET_PACKAGE = 3;
    public static int NORMAL_PLANT_SEND_PACKAGE = 4;
    public static int NORMAL_PLANT_IDENTIFY_QUALIFIED_SENT_PACKAGE = 5;
    public static int NORMAL_PLANT_IDENTIFY_FAIL_SENT_PACKAGE = 6;
    public static int NORMAL_WAIT_RECEIVE = 7;
    public static int NORMAL_ALREADY_RECEIVE = 8;
    public static int NORMAL_BUYER_CANCEL = 9;

    public SellerOrderInfoBean(int productType, int orderType, int orderImgSrc) {
        this.productType = productType;
        this.orderType = orderType;
        this.orderImgSrc = orderImgSrc;
    }

    /**
     * Returns orderType, so calling setOrderType also changes the view type the adapter reads for
     * this item.
     */
    @Override
    public int getItemType() {
        return orderType;
    }

    public int getOrderImgSrc() {
        return orderImgSrc;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getProductType() {
        return productType;
    }

    public void setOrderImgSrc(int orderImgSrc) {
        this.orderImgSrc = orderImgSrc;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
