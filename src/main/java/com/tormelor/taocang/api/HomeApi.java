/*
 * Fetches home-screen data: banners, the home advertisement, the area list, announcements, videos
 * and the customer-service phone. Every call uses plain HttpHelper.get, never the token variant,
 * with request numbers 1000 to 1005 and the caller's callback. The two paged calls put current and
 * size in the query, and the others send an empty map.
 */
package com.tormelor.taocang.api;

import android.util.Log;

import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;

import java.util.LinkedHashMap;

/**
 *  首页相关接口
 */
public class HomeApi {
    private static HomeApi instance = new HomeApi();
    private static String TAG = "HomeApi";

    public static HomeApi getInstance() {
        return instance;
    }

    /**
     * Paging values become strings, so current 2 and size 5 are sent as "2" and "5".
     */
    public void getBannerList(int current, int size, HttpHelper.RequestCallback cb) {
//        获取轮播图
        Log.d(TAG + "/dev/", "getBannerList:current=" + current + "size=" + size);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("current",current+"");
        params.put("size",size+"");
        String url = AppGlobals.serviceUrl + "/banner/listByPage";

        HttpHelper.get(1000,url,params,cb);
    }

    /**
     * Like the area, news and phone calls, it sends an empty map and takes only the callback.
     */
    public void getHomeAdvertise(HttpHelper.RequestCallback cb) {
//        获取首页广告
        Log.d(TAG + "/dev/", "getHomeAdvertise");
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/advertise/home";

        HttpHelper.get(1001,url,params,cb);
    }

    public void getAreaList(HttpHelper.RequestCallback cb) {
//        获取省市区列表
        Log.d(TAG + "/dev/", "getAreaList");
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/area/list";

        HttpHelper.get(1002,url,params,cb);
    }

    public void getNewsList(HttpHelper.RequestCallback cb) {
//        获取公告列表
        Log.d(TAG + "/dev/", "getNewsList");
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/news/list";

        HttpHelper.get(1003,url,params,cb);
    }

    /**
     * Same paging pattern as getBannerList, aimed at the video path.
     */
    public void getHomeVideoList(int current, int size, HttpHelper.RequestCallback cb) {
//        获取视频列表
        Log.d(TAG + "/dev/", "getHomeVideoList:current=" + current + "size=" + size);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("current",current+"");
        params.put("size",size+"");
        String url = AppGlobals.serviceUrl + "/video/listByPage";

        HttpHelper.get(1004,url,params,cb);
    }

    /**
     * The map is empty, so the request carries no query parameters.
     */
    public void getCustomerServicePhone(HttpHelper.RequestCallback cb) {
//        获取客服电话
        Log.d(TAG + "/dev/", "getCustomerServicePhone");
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/customerService/phone";

        HttpHelper.get(1005,url,params,cb);
    }
}
