/*
 * Lists the user's shop collections of status 2 in a RecyclerView, 20 per page, with
 * pull-to-refresh and load-more, and lets a row's primary button take that record down after a
 * confirm dialog. onCreateView builds the views, then initData fills the query and starts the
 * first refresh. Refresh and load-more share one param object, the isRefresh flag, the page
 * counter and the records list that the adapter reads. List replies land in onSuccess or onFail,
 * which close whichever spinner matches isRefresh. A 401 body in either success callback clears
 * the stored login and opens the login screen.
 */
package com.tormelor.taocang.collection.unshelved;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tormelor.taocang.R;
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseFragment;
import com.tormelor.taocang.adapter.ShopCollectionAdapter;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper.RequestCallback;
import com.tormelor.taocang.data.bean.MyShopCollectionParam;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.GetMyShopCollectionListCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.explorer.ExplorerDetailActivity;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.ui.activity.mine.LoginWithPhoneActivity;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class PutAwayFragment extends BaseFragment implements
        OnRefreshLoadMoreListener, RequestCallback, ShopCollectionAdapter.OnItemClickListener {

    private static String TAG = "PutAwayFragment";

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Tells the shared callbacks which spinner to finish and whether to clear records first;
     * onRefresh sets it true and onLoadMore sets it false.
     */
    private boolean isRefresh = true;
    /**
     * Count of refresh requests sent but not yet answered. onRefresh raises it, a list reply to
     * onSuccess or any onFail lowers it (never below zero), and onLoadMore is refused while it is
     * above zero so a page load cannot mix with a fresh first page.
     */
    private int pendingRefreshes = 0;
    /**
     * Page counter of this fragment instance. It moves forward only on a successful list response.
     */
    private int currentPage = 1;
    /**
     * Query reused for every list request; status is fixed to 2 in initData and only page and size
     * change afterwards.
     */
    private MyShopCollectionParam param;
    /**
     * Last parsed list response, kept so onLoadMore can see how many records the latest page held.
     */
    private GetMyShopCollectionListCallback listCallback;
    private ShopCollectionAdapter adapter;
    /**
     * Backing list handed to the adapter in initViews, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<GetMyShopCollectionListCallback.DataBean.RecordsBean> records = new ArrayList<>();
    private View emptyView;
    private RelativeLayout listLayout;
    private Dialog dialog;
    /**
     * Row chosen in onItemClick; confirmListener reads it later to know which id to send.
     */
    private GetMyShopCollectionListCallback.DataBean.RecordsBean selectedRecord;

    @Override
    protected void initData() {
        super.initData();
        // param must exist before onRefresh runs, since onRefresh writes page and size into it.
        param = new MyShopCollectionParam();
        param.setStatus(2);
        onRefresh(refreshLayout);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.fragment_putaway, null);
        initViews(view);
        // Runs after initViews because the first refresh reply touches the adapter, emptyView and
        // refreshLayout that initViews sets.
        initData();
        return view;
    }

    @Override
    public void onFail(int requestId, int code, String errorString) {
        Log.d(TAG + "/dev/", "onFail: code = " + code + ",errorString = " + errorString);
        // Lowered for any failed request on this callback, not just refreshes, but clamped at
        // zero.
        if (pendingRefreshes > 0) {
            pendingRefreshes--;
        }
        ToastUtil.showShort(mContext, getString(R.string.net_err_retry));
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // refreshLayout is null until onCreateView has run initViews, so being shown before then
        // is ignored; after that every re-show reloads from page 1.
        if (!hidden && refreshLayout != null) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG + "/dev/", "onLoadMore: ");
        if (pendingRefreshes > 0) {
            refreshLayout.finishLoadMore();
            return;
        }
        isRefresh = false;
        // Stops without a request when the last response held fewer than 20 records: if it held
        // 13, the spinner just closes. With no response yet or a full page of 20, page currentPage
        // is requested.
        if (listCallback != null && listCallback.getData() != null && listCallback.getData().getRecords().size() < 20) {
            refreshLayout.finishLoadMore();
        } else {
            param.setCurrent(currentPage);
            param.setSize(20);
            UserManager.getInstance().getMyShopCollectionList(param, this);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG + "/dev/", "onRefresh: ");
        // Page 1 is requested here; the counter moves to 2 only when the reply succeeds.
        currentPage = 1;
        isRefresh = true;
        pendingRefreshes++;
        param.setCurrent(currentPage);
        param.setSize(20);
        UserManager.getInstance().getMyShopCollectionList(param, this);
    }

    @Override
    public void onSuccess(int requestId, String string) {
        Log.d(TAG + "/dev/", "onSuccess: string = " + string);
        switch (requestId) {
            // request id of the shop collection list
            case 4019:
                if (pendingRefreshes > 0) {
                    pendingRefreshes--;
                }
                try {
                    listCallback = GsonUtils.string2Object(string, GetMyShopCollectionListCallback.class);
                    if (listCallback.getCode() == 200) {
                        if (isRefresh) {
                            records.clear();
                        }
                        // currentPage names the next page to request: a successful refresh of page
                        // 1 sets it to 2, and a load-more of page 2 then raises it to 3. A non-200
                        // code leaves both the counter and the records untouched.
                        currentPage = isRefresh ? 2 : currentPage + 1;
                        records.addAll(listCallback.getData().getRecords());
                        adapter.notifyDataSetChanged();
                        // Both the empty view and its parent list layout are shown only when no
                        // records are held, for example after a refresh that returns zero rows.
                        emptyView.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
                        listLayout.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Parse errors are only logged. The finally block still finishes the spinner and
                    // runs the session check even when parsing throws.
                    e.printStackTrace();
                } finally {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    // session expired: clear the stored login and go to the login screen
                    if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                        LitePal.deleteAll(UserInfo.class);
                        AppGlobals.token = "";
                        AppGlobals.userInfo = null;
                        ToastUtil.showShort(mContext, "登录失效，请重新登录");
                        // The login screen opens 1000 ms later, after the toast has been shown, if this
                        // fragment is still added.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                                if (isAdded()) {
                                    startActivity(intent);
                                }
                            }
                        }, 1000);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.smart_refresh);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new ShopCollectionAdapter(mContext, records);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        listLayout = view.findViewById(R.id.list_layout);
        // The empty view sits inside listLayout and, when tapped, opens the main screen.
        emptyView = listLayout.findViewById(R.id.empty_layout);
        emptyView.setOnClickListener(goToMainListener);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    public static Fragment newInstance() {
        return new PutAwayFragment();
    }

    @Override
    public void onItemClick(View view, ShopCollectionAdapter.ClickAction action, int position) {
        // The record is looked up through the adapter by position and stored before the branch,
        // because the dialog's confirm button acts on it after this method returns.
        selectedRecord = adapter.getCollections().get(position);
        switch (view.getId()) {
            // Only the primary action button asks for confirmation; every other clicked view opens
            // the detail screen for the record, passing its id and a fixed status string.
            case R.id.btn_primary_action:
                showConfirmDialog(getString(R.string.confirm_to_put_away),
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        cancelListener,
                        confirmListener);
                break;
            default:
                Intent intent = new Intent(mContext, ExplorerDetailActivity.class);
                intent.putExtra("collectId", selectedRecord.getId());
                intent.putExtra("collectStatus", "已上架");
                startActivity(intent);
                break;
        }
    }

    private View.OnClickListener goToMainListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = MainActivity.getMainActivityIntent(mContext, 2);
            startActivity(intent);
        }
    };


    private void showConfirmDialog(String content, String cancel, String confirm, View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        // Kept in a field so cancelListener and confirmListener can dismiss it; each call replaces
        // the previous dialog.
        dialog = new Dialog(mContext, R.style.confirm_dialog);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm, null);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        // Width is the full screen width; measure(0, 0) passes unspecified specs, so the height
        // becomes the layout's natural content height.
        params.width = getResources().getDisplayMetrics().widthPixels;
        layout.measure(0, 0);
        params.height = layout.getMeasuredHeight();
        params.alpha = 20f;
        window.setAttributes(params);
        dialog.show();
        // Texts and click listeners are set after show, on the same layout instance the dialog
        // displays.
        TextView tvContent = layout.findViewById(R.id.tv_dialog_content);
        TextView tvCancel = layout.findViewById(R.id.tv_cancel);
        TextView tvConfirm = layout.findViewById(R.id.tv_confirm);
        tvContent.setText(content);
        tvCancel.setText(cancel);
        tvConfirm.setText(confirm);
        tvCancel.setOnClickListener(cancelListener);
        tvConfirm.setOnClickListener(confirmListener);
    }

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    };

    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CollectApiManager.getInstance().putAway(selectedRecord.getId(), putAwayCallback);
            // The dialog closes right away without waiting; the result arrives later in
            // putAwayCallback.
            dialog.dismiss();
        }
    };

    /**
     * Separate callback for the take-down request, so its replies never pass through the list
     * handler or touch pendingRefreshes and the spinners.
     */
    private RequestCallback putAwayCallback = new RequestCallback() {
        @Override
        public void onFail(int requestId, int code, String errorString) {
            Log.d(TAG + "/dev/", "onFail: code = " + code + ",errorString = " + errorString);
            ToastUtil.showShort(mContext, getString(R.string.net_err_retry));
        }

        @Override
        public void onSuccess(int requestId, String string) {
            Log.d(TAG + "/dev/", "onSuccess: string = " + string);
            try {
                BaseCallback callback = GsonUtils.string2Object(string, BaseCallback.class);
                if (callback.getCode() == 200) {
                    ToastUtil.showShort(mContext, "下架藏品成功");
                    // Reloads from page 1 so the list reflects the change; a non-200 reply shows
                    // the server's message instead.
                    onRefresh(refreshLayout);
                } else {
                    ToastUtil.showShort(mContext, callback.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Same session-expiry handling as the list reply: clear the stored login, show a
                // toast, and open the login screen after 1000 ms if the fragment is still added.
                if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                    LitePal.deleteAll(UserInfo.class);
                    AppGlobals.token = "";
                    AppGlobals.userInfo = null;
                    ToastUtil.showShort(mContext, "登录失效，请重新登录");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                            if (isAdded()) {
                                startActivity(intent);
                            }
                        }
                    }, 1000);
                }
            }
        }
    };
}
