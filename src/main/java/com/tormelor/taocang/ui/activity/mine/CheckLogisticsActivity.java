/*
 * Shows shipping progress for an order passed from either the seller list or the buyer list. Each
 * factory stores the order under its own key. initData checks the seller key first, loads the
 * product image, requests tracking by the matching shipment id, and sets that side's title and
 * address. initView must run first to attach the adapter to logisticsInfos, which onSuccess fills,
 * reverses and announces. An empty trace list or a parse error shows the no-information label
 * instead.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormelor.taocang.R;
import com.tormelor.taocang.adapter.LogisticsTraceAdapter;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.callback.CheckLogisticsCallback;
import com.tormelor.taocang.data.callback.GetBuyerOrderListCallback;
import com.tormelor.taocang.data.callback.GetSellerOrderListCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.util.GlideUtils;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * 查看物流
 */
public class CheckLogisticsActivity extends BaseActivity implements HttpHelper.RequestCallback {
    private static String TAG = "CheckLogisticsActivity";
    ImageView ivProduct;
    TextView tvExpressCompany;
    TextView tvExpressNo;

    RecyclerView rvLogistics;
    TextView tvLogisticsAddress;
    TextView tvNoLogisticsInfo;
    TextView tvLogisticsTitle;

    private LogisticsTraceAdapter logisticsInfoAdapter;
    /**
     * Backing list shared with the adapter. onSuccess changes it in place and then notifies, so
     * reassigning it would detach it from the displayed list.
     */
    private List<CheckLogisticsCallback.DataBean.TrackingBean.TracesBean> logisticsInfos = new ArrayList<>();

    /**
     * Seller variant: this key decides which shipment id initData queries and which title and
     * address resource appear.
     */
    public static Intent getCheckLogisticsIntent(Context context, GetSellerOrderListCallback.DataBean.RecordsBean order) {
        Intent intent = new Intent(context, CheckLogisticsActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("seller_collect_order", order);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Buyer variant; if an intent carried both keys, the seller branch in initData would be used.
     */
    public static Intent getCheckLogisticsIntent(Context context, GetBuyerOrderListCallback.DataBean.RecordsBean order) {
        Intent intent = new Intent(context, CheckLogisticsActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("buyer_collect_order", order);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_logistics);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With neither key present, no request is sent, and the product image and texts keep
            // their layout values.
            GetSellerOrderListCallback.DataBean.RecordsBean sellerOrder = (GetSellerOrderListCallback.DataBean.RecordsBean) extras.getSerializable("seller_collect_order");
            GetBuyerOrderListCallback.DataBean.RecordsBean buyerOrder = (GetBuyerOrderListCallback.DataBean.RecordsBean) extras.getSerializable("buyer_collect_order");
            if (sellerOrder != null) {
                GlideUtils.loadPhotoWithTransformation(mContext, sellerOrder.getMainPicUrl(), ivProduct,
                        0);
                // Seller orders are tracked by getMailToCenterId and shown with the first address
                // resource.
                UserManager.getInstance().queryLogisticsInfo(sellerOrder.getMailToCenterId(), this);
                tvLogisticsTitle.setText("发往淘藏中");
                tvLogisticsAddress.setText(R.string.sf_express_addr);
            } else if (buyerOrder != null) {
                GlideUtils.loadPhotoWithTransformation(mContext, buyerOrder.getMainPicUrl(), ivProduct,
                        0);
                // Buyer orders are tracked by getMailToBuyerId and shown with the second address
                // resource.
                UserManager.getInstance().queryLogisticsInfo(buyerOrder.getMailToBuyerId(), this);
                tvLogisticsTitle.setText("发往买家中");
                tvLogisticsAddress.setText(R.string.taocang_sf_express_addr);
            }
        }
    }

    /**
     * Gives the header white title text and a different back icon, and sets up a vertical list
     * whose adapter holds logisticsInfos, so later in-place changes appear once
     * notifyDataSetChanged is called.
     */
    private void initView() {
        View vHeader = findViewById(R.id.header);
        TextView tvTitle = (TextView) vHeader.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.check_logistics));
        tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
        ImageView ivBack = (ImageView) vHeader.findViewById(R.id.iv_back);
        ivBack.setImageResource(R.mipmap.icon_orange_back);
        rvLogistics.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        logisticsInfoAdapter = new LogisticsTraceAdapter(mContext, R.layout.logistics_info, logisticsInfos);
        rvLogistics.setAdapter(logisticsInfoAdapter);
    }

    /**
     * Leaves the list and the no-information label untouched; it only logs the codes and shows a
     * toast.
     */
    @Override
    public void onFail(int requestCode, int resultCode, String errorMsg) {
        Log.d(TAG + "/dev/", "onFail: code = " + resultCode + ",errorString = " + errorMsg);
        //请求失败
        ToastUtil.showShort(mContext, getString(R.string.request_fail_next));
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        Log.d(TAG + "/dev/", "onSuccess: string = " + result);
        switch (requestCode) {
            // logistics info
            case 4029:
                try {
                    // Unlike the evaluate screen, a body without success is ignored without a
                    // toast, and a parsed code other than 200 also changes nothing.
                    if (result.contains("success")) {
                        CheckLogisticsCallback checkLogisticsCallback =
                                GsonUtils.string2Object(result,
                                        CheckLogisticsCallback.class);
                        if (checkLogisticsCallback.getCode() == 200) {
                            tvExpressCompany.setText(checkLogisticsCallback.getData().getMailCompany());
                            tvExpressNo.setText(checkLogisticsCallback.getData().getTrackingNO());
                            // Appends the traces and then decides on the combined size. Zero shows
                            // the label; otherwise the list is reversed in place before the
                            // adapter is notified, so traces A, B, C in the reply display as C, B,
                            // A.
                            logisticsInfos.addAll(checkLogisticsCallback.getData().getTracking().getTraces());
                            if (logisticsInfos.size() <= 0) {
                                tvNoLogisticsInfo.setVisibility(View.VISIBLE);
                            } else {
                                tvNoLogisticsInfo.setVisibility(View.GONE);
                                Collections.reverse(logisticsInfos);
                                logisticsInfoAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse or null failure, such as a reply without tracking data, lands here
                    // and shows the no-information label.
                    e.printStackTrace();
                    tvNoLogisticsInfo.setVisibility(View.VISIBLE);
                } finally {
                    // The exact 401 body clears the stored login state and opens phone login after
                    // a 1000 ms delay, even when the parsing above threw.
                    if (result.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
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
        }
    }
}
