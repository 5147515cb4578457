/*
 * Runs the payment step for an order: it shows the amount to pay and a countdown to the payment
 * deadline, lets the user pick one of three payment methods, and starts the chosen payment. Order
 * data arrives through the Intent built by jumpToEnsurePay and is read in initData, which writes
 * into views built earlier in onCreate. Pressing pay sends a request through a WeChat, Alipay or
 * balance helper, with this activity as the HttpHelper.RequestCallback, and onSuccess picks its
 * branch by request code. WeChat results come back as EventBus events to onEvent, while Alipay
 * results come from a worker thread through mHandler. A successful payment opens PayResultActivity
 * and finishes this screen.
 */
package com.tormelor.taocang.ui.activity.explorer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormelor.taocang.R;
import com.tormelor.taocang.api.AliPayApi;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.api.WXManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.AliPayResult;
import com.tormelor.taocang.data.bean.AlipayPlaceOrder;
import com.tormelor.taocang.data.bean.PostOrderParam;
import com.tormelor.taocang.data.bean.WXPayOrder;
import com.tormelor.taocang.data.callback.AlipayRequestCallback;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.WXPayRequestCallback;
import com.tormelor.taocang.util.DateUtils;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.MenuSelectorUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EnsurePayActivity extends BaseActivity implements View.OnClickListener, HttpHelper.RequestCallback {

    /**
     * Extra keys shared by jumpToEnsurePay and initData; the order parameters use the literal key
     * "postOrderParam" in both places.
     */
    public static final String ORDER_ID = "orderID";
    public static final String ORDER_CREAT_TIME = "orderCreateTime";
    private RelativeLayout rlWeChatPay, rlAliPay, rlBalancePay, rlLeftTime;
    /**
     * The three lists hold the row, check mark and label of each payment method in the same order
     * (WeChat, Alipay, balance), so one index passed to MenuSelectorUtils picks the matching trio.
     */
    private List<View> rlPayList;
    private List<View> ivPaySelectList;
    private List<View> tvPayList;
    private PayCountdownTimer mCountDownTimer;
    /**
     * Wall-clock time in milliseconds when payment expires. It lets onResume rebuild the timer
     * from the real remaining time rather than from where the paused timer stopped.
     */
    private long mPayDeadline;
    private TextView tvMin, tvSecond, tvTotalFee;
    private PostOrderParam postOrder;
    private int orderId;
    /**
     * Created only in revokeWeChatPayment and used in onSuccess to send the payment request, so it
     * exists only after the WeChat request has gone out.
     */
    private IWXAPI iwxapi;
    /**
     * The what value the Alipay worker thread uses for its result message.
     */
    private static final int SDK_PAY_FLAG = 0x01;
    private static String TAG = "EnsurePayActivity";

    /**
     * The Handler is built during field initialisation on the main thread, so it processes
     * messages there; the Alipay result, produced on a worker thread, can therefore touch views
     * and start activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    // msg.obj is the Map returned by PayTask.payV2; only resultStatus decides the
                    // outcome below.
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShort(mContext, "支付成功");
                        startActivity(new Intent(mContext, PayResultActivity.class));
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为"8000"则代表支付结果确认中
                        ToastUtil.showShort(mContext, "支付结果确认中");
                    } else {
                        // 其他值判断为支付失败
                        ToastUtil.showShort(mContext, "支付失败");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    private void initData() {
        // With no extras nothing is read, no timer starts and the screen stays open with no amount
        // or countdown set.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            postOrder = (PostOrderParam) extras.getSerializable("postOrderParam");
            orderId = extras.getInt(ORDER_ID);
            String orderTime = extras.getString(ORDER_CREAT_TIME);
            Log.d(TAG + "/dev/", "initData: orderCreateTime = " + orderTime);
            if (postOrder != null) {
                Log.d(TAG + "/dev/", "initData:postOrder = " + postOrder);
                //总金额 = 订单金额+物流运费
                DecimalFormat format = new DecimalFormat("##0.00");
                // Both values are divided by 100, so they are in hundredths: an amount of 1999 and
                // a mail fee of 500 give 19.99 + 5.0, shown as "24.99" by the two-decimal pattern.
                float fee = postOrder.getAmount() / 100f + postOrder.getMailFee() / 100f;
                tvTotalFee.setText(format.format(fee));
            }

            //倒计时15min
            long time = 15 * 60 * 1000;
            // The deadline is 15 minutes after the order's creation time: for an order created 5
            // minutes ago, 900000 - 300000 = 600000 ms remain. With no creation time the full 15
            // minutes is used; a time that cannot be parsed sets 0, which ends the screen below.
            if (!TextUtils.isEmpty(orderTime)) {
                try {
                    time = DateUtils.stringToLong(orderTime, "yyyy-MM-dd HH:mm:ss") + 15 * 60 * 1000 - System.currentTimeMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                    time = 0;
                }
            }

            // Zero or negative remaining time means the window has passed, so the user is told and
            // the activity finishes without a timer.
            if (time > 0) {
                mPayDeadline = System.currentTimeMillis() + time;
                // Ticks every second; each tick rewrites the minute and second views.
                mCountDownTimer = new PayCountdownTimer(time, 1000, tvMin, tvSecond);
                mCountDownTimer.start();
            } else {
                ToastUtil.showShort(mContext, "支付超时");
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only once initData has started a timer. onResume also follows onCreate, so the
        // first timer is immediately replaced by one computed from mPayDeadline. If the deadline
        // passed while the screen was paused, no new timer starts and the display keeps its last
        // values.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            long time = mPayDeadline - System.currentTimeMillis();
            if (time > 0) {
                mCountDownTimer = new PayCountdownTimer(time, 1000, tvMin, tvSecond);
                mCountDownTimer.start();
            }
        }
    }

    private void initView() {
        // The title text sits inside an included layout, so it is found through that include's
        // root.
        TextView center_title = findViewById(R.id.include_title)
                .findViewById(R.id.tv_center_title);
        center_title.setText(getString(R.string.text_submit_order));

        tvMin = findViewById(R.id.tv_min);
        tvSecond = findViewById(R.id.tv_second);
        tvTotalFee = findViewById(R.id.tv_total_fee);
        rlLeftTime = findViewById(R.id.rl_left_time);
        TextView tvPay = findViewById(R.id.tv_pay);

        rlWeChatPay = findViewById(R.id.rl_wechat_pay);
        ImageView ivWeChatSelect = findViewById(R.id.iv_wechat_select);
        TextView tvWeChatPay = findViewById(R.id.tv_wechat_pay);

        rlAliPay = findViewById(R.id.rl_ali_pay);
        ImageView ivAliPaySelect = findViewById(R.id.iv_ali_select);
        TextView tvAliPay = findViewById(R.id.tv_ali_pay);

        rlBalancePay = findViewById(R.id.rl_balance_pay);
        ImageView ivBalanceSelect = findViewById(R.id.iv_balance_select);
        TextView tvBalancePay = findViewById(R.id.tv_balance_pay);

        rlPayList = new ArrayList<>();
        rlPayList.add(rlWeChatPay);
        rlPayList.add(rlAliPay);
        rlPayList.add(rlBalancePay);

        ivPaySelectList = new ArrayList<>();
        ivPaySelectList.add(ivWeChatSelect);
        ivPaySelectList.add(ivAliPaySelect);
        ivPaySelectList.add(ivBalanceSelect);

        tvPayList = new ArrayList<>();
        tvPayList.add(tvWeChatPay);
        tvPayList.add(tvAliPay);
        tvPayList.add(tvBalancePay);

        // Index 0 starts the screen with WeChat pay as the selected method.
        MenuSelectorUtils.setViewSelector(0, rlPayList);
        MenuSelectorUtils.setViewSelector(0, ivPaySelectList);
        MenuSelectorUtils.setViewSelector(0, tvPayList);

        // All four clickable views share onClick, which dispatches on view id.
        rlWeChatPay.setOnClickListener(this);
        rlAliPay.setOnClickListener(this);
        rlBalancePay.setOnClickListener(this);
        tvPay.setOnClickListener(this);
    }

    /**
     * Builds the Intent that starts this screen with the order id, its creation time string and
     * the serializable order parameters. A null orderId throws NullPointerException when it is
     * unboxed for putInt.
     */
    public static Intent jumpToEnsurePay(Context context, Integer orderId, String creat_time, PostOrderParam param) {
        Intent intent = new Intent(context, EnsurePayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_ID, orderId);
        bundle.putString(ORDER_CREAT_TIME, creat_time);
        bundle.putSerializable("postOrderParam", param);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Sends the collection id, order id and amount to the Alipay order API. The reply reaches
     * onSuccess, which launches the Alipay SDK with the returned order string.
     */
    private void revokeAliPayment() {
        AlipayPlaceOrder aliPayOrder = new AlipayPlaceOrder();
        aliPayOrder.setCollectionId(postOrder.getCollectionId());
        aliPayOrder.setOrderId(orderId);
        aliPayOrder.setTotalFee(postOrder.getAmount());
        AliPayApi.getInstance().requestAliPayOrder(aliPayOrder, this);
    }

    /**
     * Balance payment sends only the order id; nothing is sent when no order parameters were
     * received.
     */
    private void revokeBalancePayment() {
        if (postOrder != null) {
            UserManager.getInstance().balancePay(orderId, this);
        }
    }

    private void revokeWeChatPayment() {
        // Must be created before the request because onSuccess uses this instance to hand the
        // signed request to WeChat.
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        WXPayOrder wxPayOrder = new WXPayOrder();
        wxPayOrder.setTradeType("APP");
        wxPayOrder.setTotalFee(postOrder.getAmount());//金额
        wxPayOrder.setCollectionId(postOrder.getCollectionId());
        wxPayOrder.setOrderId(orderId);
        WXManager.getInstance().requestWXPay(wxPayOrder, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wechat_pay:
                //微信支付
                MenuSelectorUtils.setViewSelector(0, rlPayList);
                MenuSelectorUtils.setViewSelector(0, ivPaySelectList);
                MenuSelectorUtils.setViewSelector(0, tvPayList);
                break;
            case R.id.rl_ali_pay:
                //支付宝支付
                MenuSelectorUtils.setViewSelector(1, rlPayList);
                MenuSelectorUtils.setViewSelector(1, ivPaySelectList);
                MenuSelectorUtils.setViewSelector(1, tvPayList);
                break;
            case R.id.rl_balance_pay:
                //余额支付
                MenuSelectorUtils.setViewSelector(2, rlPayList);
                MenuSelectorUtils.setViewSelector(2, ivPaySelectList);
                MenuSelectorUtils.setViewSelector(2, tvPayList);
                break;
            case R.id.tv_pay:
                // The payment method is taken from whichever row is currently selected; if none
                // is, pressing pay does nothing.
                if (rlWeChatPay.isSelected()) {
                    //调取微信支付
                    revokeWeChatPayment();
                } else if (rlAliPay.isSelected()) {
                    //调取支付宝支付
                    revokeAliPayment();
                } else if (rlBalancePay.isSelected()) {
                    //调取后台接口，发起支付
                    revokeBalancePayment();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ensure_pay);
        // Registered before any payment can start, so WeChat results posted on the EventBus reach
        // onEvent; onDestroy unregisters it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // initView must run first, because initData writes tvTotalFee and hands tvMin and tvSecond
        // to the timer.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * 微信支付结果回调
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(BaseResp resp) {
        // Only pay responses are handled, and only ERR_OK leaves the screen. A general error or a
        // user cancel keeps the user here with no message, so they can pay again.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_COMM:
                    //一般错误
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    startActivity(new Intent(mContext, PayResultActivity.class));
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onFail(int requestCode, int errorCode, String errorString) {
        // A failed request for any payment method ends with the same generic failure toast.
        Log.d(TAG + "/dev/", "onFail: code = " + errorCode + ",errorString = " +errorString);
        ToastUtil.showShort((mContext), getString(R.string.text_pay_fail));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is cancelled here and restarted with the remaining time in onResume.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(TAG + "/dev/", "onSuccess: string = " + string);
        // The request code tells which helper's reply this is; any other code is ignored.
        switch (requestCode) {
            case 4012:
                //余额支付
                try {
                    // The balance reply is parsed before the "success" check because the failure
                    // branch shows its message. A reply that contains "success" but carries a code
                    // other than 200 gives no feedback, and parse errors are only printed.
                    BaseCallback callback = GsonUtils.string2Object(string, BaseCallback.class);
                    if (string.contains("success")) {
                        if (callback.getCode() == 200) {
                            ToastUtil.showShort(mContext, "支付成功");
                            startActivity(new Intent(mContext, PayResultActivity.class));
                            finish();
                        }
                    } else {
                        ToastUtil.showShort(mContext, callback.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6003:
                //调取微信支付
                try {
                    // The raw reply text must contain "success" and the parsed code must be 200
                    // before the WeChat request is built from the returned fields.
                    if (string.contains("success")) {
                        WXPayRequestCallback callback = GsonUtils.string2Object(string, WXPayRequestCallback.class);
                        if (callback.getCode() == 200) {
                            PayReq payReq = new PayReq();
                            payReq.appId = callback.getData().getAppid();//微信ID
                            payReq.packageValue = callback.getData().getPackageX();
                            payReq.partnerId = callback.getData().getPartnerid();//商户号
                            payReq.prepayId = callback.getData().getPrepayid();//预支付Id
                            payReq.nonceStr = callback.getData().getNoncestr();//随机串
                            payReq.sign = callback.getData().getSign();//签名
                            payReq.timeStamp = callback.getData().getTimestamp();//时间戳
                            // checkArgs validates the request fields locally before they are
                            // handed to WeChat; the payment outcome arrives later through onEvent.
                            boolean isPaySuccess = payReq.checkArgs();//校验参数
                            if (isPaySuccess) {
                                iwxapi.sendReq(payReq);//调起微信支付
                            } else {
                                ToastUtil.showShort(mContext, "微信支付签名失败，无法正常调起微信支付");
                            }
                        }
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.text_pay_fail));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10000:
                //调取阿里支付
                try {
                    if (string.contains("success")) {
                        AlipayRequestCallback callback = GsonUtils.string2Object(string, AlipayRequestCallback.class);
                        if (callback.getCode() == 200) {
                            final String orderInfo = callback.getData().getOrderString();
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread,
                            // and its result map is sent to mHandler as an SDK_PAY_FLAG message.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(EnsurePayActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            // 在子线程中调起支付
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    } else {
                        ToastUtil.showShort(mContext, "调取支付宝失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Shows the remaining time as minutes and seconds; onFinish is empty, so reaching zero only
     * stops the updates.
     */
    private class PayCountdownTimer extends CountDownTimer {
        private TextView minView, secondView;

        public PayCountdownTimer(long millisInFuture, long countDownInterval, TextView minView, TextView secondView) {
            super(millisInFuture, countDownInterval);
            this.minView = minView;
            this.secondView = secondView;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {

            long minutes, seconds;
            // For example, 754300 ms left gives 754 seconds; 754 % 3600 / 60 = 12 minutes and 754
            // % 60 = 34 seconds, shown as "12 : " and "34". The % 3600 drops whole hours, which
            // the 15-minute window never reaches.
            long leftTime = millisUntilFinished / 1000;
            minutes = leftTime % 3600 / 60;
            seconds = leftTime % 3600 % 60;
            String mStr = String.format("%02d", minutes);
            String sStr = String.format("%02d", seconds);
            minView.setText(mStr + " : ");
            secondView.setText(sStr + "");
        }

        @Override
        public void onFinish() {
        }
    }
}
