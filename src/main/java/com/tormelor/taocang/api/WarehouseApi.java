/*
 * Requests one page of warehouses. current and size become string query parameters, so 1 and 20
 * are sent as "1" and "20". The call goes through plain HttpHelper.get with request number 4001
 * and the caller's callback.
 */
package com.tormelor.taocang.api;

import android.util.Log;

import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;

import java.util.LinkedHashMap;

/**
 *  仓库相关接口
 */
public class WarehouseApi {
    private static WarehouseApi instance = new WarehouseApi();
    private static String TAG = "WarehouseApi";

    public static WarehouseApi getInstance() {
        return instance;
    }

    public void getWarehouseList(int current, int size, HttpHelper.RequestCallback cb) {
//        获取仓库列表
        Log.d(TAG + "/dev/", "getWarehouseList:current=" + current + "size=" + size);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("current",current+"");
        params.put("size",size+"");
        String url = AppGlobals.serviceUrl + "/warehouse/listByPage";

        HttpHelper.get(4001,url,params,cb);
    }
}
