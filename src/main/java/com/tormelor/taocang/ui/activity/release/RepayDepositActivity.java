/*
 * Shows the deposit owed for one collection record and lets the user pay it by WeChat, Alipay or
 * account balance. onCreate binds the views, registers on EventBus, wires the three payment rows
 * and the pay button, and then initData computes deposit and authFee from the record's prices and
 * the ratios in AppGlobals.depositDegree. Pressing pay sends an order request for the selected
 * method, and onSuccess dispatches the reply by request type. A balance reply finishes at once, a
 * WeChat reply becomes a PayReq whose result returns through onEvent, and an Alipay reply runs
 * PayTask on a worker thread that reports to mHandler. On success, each method opens
 * RepayDepositResultActivity and finishes this screen.
 */
package com.tormelor.taocang.ui.activity.release;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.tormelor.taocang.data.bean.WXPayOrder;
import com.tormelor.taocang.data.callback.AlipayRequestCallback;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.GetMyShopCollectionListCallback;
import com.tormelor.taocang.data.callback.WXPayRequestCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.mine.LoginWithPhoneActivity;
import com.tormelor.taocang.util.GlideUtils;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.MenuSelectorUtils;
import com.tormelor.taocang.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * Implements OnClickListener for the payment rows and the pay button, and RequestCallback so the
 * API managers report back to onFail or onSuccess with a request type that tells the replies
 * apart.
 */
public class RepayDepositActivity extends BaseActivity implements View.OnClickListener, HttpHelper.RequestCallback {
    private static String TAG = RepayDepositActivity.class.getSimpleName();
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.iv_goods_auth)
    ImageView ivAuthLabel;
    @BindView(R.id.tv_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_ensure_money)
    TextView tvEnsureMoney;
    @BindView(R.id.tv_auth_money)
    TextView tvAuthMoney;
    @BindView(R.id.tv_total_pay)
    TextView tvTotalFee;
    @BindView(R.id.tv_auth_money_top)
    TextView tvAuthMoneyTitle;
    /**
     * Kept as fields because the pay button reads their selected state to choose which payment
     * request to send.
     */
    private TextView tvWeChatPay;
    private TextView tvAliPay;
    private TextView tvBalancePay;
    /**
     * Value of Message.what for the Alipay result that the worker thread posts, matched in
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Both lists hold the WeChat, Alipay and balance views in that order, so index 0, 1 or 2
     * passed to setViewSelector refers to the same method in each list.
     */
    private List<View> ivPaySelectList;
    private List<View> tvPayList;
    /**
     * Created anew on each WeChat attempt in revokeWeChatPayment and later used in onSuccess to
     * send the PayReq, so that request must come first.
     */
    private IWXAPI iwxapi;
    /**
     * Set in initData, and read by every payment method for its id and sale area.
     */
    private GetMyShopCollectionListCallback.DataBean.RecordsBean collect;
    /**
     * Kept in the same units as salePrice, which the display divides by 100; both stay 0.0 when no
     * deposit ratios are available.
     */
    private double deposit, authFee;

    /**
     * The "collectDetail" key must match the one initData reads, and the record travels as a
     * Serializable extra.
     */
    public static Intent getRepayDepositIntent(Context context, GetMyShopCollectionListCallback.DataBean.RecordsBean recordsBean) {
        Intent intent = new Intent(context, RepayDepositActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("collectDetail", recordsBean);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repay_deposit);
        ButterKnife.bind(this);
        // Registration lets onEvent receive WeChat payment results and is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }


    /**
     * Fills the order summary from the record in the launch Intent; a missing bundle or record
     * leaves every view with its layout text.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            collect = (GetMyShopCollectionListCallback.DataBean.RecordsBean) bundle.getSerializable("collectDetail");
            if (collect != null) {
                GlideUtils.loadPhotoWithTransformation(mContext, collect.getMainPicUrl(), ivGoods, 0);
                // Only sale areas 1 and 2 set a label image; any other value keeps whatever the
                // layout shows.
                if (collect.getSaleArea() == 1) {
                    ivAuthLabel.setImageResource(R.mipmap.icon_renz_cizhu_tag);
                } else if (collect.getSaleArea() == 2) {
                    ivAuthLabel.setImageResource(R.mipmap.icon_renz_waicizhu_tag);
                }
                tvOrderTitle.setText(TextUtils.isEmpty(collect.getTitle()) ? "" : collect.getTitle());
                DecimalFormat df = new DecimalFormat("##0.00");
                // The cast forces floating division, so a salePrice of 12345 shows as 123.45 and
                // not 123.00.
                double fPrice = (double) collect.getSalePrice() / 100;
                tvOrderPrice.setText(df.format(fPrice));
                // Concatenating with "" passes a String, so setText never treats the count as a
                // resource id.
                tvGoodsCount.setText(collect.getNum() == 0 ? "0" : collect.getNum() + "");
                // Without deposit ratios, deposit and authFee stay 0 and the fee views keep their
                // layout text, so any payment request then carries a total fee of 0.
                if (AppGlobals.depositDegree != null) {
                    // The midpoint of sale and floor price is the base: sale 10000 and floor 8000
                    // give 9000, and with 2 items and a deposit ratio of 0.1 the deposit is 1800,
                    // shown as ￥18.00.
                    double price = (collect.getSalePrice() + collect.getFloorPrice()) / 2.0;
                    deposit = collect.getNum() * price * AppGlobals.depositDegree.getDepositRatioInDouble();
                    // With the same base and an identification ratio of 0.05, authFee is 9000 × 2
                    // × 0.05 = 900, shown as ￥9.00.
                    authFee = price * collect.getNum() * AppGlobals.depositDegree.getIdentificationRatioInDouble();
                    tvEnsureMoney.setText("￥" + df.format(deposit / 100));
                    try {
                        // Area 1 shows the auth fee and a total of deposit plus authFee (￥27.00 in
                        // the example above); area 2 hides both auth views and its total is the
                        // deposit alone.
                        if (collect.getSaleArea() == 1) {
                            tvAuthMoney.setVisibility(View.VISIBLE);
                            tvAuthMoneyTitle.setVisibility(View.VISIBLE);
                            double totalFee = deposit + authFee;
                            tvAuthMoney.setText("￥" + df.format(authFee / 100));
                            tvTotalFee.setText("￥" + df.format(totalFee / 100));
                        } else if (collect.getSaleArea() == 2) {
                            tvAuthMoney.setVisibility(View.GONE);
                            tvAuthMoneyTitle.setVisibility(View.GONE);
                            tvTotalFee.setText("￥" + df.format(deposit / 100));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Sets up the header and the payment rows; the amounts themselves are filled later by
     * initData.
     */
    private void initView() {
        View headerView = findViewById(R.id.common_header);
        headerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView tvHeaderTitle = headerView.findViewById(R.id.tv_header_title);
        tvHeaderTitle.setText(getString(R.string.ensure_pay_title));
        TextView tvPay = findViewById(R.id.tv_pay);

        RelativeLayout rlWeChat = findViewById(R.id.rl_pay_wx);
        ImageView ivWxPay = findViewById(R.id.rb_pay_wx);
        tvWeChatPay = findViewById(R.id.tv_pay_wx);
        RelativeLayout rlAli = findViewById(R.id.rl_ali_pay);
        ImageView ivAliPay = findViewById(R.id.rb_ali_pay);
        tvAliPay = findViewById(R.id.tv_ali_pay);

        RelativeLayout rlBalance = findViewById(R.id.rl_pay_balance);
        ImageView ivBalance = findViewById(R.id.rb_pay_balance);
        tvBalancePay = findViewById(R.id.tv_pay_balance);

        ivPaySelectList = new ArrayList<>();
        ivPaySelectList.add(ivWxPay);
        ivPaySelectList.add(ivAliPay);
        ivPaySelectList.add(ivBalance);

        tvPayList = new ArrayList<>();
        tvPayList.add(tvWeChatPay);
        tvPayList.add(tvAliPay);
        tvPayList.add(tvBalancePay);

        // WeChat starts as the selected method.
        MenuSelectorUtils.setViewSelector(0, ivPaySelectList);
        MenuSelectorUtils.setViewSelector(0, tvPayList);

        // The rows only change the selection; only tv_pay starts a payment.
        rlWeChat.setOnClickListener(this);
        rlAli.setOnClickListener(this);
        rlBalance.setOnClickListener(this);
        tvPay.setOnClickListener(this);
    }


    /**
     * Sends the order total to the server, whose reply reaches onSuccess as an Alipay request
     * type. Any sale area other than 1 pays the deposit alone, and the int cast drops the
     * fraction, so 2700.9 is sent as 2700.
     */
    private void revokeAliPayment() {
        AlipayPlaceOrder placeOrder = new AlipayPlaceOrder();
        placeOrder.setCollectionId(collect.getId());
        if (collect.getSaleArea() == 1) {
            placeOrder.setTotalFee((int) (deposit + authFee));
        } else {
            placeOrder.setTotalFee((int) deposit);
        }
        AliPayApi.getInstance().requestAliPayOrder(placeOrder, this);
    }

    /**
     * Only the collection id is sent from here; no amount is passed for a balance payment.
     */
    private void revokeBalancePayment() {
        UserManager.getInstance().balancePayDeposit(collect.getId(), this);
    }

    /**
     * iwxapi is created before the order request so it exists when the WeChat reply arrives; the
     * fee follows the same area rule as the Alipay order.
     */
    private void revokeWeChatPayment() {
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        WXPayOrder wxPayOrder = new WXPayOrder();
        wxPayOrder.setTradeType("APP");
        if (collect.getSaleArea() == 1) {
            wxPayOrder.setTotalFee((int) (deposit + authFee));
        } else {
            wxPayOrder.setTotalFee((int) deposit);
        }
        wxPayOrder.setCollectionId(collect.getId());
        WXManager.getInstance().requestWXPay(wxPayOrder, this);
    }

    @Override
    public void onClick(View v) {
        // Each row click moves the selection in both lists to the row's index.
        switch (v.getId()) {
            case R.id.rl_pay_wx:
                MenuSelectorUtils.setViewSelector(0, ivPaySelectList);
                MenuSelectorUtils.setViewSelector(0, tvPayList);
                break;
            case R.id.rl_ali_pay:
                MenuSelectorUtils.setViewSelector(1, ivPaySelectList);
                MenuSelectorUtils.setViewSelector(1, tvPayList);
                break;
            case R.id.rl_pay_balance:
                MenuSelectorUtils.setViewSelector(2, ivPaySelectList);
                MenuSelectorUtils.setViewSelector(2, tvPayList);
                break;
            // Checks the methods in a fixed order; if none reports selected, no request is sent.
            case R.id.tv_pay:
                if (tvWeChatPay.isSelected()) {
                    revokeWeChatPayment();
                } else if (tvAliPay.isSelected()) {
                    revokeAliPayment();
                } else if (tvBalancePay.isSelected()) {
                    revokeBalancePayment();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate so this activity stops receiving events once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Only status 9000 leaves this screen; on 8000 or any other status the user
                    // stays here and can press pay again.
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000表示支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShort(mContext, "支付成功");
                        startActivity(new Intent(mContext, RepayDepositResultActivity.class));
                        finish();
                    } else {
                        // "8000"表示支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showShort(mContext, "支付结果确认中");

                        } else {
                            // 其他值视为支付失败
                            ToastUtil.showShort(mContext, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Subscribe
    public void onEvent(BaseResp baseResp) {
        if (baseResp.getType() == 5) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // 用户取消
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    // 一般错误
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // 支付成功
                    startActivity(new Intent(mContext, RepayDepositResultActivity.class));
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onFail(int requestType, int responseCode, String errorString) {
        Log.d(TAG + "/dev/", "onFail: code = " + responseCode + ",errorString = " + errorString);
        ToastUtil.showShort(mContext, getString(R.string.common_error2));
    }

    @Override
    public void onSuccess(int requestType, String string) {
        Log.d(TAG + "/dev/", "onSuccess: string = " + string);
        switch (requestType) {
            // Succeeds only when the body contains "success" and the code is 200; a body with
            // "success" but another code shows nothing.
            case 4018: //余额支付
                try {
                    BaseCallback ac = GsonUtils.string2Object(string, BaseCallback.class);
                    // A substring test on the raw body, so "success" anywhere in the text counts.
                    if (string.contains("success")) {
                        if (ac.getCode() == 200) {
                            ToastUtil.showShort(mContext, "支付成功");
                            startActivity(new Intent(mContext, RepayDepositResultActivity.class));
                            finish();
                        }
                    } else {
                        // Replies without "success" show the server's msg to the user.
                        BaseCallback baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
                        if (baseCallback.getCode() == 405) {
                            ToastUtil.showShort(mContext, baseCallback.getMsg());
                        } else {
                            ToastUtil.showShort(mContext, baseCallback.getMsg());
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Because this is in finally, the check also runs after a parse exception. It
                    // is an exact string comparison, so a reply with other spacing or field order
                    // does not match.
                    if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                        // Clears the stored UserInfo rows and the global token and user, then
                        // opens the login screen after 1000 ms while this screen stays open.
                        LitePal.deleteAll(UserInfo.class);
                        AppGlobals.token = "";
                        AppGlobals.userInfo = null;
                        ToastUtil.showShort(mContext, "登录失效，请重新登录");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                                startActivity(intent);
                            }
                        }, 1000);
                    }
                }
                break;
            // Copies the server's prepay fields into a PayReq; checkArgs validates them locally
            // before anything is sent to WeChat.
            case 6003: //微信支付
                try {
                    if (string.contains("success")) {
                        WXPayRequestCallback wxPayRequestCallback = GsonUtils.string2Object(string, WXPayRequestCallback.class);
                        if (wxPayRequestCallback.getCode() == 200) {
                            PayReq request = new PayReq();
                            request.appId = wxPayRequestCallback.getData().getAppid();
                            request.packageValue = wxPayRequestCallback.getData().getPackageX();
                            request.partnerId = wxPayRequestCallback.getData().getPartnerid();
                            request.prepayId = wxPayRequestCallback.getData().getPrepayid();
                            request.nonceStr = wxPayRequestCallback.getData().getNoncestr();
                            request.sign = wxPayRequestCallback.getData().getSign();
                            request.timeStamp = wxPayRequestCallback.getData().getTimestamp();
                            if (request.checkArgs()) {
                                iwxapi.sendReq(request);
                            } else {
                                // When checkArgs fails, no request reaches WeChat and only this
                                // toast appears.
                                ToastUtil.showShort(mContext, "微信支付签名失败，无法正常调起微信支付");
                            }
                        }
                    } else {
                        BaseCallback baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
                        if (baseCallback.getCode() == 405) {
                            ToastUtil.showShort(mContext, baseCallback.getMsg());
                        } else {
                            ToastUtil.showShort(mContext, baseCallback.getMsg());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Same logout handling as the balance case.
                    if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                        LitePal.deleteAll(UserInfo.class);
                        AppGlobals.token = "";
                        AppGlobals.userInfo = null;
                        ToastUtil.showShort(mContext, "登录失效，请重新登录");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                                startActivity(intent);
                            }
                        }, 1000);
                    }
                }
                break;
            // The Alipay reply carries a signed orderString that PayTask consumes unchanged.
            case 10000: //支付宝支付
                try {
                    if (string.contains("success")) {
                        AlipayRequestCallback alipayRequestCallback = GsonUtils.string2Object(string, AlipayRequestCallback.class);
                        if (alipayRequestCallback.getCode() == 200) {
                            final String orderString = alipayRequestCallback.getData().getOrderString();
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // payV2 blocks until the Alipay flow ends, so it runs on a new
                                    // thread, and the result map goes back to the main thread
                                    // through mHandler.
                                    PayTask alipay = new PayTask(RepayDepositActivity.this);
                                    Map<String, String> result = alipay.payV2(orderString, true);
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
                        BaseCallback baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
                        if (baseCallback.getCode() == 405) {
                            ToastUtil.showShort(mContext, baseCallback.getMsg());
                        } else {
                            ToastUtil.showShort(mContext, baseCallback.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Same logout handling as the balance case.
                    if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                        LitePal.deleteAll(UserInfo.class);
                        AppGlobals.token = "";
                        AppGlobals.userInfo = null;
                        ToastUtil.showShort(mContext, "登录失效，请重新登录");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                                startActivity(intent);
                            }
                        }, 1000);
                    }
                }
                break;
            default:
                break;
        }
    }
}
