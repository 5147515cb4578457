/*
 * Confirms a purchase of one collection item, which arrives in the extras as collectDetail. The
 * buyer can change the quantity, choose an address, complete real-name authentication and sign the
 * contract, then post the order. The item price is held in hundredths and shown in whole units
 * with two decimals, and the quantity and freight live only in their TextView labels, which the
 * calculations parse back. Sub-screens report through onActivityResult under request codes 1 for
 * address, 2 for authentication and 3 for signing, and server replies arrive in onSuccess under
 * 4008 for the address list and 9000 for the placed order.
 */
package com.tormelor.taocang.ui.activity.explorer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.tormelor.taocang.R;
import com.tormelor.taocang.api.CollectCommentApi;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.PostOrderParam;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.GetCollectDetailCallback;
import com.tormelor.taocang.data.callback.GetReceiverListCallback;
import com.tormelor.taocang.data.callback.TakeCollectOrderCallback;
import com.tormelor.taocang.ui.activity.home.ReceivePackageAddressActivity;
import com.tormelor.taocang.ui.activity.mine.RealNameAuthActivity;
import com.tormelor.taocang.util.GlideUtils;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.text.DecimalFormat;

public class EnsureOrderActivity extends BaseActivity implements HttpHelper.RequestCallback {

    private static String TAG = EnsureOrderActivity.class.getSimpleName();

    private int receiverId;//PostOrderParam参数之一
    private String receiverAddress;//PostOrderParam参数之一
    private boolean hasCommitAuthInfo;//是否提交实名认证信息的标记
    /**
     * Read once in initData from the freight label and reused unchanged by every total and by
     * mailFee.
     */
    private float goodsFreight;//商品邮费
    private int orderId;//订单id
    private GetCollectDetailCallback.DataBean collectDetail;//藏品详情实体类
    /**
     * Built only when the order is submitted, then handed to EnsurePayActivity once the server
     * confirms the order.
     */
    private PostOrderParam postOrderParam;
    @BindView(R.id.rl_select_address)
    RelativeLayout rlSelectAddress;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_phone_num)
    TextView tvReceiverPhoneNum;
    @BindView(R.id.tv_minus)
    TextView tvMinus;
    @BindView(R.id.tv_plus)
    TextView tvPlus;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.rl_order_price)
    RelativeLayout rlOrderPrice;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;
    @BindView(R.id.iv_auth_status)
    ImageView ivAuthStatus;
    @BindView(R.id.tv_goto_signing)
    TextView tvGotoSigning;
    @BindView(R.id.iv_signing_status)
    ImageView ivSigningStatus;
    @BindView(R.id.tv_take_order)
    TextView tvTakeOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ensure_order);
        // Binding must come before initView and initData, which use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The quantity and submit handlers all read collectDetail, so this activity expects it
            // in the extras.
            collectDetail = (GetCollectDetailCallback.DataBean)
                    extras.getSerializable("collectDetail");

            // Uses the first file's URL as the picture, so the item needs at least one file.
            GlideUtils.loadPhotoWithTransformation(mContext,
                    collectDetail.getFileList().get(0).getUrl(), ivGoods, 0);
            tvOrderTitle.setText(collectDetail.getTitle());
            DecimalFormat df = new DecimalFormat("##0.00");
            // The starting count is whatever integer the layout puts in the label; if that text
            // does not parse, onCreate throws.
            int goodsCount = Integer.parseInt(tvOrderCount.getText().toString());
            // substring(1) drops the leading currency sign, so "￥10.00" becomes 10.0.
            goodsFreight = Float.parseFloat(tvFreight.getText().toString().substring(1));
            // Example: salePrice 12345 with count 1 and freight 10.00 shows a price of ￥123.45, a
            // subtotal of ￥123.45 and a total of ￥133.45.
            float price = collectDetail.getSalePrice() / 100f;
            float orderAmount = price * goodsCount;
            float total = orderAmount + goodsFreight;
            tvOrderPrice.setText("￥" + df.format(price));
            tvOrderAmount.setText("￥" + df.format(orderAmount));
            tvTotal.setText("￥" + df.format(total));
        }

        // 请求收货地址列表，取第一个的receiverId,receiverAddress
        UserManager.getInstance().getReceiverAddressList(1, 10, this);
    }

    private void initView() {
        View v = findViewById(R.id.tl_contract_title_view);
        v.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView title = (TextView) v.findViewById(R.id.tv_toolbar_title_title);
        title.setText(getString(R.string.ensure_order));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out, leaves the current selections
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://选择收货地址
                    if (data == null) return;
                    GetReceiverListCallback.DataBean.RecordsBean bean =
                            (GetReceiverListCallback.DataBean.RecordsBean) data.getExtras().getSerializable("receiverAddress");
                    // A null address shows the add-address prompt but keeps the previous
                    // receiverId and receiverAddress.
                    tvAddAddress.setVisibility(null == bean ? View.VISIBLE : View.GONE);
                    if (null != bean) {
                        receiverId = bean.getId();
                        receiverAddress = bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress();
                        tvReceiverAddress.setText(receiverAddress);
                        tvReceiverName.setText(bean.getReceiver());
                        tvReceiverPhoneNum.setText(bean.getPhone());
                    }
                    break;
                case 2://已经实名认证----实名认证完成
                    if (data == null) return;
                    boolean authStatus = data.getExtras().getBoolean("authStatus", false);
                    tvAuthStatus.setText(authStatus ? "已完成" : "未完成");
                    // Once authentication is done the label stops reacting to taps, so that flow
                    // cannot be reopened from here.
                    tvAuthStatus.setClickable(!authStatus);
                    ivAuthStatus.setSelected(authStatus);

                    break;
                case 3:
                    if (data == null) return;
                    boolean signingStatus = data.getBooleanExtra("signingStatus", false);
                    // The submit handler checks this label text, so it is the only record of
                    // whether the contract was signed.
                    tvGotoSigning.setText(signingStatus ? "已签约" : "前往签约");
                    tvGotoSigning.setClickable(!signingStatus);
                    ivSigningStatus.setSelected(signingStatus);
                    break;
            }
        }
    }

    @Override
    public void onFail(int requestType, int code, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
        ToastUtil.showShort(mContext, getString(R.string.net_error));
    }

    @Override
    public void onSuccess(int requestType, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
        switch (requestType) {
            // Type 4008 answers the page-1, size-10 address request made in initData.
            case 4008:
                GetReceiverListCallback glc = null;
                try {
                    glc = GsonUtils.string2Object(string, GetReceiverListCallback.class);
                    // An empty list leaves the address views as the layout set them; a null body
                    // or data throws, and the catch below only logs it.
                    if (glc.getCode() == 200 && glc.getData().getRecords().size() > 0) {
                        GetReceiverListCallback.DataBean.RecordsBean rb =
                                glc.getData().getRecords().get(0);
                        tvAddAddress.setVisibility(null == rb ? View.VISIBLE : View.GONE);
                        if (null != rb) {//有地址
                            receiverId = rb.getId();
                            receiverAddress = rb.getProvince() + rb.getCity() + rb.getArea() + rb.getAddress();
                            tvReceiverAddress.setText(receiverAddress);
                            tvReceiverName.setText(rb.getReceiver());
                            tvReceiverPhoneNum.setText(rb.getPhone());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9000:
                try {
                    // Success needs both the text "success" somewhere in the body and code 200;
                    // only then does the buyer reach the payment screen.
                    if (string.contains("success")) {
                        TakeCollectOrderCallback orderCallback = GsonUtils.string2Object(string, TakeCollectOrderCallback.class);
                        if (orderCallback.getCode() == 200) {
                            orderId = orderCallback.getData().getOrderId();
                            // Passes the new order id and the same param used to place the order,
                            // then closes this screen.
                            startActivity(EnsurePayActivity.jumpToEnsurePay(mContext,
                                    orderId, "", postOrderParam));
                            finish();
                        } else {
                            ToastUtil.showShort(mContext, getString(R.string.net_error));
                        }
                    } else {
                        BaseCallback baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
                        ToastUtil.showShort(mContext, baseCallback.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, getString(R.string.net_error));
                }
                break;
        }

    }


    @OnClick({R.id.rl_select_address,
            R.id.tv_minus, R.id.tv_plus,
            R.id.tv_auth_status, R.id.tv_goto_signing,
            R.id.tv_take_order})
    public void onViewClicked(View view) {
        // The label is the only store of the quantity, so it is re-read on every click.
        int orderCount = Integer.parseInt(tvOrderCount.getText().toString());
        switch (view.getId()) {
            case R.id.rl_select_address:
                //添加地址/选择地址
                startActivityForResult(new Intent(mContext, ReceivePackageAddressActivity.class), 1);
                break;
            case R.id.tv_minus:
                //减一件商品
                if (orderCount != 1) {
                    orderCount--;
                    tvOrderCount.setText(orderCount + "");
                } else {
                    ToastUtil.showShort(mContext, "商品数不能小于1");
                }
                DecimalFormat df = new DecimalFormat("##0.00");
                // The totals are recomputed even when the count stayed at 1; for example,
                // salePrice 12345 and count 2 give a subtotal of 246.90, and with freight 10.00
                // the total shows ￥256.90.
                float orderCountPriceTemp = collectDetail.getSalePrice() / 100f * orderCount;
                float totalTemp = goodsFreight + orderCountPriceTemp;
                tvOrderAmount.setText("￥" + df.format(orderCountPriceTemp));
                tvTotal.setText("￥" + df.format(totalTemp));
                break;
            case R.id.tv_plus:
                //增加一件商品
                if (orderCount < collectDetail.getNum()) {
                    // Stops at the item's num; at that limit the stock warning is shown and the
                    // count is kept.
                    orderCount++;
                    tvOrderCount.setText(orderCount + "");
                } else {
                    ToastUtil.showShort(mContext, "商品数量超过库存数量");
                }
                DecimalFormat plusPriceFormat = new DecimalFormat("##0.00");
                float plusOrderAmount = collectDetail.getSalePrice() / 100f * orderCount;
                float plusTotal = goodsFreight + plusOrderAmount;
                tvOrderAmount.setText("￥" + plusPriceFormat.format(plusOrderAmount));
                tvTotal.setText("￥" + plusPriceFormat.format(plusTotal));
                break;
            case R.id.tv_auth_status:
                // Request code 2 routes the result to the authentication case of onActivityResult.
                startActivityForResult(new Intent(mContext, RealNameAuthActivity.class), 2);
                break;
            case R.id.tv_goto_signing:
                // Started without the order-list flag, so the contract opens in signing mode with
                // its agree button shown.
                startActivityForResult(new Intent(mContext, ContractSigningActivity.class), 3);
                break;
            case R.id.tv_take_order://提交订单

                // Only the address and the signing label are checked before submitting.
                if (TextUtils.isEmpty(receiverAddress)) {
                    //空，未选取地址
                    ToastUtil.showShort(mContext, "请先选择收货地址");
                    return;
                }
                if (!tvGotoSigning.getText().toString().equals("已签约")) {
                    ToastUtil.showShort(mContext, "请仔细阅读合同并完成签约");
                    return;
                }
                // The amount is the subtotal label with the "￥" dropped. It excludes freight,
                // which is sent separately as mailFee, and both are scaled back to hundredths, the
                // amount by rounding and the freight by an int cast.
                float orderAmount = Float.parseFloat(tvOrderAmount.getText().toString().substring(1));
                //构造参数传递出去
                postOrderParam = new PostOrderParam();
                postOrderParam.setCollectionId(collectDetail.getId());
                // Example: a subtotal label of ￥246.90 sends an amount of 24690, and freight 10.00
                // sends a mailFee of 1000.
                postOrderParam.setAmount(Math.round(orderAmount * 100));
                postOrderParam.setMailFee((int) (goodsFreight * 100));
                postOrderParam.setNum(orderCount);
                postOrderParam.setType(1);
                postOrderParam.setUid(AppGlobals.userInfo.getUid());
                postOrderParam.setReceiverAddressId(receiverId);
                postOrderParam.setReceiverAddress(receiverAddress);
                // The reply comes back to onSuccess with request type 9000.
                CollectCommentApi.getInstance().postOrder(postOrderParam, this);
                break;
        }
    }


}
