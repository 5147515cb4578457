/*
 * Abstract base that keeps a Context for subclasses, each of which supplies its service address
 * through getServiceUrl.
 */
package com.tormelor.taocang.base;

import android.content.Context;

public abstract class BaseManager {
    private static final String TAG = "BaseManager";

    protected Context context;

    public BaseManager( Context context) {
        this.context = context;
    }

    /**
     * 获取所有数据服务模块的地址
     */
    protected abstract String getServiceUrl();



}
