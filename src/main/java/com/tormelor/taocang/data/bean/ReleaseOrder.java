/*
 * Holds one released order entry for display: order and goods type codes, a long price, a goods
 * count, an int image reference and a title. All six values come from the constructor and each has
 * a plain getter and setter.
 */
package com.tormelor.taocang.data.bean;

public class ReleaseOrder{
    /**
     * price is a long, unlike the float price in ProductItemBean; no unit is applied here.
     */
    private long price;
    private String releaseTitle;
    private int goodsCount;
    private int orderType;
    private int goodsType;
    private int goodsImgSource;
    /**
     * Parameter order differs from field order: for example new ReleaseOrder(1, 2, 500L, 3, img,
     * title) sets orderType 1, goodsType 2, price 500 and goodsCount 3. Four parameters are ints,
     * so a call with two of them swapped still compiles.
     */
    public ReleaseOrder(int orderType,int goodsType,long price, int goodsCount,int goodsImgSource,String releaseTitle) {
        this.orderType=orderType;
        this.goodsType = goodsType;
        this.price = price;
        this.goodsCount = goodsCount;
        this.goodsImgSource = goodsImgSource;
        this.releaseTitle = releaseTitle;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public int getGoodsImgSource() {
        return goodsImgSource;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getOrderType() {
        return orderType;
    }

    public long getPrice() {
        return price;
    }
    public String getReleaseTitle(){
        return releaseTitle;
    }
    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsImgSource(int goodsImgSource) {
        this.goodsImgSource = goodsImgSource;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setReleaseTitle(String releaseTitle) {
        this.releaseTitle = releaseTitle;
    }
}
