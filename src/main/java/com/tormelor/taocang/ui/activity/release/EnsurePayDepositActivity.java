/*
 * Lets the user pay a collection's deposit by WeChat, Alipay or account balance, and opens
 * ReleaseResultActivity when the payment succeeds. onCreate reads the collection id and
 * PostCollectionParam from the intent, shows the total, and wires three payment rows and a confirm
 * button. Confirm calls one of three request methods, and each passes this activity as the HTTP
 * callback. onSuccess then branches on the request type. For Alipay it runs the SDK on a worker
 * thread and reports back through mHandler; for WeChat it hands a PayReq to the WeChat app, whose
 * result returns as an EventBus event in onEvent; balance payment finishes in the reply itself.
 */
package com.tormelor.taocang.ui.activity.release;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormelor.taocang.R;
import com.tormelor.taocang.api.AliPayApi;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.api.WXManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.AliPayResult;
import com.tormelor.taocang.data.bean.AlipayPlaceOrder;
import com.tormelor.taocang.data.bean.PostCollectionParam;
import com.tormelor.taocang.data.bean.WXPayOrder;
import com.tormelor.taocang.data.callback.AlipayRequestCallback;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.WXPayRequestCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.ui.activity.mine.LoginWithPhoneActivity;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.MenuSelectorUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * Implements HttpHelper.RequestCallback, so the server replies for all three payment requests
 * arrive in onSuccess or onFail, told apart by requestType.
 */
public class EnsurePayDepositActivity extends BaseActivity implements View.OnClickListener, HttpHelper.RequestCallback {

    private static String TAG = EnsurePayDepositActivity.class.getSimpleName();
    /**
     * The what value of messages posted from the Alipay worker thread; handleMessage ignores any
     * other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    public static final String ORDER_ID = "orderID";
    private TextView tvTotalFee;
    private RelativeLayout rlWeChatPay;
    private RelativeLayout rlAliPay;
    private RelativeLayout rlBalancePay;

    /**
     * The three lists hold the payment rows, their tick icons and their labels in the same order:
     * WeChat at 0, Alipay at 1 and balance at 2, so one index picks the matching trio.
     */
    private List<View> rlPayList;
    private List<View> ivPaySelectList;
    private List<View> tvPayList;
    /**
     * Collection id from the launching intent; it is sent with every payment request.
     */
    private int collectId;
    /**
     * Holds the deposit and identification fee in the integer units sent to the payment servers;
     * initData divides them by 100 only for display.
     */
    private PostCollectionParam postCollectionParam;
    /**
     * Created in revokeWeChatPayment and used when the 6003 reply is handled, so the WeChat
     * request must go out before its reply arrives.
     */
    private IWXAPI iwxapi;

    /**
     * The back arrow does not just pop this screen: it starts MainActivity built with argument 2
     * and then finishes this activity.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = MainActivity.getMainActivityIntent(mContext, 2);
            startActivity(intent);
            finish();
        }
    };

    /**
     * Built on the main thread with the implicit looper, so handleMessage runs there even though
     * the payV2 result is sent from a worker thread; the toasts and startActivity below depend on
     * that.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the Map returned by PayTask.payV2 in the Alipay branch of onSuccess.
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.showShort(mContext, "支付成功");
                    // Only status 9000 leaves this screen; 8000 and failures keep it open, so
                    // confirm can be pressed again.
                    startActivity(new Intent(mContext, ReleaseResultActivity.class));
                    finish();
                } else {
                    // "8000"代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.showShort(mContext, "支付结果确认中");

                    } else {
                        // 其他值视为支付失败
                        ToastUtil.showShort(mContext, "支付失败");

                    }
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ensure_pay_deposit);
        // Registers before any payment can start, so the WeChat result posted to EventBus reaches
        // onEvent; onDestroy unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * Reads the extras written by jumpToEnsurePay and shows the amount to pay. Both fees arrive as
     * integers and are divided by 100, and identificationFee is added only when saleArea is 1.
     * Example: deposit 12345 and identificationFee 500 with saleArea 1 give 123.45 + 5.00 =
     * 128.45, shown as "128.45"; with any other saleArea the label shows "123.45". With no extras,
     * nothing is set and the label keeps its layout text.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            collectId = bundle.getInt("collectId");
            Log.d(TAG + "/yyd/", "initData: collectId = " + collectId);
            postCollectionParam = (PostCollectionParam) bundle.getSerializable("postCollectionParam");
            double totalFee = 0;
            // The pattern always prints two decimals and at least one integer digit, so 0.5 shows
            // as "0.50".
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            double identificationFee = (double) postCollectionParam.getIdentificationFee() / 100;
            totalFee = (double) postCollectionParam.getDeposit() / 100;
            if (postCollectionParam.getSaleArea() == 1) {
                totalFee += identificationFee;
                Log.d(TAG + "/yyd/", "initData: totalFee =" + totalFee);
            } else {
                Log.d(TAG + "/yyd/", "initData: totalFee =" + totalFee);
            }
            tvTotalFee.setText(decimalFormat.format(totalFee));
        }
    }

    /**
     * Looks up the title bar, fee label, confirm button and three payment rows. It groups each
     * row's views into the parallel lists, applies the WeChat index before any tap and routes
     * every click to onClick.
     */
    private void initView() {
        View titleView = findViewById(R.id.layout_title);
        TextView tvTitle = titleView.findViewById(R.id.tv_title_name);
        tvTitle.setText(getString(R.string.release_title));
        ImageView ivBack = titleView.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(backClickListener);
        tvTotalFee = findViewById(R.id.tv_ensure_pay_total_fee);
        TextView tvConfirmPay = findViewById(R.id.tv_ensure_pay_confirm_pay);

        rlWeChatPay = findViewById(R.id.rl_ensure_pay_wechat_pay);
        ImageView ivWeChatSelect = findViewById(R.id.iv_ensure_pay_wechat_pay_selector);
        TextView tvWeChatPay = findViewById(R.id.tv_ensure_pay_wechat_pay);

        rlAliPay = findViewById(R.id.rl_ensure_pay_ali_pay);
        ImageView ivAliSelect = findViewById(R.id.iv_ensure_pay_ali_pay_selector);
        TextView tvAliPay = findViewById(R.id.tv_ensure_pay_ali_pay);

        rlBalancePay = findViewById(R.id.rl_ensure_pay_balance_pay);
        ImageView ivBalanceSelect = findViewById(R.id.iv_ensure_pay_balance_pay_selector);
        TextView tvBalancePay = findViewById(R.id.tv_ensure_pay_balance_pay);

        rlPayList = new ArrayList<>();
        rlPayList.add(rlWeChatPay);
        rlPayList.add(rlAliPay);
        rlPayList.add(rlBalancePay);


        ivPaySelectList = new ArrayList<>();
        ivPaySelectList.add(ivWeChatSelect);
        ivPaySelectList.add(ivAliSelect);
        ivPaySelectList.add(ivBalanceSelect);

        tvPayList = new ArrayList<>();
        tvPayList.add(tvWeChatPay);
        tvPayList.add(tvAliPay);
        tvPayList.add(tvBalancePay);


        // Index 0 is the WeChat entry, applied to all three lists so the three views of each row
        // stay in step.
        MenuSelectorUtils.setViewSelector(0, rlPayList);
        MenuSelectorUtils.setViewSelector(0, ivPaySelectList);
        MenuSelectorUtils.setViewSelector(0, tvPayList);
        rlWeChatPay.setOnClickListener(this);
        rlAliPay.setOnClickListener(this);
        rlBalancePay.setOnClickListener(this);
        tvConfirmPay.setOnClickListener(this);


    }

    /**
     * A row tap applies that row's index to all three lists. Confirm calls the request method of
     * the first row whose isSelected() is true, checked in the order WeChat, Alipay, balance; if
     * no row is selected, confirm does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ensure_pay_wechat_pay:
                MenuSelectorUtils.setViewSelector(0, rlPayList);
                MenuSelectorUtils.setViewSelector(0, ivPaySelectList);
                MenuSelectorUtils.setViewSelector(0, tvPayList);
                break;
            case R.id.rl_ensure_pay_ali_pay:
                MenuSelectorUtils.setViewSelector(1, rlPayList);
                MenuSelectorUtils.setViewSelector(1, ivPaySelectList);
                MenuSelectorUtils.setViewSelector(1, tvPayList);
                break;
            case R.id.rl_ensure_pay_balance_pay:
                MenuSelectorUtils.setViewSelector(2, rlPayList);
                MenuSelectorUtils.setViewSelector(2, ivPaySelectList);
                MenuSelectorUtils.setViewSelector(2, tvPayList);
                break;
            case R.id.tv_ensure_pay_confirm_pay:
                if (rlWeChatPay.isSelected()) {
                    revokeWeChatPayment();
                } else if (rlAliPay.isSelected()) {
                    revokeAliPayment();
                } else if (rlBalancePay.isSelected()) {
                    revokeBalancePayment();
                }

        }
    }


    /**
     * Builds the launching intent. The keys collectId and postCollectionParam must match the ones
     * initData reads, and PostCollectionParam travels as a Serializable.
     */
    public static Intent jumpToEnsurePay(Context context, int collectId, PostCollectionParam
            postCollectionParam) {
        Intent intent = new Intent(context, EnsurePayDepositActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("collectId", collectId);
        bundle.putSerializable("postCollectionParam", postCollectionParam);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unregistering, WeChat result events are no longer delivered to this finished
        // activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * 调用支付宝支付接口
     */
    private void revokeAliPayment() {
        // The fee sent is deposit + identificationFee when saleArea is 1. For example, 5000
        // + 2000 gives 7000. Otherwise it is deposit.
        AlipayPlaceOrder alipayPlaceOrder = new AlipayPlaceOrder();
        alipayPlaceOrder.setCollectionId(collectId);
        if (postCollectionParam.getSaleArea() == 1) {
            alipayPlaceOrder.setTotalFee(postCollectionParam.getDeposit() +
                    postCollectionParam.getIdentificationFee());
        } else {
            alipayPlaceOrder.setTotalFee(postCollectionParam.getDeposit());
        }
        // This activity is passed as the callback, so the order reply arrives in onSuccess.
        AliPayApi.getInstance().requestAliPayOrder(alipayPlaceOrder, this);
    }

    /**
     * Charges the deposit from the account balance using only the collection id; no fee is sent
     * from here, and the reply is handled in onSuccess.
     */
    private void revokeBalancePayment() {
        UserManager.getInstance().balancePayDeposit(collectId, this);
    }


    /**
     * 调起微信支付的方法
     */
    private void revokeWeChatPayment() {
        // Recreated on every WeChat attempt, replacing any earlier instance.
        iwxapi = WXAPIFactory.createWXAPI(this, null); //初始化微信api
        WXPayOrder wxPayOrder = new WXPayOrder();
        wxPayOrder.setTradeType("APP");
        // Same fee rule as revokeAliPayment: the raw deposit, plus identificationFee when saleArea
        // is 1, without the division by 100 used for display.
        if (postCollectionParam.getSaleArea() == 1) {
            wxPayOrder.setTotalFee(postCollectionParam.getDeposit() +
                    postCollectionParam.getIdentificationFee());
        } else {
            wxPayOrder.setTotalFee(postCollectionParam.getDeposit());
        }
        wxPayOrder.setCollectionId(collectId);
        WXManager.getInstance().requestWXPay(wxPayOrder, this);
    }


    /**
     * Delivered by EventBus. Only responses whose getType() is 5 are handled. ERR_OK opens
     * ReleaseResultActivity and finishes; user cancel and every other error code fall through
     * silently and leave this screen open.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(BaseResp baseResp) {
        if (baseResp.getType() == 5) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    //支付成功后的页面跳转
                    Intent intent = new Intent(mContext, ReleaseResultActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //用户取消支付
                    break;
                default:
                    //支付失败
                    break;
            }
        }
    }


    /**
     * Dispatches on requestType: 10000 is handled as the Alipay order reply, 6003 as the WeChat
     * prepay reply and 4018 as the balance payment result, and any other type is ignored. Each
     * branch treats a body containing "success" as a success envelope, and otherwise shows the
     * server's msg as a toast.
     */
    @Override
    public void onSuccess(int requestType, String response) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + response);
        switch (requestType) {
            case 10000:
                try {
                    // contains("success") is a plain substring test on the raw body, made before
                    // parsing; a body that passes it but carries a code other than 200 does
                    // nothing.
                    if (response.contains("success")) {
                        AlipayRequestCallback alipayRequestCallback = GsonUtils.string2Object
                                (response, AlipayRequestCallback.class);
                        if (alipayRequestCallback.getCode() == 200) {
                            final String orderString = alipayRequestCallback.getData().getOrderString();
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread,
                            // and the result map is handed to mHandler to be handled on the main
                            // thread.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask aliPay = new PayTask(EnsurePayDepositActivity.this);
                                    Map<String, String> result = aliPay.payV2(orderString, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    } else {
                        BaseCallback jsonArrayCallback = GsonUtils.string2Object(response, BaseCallback.class);
                        if (jsonArrayCallback.getCode() == 405) {
                            ToastUtil.showShort(mContext, jsonArrayCallback.getMsg());
                        } else {
                            ToastUtil.showShort(mContext, jsonArrayCallback.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                    // This check sits in finally, so it runs even when parsing above threw. The
                    // body must equal this exact JSON text, spacing and key order included, to
                    // count as an expired login. When it does, the stored UserInfo rows, the token
                    // and the cached user are cleared, and the login screen opens 1000 ms later.
                    if (response.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                        LitePal.deleteAll(UserInfo.class);
                        AppGlobals.token = "";
                        AppGlobals.userInfo = null;
                        ToastUtil.showShort(mContext, "登录失效，请重新登录");

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                                startActivity(intent);
                            }

                        }, 1000);

                    }

                }
                break;
            case 6003:
                try {
                    if (response.contains("success")) {
                        WXPayRequestCallback wxPayRequestCallback = GsonUtils.string2Object(response,
                                WXPayRequestCallback.class);
                        if (wxPayRequestCallback.getCode() == 200) {
                            // Copies each field of the server's reply into the PayReq for the
                            // WeChat app; the sign also comes from the reply, and none is computed
                            // here.
                            PayReq request = new PayReq();
                            request.appId = wxPayRequestCallback.getData().getAppid();
                            request.packageValue = wxPayRequestCallback.getData().getPackageX();
                            request.partnerId = wxPayRequestCallback.getData().getPartnerid();
                            request.prepayId = wxPayRequestCallback.getData().getPrepayid();
                            //随机字符串
                            request.nonceStr = wxPayRequestCallback.getData().getNoncestr();
                            request.sign = wxPayRequestCallback.getData().getSign();
                            //时间戳
                            request.timeStamp = wxPayRequestCallback.getData().getTimestamp();

                            // When checkArgs fails, the WeChat app is never opened and the user
                            // sees a toast instead.
                            if (request.checkArgs()) {
                                // Uses the iwxapi created in revokeWeChatPayment; the payment
                                // outcome arrives later through onEvent.
                                iwxapi.sendReq(request);
                            } else {
                                ToastUtil.showShort(mContext, "微信支付签名失败，无法正常调起微信支付");
                            }
                        }
                    } else {
                        BaseCallback jsonArrayCallback = GsonUtils.string2Object(response, BaseCallback.class);
                        if (jsonArrayCallback.getCode() == 405) {
                            ToastUtil.showShort(mContext, jsonArrayCallback.getMsg());
                        } else {
                            ToastUtil.showShort(mContext, jsonArrayCallback.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                    // Same exact-match expired-login handling as the Alipay branch.
                    if (response.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                        LitePal.deleteAll(UserInfo.class);
                        AppGlobals.token = "";
                        AppGlobals.userInfo = null;
                        ToastUtil.showShort(mContext, "登录失效，请重新登录");

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                                startActivity(intent);
                            }

                        }, 1000);

                    }

                }
                break;
            case 4018:
                try {
                    // Unlike the other branches, the body is parsed before the success test, so a
                    // parse failure skips both paths and goes straight to the catch and finally
                    // blocks.
                    BaseCallback jsonArrayCallback = GsonUtils.string2Object(response, BaseCallback.class);
                    if (response.contains("success")) {
                        // Balance payment has no SDK step, so a 200 code here is the final success
                        // and the activity moves to the result screen.
                        if (jsonArrayCallback.getCode() == 200) {
                            ToastUtil.showShort(mContext, "支付成功");
                            startActivity(new Intent(mContext, ReleaseResultActivity.class));
                            finish();
                        }
                    } else {
                        BaseCallback jsonArrayCallback1 = GsonUtils.string2Object(response, BaseCallback.class);
                        if (jsonArrayCallback1.getCode() == 405) {
                            ToastUtil.showShort(mContext, jsonArrayCallback1.getMsg());
                        } else {
                            ToastUtil.showShort(mContext, jsonArrayCallback1.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Same exact-match expired-login handling as the other two branches.
                    if (response.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                        LitePal.deleteAll(UserInfo.class);
                        AppGlobals.token = "";
                        AppGlobals.userInfo = null;
                        ToastUtil.showShort(mContext, "登录失效，请重新登录");

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                                startActivity(intent);
                            }

                        }, 1000);

                    }

                }
                break;
        }
    }

    /**
     * Every transport failure, for any request type, shows only the generic network error; the
     * selection and screen stay as they were, so the user can confirm again.
     */
    @Override
    public void onFail(int requestType, int code, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
        ToastUtil.showShort(mContext, getString(R.string.net_error));
    }
}
