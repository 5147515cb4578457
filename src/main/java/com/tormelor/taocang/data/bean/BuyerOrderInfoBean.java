/*
 * Wraps one buyer order for a multi-type list adapter. getItemType returns orderType, so the
 * adapter picks a layout by the state codes declared here: 0x01 to 0x08 and 0x10 to 0x11 for
 * normal orders, and 0x09 to 0x0f for group orders. One constructor sets the three ints and leaves
 * orderBean null; the other sets only orderBean.
 */
package com.tormelor.taocang.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tormelor.taocang.data.callback.GetBuyerOrderListCallback;

/**
 * 去预约申请的多种订单信息的实体bean
 */
public class BuyerOrderInfoBean implements MultiItemEntity {
    private GetBuyerOrderListCallback.DataBean.RecordsBean orderBean;
    private int productType;
    private int orderType;
    private int orderImgSrc;

    /**
     * These codes are public static but not final, so any assignment elsewhere changes the value
     * that every comparison sees.
     */
    public static int NORMAL_WAIT_BUYER_PAY = 0x01;//待买方付款
    public static int NORMAL_WAIT_SEND_TO_PLANT = 0x02;//待预约发货
    public static int NORMAL_PLANT_GET_PACKAGE = 0x03;//工厂已经收到包裹

    public static int NORMAL_PLANT_SEND_PACKAGE = 0x04;//填写快递单号

    public static int NORMAL_PLANT_IDENTIFY_QUALIFIED_SENT_PACKAGE = 0x05;//工厂验货合格（发货）

    public static int NORMAL_PLANT_IDENTIFY_FAIL_SENT_PACKAGE = 0x06;//工厂验货不合格（发货）

    public static int NORMAL_WAIT_RECEIVE = 0x07;//待收货

    public static int NORMAL_ALREADY_RECEIVE = 0x08;//已收货

    public static int GROUP_WAIT_APPORT_SUCCESS = 0x09;//等待买方参团/等待买方付款

    public static int GROUP_WAIT_SEND_PACKAGE = 0x0a;//待预约发货

    public static int GROUP_SEND_PACKAGE = 0x0b;//填写快递单号

    public static int GROUP_WAIT_RECEIVE = 0x0c;//待收货

    public static int GROUP_ALREADY_RECEIVE = 0x0d;//已收货

    public static int GROUP_TIME_OUT_CANCEL = 0x0e;//团购超时关闭

    public static int GROUP_BUYER_CANCEL = 0x0f;//买方取消

    public static int NORMAL_TIME_OUT_CANCEL = 0x10;//超时关闭订单

    public static int NORMAL_BUYER_CANCEL = 0x11;//买方取消订单

    public BuyerOrderInfoBean(int productType, int orderType, int orderImgSrc) {
        this.productType = productType;
        this.orderType = orderType;
        this.orderImgSrc = orderImgSrc;
    }

    public int getProductType() {
        return productType;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrderImgSrc() {
        return orderImgSrc;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderImgSrc(int orderImgSrc) {
        this.orderImgSrc = orderImgSrc;
    }

    /**
     * A bean built from a RecordsBean leaves orderType at 0, and 0 equals none of the codes above,
     * each of which lies between 0x01 and 0x11.
     */
    @Override
    public int getItemType() {
        return orderType;
    }

    public BuyerOrderInfoBean(GetBuyerOrderListCallback.DataBean.RecordsBean orderBean) {
        this.orderBean = orderBean;
    }

    public GetBuyerOrderListCallback.DataBean.RecordsBean getOrderBean() {
        return orderBean;
    }

    public void setOrderBean(GetBuyerOrderListCallback.DataBean.RecordsBean orderBean) {
        this.orderBean = orderBean;
    }

}
