/*
 * Wraps the user-related backend endpoints as one method per request. Each method builds a URL by
 * appending a fixed path to AppGlobals.serviceUrl and gathers its inputs either as string query
 * parameters or as a JSON string from GsonUtils. It logs the call, then hands everything to a
 * HttpHelper method with a numeric request code and the caller's callback. No method waits for or
 * reads the response, so results reach the caller only through the RequestCallback. The class
 * keeps no per-request state, so methods can be called in any order; the only shared values are
 * the static instance, the log tag and AppGlobals.serviceUrl, which is read at call time.
 */
package com.tormelor.taocang.api;

import android.util.Log;

import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.Bill;
import com.tormelor.taocang.data.bean.BuyerOrderListParam;
import com.tormelor.taocang.data.bean.MyShopCollectionParam;
import com.tormelor.taocang.data.bean.PostConsultParam;
import com.tormelor.taocang.data.bean.PostFeedbackParam;
import com.tormelor.taocang.data.bean.SellerOrderListParam;
import com.tormelor.taocang.data.bean.TaoBankCard;
import com.tormelor.taocang.data.bean.TaoMail;
import com.tormelor.taocang.data.bean.TaoOrderReview;
import com.tormelor.taocang.data.bean.TaoReceiverAddress;
import com.tormelor.taocang.data.bean.TaoWithdrawBean;
import com.tormelor.taocang.data.bean.UserIdCard;
import com.tormelor.taocang.data.bean.UserInfo;
import com.tormelor.taocang.util.GsonUtils;

import java.util.LinkedHashMap;

/**
 *  用户相关接口
 */
public class UserManager {
    /**
     * The single instance is created when the class loads, so getInstance needs no lazy check or
     * locking.
     */
    private static UserManager instance = new UserManager();
    /**
     * Every log call in this class appends "/dev/" to this tag, so filtering on "UserManager/dev/"
     * shows all request traces from here.
     */
    private static String TAG = "UserManager";

    public static UserManager getInstance() {
        return instance;
    }

    public void getMinePurse(HttpHelper.RequestCallback cb) {
//        获取我的账户信息
        Log.d(TAG + "/dev/", "getMinePurse");
        // The map stays empty because this endpoint takes no query parameters, but getWithToken is
        // still handed a map.
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/user/getMyAccount";

        // The first argument is a request code. Every method in this class passes a different
        // value, from 4000 to 4035 plus 5000, so a new method should use a code not already taken
        // here.
        HttpHelper.getWithToken(4002,url,params,cb);
    }

    public void getMineShop(HttpHelper.RequestCallback cb) {
//        获取我的店铺信息
        Log.d(TAG + "/dev/", "getMineShop");
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/user/getMyInfo";

        HttpHelper.getWithToken(4003,url,params,cb);
    }

    public void getUserCenterInfo(HttpHelper.RequestCallback cb) {
//        个人中心
        Log.d(TAG + "/dev/", "getUserCenterInfo");
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/user/userCenter";

        HttpHelper.getWithToken(4000,url,params,cb);
    }

    public void getUserProtocol(HttpHelper.RequestCallback cb) {
//        查询用户协议
        Log.d(TAG + "/dev/", "getUserProtocol");
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/agreement/query";

        // Uses plain get instead of getWithToken. Only this method and getDepositDegree go through
        // the no-token variant.
        HttpHelper.get(4001,url,params,cb);
    }

    public void getDepositDegree(HttpHelper.RequestCallback cb) {
//        查询保证金和鉴定费比例
        Log.d(TAG + "/dev/", "getDepositDegree");
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/depositDegree/query";

        HttpHelper.get(5000,url,params,cb);
    }

    public void confirmOrderFinish(int orderId, HttpHelper.RequestCallback cb) {
//        确认完成某个交易订单
        Log.d(TAG + "/dev/", "confirmOrderFinish:orderId = " + orderId);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        // The order id goes into the path rather than the query, so orderId 12 gives serviceUrl +
        // "/order/confirm/12". The params map stays empty.
        String url = AppGlobals.serviceUrl + "/order/confirm/" + orderId;

        HttpHelper.getWithToken(4034,url,params,cb);
    }

    public void deleteBankCard(int id, HttpHelper.RequestCallback cb) {
//        删除某个银行卡
        Log.d(TAG + "/dev/", "deleteBankCard:id=" + id);
        String url = AppGlobals.serviceUrl + "/bankCard/" + id;

        // Delete requests carry only the URL, because delete takes no parameter map, so the id
        // must travel in the path.
        HttpHelper.delete(4016,url,cb);
    }

    public void deleteOrder(int orderId, HttpHelper.RequestCallback cb) {
//        删除某个订单
        Log.d(TAG + "/dev/", "deleteOrder:orderId " + orderId);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/order/" + orderId;

        // The order id in the path is the only input this request carries; the map built above is
        // never passed on.
        HttpHelper.delete(4032,url,cb);
    }

    public void deleteReceiverAddress(int id, HttpHelper.RequestCallback cb) {
//        删除收货地址
        Log.d(TAG + "/dev/", "deleteReceiverAddress:id=" + id);
        String url = AppGlobals.serviceUrl + "/receiverAddress/" + id;

        HttpHelper.delete(4011,url,cb);
    }

    public void followShop(int likeUid, HttpHelper.RequestCallback cb) {
//        关注店铺
        Log.d(TAG + "/dev/", "followShop:likeUid = " + likeUid);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        // Integers become query strings by concatenation with "", so likeUid 7 is sent as "7".
        params.put("likeUid",likeUid + "");
        String url = AppGlobals.serviceUrl + "/shopLike/add";

        // Adding a follow is a GET with a likeUid query parameter, whereas cancelFollowShop
        // removes one through delete with an id in the path.
        HttpHelper.getWithToken(4020,url,params,cb);
    }

    public void getSellerInfo(int uid, HttpHelper.RequestCallback cb) {
//        查询卖家信息
        Log.d(TAG + "/dev/", "getSellerInfo:uid=" + uid);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("uid",uid+"");
        String url = AppGlobals.serviceUrl + "/user/querySeller";

        HttpHelper.getWithToken(4024,url,params,cb);
    }

    public void queryLogisticsInfo(int mailId, HttpHelper.RequestCallback cb) {
//        查询物流详情
        Log.d(TAG + "/dev/", "queryLogisticsInfo:mailId = " + mailId);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/expressTracking/queryByMailId/" + mailId;

        HttpHelper.getWithToken(4029,url,params,cb);
    }

    public void userInfoUpdate(UserInfo updateUserParam, HttpHelper.RequestCallback cb) {
//        修改用户信息
        String json = GsonUtils.Object2String(updateUserParam);
        Log.d(TAG + "/dev/", "userInfoUpdate:updateUserParam = " + json);
        String url = AppGlobals.serviceUrl + "/user/update";

        // postString sends already-prepared JSON text, unlike getDepositList, which hands its raw
        // map to postJson.
        HttpHelper.postString(4004,url,json,cb);
    }

    public void updateReceiverAddress(TaoReceiverAddress taoReceiverAddress, HttpHelper.RequestCallback cb) {
//        收货地址修改
        String json = GsonUtils.Object2String(taoReceiverAddress);
        Log.d(TAG + "/dev/", "updateReceiverAddress:taoReceiverAddress  = " + json);
        String url = AppGlobals.serviceUrl + "/receiverAddress/update";

        HttpHelper.postString(4009,url,json,cb);
    }

    public void cancelFollowShop(int id, HttpHelper.RequestCallback cb) {
//        取消关注店铺
        Log.d(TAG + "/dev/", "cancelFollowShop:id = " + id);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        // The id is placed in the path and delete receives only the URL, so the params map above
        // plays no part in the request.
        String url = AppGlobals.serviceUrl + "/shopLike/" + id;

        HttpHelper.delete(4021,url,cb);
    }

    public void getReceiverAddressList(int current, int size, HttpHelper.RequestCallback cb) {
//        获取收货地址
        Log.d(TAG + "/dev/", "getReceiverAddressList:current=" + current + "size=" + size);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        // Each int-paged list method here sends the same two keys, current then size, both turned
        // into strings. For example, current 1 and size 10 become current=1 and size=10.
        params.put("current",current+"");
        params.put("size",size+"");
        String url = AppGlobals.serviceUrl + "/receiverAddress/listByPage";

        HttpHelper.getWithToken(4008,url,params,cb);
    }

    public void checkEvaluateDetail(int orderId, HttpHelper.RequestCallback cb) {
//        查看评价详情
        Log.d(TAG + "/dev/", "checkEvaluateDetail:orderId = " + orderId);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/orderReview/getDetail/orderId/" + orderId;

        // The order id sits after a fixed "orderId" path segment, so orderId 5 gives
        // "/orderReview/getDetail/orderId/5".
        HttpHelper.getWithToken(4031,url,params,cb);
    }

    public void getIdCardInfo(HttpHelper.RequestCallback cb) {
//        查询身份证信息
        Log.d(TAG + "/dev/", "getIdCardInfo");
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/userIdCard/mine";

        HttpHelper.getWithToken(4006,url,params,cb);
    }

    public void balancePayDeposit(int collectId, HttpHelper.RequestCallback cb) {
//        余额支付保证金
        Log.d(TAG + "/dev/", "balancePayDeposit:collectId=" + collectId);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        // The key sent is collectionId, not the Java name collectId. payType is fixed to "3" here
        // and in balancePay, so callers cannot choose it.
        params.put("collectionId",collectId + "");
        params.put("payType","3");
        String url = AppGlobals.serviceUrl + "/userAccount/payDepositAndIdentification";

        HttpHelper.getWithToken(4018,url,params,cb);
    }

    public void getFollowShopList(int current, int size, HttpHelper.RequestCallback cb) {
//        查询关注店铺
        Log.d(TAG + "/dev/", "getFollowShopList:current=" + current + "size=" + size);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("current",current + "");
        params.put("size",size + "");
        String url = AppGlobals.serviceUrl + "/shopLike/listByPage";

        HttpHelper.getWithToken(4022,url,params,cb);
    }

    public void postIdCardInfo(UserIdCard taoUserIdCard, HttpHelper.RequestCallback cb) {
//        身份证提交
        String json = GsonUtils.Object2String(taoUserIdCard);
        // Only the method name is logged, unlike most post methods here that log the full JSON, so
        // the ID card contents do not appear in the log.
        Log.d(TAG + "/dev/", "postIdCardInfo");
        String url = AppGlobals.serviceUrl + "/userIdCard";

        HttpHelper.postString(4005,url,json,cb);
    }

    public void cancelOrder(int orderId, HttpHelper.RequestCallback cb) {
//        取消某个交易订单
        Log.d(TAG + "/dev/", "cancelOrder:orderId = " + orderId);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String url = AppGlobals.serviceUrl + "/order/cancel/" + orderId;

        HttpHelper.getWithToken(4033,url,params,cb);
    }

    public void userFeedback(PostFeedbackParam postParam, HttpHelper.RequestCallback cb) {
//        用户反馈
        String json = GsonUtils.Object2String(postParam);
        Log.d(TAG + "/dev/", "userFeedback:postParam  = " + json);
        String url = AppGlobals.serviceUrl + "/feedback";

        HttpHelper.postString(4007,url,json,cb);
    }

    public void getDepositList(int current, int size, HttpHelper.RequestCallback cb) {
//        查询保证金列表
        Log.d(TAG + "/dev/", "getDepositList:current=" + current + "size=" + size);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("current",current + "");
        params.put("size",size + "");
        String url = AppGlobals.serviceUrl + "/collection/getDepositList";

        // This is the only list call here that posts the raw paging map through postJson, rather
        // than a GET with query parameters or a pre-serialized JSON string.
        HttpHelper.postJson(4026,url,params,cb);
    }

    public void addReceiverAddress(TaoReceiverAddress taoReceiverAddress, HttpHelper.RequestCallback cb) {
//        新增收货地址
        String json = GsonUtils.Object2String(taoReceiverAddress);
        Log.d(TAG + "/dev/", "addReceiverAddress:taoReceiverAddress  = " + json);
        String url = AppGlobals.serviceUrl + "/receiverAddress/add";

        HttpHelper.postString(4010,url,json,cb);
    }

    public void balancePay(int orderId, HttpHelper.RequestCallback cb) {
//        余额支付订单
        Log.d(TAG + "/dev/", "balancePay:orderId=" + orderId);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("orderId",orderId + "");
        // The same fixed payType as balancePayDeposit; the order id goes in the query, not in the
        // path as it does for the other order calls.
        params.put("payType","3");
        String url = AppGlobals.serviceUrl + "/userAccount/payOrder";

        HttpHelper.getWithToken(4012,url,params,cb);
    }

    public void getBuyerOrderList(BuyerOrderListParam listBuyerOrderParam, HttpHelper.RequestCallback cb) {
//        查看买家交易订单
        String json = GsonUtils.Object2String(listBuyerOrderParam);
        Log.d(TAG + "/dev/", "getBuyerOrderList:listBuyerOrderParam = " + json);
        String url = AppGlobals.serviceUrl + "/order/listBuyerOrder";

        HttpHelper.postString(4013,url,json,cb);
    }

    /**
     * The parameter is named listBuyerOrderParam but holds a SellerOrderListParam, and the body
     * goes to listSellerOrder.
     */
    public void getSellerOrderList(SellerOrderListParam listBuyerOrderParam, HttpHelper.RequestCallback cb) {
//        查看卖家交易订单
        String json = GsonUtils.Object2String(listBuyerOrderParam);
        Log.d(TAG + "/dev/", "getSellerOrderList:listBuyerOrderParam = " + json);
        String url = AppGlobals.serviceUrl + "/order/listSellerOrder";

        HttpHelper.postString(4014,url,json,cb);
    }

    public void getBankCardList(int current, int size, HttpHelper.RequestCallback cb) {
//        获取银行卡列表
        Log.d(TAG + "/dev/", "getBankCardList:current=" + current + "size=" + size);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("current",current+"");
        params.put("size",size+"");
        String url = AppGlobals.serviceUrl + "/bankCard/listByPage";

        HttpHelper.getWithToken(4017,url,params,cb);
    }

    public void addBankCard(TaoBankCard taoBankCard, HttpHelper.RequestCallback cb) {
//        新增银行卡
        String json = GsonUtils.Object2String(taoBankCard);
        // As in postIdCardInfo, the card bean is serialized for the body but only the method name
        // is logged.
        Log.d(TAG + "/dev/", "addBankCard");
        String url = AppGlobals.serviceUrl + "/bankCard/add";

        HttpHelper.postString(4015,url,json,cb);
    }

    public void getMyShopCollectionList(MyShopCollectionParam myShopCollectionParam, HttpHelper.RequestCallback cb) {
//        查询我的店铺藏品列表
        String json = GsonUtils.Object2String(myShopCollectionParam);
        Log.d(TAG + "/dev/", "getMyShopCollectionList:myShopCollectionParam=" + json);
        String url = AppGlobals.serviceUrl + "/collection/getMyShopCollectionList";

        HttpHelper.postString(4019,url,json,cb);
    }

    public void consultCollectPrice(PostConsultParam postConsultParam, HttpHelper.RequestCallback cb) {
//        询价申请
        String json = GsonUtils.Object2String(postConsultParam);
        Log.d(TAG + "/dev/", "consultCollectPrice:postConsultParam  = " + json);
        String url = AppGlobals.serviceUrl + "/consult/add";

        HttpHelper.postString(4023,url,json,cb);
    }

    public void getBillList(Bill listBillParam, HttpHelper.RequestCallback cb) {
//        查询账单列表
        String json = GsonUtils.Object2String(listBillParam);
        Log.d(TAG + "/dev/", "getBillList:listBillParam  = " + json);
        String url = AppGlobals.serviceUrl + "/bill/listByPage";

        HttpHelper.postString(4025,url,json,cb);
    }

    public void withDrawToBankCard(TaoWithdrawBean taoWithdraw, HttpHelper.RequestCallback cb) {
//        提现到银行卡
        String json = GsonUtils.Object2String(taoWithdraw);
        // The withdrawal bean is sent as the body but kept out of the log line, as with the ID
        // card and bank card posts.
        Log.d(TAG + "/dev/", "withDrawToBankCard");
        String url = AppGlobals.serviceUrl + "/withdraw";

        HttpHelper.postString(4027,url,json,cb);
    }

    public void addMailMessage(TaoMail taoMail, HttpHelper.RequestCallback cb) {
//        新增物流信息
        String json = GsonUtils.Object2String(taoMail);
        Log.d(TAG + "/dev/", "addMailMessage:taoMail  = " + json);
        String url = AppGlobals.serviceUrl + "/mail/add";

        HttpHelper.postString(4028,url,json,cb);
    }

    public void evaluateOrder(TaoOrderReview taoOrderReview, HttpHelper.RequestCallback cb) {
//        买家对交易订单质量评价
        String json = GsonUtils.Object2String(taoOrderReview);
        Log.d(TAG + "/dev/", "evaluateOrder:taoOrderReview  = " + json);
        String url = AppGlobals.serviceUrl + "/orderReview/add";

        HttpHelper.postString(4030,url,json,cb);
    }

    public void queryUserByPhoneNum(String phone, HttpHelper.RequestCallback cb) {
//        按手机号查询用户
        Log.d(TAG + "/dev/", "queryUserByPhoneNum:phone=" + phone);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        // The phone string is put in as given; no formatting or check happens before the request.
        params.put("phone",phone);
        String url = AppGlobals.serviceUrl + "/user/query";

        HttpHelper.getWithToken(4035,url,params,cb);
    }
}
