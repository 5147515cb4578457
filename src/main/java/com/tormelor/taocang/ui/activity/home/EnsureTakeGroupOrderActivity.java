/*
 * Confirms and pays for a collection order of type "startGroup", "buyOwn" or "joinGroup". It reads
 * the item from intent extras, shows unit price, subtotal, freight and total, and loads the
 * receiver address list. The user can then change quantity, address, payment row and signing
 * state. Tapping take-order first posts the order (request 9000) and keeps the response in
 * takeCollectOrderCallback. It then pays that order by WeChat (6003), Alipay (10000) or balance
 * (4012), depending on which payment row is selected. Successful payments reach jumpActivitySelect
 * through onSuccess, the EventBus onEvent or mHandler, and that method opens the next screen and
 * finishes.
 */
package com.tormelor.taocang.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormelor.taocang.R;
import com.tormelor.taocang.api.AliPayApi;
import com.tormelor.taocang.api.CollectCommentApi;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.api.WXManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.AliPayResult;
import com.tormelor.taocang.data.bean.AlipayPlaceOrder;
import com.tormelor.taocang.data.bean.PostOrderParam;
import com.tormelor.taocang.data.bean.WXPayOrder;
import com.tormelor.taocang.data.callback.AlipayRequestCallback;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.GetCollectAllGroupListCallback;
import com.tormelor.taocang.data.callback.GetGroupDetailCallback;
import com.tormelor.taocang.data.callback.GetReceiverListCallback;
import com.tormelor.taocang.data.callback.TakeCollectOrderCallback;
import com.tormelor.taocang.data.callback.WXPayRequestCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.explorer.ContractSigningActivity;
import com.tormelor.taocang.ui.activity.explorer.PayResultActivity;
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

@SuppressLint("Registered")
public class EnsureTakeGroupOrderActivity extends BaseActivity implements HttpHelper.RequestCallback{
    /**
     * Prefix for the log lines written in onSuccess and onFail.
     */
    private static String TAG = "EnsureTakeGroupOrderActivity";
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_phone_number)
    TextView tvReceiverPhoneNum;
    @BindView(R.id.rl_receiver_address)
    RelativeLayout rlSelectAddress;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.iv_image)
    ImageView ivGoods;
    @BindView(R.id.tv_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_quantity)
    TextView tvOrderCount;
    @BindView(R.id.tv_minus)
    TextView tvMinus;
    @BindView(R.id.tv_plus)
    TextView tvPlus;
    @BindView(R.id.rl_freight)
    RelativeLayout rlFreight;
    @BindView(R.id.rl_order_price)
    RelativeLayout rlOrderPrice;
    @BindView(R.id.tv_unit_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_order_total)
    TextView tvTotal;
    @BindView(R.id.rl_wechat_pay)
    RelativeLayout rlWeChatPay;
    @BindView(R.id.iv_wechat_pay_selected)
    ImageView ivWeChatPaySelected;
    @BindView(R.id.tv_wechat_pay)
    TextView tvWeChatPay;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;
    @BindView(R.id.iv_ali_pay_selected)
    ImageView ivAliPaySelected;
    @BindView(R.id.tv_ali_pay)
    TextView tvAliPay;
    @BindView(R.id.rl_balance_pay)
    RelativeLayout rlBalancePay;
    @BindView(R.id.iv_balance_pay_selected)
    ImageView ivBalancePaySelected;
    @BindView(R.id.tv_available_balance)
    TextView tvBalancePay;
    @BindView(R.id.rl_goto_signing)
    RelativeLayout rlGotoSigning;
    @BindView(R.id.tv_take_order)
    TextView tvTakeOrder;
    @BindView(R.id.iv_signing_status)
    ImageView ivSigningStatus;
    @BindView(R.id.tv_goto_signing)
    TextView tvGotoSigning;
    /**
     * The three lists share one order: WeChat, Alipay, balance. onViewClicked passes index 0, 1 or
     * 2 to match, and the payment dispatch later reads isSelected() on the row views, so the order
     * here must stay in step with those indexes.
     */
    private List<View> rlPayList;
    private List<View> ivPaySelectList;
    private List<View> tvPayList;
    /**
     * Comes from the "start_group_order_type" extra and is compared against "startGroup", "buyOwn"
     * and "joinGroup". It picks sale price or discount price, the order type 1 or 2, and the
     * screen opened after payment.
     */
    private String orderType;
    /**
     * Set either from the first record of the address-list response or from the address picker
     * result; sent as the receiver address id.
     */
    private int receiverId;
    /**
     * Province, city, area and street joined with no separator. An empty value blocks take-order
     * with a prompt to choose an address.
     */
    private String receiverAddress;
    /**
     * Only used for "joinGroup": it supplies the group id for the order and is forwarded to the
     * join-success screen.
     */
    private GetCollectAllGroupListCallback.DataBean.ListBean orderMainBuyer;
    private GetGroupDetailCallback.DataBean collectDetail;
    private PostOrderParam postOrderParam;
    private int orderId;// 订单id
    /**
     * Created in revokeWeChatPayment and used in the 6003 branch of onSuccess, so the WeChat pay
     * request must go through that method before its response arrives.
     */
    private IWXAPI iwxapi;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The last successful order-post response. While it is non-null, take-order pays that existing
     * order again instead of posting a new one. A quantity change, a non-200 code or a parse
     * failure clears it, so the next tap posts a fresh order with the new amount.
     */
    private TakeCollectOrderCallback takeCollectOrderCallback;
    /**
     * Freight in yuan, parsed once in initData from the freight TextView and added to every total
     * shown.
     */
    private float goodsFreight;
    /**
     * Group id from the extras, used for "joinGroup" only when orderMainBuyer is absent and the
     * value is above 0.
     */
    private int groupId;

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * thread. It receives the Alipay result map posted from the background payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShort(mContext,"支付成功");
                        jumpActivitySelect();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showShort(mContext,"支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            ToastUtil.showShort(mContext,"支付失败");
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Binding must come before initView and initData because both touch bound views. EventBus
     * registration lets the WeChat payment result reach onEvent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ensure_take_group_order);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only events of type 5 are handled, and only errCode 0 moves on. Error (-1) and cancel (-2)
     * leave the user on the page, where the cached order can be paid again.
     */
    @Subscribe
    public void onEvent(BaseResp resp) {
        /**
         * resp.errCode说明：
         * ERR_OK = 0(成功)
         * ERR_USER_CANCEL = -2（用户取消）
         * ERR_COMM = -1(普通错误类型)
         */
        if (resp.getType() == 5) { // 微信支付回调
            switch (resp.errCode) {
                case -1:
                    break;
                case -2:
                    break;
                case 0:
                    jumpActivitySelect();
                    break;
            }
        }
    }

    /**
     * Price fields are in hundredths and divided by 100. For example, salePrice 1999 with quantity
     * 2 gives a unit price of 19.99 and a subtotal of 39.98; with freight 5.00 the total is 44.98.
     * The quantity and freight start from whatever text the layout gives those views.
     */
    private void initData() {
        Intent intent = getIntent();
        orderType = intent.getStringExtra("start_group_order_type");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            collectDetail = (GetGroupDetailCallback.DataBean) extras.getSerializable("collectDetail");
            orderMainBuyer = (GetCollectAllGroupListCallback.DataBean.ListBean) extras.getSerializable("group_order_main_buyer");
            groupId = extras.getInt("groupId");
            if (collectDetail != null) {
                // Assumes the file list has at least one entry; its first URL is the item image.
                GlideUtils.loadPhotoWithTransformation(mContext,collectDetail.getFileList().get(0).getUrl(),
                        ivGoods,0);
                tvOrderTitle.setText(collectDetail.getTitle());
                DecimalFormat decimalFormat = new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位，会以0补足.
                int orderCount = Integer.parseInt(tvOrderCount.getText().toString());
                // substring(1) drops the leading currency sign, so the freight text must be that
                // sign followed by a number, or parseFloat throws.
                goodsFreight = Float.parseFloat(tvFreight.getText().toString().substring(1));
                float goodsPrice = "buyOwn".equals(orderType) ? collectDetail.getSalePrice() / 100f
                        : collectDetail.getDiscountPrice() / 100f;
                float orderTotal = orderCount * goodsPrice; // 订单金额
                float orderAmount = orderTotal + goodsFreight; // 实付款 = 订单金额 + 运费
                tvOrderPrice.setText("￥"+decimalFormat.format(goodsPrice)); // 商品单价
                tvOrderAmount.setText("￥"+decimalFormat.format(orderTotal)); // 小计
                tvTotal.setText("￥"+decimalFormat.format(orderAmount)); // 实付款
            }
            // Asks for page 1 with 10 records; the response is handled in the 4008 branch of
            // onSuccess. It is only sent when the intent carries extras.
            UserManager.getInstance().getReceiverAddressList(1,10,this);
        }

        // 支付方式选择
        rlPayList = new ArrayList<>();
        rlPayList.add(rlWeChatPay);
        rlPayList.add(rlAliPay);
        rlPayList.add(rlBalancePay);
        ivPaySelectList = new ArrayList<>();
        ivPaySelectList.add(ivWeChatPaySelected);
        ivPaySelectList.add(ivAliPaySelected);
        ivPaySelectList.add(ivBalancePaySelected);
        tvPayList = new ArrayList<>();
        tvPayList.add(tvWeChatPay);
        tvPayList.add(tvAliPay);
        tvPayList.add(tvBalancePay);
        // WeChat (index 0) is the default payment choice in all three lists.
        MenuSelectorUtils.setViewSelector(0,rlPayList);
        MenuSelectorUtils.setViewSelector(0,ivPaySelectList);
        MenuSelectorUtils.setViewSelector(0,tvPayList);
    }

    private void initView() {
        View titleView = findViewById(R.id.title_layout);
        titleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView title = titleView.findViewById(R.id.tv_title);
        title.setText(getString(R.string.ensure_take_order));
    }

    /**
     * Builds the intent but does not start it and sets only the order type. The collectDetail,
     * group_order_main_buyer and groupId extras read in initData must be added by the caller.
     */
    public static Intent startActivity(Context context,String startGroupOrderType){
        Intent intent = new Intent(context, EnsureTakeGroupOrderActivity.class);
        intent.putExtra("start_group_order_type",startGroupOrderType);
        return intent;
    }

    /**
     * Request code 1 is the address picker and 3 is the signing page, matching the
     * startActivityForResult calls in onViewClicked. Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 1:
                    if (data == null) {
                        return;
                    }
                    Bundle extras = data.getExtras();
                    GetReceiverListCallback.DataBean.RecordsBean receiverAddress = (GetReceiverListCallback.DataBean.RecordsBean) extras.getSerializable("receiverAddress");
                    tvAddAddress.setVisibility(receiverAddress != null ? View.GONE : View.VISIBLE);
                    if (receiverAddress != null) {
                        receiverId = receiverAddress.getId();
                        // Built the same way as in the 4008 branch, so both sources give the same
                        // address string format.
                        this.receiverAddress = receiverAddress.getProvince() + receiverAddress.getCity() + receiverAddress.getArea() +  receiverAddress.getAddress();
                        tvReceiverAddress.setText(this.receiverAddress);
                        tvReceiverName.setText(receiverAddress.getReceiver());
                        tvReceiverPhoneNum.setText(receiverAddress.getPhone());
                    }
                    break;
                case 3:
                    if(data == null){
                        return;
                    }
                    boolean signingStatus = data.getBooleanExtra("signingStatus",false);
                    // The label text doubles as the signed flag: take-order proceeds only when it
                    // reads exactly "已签约". Once signed, both signing views stop accepting clicks.
                    tvGotoSigning.setText(signingStatus ? "已签约" : "前往签约");
                    tvGotoSigning.setClickable(!signingStatus);
                    rlGotoSigning.setClickable(!signingStatus);
                    ivSigningStatus.setSelected(signingStatus);
                    break;
            }
        }
    }

    /**
     * Always finishes this screen. For "joinGroup" without orderMainBuyer, or for any other type,
     * it finishes without opening another page.
     */
    private void jumpActivitySelect(){
        if(orderType.equals("startGroup")){ // 开团购买
            Intent intent = new Intent(mContext,StartGroupOrderActivity.class);
            startActivity(intent);
        }else if(orderType.equals("buyOwn")){ // 单独购买
            Intent intent = new Intent(mContext, PayResultActivity.class);
            startActivity(intent);
        }else if(orderType.equals("joinGroup")){
            if(orderMainBuyer != null){
                // 跳去参团成功页面
                Intent intent = new Intent(mContext,JoinGroupOrderSuccessActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("group_order_main_buyer",orderMainBuyer);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
        finish();
    }

    @OnClick({R.id.rl_receiver_address, R.id.tv_minus, R.id.tv_plus, R.id.rl_wechat_pay,
            R.id.rl_ali_pay,R.id.rl_balance_pay, R.id.tv_take_order,R.id.rl_goto_signing,R.id.tv_goto_signing})
    public void onViewClicked(View view) {
        // Read before the switch for every click, so the quantity view must always hold an
        // integer.
        int orderCount = Integer.parseInt(tvOrderCount.getText().toString());
        switch (view.getId()) {
            case R.id.rl_receiver_address: // 选择收货地址
                Intent intent = new Intent(mContext, ReceivePackageAddressActivity.class);
                startActivityForResult(intent,1);
                break;
            case R.id.tv_minus: // 减数量
                // The quantity never goes below 1. At 1 a toast is shown, but the totals below are
                // still recomputed with the unchanged count.
                if(orderCount != 1){
                    tvOrderCount.setText(--orderCount+"");
                    // The amount changes with quantity, so the cached order is dropped and the
                    // next take-order posts a new one.
                    takeCollectOrderCallback = null;
                }else{
                    ToastUtil.showShort(mContext,"商品数不能小于1");
                }
                DecimalFormat decimalFormat = new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位，会以0补足.
                // Same formula as initData. For example, discountPrice 1000 at quantity 3 gives
                // 30.00, plus freight for the total. Without collectDetail the subtotal is 0.
                float orderTotal = collectDetail != null ? ((("buyOwn".equals(orderType) ? collectDetail.getSalePrice() : collectDetail.getDiscountPrice())) / 100f) *orderCount:0f; // 订单金额
                float orderAmount = orderTotal + goodsFreight; // 实付款 = 订单金额 + 运费
                tvOrderAmount.setText("￥"+decimalFormat.format(orderTotal)); // 小计
                tvTotal.setText("￥"+decimalFormat.format(orderAmount)); // 实付款
                break;
            case R.id.tv_plus: // 加数量
                // There is no upper limit; each tap adds one and recomputes like the minus case.
                tvOrderCount.setText(++orderCount+"");
                takeCollectOrderCallback = null;
                DecimalFormat plusPriceFormat = new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位，会以0补足.
                float plusOrderTotal = collectDetail != null ? ((("buyOwn".equals(orderType) ? collectDetail.getSalePrice() : collectDetail.getDiscountPrice())) / 100f) *orderCount:0f; // 订单金额
                float plusOrderAmount = plusOrderTotal + goodsFreight; // 实付款 = 订单金额 + 运费
                tvOrderAmount.setText("￥"+plusPriceFormat.format(plusOrderTotal)); // 小计
                tvTotal.setText("￥"+plusPriceFormat.format(plusOrderAmount)); // 实付款
                break;
            case R.id.rl_wechat_pay:
                MenuSelectorUtils.setViewSelector(0,rlPayList);
                MenuSelectorUtils.setViewSelector(0,ivPaySelectList);
                MenuSelectorUtils.setViewSelector(0,tvPayList);
                break;
            case R.id.rl_ali_pay:
                MenuSelectorUtils.setViewSelector(1,rlPayList);
                MenuSelectorUtils.setViewSelector(1,ivPaySelectList);
                MenuSelectorUtils.setViewSelector(1,tvPayList);
                break;
            case R.id.rl_balance_pay:
                MenuSelectorUtils.setViewSelector(2,rlPayList);
                MenuSelectorUtils.setViewSelector(2,ivPaySelectList);
                MenuSelectorUtils.setViewSelector(2,tvPayList);
                break;
            case R.id.rl_goto_signing:
            case R.id.tv_goto_signing:
                Intent signingIntent = new Intent(mContext, ContractSigningActivity.class);
                startActivityForResult(signingIntent,3);
                break;
            case R.id.tv_take_order:
                // The checks run in order: address chosen, contract signed, order type present,
                // then loginLost() from the base class. Any one of them stops the order silently
                // or with a toast.
                if(TextUtils.isEmpty(receiverAddress)){
                    ToastUtil.showShort(mContext,"请先选择收货地址");
                    return;
                }
                if(!tvGotoSigning.getText().toString().equals("已签约")){
                    ToastUtil.showShort(mContext,"请仔细阅读合同并完成签约");
                    return;
                }
                if(TextUtils.isEmpty(orderType)){
                    return;
                }
                if (loginLost()) {
                    return;
                }
                // The amount comes from the subtotal view, not the total, so freight is excluded
                // from it and sent separately as mailFee. For example, "￥39.98" parses to 39.98,
                // and Math.round(39.98f*100) gives 3998 even if the float product lands just below
                // 3998.
                float money = Float.parseFloat(tvOrderAmount.getText().toString().substring(1));
                // 1.创建实体类存储下单需要的数据
                postOrderParam = new PostOrderParam();
                if(collectDetail != null){
                    postOrderParam.setCollectionId(collectDetail.getId());
                }
                // Only "joinGroup" carries a group id. orderMainBuyer takes priority over the
                // groupId extra, and with neither present no group id is set.
                if(orderType.equals("joinGroup")){
                    if(orderMainBuyer != null){
                        postOrderParam.setGroupId(orderMainBuyer.getGroupId());
                    }else if(groupId > 0 ){
                        postOrderParam.setGroupId(groupId);
                    }
                }
                postOrderParam.setAmount(Math.round(money*100));
                // Freight is converted to hundredths by an int cast, which truncates.
                postOrderParam.setMailFee((int) (goodsFreight*100));
                postOrderParam.setNum(orderCount);
                // "buyOwn" is type 1; "startGroup" and "joinGroup" are both type 2.
                if(orderType.equals("buyOwn")){
                    postOrderParam.setType(1);
                }else {
                    postOrderParam.setType(2);
                }
                // Depends on AppGlobals.userInfo being non-null, which is why the login check
                // comes first.
                postOrderParam.setUid(AppGlobals.userInfo.getUid());
                postOrderParam.setReceiverAddressId(receiverId);
                postOrderParam.setReceiverAddress(receiverAddress);
                if(takeCollectOrderCallback == null){
                    // 2. 调去合集下单接口;3.支付接口
                    CollectCommentApi.getInstance().postOrder(postOrderParam,this);
                }else{
                    // Reuses the order id from the cached response, so retrying a payment does not
                    // create a second order.
                    orderId = takeCollectOrderCallback.getData().getOrderId();
                    if(rlWeChatPay.isSelected()){// 微信支付
                        revokeWeChatPayment(postOrderParam,orderId);
                    }else if(rlAliPay.isSelected()){// 支付宝支付
                        revokeAliPayment(postOrderParam,orderId);
                    }else if(rlBalancePay.isSelected()){ // 余额支付
                        revokeBalancePayment(postOrderParam,orderId);
                    }
                }
                break;

        }
    }

    /**
     * Sends request 4012 for the given order id; the result is handled in onSuccess.
     */
    private void revokeBalancePayment(PostOrderParam postOrderParam,int orderId) {
        if(postOrderParam != null){
            UserManager.getInstance().balancePay(orderId,this);
        }
    }

    // 调取支付宝支付
    private void revokeAliPayment(PostOrderParam postOrderParam,int orderId){
        AlipayPlaceOrder aliPayParam = new AlipayPlaceOrder();
        aliPayParam.setCollectionId(postOrderParam.getCollectionId());
        aliPayParam.setOrderId(orderId);
        aliPayParam.setTotalFee(postOrderParam.getAmount());
        AliPayApi.getInstance().requestAliPayOrder(aliPayParam,this);
    }

    // 调取微信支付
    private void revokeWeChatPayment(PostOrderParam postOrderParam,int orderId){
        // Creates the WeChat API object before the request, so the 6003 branch can send the pay
        // request through it.
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        WXPayOrder wxPayOrder = new WXPayOrder();
        wxPayOrder.setTradeType("APP");
        wxPayOrder.setTotalFee(postOrderParam.getAmount());
        wxPayOrder.setCollectionId(postOrderParam.getCollectionId());
        wxPayOrder.setOrderId(orderId);
        WXManager.getInstance().requestWXPay(wxPayOrder,this);
    }


    /**
     * Dispatches on the request type that each API call tags its response with. Every branch also
     * compares the raw body with one exact login-expired JSON text; in that case it deletes the
     * stored UserInfo rows, clears the token and user, and opens the phone login screen.
     */
    @Override
    public void onSuccess(int requestType, String results) {
        Log.d(TAG+"/yyd/", "onSuccess: string = "+results);
        switch (requestType){
            case 4008: // 收货地址列表
                try {
                    GetReceiverListCallback callback = GsonUtils.string2Object(results, GetReceiverListCallback.class);
                    // With code 200 and at least one record, the first record becomes the shown
                    // address. An empty list leaves the address unset, so take-order will ask the
                    // user to pick one.
                    if (callback.getCode() == 200 && callback.getData().getRecords().size() > 0) {
                        GetReceiverListCallback.DataBean.RecordsBean defaultAddress = callback.getData().getRecords().get(0);
                        tvAddAddress.setVisibility(defaultAddress == null ? View.VISIBLE : View.GONE);
                        if(defaultAddress != null){
                            receiverId = defaultAddress.getId();
                            this.receiverAddress = defaultAddress.getProvince() + defaultAddress.getCity() + defaultAddress.getArea() +  defaultAddress.getAddress();
                            tvReceiverAddress.setText(this.receiverAddress);
                            tvReceiverName.setText(defaultAddress.getReceiver());
                            tvReceiverPhoneNum.setText(defaultAddress.getPhone());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The match is exact string equality, so a login-expired reply with any other
                    // spacing or field order does not trigger the logout.
                    if (results.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                        LitePal.deleteAll(UserInfo.class);
                        AppGlobals.token = "";
                        AppGlobals.userInfo = null;
                        ToastUtil.showShort(mContext, "登录失效，请重新登录");
                        // The login screen opens 1000 ms later on the main thread, after the toast
                        // has been shown.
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
            case 4012: // 余额支付
                try {
                    BaseCallback baseCallback = GsonUtils.string2Object(results, BaseCallback.class);
                    // Success is judged first by the word "success" anywhere in the raw body, then
                    // by code 200; otherwise the server message is shown.
                    if(results.contains("success")){
                        if(baseCallback.getCode() == 200){
                            ToastUtil.showShort(mContext,"支付成功");
                            jumpActivitySelect();
                        }
                    }else{
                        ToastUtil.showShort(mContext, baseCallback.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (results.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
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
            case 9000: // 合集下单
                try {
                    if(results.contains("success")){
                        // Stored before checking the code so that later taps can pay this order;
                        // it is cleared again when the code is not 200.
                        takeCollectOrderCallback = GsonUtils.string2Object(results, TakeCollectOrderCallback.class);
                        if(takeCollectOrderCallback.getCode() == 200){
                            orderId = takeCollectOrderCallback.getData().getOrderId();
                            if(rlWeChatPay.isSelected()){// 微信支付
                                revokeWeChatPayment(postOrderParam,orderId);
                            }else if(rlAliPay.isSelected()){// 支付宝支付
                                revokeAliPayment(postOrderParam,orderId);
                            }else if(rlBalancePay.isSelected()){ // 余额支付
                                revokeBalancePayment(postOrderParam,orderId);
                            }
                        }else{
                            takeCollectOrderCallback = null;
                            ToastUtil.showShort(mContext, getString(R.string.net_error));
                        }
                    }else{
                        BaseCallback callback = GsonUtils.string2Object(results, BaseCallback.class);
                        ToastUtil.showShort(mContext, callback.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse or dispatch exception also drops the cached order, so the next tap
                    // posts a new one.
                    takeCollectOrderCallback = null;
                    ToastUtil.showShort(mContext, getString(R.string.net_error));
                } finally {
                    if (results.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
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
            case 6003://微信支付
                try {
                    if(results.contains("success")){
                        WXPayRequestCallback wxPayRequestCallback = GsonUtils.string2Object(results, WXPayRequestCallback.class);
                        if(wxPayRequestCallback.getCode() == 200){
                            PayReq payReq = new PayReq();
                            payReq.appId = wxPayRequestCallback.getData().getAppid();
                            payReq.packageValue = wxPayRequestCallback.getData().getPackageX();
                            payReq.partnerId = wxPayRequestCallback.getData().getPartnerid();
                            payReq.prepayId = wxPayRequestCallback.getData().getPrepayid();
                            payReq.nonceStr = wxPayRequestCallback.getData().getNoncestr();
                            payReq.sign = wxPayRequestCallback.getData().getSign();
                            payReq.timeStamp = wxPayRequestCallback.getData().getTimestamp();
                            // checkArgs validates the filled fields locally. If it fails, no
                            // payment screen opens and the order stays cached for another try.
                            if(payReq.checkArgs()){
                                // The outcome is handled in onEvent, which listens for a BaseResp
                                // of type 5.
                                iwxapi.sendReq(payReq); // 调起微信支付
                            }else{
                                ToastUtil.showShort(mContext,"微信支付签名失败，无法正常调起微信支付");
                            }
                        }
                    }else {
                        ToastUtil.showShort(mContext, getString(R.string.request_error));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (results.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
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
            case 10000: // 支付宝支付
                try {
                    if(results.contains("success")){
                        AlipayRequestCallback alipayRequestCallback = GsonUtils.string2Object(results, AlipayRequestCallback.class);
                        if(alipayRequestCallback.getCode() == 200){
                            final String orderInfo = alipayRequestCallback.getData().getOrderString();   // 订单信息
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread
                            // rather than the main thread.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(EnsureTakeGroupOrderActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    // Passes the result map back to the main thread, where
                                    // mHandler reads the status and updates the UI.
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }else {
                        ToastUtil.showShort(mContext, "调取支付宝失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (results.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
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
        }
    }

    /**
     * Any failed request only shows a toast. The cached order is left as it was, so a later tap
     * reuses it if it was set.
     */
    @Override
    public void onFail(int requestType, int responseCode, String errorString) {
        Log.d(TAG+"/yyd/", "onFail: code = "+responseCode+",errorString = "+errorString);
        ToastUtil.showShort(mContext,getString(R.string.request_error));
    }
}
