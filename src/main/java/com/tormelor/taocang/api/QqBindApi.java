/*
 * Handles QQ sign-in. loginByQq sends the QQ access token and open id as query parameters, and
 * bindPhone links a phone to that open id. Both fill a LinkedHashMap, but bindPhone turns its map
 * into JSON with GsonUtils and posts it instead of sending a query.
 */
package com.tormelor.taocang.api;

import android.util.Log;

import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.util.GsonUtils;

import java.util.LinkedHashMap;

/**
 *  QQ相关接口
 */
public class QqBindApi {
    private static QqBindApi instance = new QqBindApi();
    private static String TAG = "QqBindApi";

    public static QqBindApi getInstance() {
        return instance;
    }

    public void loginByQq(String accessToken, String openId, HttpHelper.RequestCallback cb) {
//        QQ用户登录
        Log.d(TAG + "/dev/", "loginByQq:openId = " + openId);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("accessToken",accessToken);
        params.put("openId",openId);
        String url = AppGlobals.serviceUrl + "/qqUser/login";

        HttpHelper.get(8000,url,params,cb);
    }

    public void bindPhone(String openId, String phone, String password, String phoneCode, HttpHelper.RequestCallback cb) {
//        QQ绑定手机号
        Log.d(TAG + "/dev/", "bindPhone:openId = " + openId + ",phone = " + phone + ",password = ***" + ",phoneCode = ***");
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("openId",openId);
        params.put("phone",phone);
        params.put("password",password);
        params.put("phoneCode",phoneCode);
        String url = AppGlobals.serviceUrl + "/qqUser/bindMobile";

        // LinkedHashMap keeps insertion order, so the JSON keys come out as openId, phone,
        // password, phoneCode.
        HttpHelper.postString(8001,url,GsonUtils.Object2String(params),cb);
    }
}
