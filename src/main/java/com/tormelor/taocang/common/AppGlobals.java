/*
 * Holds process-wide mutable state in public static fields that any class can read or replace.
 * HttpHelper reads token each time it builds a request, so a new value applies only to requests
 * started after the assignment.
 */
package com.tormelor.taocang.common;

import com.tormelor.taocang.data.callback.AreaListCallback;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.CollectCateCallback;
import com.tormelor.taocang.data.callback.GetDepositDegreeCallback;
import com.tormelor.taocang.data.db.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class AppGlobals {
    /**
     * 用户的token
     */
    public static String token = "";

    /**
     * 数据服务的地址: every URL in api/* starts with it. The start command and the tests point it
     * at the backend stand-in.
     */
    public static String serviceUrl = "https://api.shop.example/tao/v2";

    /**
     * userInfo, warehouseListCallback and depositDegree start null and stay null until some code
     * assigns them.
     */
    public static UserInfo userInfo;
    public static BaseCallback warehouseListCallback;

    /**
     * Both lists start empty rather than null and are shared instances, so adding to one changes
     * what every reader sees.
     */
    public static List<AreaListCallback.DataBean> areaList = new ArrayList<>();
    public static List<CollectCateCallback.DataBean> collectCateList = new ArrayList<>();

    public static GetDepositDegreeCallback.DataBean depositDegree = null;

    /**
     * The release location ids start at 0 and the matching names at the empty string until they
     * are set.
     */
    public static int releaseProvinceId = 0;
    public static int releaseCityId = 0;

    public static int releaseAreaId = 0;

    public static String releaseProvince = "";
    public static String releaseCity = "";
    public static String releaseArea = "";
    public static String releaseAddressDetail = "";

    /**
     * 微信的AppId
     */
    public static String wxAppId = "YOUR_WECHAT_APP_ID";

    /**
     * qq的AppId
     */
    public static String qqAppId = "YOUR_QQ_APP_ID";

    public static String customerServicePhone = "";


}
