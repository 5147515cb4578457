/*
 * Pairs an int image source with a title for one collection-type item; both are plain fields with
 * getters and setters.
 */
package com.tormelor.taocang.data.bean;

/**
 * 藏品类型的item页面
 */
public class CollectTypeItemBean {
    private int collectTypeItemImgSrc;
    private String collectTypeItemTitle;

    /**
     * This is the only constructor, so both values must be passed, though the title may still be
     * null.
     */
    public CollectTypeItemBean(int collectTypeItemImgSrc, String collectTypeItemTitle) {
        this.collectTypeItemImgSrc = collectTypeItemImgSrc;
        this.collectTypeItemTitle = collectTypeItemTitle;
    }

    public int getCollectTypeItemImgSrc() {
        return collectTypeItemImgSrc;
    }

    public String getCollectTypeItemTitle() {
        return collectTypeItemTitle;
    }

    public void setCollectTypeItemImgSrc(int collectTypeItemImgSrc) {
        this.collectTypeItemImgSrc = collectTypeItemImgSrc;
    }

    public void setCollectTypeItemTitle(String collectTypeItemTitle) {
        this.collectTypeItemTitle = collectTypeItemTitle;
    }
}
