/*
 * Shows the signed-in user's orders as seller in a paged, pull-to-refresh list that can be
 * filtered by order status through five tabs. A filter object keeps the seller id, status, page
 * and page size, and every list request passes this activity as the callback. Replies land in
 * onSuccess or onFail, which fill or extend the shared row list and stop whichever refresh or
 * load-more indicator is running. Per-row buttons open detail screens or a confirm dialog, and a
 * confirmed delete triggers a fresh first-page load. A session-expired reply, on either the list
 * request or the delete request, clears the stored login and opens the phone login screen after
 * one second.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tormelor.taocang.R;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.SellerOrderListParam;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.GetSellerOrderListCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.explorer.ContractSigningActivity;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.MenuSelectorUtils;
import com.tormelor.taocang.util.ToastUtil;
import com.tormelor.taocang.adapter.SellerOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MineOrderAsSellerActivity extends BaseActivity implements OnRefreshLoadMoreListener, HttpHelper.RequestCallback {
    private static String TAG = "MineOrderAsSellerActivity";
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.tv_wait_send_package)
    TextView tvWaitSendPackage;
    @BindView(R.id.iv_wait_send_package)
    ImageView ivWaitSendPackage;
    @BindView(R.id.tv_plant_transfer)
    TextView tvPlantTransfer;
    @BindView(R.id.iv_plant_transfer)
    ImageView ivPlantTransfer;
    @BindView(R.id.tv_wait_receive)
    TextView tvWaitReceive;
    @BindView(R.id.iv_wait_receive)
    ImageView ivWaitReceive;
    @BindView(R.id.tv_already_finish)
    TextView tvAlreadyFinish;
    @BindView(R.id.iv_already_finish)
    ImageView ivAlreadyFinish;
    @BindView(R.id.rl_empty_hint)
    RelativeLayout rlEmptyHint;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Tab labels in tab order: a tab's position here is the index passed to MenuSelectorUtils, so
     * tab 0 is "all" and tab 4 is the last one; ivMenus must keep the same order.
     */
    private List<View> tvMenus = new ArrayList<>();
    private List<View> ivMenus = new ArrayList<>();
    private SellerOrderAdapter sellerOrderAdapter;
    private Dialog mConcernDialog;
    /**
     * Tab index read from the launching intent; 0 when absent, which leaves the status filter
     * unset.
     */
    private int jumpIndex;
    /**
     * 当前页码
     */
    private static int PAGE = 1;
    /**
     * 每页条数
     */
    private static final int PAGE_SIZE = 20;
    //刷新或者加载更多状态
    private boolean mRefreshOrLoadMoreState = true;
    /**
     * True from the moment a refresh request is sent until a list reply or any failure arrives;
     * onLoadMore checks it so that no page is appended to a list that the refresh is about to
     * replace.
     */
    private boolean mRefreshPending = false;
    //跳转的index
    public static final String INDEX = "index";
    //订单列表条目信息
    private List<GetSellerOrderListCallback.DataBean.RecordsBean> sellerOrderList = new ArrayList<>();
    /**
     * Row chosen by the last button tap; the delete confirm listener reads it later, so it must
     * still hold the tapped order when the dialog's confirm button is pressed.
     */
    private GetSellerOrderListCallback.DataBean.RecordsBean order;
    //订单列表参数
    private SellerOrderListParam sellerOrderListParam;
    //回调
    private GetSellerOrderListCallback getSellerOrderListCallback;

    /**
     * 主要初始化的方法
     */
    private void initData() {
        // AppGlobals.userInfo must already be set here, since its uid becomes the seller id that
        // every list request sends.
        sellerOrderListParam = new SellerOrderListParam();
        //设置销售id
        sellerOrderListParam.setSellerId(AppGlobals.userInfo.getUid());
        //根据过来的参数初始化
        jumpIndex = getIntent().getIntExtra(INDEX, 0);
        //将控件放入集合
        tvMenus.add(tvAll);
        tvMenus.add(tvWaitSendPackage);
        tvMenus.add(tvPlantTransfer);
        tvMenus.add(tvWaitReceive);
        tvMenus.add(tvAlreadyFinish);
        ivMenus.add(ivAll);
        ivMenus.add(ivWaitSendPackage);
        ivMenus.add(ivPlantTransfer);
        ivMenus.add(ivWaitReceive);
        ivMenus.add(ivAlreadyFinish);
        //初始化选中状态
        MenuSelectorUtils.setViewSelector(jumpIndex, tvMenus);
        MenuSelectorUtils.setViewVisiable(jumpIndex, ivMenus);
        //根据index设置订单状态筛选
        switch (jumpIndex) {
            case 1:
                sellerOrderListParam.setStatus(2);
                break;
            case 2:
                sellerOrderListParam.setStatus(3);
                break;
            case 3:
                sellerOrderListParam.setStatus(4);
                break;
            case 4:
                sellerOrderListParam.setStatus(20);
                break;
        }
        //设置适配器
        sellerOrderAdapter = new SellerOrderAdapter(mContext, sellerOrderList);
        //设置点击事件
        sellerOrderAdapter.setOnItemActionListener(itemAdapterClickListener);
        //设置显示方式
        rvOrder.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvOrder.setAdapter(sellerOrderAdapter);
    }

    /**
     * 主要控件的初始化方法
     */
    private void initView() {
        // The shared title bar is looked up by id because it isn't bound through ButterKnife.
        View titleView = findViewById(R.id.ll_title_view);
        titleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        ((TextView) titleView.findViewById(R.id.tv_title_text)).setText(getString(R.string.mine_order_title));
        // The listener is registered here, but the adapter that onRefresh uses is only created in
        // initData, which onCreate calls afterwards.
        refresh.setOnRefreshLoadMoreListener(this);//刷新监听
    }


    /**
     * 底部订单的点击事件
     */
    private SellerOrderAdapter.OnItemActionListener itemAdapterClickListener = new SellerOrderAdapter.OnItemActionListener() {
        @Override
        public void onAction(View view, SellerOrderAdapter.ClickType clickType, final int position) {
            // The row is taken from the adapter's own list at the tapped position before the
            // dispatch below.
            order = sellerOrderAdapter.getOrders().get(position);
            // Actions are chosen first by button id and then by the button's current text compared
            // with string resources, so one button id can mean different actions depending on the
            // label the adapter gave it.
            switch (view.getId()) {
                case R.id.cancel_button:
                    if (view instanceof TextView) {
                        TextView tvItem = (TextView) view;
                        if (tvItem.getText().toString().equals(getString(R.string.show_receiver_address))) {
                            popReceiverDialog(getString(R.string.user_address), cancelClickLister, copyAddressClickLister);
                        } else if (tvItem.getText().toString().equals(getString(R.string.check_auth_result))) {
                            Intent checkAuthResultIntent = CheckAuthResultActivity.getCheckAuthResultIntent(mContext, order);
                            startActivity(checkAuthResultIntent);
                        }
                    }
                    break;
                case R.id.tv_order_action:
                    if (view instanceof TextView) {
                        TextView tvItem = (TextView) view;
                        if (tvItem.getText().toString().equals(getString(R.string.check_logistics))) {
                            Intent checkLogisticsIntent = CheckLogisticsActivity.getCheckLogisticsIntent(mContext, order);
                            startActivity(checkLogisticsIntent);
                        } else if (tvItem.getText().toString().equals(getString(R.string.check_contract))) {
                            Intent contractIntent = ContractSigningActivity.getContractIntent(mContext, true);
                            startActivity(contractIntent);
                        } else if (tvItem.getText().toString().equals(getString(R.string.delete_order))) {
                            popConcernDialog(getString(R.string.ensure_delete_order),
                                    getString(R.string.cancel), getString(R.string.ensure), cancelClickLister, ensureDeleteOrderClickLister);
                        } else if (tvItem.getText().toString().equals(getString(R.string.send_package))) {
                            Intent sendPackageEnsureIntent = SendPackageEnsureActivity.getSendPackageEnsureIntent(mContext, order);
                            startActivity(sendPackageEnsureIntent);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * 取消按钮的点击事件
     */
    private View.OnClickListener cancelClickLister = v -> {
        // Dismisses whichever dialog was opened last, since both popup methods store their dialog
        // in mConcernDialog.
        mConcernDialog.dismiss();
    };
    /**
     * 确认删除订单点击事件
     */
    private View.OnClickListener ensureDeleteOrderClickLister = v -> {
        // The delete result arrives in deleteOrderCallback, which refreshes the list on success;
        // the dialog is closed right away without waiting for it.
        UserManager.getInstance().deleteOrder(order.getOrderId(), this.deleteOrderCallback);
        mConcernDialog.dismiss();
    };
    /**
     * 复制地址的点击事件
     */
    private View.OnClickListener copyAddressClickLister = v -> {
        // Only closes the address dialog.
        mConcernDialog.dismiss();
    };
    /**
     * 删除订单的回调
     */
    private HttpHelper.RequestCallback deleteOrderCallback = new HttpHelper.RequestCallback() {
        @Override
        public void onSuccess(int requestCode, String string) {
            Log.d(TAG + "/dbg/", "onSuccess: string = " + string);
            try {
                // Parse failures fall into the catch below and show no toast, but the finally
                // block still runs its session check.
                BaseCallback baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
                if (baseCallback.getCode() == 200) {
                    ToastUtil.showShort(mContext, "删除订单成功");
                    // Reloads from page 1 so the deleted order disappears and paging restarts.
                    onRefresh(refresh);
                } else {
                    ToastUtil.showShort(mContext, baseCallback.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Compares the whole raw body against one exact session-expired reply, so the same
                // error with different field order or spacing would not match.
                if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                    //清空表里的数据
                    LitePal.deleteAll(UserInfo.class);
                    AppGlobals.token = "";
                    AppGlobals.userInfo = null;
                    ToastUtil.showShort(mContext, "登录失效，请重新登录");
                    // The one-second delay lets the toast show before the login screen opens.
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

        @Override
        public void onFail(int requestCode, int code, String errorString) {
            Log.d(TAG + "/dbg/", "onFail: code = " + code + ",errorString = " + errorString);
            // Network failures of the delete only show a toast; the list is left as it is.
            ToastUtil.showShort(mContext, getString(R.string.network_error));
        }
    };

    /**
     * 弹出确认框的方法
     *
     * @param title      title内容
     * @param cancel     取消按钮内容
     * @param ensure     确定按钮内容
     * @param cancelLis  取消按钮监听
     * @param ensureLis  确定按钮监听
     */
    private void popConcernDialog(String title, String cancel, String ensure, View.OnClickListener cancelLis, View.OnClickListener ensureLis) {
        // A new Dialog is built on each call and replaces the reference in mConcernDialog, so the
        // shared cancel listener always closes the latest one.
        mConcernDialog = new Dialog(mContext, R.style.Dialog);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_delete_order_layout, null);
        mConcernDialog.setContentView(view);
        Window dialogWindow = mConcernDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.x = 0;
        p.y = 0;
        p.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with a zero spec, which is MeasureSpec.UNSPECIFIED, gives the layout's natural
        // height, which is then used as the window height; the width is the full screen width.
        view.measure(0, 0);
        p.height = view.getMeasuredHeight();
        p.alpha = 20f;
        dialogWindow.setAttributes(p);
        mConcernDialog.show();
        // The views are looked up after show(); the listeners are attached to the inflated view,
        // so they work as soon as they are set.
        TextView title_tv = (TextView) view.findViewById(R.id.tv_title);
        TextView cancel_tv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView ensure_tv = (TextView) view.findViewById(R.id.tv_ensure);
        title_tv.setText(title);
        cancel_tv.setText(cancel);
        ensure_tv.setText(ensure);
        cancel_tv.setOnClickListener(cancelLis);
        ensure_tv.setOnClickListener(ensureLis);
    }

    /**
     * 弹出复制地址的方法
     *
     * @param title      title内容
     * @param cancelLis  取消按钮监听
     * @param copyLis    复制地址按钮监听
     */
    private void popReceiverDialog(String title, View.OnClickListener cancelLis, View.OnClickListener copyLis) {
        // Builds the same kind of centred, full-width dialog as popConcernDialog, but from the
        // address layout and with no button texts set.
        mConcernDialog = new Dialog(mContext, R.style.Dialog);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_copy_address_layout, null);
        mConcernDialog.setContentView(view);
        Window dialogWindow = mConcernDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.x = 0;
        p.y = 0;
        p.width = getResources().getDisplayMetrics().widthPixels;
        view.measure(0, 0);
        p.height = view.getMeasuredHeight();
        p.alpha = 20f;
        dialogWindow.setAttributes(p);
        mConcernDialog.show();
        TextView title_tv = (TextView) view.findViewById(R.id.tv_title);
        TextView cancel_tv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView ensure_tv = (TextView) view.findViewById(R.id.tv_ensure);
        title_tv.setText(title);
        cancel_tv.setOnClickListener(cancelLis);
        ensure_tv.setOnClickListener(copyLis);
    }

    /**
     * 启动方法
     */
    public static void startActivity(Context context, int index) {
        Intent intent = new Intent(context, MineOrderAsSellerActivity.class);
        intent.putExtra(INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_order_as_seller);
        // Binding must come before initView and initData, because both use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (refresh != null) {
            // Runs on every return to the screen, including right after onCreate, so this is also
            // the first load; it shows fresh data after returning from detail or delete screens.
            onRefresh(refresh);
        }
    }

    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(TAG + "/dbg/", "onSuccess: string = " + string);
        // Only replies tagged with request code 4014 are handled here; other request codes are
        // ignored apart from the log line above.
        if (requestCode == 4014) {
            mRefreshPending = false;
            try {
                // A reply body without the text "success" is treated as a failure and is never
                // parsed.
                if (string.contains("success")) {
                    // The parsed reply is kept so onLoadMore can see how many records the last
                    // page held.
                    getSellerOrderListCallback = GsonUtils.string2Object(string, GetSellerOrderListCallback.class);
                    // For a refresh reply the list is cleared again and the page reset, so rows
                    // from an earlier, overlapping reply are not kept.
                    if (mRefreshOrLoadMoreState) {
                        sellerOrderList.clear();
                        PAGE = 1;
                    }
                    // Load-more replies append to the rows already shown.
                    sellerOrderList.addAll(getSellerOrderListCallback.getData().getRecords());
                    sellerOrderAdapter.notifyDataSetChanged();
                    // The empty hint shows only when no rows are left after this reply.
                    rlEmptyHint.setVisibility(sellerOrderList.size() > 0 ? View.GONE : View.VISIBLE);
                    // The page advances only on code 200; after a first-page refresh PAGE becomes
                    // 2, so the next load-more asks for page 2 and then leaves PAGE at 3.
                    if (getSellerOrderListCallback.getCode() == 200) {
                        PAGE++;
                    }
                } else {
                    ToastUtil.showShort(mContext, "获取数据失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(mContext, "获取数据失败");
            } finally {
                // Runs on every path through this block, including parse errors, so the spinner
                // never stays visible.
                finishRefreshOrLoadMore();
                // Same session-expired handling as in deleteOrderCallback, checked after the
                // indicator has been stopped.
                if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                    //清空表里的数据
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

    @Override
    public void onFail(int requestCode, int code, String errorString) {
        Log.d(TAG + "/dbg/", "onFail: code = " + code + ",errorString = " + errorString);
        // Clears the pending flag for any failed request, so load-more is allowed again after a
        // failed refresh.
        mRefreshPending = false;
        ToastUtil.showShort(mContext, getString(R.string.network_error));
        finishRefreshOrLoadMore();
    }

    /**
     * Picks the indicator by the mode of the latest request sent; if a refresh and a load-more
     * overlap, this follows the last one started.
     */
    private void finishRefreshOrLoadMore() {
        if (mRefreshOrLoadMoreState) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadMore();
        }
    }

    @OnClick({R.id.tv_all, R.id.tv_wait_send_package, R.id.tv_plant_transfer, R.id.tv_wait_receive, R.id.tv_already_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                MenuSelectorUtils.setViewSelector(0, tvMenus);
                MenuSelectorUtils.setViewVisiable(0, ivMenus);
                // A null status drops the filter so every order is listed; the other tabs use the
                // same status numbers as initData.
                sellerOrderListParam.setStatus(null);
                onRefresh(refresh);
                break;
            case R.id.tv_wait_send_package:
                MenuSelectorUtils.setViewSelector(1, tvMenus);
                MenuSelectorUtils.setViewVisiable(1, ivMenus);
                sellerOrderListParam.setStatus(2);
                onRefresh(refresh);
                break;
            case R.id.tv_plant_transfer:
                MenuSelectorUtils.setViewSelector(2, tvMenus);
                MenuSelectorUtils.setViewVisiable(2, ivMenus);
                sellerOrderListParam.setStatus(3);
                onRefresh(refresh);
                break;
            case R.id.tv_wait_receive:
                MenuSelectorUtils.setViewSelector(3, tvMenus);
                MenuSelectorUtils.setViewVisiable(3, ivMenus);
                sellerOrderListParam.setStatus(4);
                onRefresh(refresh);
                break;
            case R.id.tv_already_finish:
                MenuSelectorUtils.setViewSelector(4, tvMenus);
                MenuSelectorUtils.setViewVisiable(4, ivMenus);
                sellerOrderListParam.setStatus(20);
                onRefresh(refresh);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refresh) {
        Log.d(TAG + "/dbg/", "onRefresh: ");
        //list不为空的话，要先清空
        sellerOrderList.clear();
        sellerOrderAdapter.notifyDataSetChanged();
        // Paging restarts at 1. The reply to a refresh clears the list again before adding, so
        // overlapping refreshes don't add their rows twice.
        PAGE = 1;
        mRefreshOrLoadMoreState = true;
        mRefreshPending = true;
        // Page and size are written into the filter before each request, because the same object
        // is sent again by later loads.
        sellerOrderListParam.setCurrent(PAGE);
        sellerOrderListParam.setSize(PAGE_SIZE);
        UserManager.getInstance().getSellerOrderList(sellerOrderListParam, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refresh) {
        Log.d(TAG + "/dbg/", "onLoadMore: ");
        // A pending refresh will replace the list, so no page is loaded until it returns.
        if (mRefreshPending) {
            // The load-more indicator is still stopped so the layout does not wait for a reply
            // that was never requested.
            refresh.finishLoadMore();
            return;
        }
        // Set before the size check, so a later reply is treated as an append and
        // finishRefreshOrLoadMore stops the load-more indicator.
        mRefreshOrLoadMoreState = false;
        // A last reply with fewer records than PAGE_SIZE means there are no more pages; for
        // example 12 records against a page size of 20 ends loading here without a request, while
        // exactly 20 loads the next page.
        if (null != getSellerOrderListCallback && null != getSellerOrderListCallback.getData() && getSellerOrderListCallback.getData().getRecords().size() < PAGE_SIZE) {
            refresh.finishLoadMore();
        } else {
            // PAGE already points at the next page, because onSuccess raised it after the previous
            // reply.
            sellerOrderListParam.setCurrent(PAGE);
            sellerOrderListParam.setSize(PAGE_SIZE);
            UserManager.getInstance().getSellerOrderList(sellerOrderListParam, this);
        }
    }
}
