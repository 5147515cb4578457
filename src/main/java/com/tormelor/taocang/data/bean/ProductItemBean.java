/*
 * Holds the display data for one product item: an image reference kept as an int, a title, a float
 * price, a people count and a type code. All five values are set together by the constructor and
 * can be replaced later through the setters; there is no no-argument constructor.
 */
package com.tormelor.taocang.data.bean;

public class ProductItemBean {


    /**
     * The image reference is an int, not a path or URL.
     */
    private int productItemImgSrc;

    private String productItemTitle;

    /**
     * price is a float, so values such as 0.1 are stored approximately; no rounding or formatting
     * happens here.
     */
    private float productItemPrice;

    private int productItemPeople;

    private int productItemType;

    /**
     * Arguments map one-to-one onto the fields in declaration order; image, people and type are
     * all ints, so swapping two of them still compiles.
     */
    public ProductItemBean(int productItemImgSrc, String productItemTitle, float productItemPrice, int productItemPeople, int productItemType) {
        this.productItemImgSrc = productItemImgSrc;
        this.productItemTitle = productItemTitle;
        this.productItemPrice = productItemPrice;
        this.productItemPeople = productItemPeople;
        this.productItemType = productItemType;
    }

    public int getProductItemImgSrc() {
        return productItemImgSrc;
    }

    public int getProductItemPeople() {
        return productItemPeople;
    }

    public float getProductItemPrice() {
        return productItemPrice;
    }

    public String getProductItemTitle() {
        return productItemTitle;
    }

    public int getProductItemType() {
        return productItemType;
    }

    public void setProductItemImgSrc(int productItemImgSrc) {
        this.productItemImgSrc = productItemImgSrc;
    }

    public void setProductItemPeople(int productItemPeople) {
        this.productItemPeople = productItemPeople;
    }

    public void setProductItemPrice(float productItemPrice) {
        this.productItemPrice = productItemPrice;
    }

    public void setProductItemTitle(String productItemTitle) {
        this.productItemTitle = productItemTitle;
    }

    public void setProductItemType(int productItemType) {
        this.productItemType = productItemType;
    }
}
