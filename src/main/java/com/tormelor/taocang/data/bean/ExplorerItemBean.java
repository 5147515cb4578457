/*
 * Holds the image, title, price and people count shown for one explore-page item, all set through
 * the single four-argument constructor.
 */
package com.tormelor.taocang.data.bean;

/**
 * 探索页面的实体bean
 */
public class ExplorerItemBean {
    private int explorerItemImgSrc;//图片资源id
    private String explorerItemTitle;//探索页面的title
    private float explorerItemPrice;//探索页面的价格
    private int explorerItemPeople;//探索页面的人数

    public ExplorerItemBean(int explorerItemImgSrc, String explorerItemTitle, float explorerItemPrice, int explorerItemPeople) {
        this.explorerItemImgSrc = explorerItemImgSrc;
        this.explorerItemTitle = explorerItemTitle;
        this.explorerItemPrice = explorerItemPrice;
        this.explorerItemPeople = explorerItemPeople;
    }

    public int getExplorerItemImgSrc() {
        return explorerItemImgSrc;
    }

    /**
     * The people count is an int with no range check, so a negative count is kept as given.
     */
    public int getExplorerItemPeople() {
        return explorerItemPeople;
    }

    /**
     * The price is a float with about seven significant digits, so 123456.78f is stored as
     * 123456.78125, and sums built from such prices can drift by fractions like that.
     */
    public float getExplorerItemPrice() {
        return explorerItemPrice;
    }

    public String getExplorerItemTitle() {
        return explorerItemTitle;
    }

    public void setExplorerItemImgSrc(int explorerItemImgSrc) {
        this.explorerItemImgSrc = explorerItemImgSrc;
    }

    public void setExplorerItemPeople(int explorerItemPeople) {
        this.explorerItemPeople = explorerItemPeople;
    }

    public void setExplorerItemPrice(float explorerItemPrice) {
        this.explorerItemPrice = explorerItemPrice;
    }

    public void setExplorerItemTitle(String explorerItemTitle) {
        this.explorerItemTitle = explorerItemTitle;
    }
}
