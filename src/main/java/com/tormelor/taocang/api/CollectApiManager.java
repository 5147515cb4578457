/*
 * Wraps the collection endpoints behind one shared instance. Each method appends its path to
 * AppGlobals.serviceUrl, logs its inputs, and passes a request number, the URL and the caller's
 * callback to HttpHelper. Bean parameters become JSON through GsonUtils and are posted. Ids go
 * either into the path or into a query map, and some calls use getWithToken while others use plain
 * get or delete. No state is kept between calls, so they can be made in any order.
 */
package com.tormelor.taocang.api;

import android.util.Log;

import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.Collect;
import com.tormelor.taocang.data.bean.EditCollectionParam;
import com.tormelor.taocang.data.bean.PostCollectionParam;
import com.tormelor.taocang.util.GsonUtils;

import java.util.LinkedHashMap;

/**
 *  藏品相关接口
 */
public class CollectApiManager {
    /**
     * Created eagerly when the class loads, and getInstance hands out this same object.
     */
    private static CollectApiManager instance = new CollectApiManager();
    private static String TAG = "CollectApiManager";

    public static CollectApiManager getInstance() {
        return instance;
    }

    /**
     * The params map stays empty, and this call uses plain get rather than getWithToken.
     */
    public void findAllCates(HttpHelper.RequestCallback cb) {
//        获取所有藏品分类
        Log.d(TAG + "/dev/", "findAllCates");
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/collectionCate/findAll";

        HttpHelper.get(2000,url,params,cb);
    }

    /**
     * The whole Collect bean is posted as JSON, so the server receives whatever fields the caller
     * set on it.
     */
    public void getCollectList(Collect collect, HttpHelper.RequestCallback cb) {
//        搜索藏品列表
        String json = GsonUtils.Object2String(collect);
        Log.d(TAG + "/dev/", "getCollectList:collect = " + json);
        String url = AppGlobals.serviceUrl + "/collection/listByPage";

        HttpHelper.postString(2001,url,json,cb);
    }

    /**
     * current and size become strings with + "" and go out as query parameters; for example,
     * current 1 and size 10 are sent as "1" and "10".
     */
    public void getFollowCollectList(int current, int size, HttpHelper.RequestCallback cb) {
//        查询关注的藏品
        Log.d(TAG + "/dev/", "getFollowCollectList:current=" + current + "size=" + size);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("current",current + "");
        params.put("size",size + "");
        String url = AppGlobals.serviceUrl + "/collectionLike/listByPage";

        HttpHelper.getWithToken(2002,url,params,cb);
    }

    public void release(PostCollectionParam postCollectionParam, HttpHelper.RequestCallback cb) {
//        发布藏品
        String json = GsonUtils.Object2String(postCollectionParam);
        Log.d(TAG + "/dev/", "release:postCollectionParam = " + json);
        String url = AppGlobals.serviceUrl + "/collection/add";

        HttpHelper.postString(2003,url,json,cb);
    }

    /**
     * The id goes into the path, so 42 gives ".../collection/getDetail/42". The params map stays
     * empty.
     */
    public void getCollectDetail(int collectId, HttpHelper.RequestCallback cb) {
//        查询藏品详情
        Log.d(TAG + "/dev/", "getCollectDetail:collectId = " + collectId);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/collection/getDetail/" + collectId;

        HttpHelper.getWithToken(2004,url,params,cb);
    }

    /**
     * Same shape as getCollectDetail against the group-purchase path, and it passes the same
     * request number, 2004.
     */
    public void getGroupDetail(int collectId, HttpHelper.RequestCallback cb) {
//        查询拼团藏品详情
        Log.d(TAG + "/dev/", "getGroupDetail:collectId = " + collectId);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/groupPurchase/getDetail/" + collectId;

        HttpHelper.getWithToken(2004,url,params,cb);
    }

    /**
     * putAway and shelve follow the same path-id, token-GET pattern and differ only in path
     * segment and request number.
     */
    public void putAway(int collectId, HttpHelper.RequestCallback cb) {
//        下架藏品
        Log.d(TAG + "/dev/", "putAway:collectId = " + collectId);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/collection/putAway/" + collectId;

        HttpHelper.getWithToken(2005,url,params,cb);
    }

    public void shelve(int collectId, HttpHelper.RequestCallback cb) {
//        重新上架藏品
        Log.d(TAG + "/dev/", "shelve:collectId = " + collectId);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/collection/shelve/" + collectId;

        HttpHelper.getWithToken(2006,url,params,cb);
    }

    /**
     * Unlike the other id calls, the id goes in the query parameter collectionId rather than in
     * the path.
     */
    public void addCollect(int collectId, HttpHelper.RequestCallback cb) {
//        收藏藏品
        Log.d(TAG + "/dev/", "addCollect:collectId = " + collectId);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("collectionId",collectId + "");
        String url = AppGlobals.serviceUrl + "/collectionLike/add";

        HttpHelper.getWithToken(2007,url,params,cb);
    }

    /**
     * Uses HttpHelper.delete with the id in the path and no params map.
     */
    public void cancelCollect(int collectId, HttpHelper.RequestCallback cb) {
//        取消收藏藏品
        Log.d(TAG + "/dev/", "cancelCollect:collectId = " + collectId);
        String url = AppGlobals.serviceUrl + "/collectionLike/" + collectId;

        HttpHelper.delete(2008,url,cb);
    }

    public void delete(int collectId, HttpHelper.RequestCallback cb) {
//        删除藏品
        Log.d(TAG + "/dev/", "delete:collectId = " + collectId);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/collection/delete/" + collectId;

        HttpHelper.getWithToken(2009,url,params,cb);
    }

    /**
     * The path takes a deposit id, not a collection id, even though it sits under /collection.
     */
    public void returnDeposit(int depositId, HttpHelper.RequestCallback cb) {
//        申请退还保证金
        Log.d(TAG + "/dev/", "returnDeposit:depositId = " + depositId);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/collection/returnDeposit/" + depositId;

        HttpHelper.getWithToken(2010,url,params,cb);
    }

    /**
     * The id goes as the query parameter collectionId, and this call uses plain get without the
     * token.
     */
    public void getCollectAllGroupList(int collectId, HttpHelper.RequestCallback cb) {
//        查询藏品的所有拼团
        Log.d(TAG + "/dev/", "getCollectAllGroupList:collectId = " + collectId);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("collectionId",collectId + "");
        String url = AppGlobals.serviceUrl + "/groupPurchase/listByCollectionId";

        HttpHelper.get(2012,url,params,cb);
    }

    /**
     * Takes an order id, not a collection id, and places it in the path.
     */
    public void checkAuth(int orderId, HttpHelper.RequestCallback cb) {
//        查询鉴定结果
        Log.d(TAG + "/dev/", "checkAuth:orderId = " + orderId);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/identification/queryByOrderId/" + orderId;

        HttpHelper.getWithToken(2013,url,params,cb);
    }

    /**
     * Posts the edit bean as JSON to the update path, in the same way as release but with a
     * different bean and request number.
     */
    public void editCollect(EditCollectionParam editCollectionParam, HttpHelper.RequestCallback cb) {
//        修改藏品
        String json = GsonUtils.Object2String(editCollectionParam);
        Log.d(TAG + "/dev/", "editCollect:editCollectionParam = " + json);
        String url = AppGlobals.serviceUrl + "/collection/update";

        HttpHelper.postString(2015,url,json,cb);
    }
}
