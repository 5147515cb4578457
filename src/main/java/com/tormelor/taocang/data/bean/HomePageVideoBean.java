/*
 * Holds an int image source and a title for one home-page video item.
 */
package com.tormelor.taocang.data.bean;

/**
 * 首页视频展示的item实体bean类
 */
public class HomePageVideoBean {
    private int HomePageVideoItemImgSrc;
    private String HomePageVideoItemTitle;

    /**
     * Both values are required, since no no-argument constructor exists; the fields are named with
     * a capital first letter but are ordinary private instance fields.
     */
    public HomePageVideoBean(int imgSrc, String title) {
        this.HomePageVideoItemImgSrc = imgSrc;
        this.HomePageVideoItemTitle = title;
    }

    public int getHomePageVideoItemImgSrc() {
        return HomePageVideoItemImgSrc;
    }

    public String getHomePageVideoItemTitle() {
        return HomePageVideoItemTitle;
    }

    public void setHomePageVideoItemImgSrc(int imgSrc) {
        this.HomePageVideoItemImgSrc = imgSrc;
    }

    public void setHomePageVideoItemTitle(String title) {
        this.HomePageVideoItemTitle = title;
    }
}
