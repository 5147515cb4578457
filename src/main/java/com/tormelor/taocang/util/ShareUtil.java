/*
 * Builds share requests that send a fixed title, description and link to QQ, Qzone or WeChat
 * through the vendors' SDKs. The two QQ methods each create a Tencent instance from
 * AppGlobals.qqAppId, fill a Bundle with string keys the SDK reads, and pass it with a
 * ShareUiListener. wxShare wraps the link in a WeChat webpage message with a thumbnail and a
 * transaction id from buildTransaction, then sends it through an API object made from
 * AppGlobals.wxAppId. No state is kept between calls.
 */
package com.tormelor.taocang.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tormelor.taocang.R;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.util.qqLogin.Util;

import java.util.ArrayList;

/**
 * 一系列分享的方法
 */

public class ShareUtil {
    /**
     * 分享的时候生成transaction
     * @param type type
     * @return 生成
     */
    private static String buildTransaction(String type)
    {
        // Appends the current millisecond clock to the type, so "webpage" at 12345 ms gives
        // "webpage12345", and a null type gives just "12345"; two calls in the same millisecond
        // with the same type get the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * QQ空间分享
     * @param activity activity
     */
    public static void qqQzoneShare(Context activity){
        // The context must really be an Activity, because the cast at the shareToQzone call throws
        // ClassCastException for any other Context.
        Tencent qqShareApi = Tencent.createInstance(AppGlobals.qqAppId, activity.getApplicationContext());
        final Bundle shareParams = new Bundle();
        shareParams.putInt("req_type", 0);
        shareParams.putString("title", "淘藏");
        shareParams.putString("summary", "淘藏是一款可以提供文玩艺术品鉴定以及交流的平台。" +
                "在平台里，你可以让平台专家鉴定你的藏品，也可以向藏友售卖您自己的藏品。也可以在平台里拼团购买自己喜欢的藏品。");
        shareParams.putString("targetUrl", "http://zhushou.360.cn/detail/index/soft_id/4484693?recrefer=SE_D_%E6%B7%98%E8%97%8F");
        ArrayList<String> imageUrls = new ArrayList<>();
        // Qzone takes its images as a list under the imageUrl key, here with a single entry.
        imageUrls.add("https://cdn.example/images/a642c033323d55237e622f8cf1478ac8.png");
        shareParams.putStringArrayList("imageUrl", imageUrls);

        qqShareApi.shareToQzone((Activity) activity, shareParams, new ShareUiListener());
    }

    /**
     * qq分享
     * @param activity activity
     */
    public static void qqShare(Context activity){
        Tencent qqShareApi = Tencent.createInstance(AppGlobals.qqAppId, activity.getApplicationContext());
        final Bundle shareParams = new Bundle();
        // Uses request type 1 where the Qzone share uses 0, and passes no image list.
        shareParams.putInt("req_type", 1);
        shareParams.putString("title", "淘藏");
        shareParams.putString("summary", "淘藏是一款可以提供文玩艺术品鉴定以及交流的平台。" +
                "在平台里，你可以让平台专家鉴定你的藏品，也可以向藏友售卖您自己的藏品。也可以在平台里拼团购买自己喜欢的藏品。");
        shareParams.putString("targetUrl", "http://zhushou.360.cn/detail/index/soft_id/4484693?recrefer=SE_D_%E6%B7%98%E8%97%8F");

        qqShareApi.shareToQQ((Activity) activity, shareParams, new ShareUiListener());
    }

    /**
     * 聊天界面    scene == SendMessageToWX.Req.WXSceneSession
     * 朋友圈 scene == SendMessageToWX.Req.WXSceneTimeline
     * 收藏    scene == SendMessageToWX.Req.WXSceneFavorite
     * @param context context
     * @param scene 地点
     */
    public static void wxShare(Context context,int scene){
        //初始化一个WXWebpageObject对象，填写分享的网页地址
     WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://zhushou.360.cn/detail/index/soft_id/4484693?recrefer=SE_D_%E6%B7%98%E8%97%8F";
        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
     WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "淘藏";
        msg.description = "淘藏是一款可以提供文玩艺术品鉴定以及交流的平台。在平台里，你可以让平台专家鉴定你的藏品，也可以向藏友售卖您自己的藏品。也可以在平台里拼团购买自己喜欢的藏品。";

        // The thumbnail is decoded from the drawable resource on every call and turned into bytes
        // for WeChat's thumbData field.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.taolu);
        msg.thumbData = Util.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // The scene is passed through unchecked, so the caller picks the target with one of the
        // SendMessageToWX.Req constants.
        req.scene = scene;
        WXAPIFactory.createWXAPI(context,AppGlobals.wxAppId).sendReq(req);
    }

    /**
     * qq分享回调
     */
    private static class ShareUiListener implements IUiListener {

        /**
         * All three callbacks have empty bodies, so a finished, failed or cancelled QQ share has
         * no effect in the app.
         */
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {
        }
    }
}
