/*
 * Sends an Alipay order request. GsonUtils turns the order bean into JSON, which is logged under
 * the tag with a "/dev/" suffix. It is then posted through HttpHelper.postString to the
 * unified-order path, and the caller's callback gets the outcome.
 */
package com.tormelor.taocang.api;

import android.util.Log;

import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.AlipayPlaceOrder;
import com.tormelor.taocang.util.GsonUtils;

/**
 *  支付宝相关接口
 */
public class AliPayApi {
    private static AliPayApi instance = new AliPayApi();
    private static String TAG = "AliPayApi";

    public static AliPayApi getInstance() {
        return instance;
    }

    public void requestAliPayOrder(AlipayPlaceOrder alipayPlaceOrder, HttpHelper.RequestCallback cb) {
//        支付宝下单
        String json = GsonUtils.Object2String(alipayPlaceOrder);
        Log.d(TAG + "/dev/", "requestAliPayOrder:alipayPlaceOrder = " + json);
        String url = AppGlobals.serviceUrl + "/alipay/unifiedOrder";

        HttpHelper.postString(10000,url,json,cb);
    }
}
