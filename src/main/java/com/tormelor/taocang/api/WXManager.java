/*
 * Sends WeChat-related requests to the backend: login with a WeChat code, binding a phone number
 * and password, and creating a WeChat payment order. Like UserManager, it builds URLs from
 * AppGlobals.serviceUrl and passes a request code (6000, 6001 or 6003) to HttpHelper. Results come
 * back only through the caller's RequestCallback.
 */
package com.tormelor.taocang.api;

import android.util.Log;

import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.WXPayOrder;
import com.tormelor.taocang.util.GsonUtils;

import java.util.LinkedHashMap;

/**
 *  微信相关接口
 */
public class WXManager {
    private static WXManager instance = new WXManager();
    private static String TAG = "WXManager";

    public static WXManager getInstance() {
        return instance;
    }

    public void userLoginByWX(String code, HttpHelper.RequestCallback cb) {
//        微信用户登录
        Log.d(TAG + "/dev/", "userLoginByWX:code = " + code);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("code",code);
        String url = AppGlobals.serviceUrl + "/wechatUser/login";

        // Login goes through plain get, not getWithToken, with the code sent as a query parameter.
        HttpHelper.get(6000,url,params,cb);
    }

    public void wxBindingMobile(String code, String phone, String password, String phoneCode, HttpHelper.RequestCallback cb) {
//        微信绑定手机号
        Log.d(TAG + "/dev/", "wxBindingMobile:code = " + code + ",phone = " + phone + ",password = ***" + ",phoneCode = ***");
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("code",code);
        params.put("phone",phone);
        params.put("password",password);
        params.put("phoneCode",phoneCode);
        String url = AppGlobals.serviceUrl + "/wechatUser/bindMobile";

        // The map is serialized to a JSON object and posted as a string. LinkedHashMap keeps
        // insertion order, so the body lists code, phone, password and phoneCode in that order.
        HttpHelper.postString(6001,url,GsonUtils.Object2String(params),cb);
    }

    public void requestWXPay(WXPayOrder wxPayOrder, HttpHelper.RequestCallback cb) {
//        微信支付
        String json = GsonUtils.Object2String(wxPayOrder);
        Log.d(TAG + "/dev/", "requestWXPay:wxPayOrder = " + json);
        String url = AppGlobals.serviceUrl + "/wxpay/unifiedOrder";

        HttpHelper.postString(6003,url,json,cb);
    }
}
