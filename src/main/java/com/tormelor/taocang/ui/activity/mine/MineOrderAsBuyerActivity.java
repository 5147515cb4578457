/*
 * Shows the buyer's orders in a paged, pull-to-refresh list filtered by six status tabs, and turns
 * the buttons on each order row into follow-up actions. List requests go through
 * UserManager.getBuyerOrderList with buyerOrderListParam, and this activity is their callback:
 * onSuccess either replaces or extends buyerOrderList, which the adapter displays. A row click
 * stores the clicked order in the order field. It then opens another screen or shows a confirm
 * dialog whose listener calls the matching UserManager or CollectApiManager method, and each of
 * those callbacks reloads the list on success. onResume reloads page one every time the activity
 * comes back to the front.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tormelor.taocang.R;
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.BuyerOrderListParam;
import com.tormelor.taocang.data.bean.PostOrderParam;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.DeleteOrderCallback;
import com.tormelor.taocang.data.callback.GetBuyerOrderListCallback;
import com.tormelor.taocang.data.callback.GetCollectDetailCallback;
import com.tormelor.taocang.data.callback.GetGroupDetailCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.explorer.ContractSigningActivity;
import com.tormelor.taocang.ui.activity.explorer.EnsureOrderActivity;
import com.tormelor.taocang.ui.activity.explorer.EnsurePayActivity;
import com.tormelor.taocang.ui.activity.home.EnsureTakeGroupOrderActivity;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.MenuSelectorUtils;
import com.tormelor.taocang.util.ShareUtil;
import com.tormelor.taocang.util.ToastUtil;
import com.tormelor.taocang.adapter.BuyerOrderAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Implements OnRefreshLoadMoreListener so the SmartRefreshLayout drives paging, and
 * HttpHelper.RequestCallback so it receives the list responses. Cancel, delete, confirm-receipt
 * and collection-detail requests use separate callback fields, so their results never reach this
 * class's own onSuccess.
 */
public class MineOrderAsBuyerActivity extends BaseActivity implements OnRefreshLoadMoreListener, HttpHelper.RequestCallback {

    /**
     * Intent extra key for the tab to open first; initData reads it with a default of 0, the
     * all-orders tab.
     */
    public static final String INDEX = "index";
    private static String TAG = MineOrderAsBuyerActivity.class.getSimpleName();
    /**
     * Number of records asked for per page; onLoadMore treats a response with fewer records than
     * this as the last page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Next page number to request. It is static, so every instance of this activity shares it.
     * onRefresh resets it to 1, and each list response with code 200 advances it by one.
     */
    private static int PAGE = 1;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @BindView(R.id.iv_wait_pay)
    ImageView ivWaitPay;
    @BindView(R.id.tv_wait_send)
    TextView tvWaitSend;
    @BindView(R.id.iv_wait_send)
    ImageView ivWaitSend;
    @BindView(R.id.tv_on_way)
    TextView tvOnWay;
    @BindView(R.id.iv_on_way)
    ImageView ivOnWay;
    @BindView(R.id.tv_wait_receive)
    TextView tvWaitReceive;
    @BindView(R.id.iv_wait_receive)
    ImageView ivWaitReceive;
    @BindView(R.id.tv_already_finish)
    TextView tvAlreadyFinish;
    @BindView(R.id.iv_already_finish)
    ImageView ivAlreadyFinish;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rl_empty_hint)
    RelativeLayout rlEmptyHint;
    /**
     * Tab labels and tab indicator images, filled in initData in the order all, wait pay, wait
     * send, on way, wait receive, finished. A tab index therefore picks the same position in both
     * lists.
     */
    private List<View> tvMenus = new ArrayList<>();
    private List<View> ivMenus = new ArrayList<>();
    private BuyerOrderAdapter buyerOrderAdapter;
    /**
     * True while the pending list request came from onRefresh, false when it came from onLoadMore;
     * onSuccess and onFail use it to choose which call to make on the refresh layout.
     */
    private boolean mRefreshOrLoadMoreState = true;
    /**
     * True from the moment onRefresh sends a request until onSuccess or onFail handles the result;
     * while it is true, onLoadMore sends nothing.
     */
    private boolean mRefreshPending = false;
    /**
     * Rows shown by buyerOrderAdapter. The list is handed to the adapter in initData, and this
     * class changes it only by clear and addAll, each followed by notifyDataSetChanged.
     */
    private List<GetBuyerOrderListCallback.DataBean.RecordsBean> buyerOrderList = new ArrayList<>();
    /**
     * The confirm dialog last built by popConcernDialog. The click listener fields below dismiss
     * this instance, so they must only run while a dialog from popConcernDialog exists.
     */
    private Dialog mConcernDialog;
    /**
     * Query sent with every list request. The buyer id is set once in initData, the tabs change
     * the status, and the current page and size are set before each call.
     */
    private BuyerOrderListParam buyerOrderListParam;
    /**
     * Parsed body of the latest list response, whether it came from a refresh or a load-more.
     * onLoadMore reads its record count to decide whether another page exists. It stays null until
     * the first response containing "success" is parsed.
     */
    private GetBuyerOrderListCallback getBuyerOrderListCallback;
    /**
     * Order of the row most recently clicked. The dialog listeners and getCollectDetailCallback
     * read it later, so they act on whichever row was clicked last.
     */
    private GetBuyerOrderListCallback.DataBean.RecordsBean order;

    /**
     * Routes a row click first by the id of the clicked view. For the two operation buttons it
     * then routes by the text currently on the button, compared against the same string resources.
     * The button label is therefore the action key, and a label with no matching branch does
     * nothing.
     */
    private BuyerOrderAdapter.OnOrderItemClickListener itemAdapterClickListener = new BuyerOrderAdapter.OnOrderItemClickListener() {
        @Override
        public void onItemClick(View view, BuyerOrderAdapter.ClickAction action, int position) {
            // Kept in a field rather than a local because the dialog listeners and the re-order
            // callback need it after this method has returned.
            order = buyerOrderAdapter.getOrders().get(position);
            switch (view.getId()) {
                case R.id.text_shop_nickname:
                    // An empty shopkeeper id opens nothing; a non-numeric one makes
                    // Integer.parseInt throw NumberFormatException.
                    if (!TextUtils.isEmpty(order.getShopkeeperId())) {
                        Intent mineShopIntent = MineShopActivity.getMineShopIntent(mContext, Integer.parseInt(order.getShopkeeperId()));
                        startActivity(mineShopIntent);
                    }
                    break;
                // The shop avatar opens the same shop screen as the nickname.
                case R.id.image_shop_avatar:
                    if (!TextUtils.isEmpty(order.getShopkeeperId())) {
                        Intent mineShopIntent = MineShopActivity.getMineShopIntent(mContext, Integer.parseInt(order.getShopkeeperId()));
                        startActivity(mineShopIntent);
                    }
                    break;
                case R.id.button_secondary_order_operation:
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        if (textView.getText().toString().equals(getString(R.string.tv_request_refund))) {
                            // Type 1 orders get a two-button confirm. Type 2 passes single as
                            // true, so only one wide button appears. Any other type shows no
                            // dialog.
                            if (order.getType() == 1) {
                                popConcernDialog(getString(R.string.tv_common_order_refund_hint), getString(R.string.tv_cancel), getString(R.string.tv_ensure_apply),
                                        false, cancelClickLister, ensureRefundClickLister);
                            } else if (order.getType() == 2) {
                                popConcernDialog(getString(R.string.tv_group_order_refund_hint), getString(R.string.tv_cancel), getString(R.string.tv_already_know),
                                        true, cancelClickLister, ensureClickLister);
                            }
                        } else if (textView.getText().toString().equals(getString(R.string.tv_check_logistics))) {
                            // The logistics and auth-result screens receive the whole order object
                            // rather than just its id.
                            Intent checkLogisticsIntent = CheckLogisticsActivity.getCheckLogisticsIntent(mContext, order);
                            startActivity(checkLogisticsIntent);
                        } else if (textView.getText().toString().equals(getString(R.string.tv_identify_result))) {
                            Intent checkAuthResultIntent = CheckAuthResultActivity.getCheckAuthResultIntent(mContext, order);
                            startActivity(checkAuthResultIntent);
                        } else if (textView.getText().toString().equals(getString(R.string.tv_cancel_order))) {
                            // On confirm, ensureCancelOrderClickLister sends the cancel request
                            // for the stored order.
                            popConcernDialog(getString(R.string.tv_have_cancel_order_hint), getString(R.string.tv_not_cancel_for_now), getString(R.string.tv_ensure_cancel),
                                    false, cancelClickLister, ensureCancelOrderClickLister);
                        } else if (textView.getText().toString().equals(getString(R.string.tv_check_file))) {
                            // Every view-file label, on either button or on the contract link,
                            // opens ContractSigningActivity with true.
                            Intent contractIntent = ContractSigningActivity.getContractIntent(mContext, true);
                            startActivity(contractIntent);
                        } else if (textView.getText().toString().equals(getString(R.string.tv_delete_order))) {
                            popConcernDialog(getString(R.string.tv_have_delete_order_hint), getString(R.string.tv_cancel), getString(R.string.tv_ensure),
                                    false, cancelClickLister, ensureDeleteOrderClickLister);
                        }
                    }
                    break;
                // Several labels appear on both the primary and the secondary button and lead to
                // the same screen or dialog from either one.
                case R.id.button_primary_order_operation:
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        if (textView.getText().toString().equals(getString(R.string.tv_reorder))) {
                            // Re-ordering asks for confirmation first.
                            // ensureReTakeOrderClickLister then fetches the collection detail, and
                            // getCollectDetailCallback opens the ordering screen.
                            popConcernDialog(getString(R.string.tv_ensure_re_order_hint), getString(R.string.tv_cancel), getString(R.string.tv_ensure),
                                    false, cancelClickLister, ensureReTakeOrderClickLister);
                        } else if (textView.getText().toString().equals(getString(R.string.tv_evaluation))) {
                            // The evaluate label opens CheckEvaluateActivity with true and the
                            // check-comment label opens it with false, so one screen serves both.
                            Intent checkEvaluateIntent = CheckEvaluateActivity.getCheckEvaluateIntent(mContext, order, true);
                            startActivity(checkEvaluateIntent);
                        } else if (textView.getText().toString().equals(getString(R.string.tv_check_comment))) {
                            Intent checkEvaluateIntent = CheckEvaluateActivity.getCheckEvaluateIntent(mContext, order, false);
                            startActivity(checkEvaluateIntent);
                        } else if (textView.getText().toString().equals(getString(R.string.tv_check_logistics))) {
                            Intent checkLogisticsIntent = CheckLogisticsActivity.getCheckLogisticsIntent(mContext, order);
                            startActivity(checkLogisticsIntent);
                        } else if (textView.getText().toString().equals(getString(R.string.tv_invite_group))) {
                            // Inviting others opens the bottom share sheet instead of a confirm
                            // dialog.
                            popShareSelectDialog();
                        } else if (textView.getText().toString().equals(getString(R.string.tv_ensure_receive))) {
                            popConcernDialog(getString(R.string.tv_ensure_receive_package_hint), getString(R.string.tv_cancel), getString(R.string.tv_ensure),
                                    false, cancelClickLister, ensureReceivePackageClickLister);
                        } else if (textView.getText().toString().equals(getString(R.string.tv_cancel_order))) {
                            popConcernDialog(getString(R.string.tv_have_cancel_order_hint), getString(R.string.tv_not_cancel_for_now), getString(R.string.tv_ensure_cancel),
                                    false, cancelClickLister, ensureCancelOrderClickLister);
                        } else if (textView.getText().toString().equals(getString(R.string.tv_check_file))) {
                            Intent contractIntent = ContractSigningActivity.getContractIntent(mContext, true);
                            startActivity(contractIntent);
                        } else if (textView.getText().toString().equals(getString(R.string.tv_identify_result))) {
                            Intent checkAuthResultIntent = CheckAuthResultActivity.getCheckAuthResultIntent(mContext, order);
                            startActivity(checkAuthResultIntent);
                        } else if (textView.getText().toString().equals(getString(R.string.tv_go_to_pay))) {
                            // When loginLost() returns true, the pay screen is not opened; past
                            // this check, AppGlobals.userInfo is read for the uid.
                            if (loginLost()) {
                                return;
                            }
                            // Both branches build the same PostOrderParam except for its type,
                            // which copies the order type, and both set the mail fee to 0. An
                            // order type other than 1 or 2 opens nothing.
                            if (order.getType() == 1) {
                                PostOrderParam param = new PostOrderParam();
                                param.setUid(AppGlobals.userInfo.getUid());
                                param.setNum(order.getOrderNum());
                                param.setAmount(order.getOrderAmount());
                                param.setCollectionId(order.getCollectionId());
                                param.setType(1);//1-普通订单2-团购订单
                                param.setMailFee(0);
                                // The order id and creation time travel as separate arguments next
                                // to the param.
                                Intent intent = EnsurePayActivity.jumpToEnsurePay(mContext, order.getOrderId(), order.getCreateTime(), param);
                                startActivity(intent);
                            } else if (order.getType() == 2) {
                                PostOrderParam param = new PostOrderParam();
                                param.setUid(AppGlobals.userInfo.getUid());
                                param.setNum(order.getOrderNum());
                                param.setAmount(order.getOrderAmount());
                                param.setCollectionId(order.getCollectionId());
                                param.setType(2);//1-普通订单2-团购订单
                                param.setMailFee(0);
                                Intent intent = EnsurePayActivity.jumpToEnsurePay(mContext, order.getOrderId(), order.getCreateTime(), param);
                                startActivity(intent);
                            }
                        } else if (textView.getText().toString().equals(getString(R.string.tv_ensure_receive))) {
                            popConcernDialog(getString(R.string.tv_ensure_receive_package_hint), getString(R.string.tv_cancel), getString(R.string.tv_ensure),
                                    true, cancelClickLister, ensureReceivePackageClickLister);
                        }
                    }
                    break;
                // The contract link on a row reacts only while its label is the view-file text.
                case R.id.tv_sign_contract:
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        if (textView.getText().toString().equals(getString(R.string.tv_check_file))) {
                            Intent contractIntent = ContractSigningActivity.getContractIntent(mContext, true);
                            startActivity(contractIntent);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Confirm action for cancelling. It sends the request for the stored order, closes the confirm
     * dialog and shows the loading dialog, which cancelOrderCallback closes on its success,
     * exception and failure paths.
     */
    private View.OnClickListener ensureCancelOrderClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UserManager.getInstance().cancelOrder(order.getOrderId(), cancelOrderCallback);
            mConcernDialog.dismiss();
            showLoadingDialog();
        }
    };

    /**
     * Delete confirm. It works like the cancel action but calls deleteOrder and reports to
     * deleteOrderCallback.
     */
    private View.OnClickListener ensureDeleteOrderClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UserManager.getInstance().deleteOrder(order.getOrderId(), deleteOrderCallback);
            mConcernDialog.dismiss();
            showLoadingDialog();
        }
    };

    /**
     * Receipt confirm. It calls confirmOrderFinish for the stored order and reports to
     * confirmOrderFinishCallback.
     */
    private View.OnClickListener ensureReceivePackageClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UserManager.getInstance().confirmOrderFinish(order.getOrderId(), confirmOrderFinishCallback);
            mConcernDialog.dismiss();
            showLoadingDialog();
        }
    };

    /**
     * Re-order confirm. It asks CollectApiManager for the detail of the order's collection; no
     * loading dialog is shown for this request.
     */
    private View.OnClickListener ensureReTakeOrderClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CollectApiManager.getInstance().getCollectDetail(order.getCollectionId(), getCollectDetailCallback);
            mConcernDialog.dismiss();
        }
    };

    private View.OnClickListener ensureRefundClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mConcernDialog.dismiss();
        }
    };

    /**
     * Shared by every confirm dialog as its cancel button handler.
     */
    private View.OnClickListener cancelClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mConcernDialog.dismiss();
        }
    };

    private View.OnClickListener ensureClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mConcernDialog.dismiss();
        }
    };

    /**
     * Opens this screen on a given tab, following the order of the tab lists: 0 all, 1 wait pay, 2
     * wait send, 3 on way, 4 wait receive, 5 finished. An index outside 0 to 5 matches no case in
     * initData, so no status is set.
     */
    public static void startActivity(Context context, int index) {
        Intent intent = new Intent(context, MineOrderAsBuyerActivity.class);
        intent.putExtra(INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_order_as_buyer);
        // ButterKnife.bind must run before initView and initData, because both use the bound
        // views.
        ButterKnife.bind(this);
        // This registration is what lets onEvent receive posts; it is matched by unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // initData reads AppGlobals.userInfo.getUid(), so a signed-in user must exist when this
        // activity is created. No list request is sent here; the first load comes from onResume.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops onEvent from being called on a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives BaseResp objects posted on the default EventBus and toasts a share result. ERR_OK
     * shows success; user cancel and ERR_COMM both show cancelled; other codes show nothing.
     */
    @Subscribe
    public void onEvent(BaseResp resp) {
        Log.d(TAG + "/yyd/", "onEvent: ");
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.showShort(mContext, "分享成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtil.showShort(mContext, "取消分享");
                break;
        }
    }

    /**
     * Failure of a list request. It clears mRefreshPending so load-more works again and ends
     * whichever indicator mRefreshOrLoadMoreState marks as running. The list keeps what it had,
     * which after a refresh is empty because onRefresh cleared it.
     */
    @Override
    public void onFail(int requestCode, int code, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
        mRefreshPending = false;
        ToastUtil.showShort(mContext, getString(R.string.tv_net_request_fail));
        dismissLoadingDialog();
        finishRefreshOrLoadMore();
    }

    /**
     * Ends the refresh header or the load-more footer, chosen by where the last list request came
     * from.
     */
    private void finishRefreshOrLoadMore() {
        if (mRefreshOrLoadMoreState) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        Log.d(TAG + "/yyd/", "onLoadMore: ");
        // A pending refresh will replace the list, so no page is loaded until it returns.
        if (mRefreshPending) {
            refreshLayout.finishLoadMore();
            return;
        }
        // Marks the coming response as a load-more, so onSuccess appends to the list instead of
        // replacing it.
        mRefreshOrLoadMoreState = false;
        // Stops when the last response held fewer than PAGE_SIZE records. Example: page 1 returned
        // 20 rows, so PAGE is 2 and a request for page 2 goes out. Page 2 returns 7 rows and PAGE
        // becomes 3, so the next pull ends here without a request. Before any parsed response,
        // getBuyerOrderListCallback is null and a request is sent.
        if (getBuyerOrderListCallback != null && getBuyerOrderListCallback.getData() != null && getBuyerOrderListCallback.getData().getRecords().size() < PAGE_SIZE) {
            refreshLayout.finishLoadMore();
        } else {
            buyerOrderListParam.setCurrent(PAGE);
            buyerOrderListParam.setSize(PAGE_SIZE);
            // The result comes back to this activity's onSuccess under request code 4013.
            UserManager.getInstance().getBuyerOrderList(buyerOrderListParam, this);
        }
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        Log.d(TAG + "/yyd/", "onRefresh: ");
        // The list is emptied and redrawn before the request, so the screen shows no rows until
        // the response arrives.
        buyerOrderList.clear();
        buyerOrderAdapter.notifyDataSetChanged();
        // Page 1 is requested now. On success, onSuccess sets PAGE to 1 again and then to 2, so
        // the next load-more asks for page 2.
        PAGE = 1;
        mRefreshOrLoadMoreState = true;
        mRefreshPending = true;
        buyerOrderListParam.setCurrent(PAGE);
        buyerOrderListParam.setSize(PAGE_SIZE);
        UserManager.getInstance().getBuyerOrderList(buyerOrderListParam, this);
        // The loading dialog is closed by this class's onSuccess or onFail.
        showLoadingDialog();
    }

    /**
     * Runs on first start after onCreate and on each return from another screen. The list
     * therefore always restarts at page one, using the status held in buyerOrderListParam.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (refresh != null) {
            onRefresh(refresh);
        }
    }

    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
        // Only request code 4013 is handled; responses with other codes are ignored.
        switch (requestCode) {
            // buyer order list request
            case 4013:
                mRefreshPending = false;
                try {
                    // A body without "success" is not parsed and is reported with a toast. A body
                    // that parses but carries a code other than 200 only ends the refresh or
                    // load-more indicator.
                    if (string.contains("success")) {
                        getBuyerOrderListCallback = GsonUtils.string2Object(string, GetBuyerOrderListCallback.class);
                        if (getBuyerOrderListCallback.getCode() == 200) {
                            // Refresh: drop the old rows and restart the page count, so the
                            // increment below leaves PAGE at 2.
                            if (mRefreshOrLoadMoreState) {
                                buyerOrderList.clear();
                                PAGE = 1;
                            }
                            // Load-more: PAGE already names the page just received, so adding one
                            // makes it name the next page to ask for.
                            PAGE++;
                            // Records are appended in the order the server sent them, after any
                            // rows already shown.
                            buyerOrderList.addAll(getBuyerOrderListCallback.getData().getRecords());
                            buyerOrderAdapter.notifyDataSetChanged();
                            // The empty hint shows only when no rows remain after this response,
                            // for example a refresh that returns zero records.
                            rlEmptyHint.setVisibility(buyerOrderList.size() > 0 ? View.GONE : View.VISIBLE);
                            if (mRefreshOrLoadMoreState) {
                                refresh.finishRefresh();
                            } else {
                                refresh.finishLoadMore();
                            }
                        } else {
                            finishRefreshOrLoadMore();
                        }
                    } else {
                        ToastUtil.showShort(mContext, "获取数据失败");
                        finishRefreshOrLoadMore();
                    }
                    // The loading dialog closes on every path that does not throw, including the
                    // failure branches above.
                    dismissLoadingDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoadingDialog();
                    finishRefreshOrLoadMore();
                } finally {
                    // Runs whether or not parsing failed. Only a body equal character for
                    // character to this literal triggers it. It deletes the stored UserInfo rows,
                    // clears the token and user info, then opens the phone login screen after 1000
                    // ms, once the toast has appeared. The same block appears in every callback of
                    // this activity.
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
        }
    }

    private void initView() {
        View titleView = findViewById(R.id.title_view);
        // Gives the title bar a white background and the my-orders title, and makes this activity
        // the layout's refresh and load-more listener.
        titleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView tvTitle = (TextView) titleView.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.tv_mine_order));
        refresh.setOnRefreshLoadMoreListener(this);
    }

    private void initData() {
        buyerOrderListParam = new BuyerOrderListParam();
        // The buyer id is fixed for the life of the activity; only status, current and size change
        // later.
        buyerOrderListParam.setBuyerId(AppGlobals.userInfo.getUid());
        Intent intent = getIntent();
        int index = intent.getIntExtra(INDEX, 0);
        tvMenus.add(tvAll);
        tvMenus.add(tvWaitPay);
        tvMenus.add(tvWaitSend);
        tvMenus.add(tvOnWay);
        tvMenus.add(tvWaitReceive);
        tvMenus.add(tvAlreadyFinish);
        ivMenus.add(ivAll);
        ivMenus.add(ivWaitPay);
        ivMenus.add(ivWaitSend);
        ivMenus.add(ivOnWay);
        ivMenus.add(ivWaitReceive);
        ivMenus.add(ivAlreadyFinish);
        // Highlights the starting tab and shows its indicator, both by position in the lists just
        // filled.
        MenuSelectorUtils.setViewSelector(index, tvMenus);
        MenuSelectorUtils.setViewVisiable(index, ivMenus);
        // Tab 0 sends a null status, meaning all orders; tabs 1 to 4 send the tab number as the
        // status, and tab 5 sends 20.
        switch (index) {
            case 0:
                buyerOrderListParam.setStatus(null);
                break;
            case 1:
                buyerOrderListParam.setStatus(1);
                break;
            case 2:
                buyerOrderListParam.setStatus(2);
                break;
            case 3:
                buyerOrderListParam.setStatus(3);
                break;
            case 4:
                buyerOrderListParam.setStatus(4);
                break;
            case 5:
                buyerOrderListParam.setStatus(20);
                break;
        }
        // The adapter receives buyerOrderList itself, and row clicks come back through
        // itemAdapterClickListener.
        buyerOrderAdapter = new BuyerOrderAdapter(mContext, buyerOrderList);
        buyerOrderAdapter.setOnOrderItemClickListener(itemAdapterClickListener);
        rvOrder.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvOrder.setAdapter(buyerOrderAdapter);
    }

    /**
     * Tab clicks repeat the index-to-status mapping of initData and then call onRefresh, which
     * clears the rows and loads page one of the new status. A click on the tab already selected
     * reloads it the same way.
     */
    @OnClick({R.id.tv_all, R.id.tv_wait_pay, R.id.tv_wait_send, R.id.tv_on_way, R.id.tv_wait_receive, R.id.tv_already_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                MenuSelectorUtils.setViewSelector(0, tvMenus);
                MenuSelectorUtils.setViewVisiable(0, ivMenus);
                buyerOrderListParam.setStatus(null);
                onRefresh(refresh);
                break;
            case R.id.tv_wait_pay:
                MenuSelectorUtils.setViewSelector(1, tvMenus);
                MenuSelectorUtils.setViewVisiable(1, ivMenus);
                buyerOrderListParam.setStatus(1);
                onRefresh(refresh);
                break;
            case R.id.tv_wait_send:
                MenuSelectorUtils.setViewSelector(2, tvMenus);
                MenuSelectorUtils.setViewVisiable(2, ivMenus);
                buyerOrderListParam.setStatus(2);
                onRefresh(refresh);
                break;
            case R.id.tv_on_way:
                MenuSelectorUtils.setViewSelector(3, tvMenus);
                MenuSelectorUtils.setViewVisiable(3, ivMenus);
                buyerOrderListParam.setStatus(3);
                onRefresh(refresh);
                break;
            case R.id.tv_wait_receive:
                MenuSelectorUtils.setViewSelector(4, tvMenus);
                MenuSelectorUtils.setViewVisiable(4, ivMenus);
                buyerOrderListParam.setStatus(4);
                onRefresh(refresh);
                break;
            case R.id.tv_already_finish:
                MenuSelectorUtils.setViewSelector(5, tvMenus);
                MenuSelectorUtils.setViewVisiable(5, ivMenus);
                buyerOrderListParam.setStatus(20);
                onRefresh(refresh);
                break;
        }
    }

    /**
     * Builds a fresh share sheet on each call, pinned to the bottom at full screen width.
     * measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's natural
     * height, which becomes the window height. Each target calls ShareUtil and then closes the
     * sheet.
     */
    private void popShareSelectDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.action_select_dialogstyle);
        RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_order_share, null);
        ImageView ivQq = (ImageView) inflate.findViewById(R.id.iv_qq);
        ImageView ivQzone = (ImageView) inflate.findViewById(R.id.iv_qzone);
        ImageView ivWechat = (ImageView) inflate.findViewById(R.id.iv_wechat);
        ImageView ivWechatCircle = (ImageView) inflate.findViewById(R.id.iv_wechat_circle);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = getResources().getDisplayMetrics().widthPixels;
        inflate.measure(0, 0);
        params.height = inflate.getMeasuredHeight();
        params.alpha = 20.0f;
        dialogWindow.setAttributes(params);
        ivQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.qqShare(mContext);
                dialog.dismiss();
            }
        });
        ivQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.qqQzoneShare(mContext);
                dialog.dismiss();
            }
        });
        ivWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WXSceneSession sends to a WeChat chat, while the next button uses
                // WXSceneTimeline, the Moments feed.
                ShareUtil.wxShare(mContext, SendMessageToWX.Req.WXSceneSession);
                dialog.dismiss();
            }
        });
        ivWechatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.wxShare(mContext, SendMessageToWX.Req.WXSceneTimeline);
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds a new confirm dialog on each call and stores it in mConcernDialog, which the click
     * listeners dismiss. With single false, cancelText becomes the text of the cancel button and confirmText
     * the text of the confirm button. With single true, only the wide button is shown, and it also
     * runs ensureClickLister.
     */
    private void popConcernDialog(String dialogTitle, String cancelText, String confirmText, boolean single, final View.OnClickListener
            cancelClickLister, View.OnClickListener ensureClickLister) {
        // The parameters cancelClickLister and ensureClickLister have the same names as fields, so
        // inside this method those names mean the arguments, not the fields.
        mConcernDialog = new Dialog(mContext, R.style.action_select_dialogstyle2);
        RelativeLayout dialogView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_order_confirm, null);
        mConcernDialog.setContentView(dialogView);
        Window dialogWindow = mConcernDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = getResources().getDisplayMetrics().widthPixels;
        // The height comes from the layout's unspecified measure, as in the share sheet.
        dialogView.measure(0, 0);
        params.height = dialogView.getMeasuredHeight();
        params.alpha = 20.0f;
        dialogWindow.setAttributes(params);
        mConcernDialog.show();

        // The views are filled after show(); the dialog already holds dialogView, so the changes
        // appear on the visible dialog.
        TextView tvDialogTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        final TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        final TextView tvConfirm = (TextView) dialogView.findViewById(R.id.tv_lend);
        final TextView tvButton = (TextView) dialogView.findViewById(R.id.tv_button);
        tvDialogTitle.setText(dialogTitle);
        tvCancel.setText(cancelText);
        tvConfirm.setText(confirmText);
        tvButton.setText(confirmText);
        // a single dialog shows only the one wide button
        tvCancel.setVisibility(single ? View.GONE : View.VISIBLE);
        tvConfirm.setVisibility(single ? View.GONE : View.VISIBLE);
        tvButton.setVisibility(single ? View.VISIBLE : View.GONE);

        // tvConfirm and tvButton share one handler, so whichever of them is visible triggers the
        // same action.
        tvCancel.setOnClickListener(cancelClickLister);
        tvConfirm.setOnClickListener(ensureClickLister);
        tvButton.setOnClickListener(ensureClickLister);
    }


    /**
     * Result of cancelling an order. Code 200 shows a toast and reloads page one; any other code
     * shows the server's message. The loading dialog is closed on success, on a parse exception
     * and in onFail.
     */
    private HttpHelper.RequestCallback cancelOrderCallback = new HttpHelper.RequestCallback() {
        @Override
        public void onSuccess(int requestCode, String string) {
            Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
            try {
                BaseCallback baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
                if (baseCallback.getCode() == 200) {
                    ToastUtil.showShort(mContext, "取消订单成功");
                    onRefresh(refresh);
                } else {
                    ToastUtil.showShort(mContext, baseCallback.getMsg());
                }
                dismissLoadingDialog();
            } catch (Exception e) {
                e.printStackTrace();
                dismissLoadingDialog();
            } finally {
                // Same exact-match logout handling as the list response in onSuccess.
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
        }

        @Override
        public void onFail(int requestCode, int code, String errorString) {
            Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
            ToastUtil.showShort(mContext, getString(R.string.tv_net_request_fail));
            dismissLoadingDialog();
        }
    };

    /**
     * Result of deleting an order. Like the cancel and confirm callbacks, this one also closes the
     * loading dialog when parsing throws.
     */
    private HttpHelper.RequestCallback deleteOrderCallback = new HttpHelper.RequestCallback() {
        @Override
        public void onSuccess(int requestCode, String string) {
            Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
            try {
                DeleteOrderCallback deleteOrderCallback = GsonUtils.string2Object(string, DeleteOrderCallback.class);
                if (deleteOrderCallback.getCode() == 200) {
                    onRefresh(refresh);
                    ToastUtil.showShort(mContext, "删除订单成功");
                } else {
                    ToastUtil.showShort(mContext, deleteOrderCallback.getMsg());
                }
                dismissLoadingDialog();
            } catch (Exception e) {
                e.printStackTrace();
                dismissLoadingDialog();
            } finally {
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
        }

        @Override
        public void onFail(int requestCode, int code, String errorString) {
            Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
            ToastUtil.showShort(mContext, getString(R.string.tv_net_request_fail));
            dismissLoadingDialog();
        }
    };

    /**
     * Result of confirming receipt. It is handled the same way as cancelOrderCallback, with its
     * own success toast.
     */
    private HttpHelper.RequestCallback confirmOrderFinishCallback = new HttpHelper.RequestCallback() {
        @Override
        public void onSuccess(int requestCode, String string) {
            Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
            try {
                BaseCallback baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
                if (baseCallback.getCode() == 200) {
                    ToastUtil.showShort(mContext, "确认收货成功");
                    onRefresh(refresh);
                } else {
                    ToastUtil.showShort(mContext, baseCallback.getMsg());
                }
                dismissLoadingDialog();
            } catch (Exception e) {
                e.printStackTrace();
                dismissLoadingDialog();
            } finally {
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
        }

        @Override
        public void onFail(int requestCode, int code, String errorString) {
            Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
            ToastUtil.showShort(mContext, getString(R.string.tv_net_request_fail));
            dismissLoadingDialog();
        }
    };

    /**
     * Result of the collection-detail request made by the re-order confirm. It opens the matching
     * ordering screen with the detail as a Serializable extra named collectDetail. A body without
     * "success" only shows the network-failure toast.
     */
    private HttpHelper.RequestCallback getCollectDetailCallback = new HttpHelper.RequestCallback() {
        @Override
        public void onSuccess(int requestCode, String string) {
            Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
            try {
                if (string.contains("success")) {
                    // A body that contains "nickname" (the shopkeeper of a single collection
                    // detail) is parsed as one; any other successful body is a group detail.
                    if (string.contains("nickname")) {
                        GetCollectDetailCallback callback = GsonUtils.string2Object(string, GetCollectDetailCallback.class);
                        GetCollectDetailCallback.DataBean collectDetail = callback.getData();
                        Intent intent = new Intent(mContext, EnsureOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("collectDetail", collectDetail);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        GetGroupDetailCallback callback = GsonUtils.string2Object(string, GetGroupDetailCallback.class);
                        GetGroupDetailCallback.DataBean collectDetail = callback.getData();
                        // whichCome tells EnsureTakeGroupOrderActivity how the order was placed:
                        // type 1 gives buyOwn and type 2 gives joinGroup. Any other type also
                        // falls back to buyOwn.
                        String whichCome;
                        if (order.getType() == 1) {
                            //自己采下的单
                            whichCome = "buyOwn";
                        } else if (order.getType() == 2) {
                            //参团
                            whichCome = "joinGroup";
                        } else {
                            whichCome = "buyOwn";
                        }
                        Intent intent = EnsureTakeGroupOrderActivity.startActivity(mContext, whichCome);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("collectDetail", collectDetail);
                        // Only type 2 orders add their groupId to the bundle.
                        if (order.getType() == 2) {
                            bundle.putInt("groupId", order.getGroupId());
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.tv_net_request_fail));
                }
                dismissLoadingDialog();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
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
        }

        @Override
        public void onFail(int requestCode, int code, String errorString) {
            Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
            ToastUtil.showShort(mContext, getString(R.string.tv_net_request_fail));
            dismissLoadingDialog();
        }
    };
}
