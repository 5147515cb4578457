/*
 * Posts JSON to two order-related paths. postOrder sends a new order and getCommentList asks for a
 * page of order reviews, each bean converted with GsonUtils and logged before
 * HttpHelper.postString sends it.
 */
package com.tormelor.taocang.api;

import android.util.Log;

import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.CommentParam;
import com.tormelor.taocang.data.bean.PostOrderParam;
import com.tormelor.taocang.util.GsonUtils;

/**
 *  藏品评论与下单接口
 */
public class CollectCommentApi {
    private static CollectCommentApi instance = new CollectCommentApi();
    private static String TAG = "CollectCommentApi";

    public static CollectCommentApi getInstance() {
        return instance;
    }

    public void postOrder(PostOrderParam postOrderParam, HttpHelper.RequestCallback cb) {
//        下单(单买或拼团)
        String json = GsonUtils.Object2String(postOrderParam);
        Log.d(TAG + "/dev/", "postOrder:postOrderParam = " + json);
        String url = AppGlobals.serviceUrl + "/order/add";

        HttpHelper.postString(9000,url,json,cb);
    }

    /**
     * Reviews are fetched with a POST that carries the CommentParam JSON rather than query
     * parameters, so any paging fields set on the bean travel in the body.
     */
    public void getCommentList(CommentParam commentParam, HttpHelper.RequestCallback cb) {
//        查询评论列表
        String json = GsonUtils.Object2String(commentParam);
        Log.d(TAG + "/dev/", "getCommentList:commentParam = " + json);
        String url = AppGlobals.serviceUrl + "/orderReview/listByPage";

        HttpHelper.postString(9001,url,json,cb);
    }
}
