/*
 * Shows the paged list of shops the user follows in a pull-to-refresh list that loads 20 records
 * at a time, and lets the user unfollow a shop. The refresh layout calls onRefresh or onLoadMore,
 * and each asks UserManager for a page with this activity as the callback. onSuccess or onFail
 * then appends records, advances the page counter and stops the matching spinner.
 * mRefreshOrLoadMoreState records which of the two started the request. Nothing is fetched in
 * onCreate; the first page comes from onResume, which also reloads from page 1 whenever the screen
 * returns.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tormelor.taocang.R;
import com.tormelor.taocang.adapter.FollowShopAdapter;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.GetFollowShopListCallback;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowFriendActivity extends BaseActivity implements OnRefreshLoadMoreListener, HttpHelper.RequestCallback {
    private static final int PAGE_SIZE = 20;
    private static String TAG = "FollowFriendActivity";
    /**
     * Next page to request: onRefresh resets it to 1, and it rises by one after each page parsed
     * with code 200. Being static, it is shared by every instance of this activity.
     */
    private static int PAGE = 1;
    SmartRefreshLayout refresh;
    RelativeLayout rlEmptyHint;
    private FollowShopAdapter followFriendAdapter;
    private List<GetFollowShopListCallback.DataBean.RecordsBean> followList;
    /**
     * Last parsed page reply. onLoadMore reads its record count to decide whether more pages
     * remain. It stays null until the first page arrives.
     */
    private GetFollowShopListCallback getFollowShopListCallback;
    //网络请求状态  true刷新  false加载
    private boolean mRefreshOrLoadMoreState = true;

    //关注取消 弹窗
    private Dialog mConcernDialog;

    /**
     * Row chosen by the last item click. The unfollow confirmation reads its id later, so it must
     * be set before the dialog is shown.
     */
    private GetFollowShopListCallback.DataBean.RecordsBean user;

    private FollowShopAdapter.FollowShopClickListener itemClickListener = new FollowShopAdapter.FollowShopClickListener() {
        @Override
        public void onItemClick(View v, FollowShopAdapter.FollowShopClickType type, int position) {
            user = (GetFollowShopListCallback.DataBean.RecordsBean) followFriendAdapter.getRecords().get(position);
            // Only the row's action button opens the unfollow dialog. A tap on any other view of
            // the row opens that shop's page, passing the row's getLikeUid.
            switch (v.getId()) {
                case R.id.btn_action:
                    popConcernDialog(getString(R.string.cancel_focus_tip), "暂不取消",
                            "取消关注", cancelClickLister, ensureClickLister);
                    break;
                default:
                    Intent mineShopIntent = MineShopActivity.getMineShopIntent(mContext, user.getLikeUid());
                    startActivity(mineShopIntent);
                    break;
            }
        }
    };

    private View.OnClickListener cancelClickLister = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mConcernDialog.dismiss();
        }
    };
    private View.OnClickListener ensureClickLister = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dismissing before the request means the dialog cannot be confirmed a second time for
            // the same row.
            mConcernDialog.dismiss();

            UserManager.getInstance().cancelFollowShop(user.getId(), new HttpHelper.RequestCallback() {
                @Override
                public void onSuccess(int requestCode, String string) {
                    try {
                        // A reply containing success reloads the whole list from page 1, so the
                        // unfollowed shop drops out. Any other body is parsed as a plain reply and
                        // its message is shown.
                        if (string.contains("success")) {
                            onRefresh(refresh);
                        } else {
                            BaseCallback baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
                            ToastUtil.showShort(mContext, baseCallback.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int requestCode, int code, String errorString) {
                    Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);

                    ToastUtil.showShort(mContext, getString(R.string.server_exception));
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_friend);

        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        View header = findViewById(R.id.title_bar);
        header.setBackgroundColor(Color.parseColor("#FFFFFF"));

        TextView title = header.findViewById(R.id.tv_title);
        title.setText(getString(R.string.follow_friend));
        // From here on, pull and swipe gestures call onRefresh and onLoadMore on this activity.
        refresh.setOnRefreshLoadMoreListener(this);
    }


    private void initData() {
        RecyclerView rvFollow = findViewById(R.id.rv_follow);
        rvFollow.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // followList is handed to the adapter here. Later code changes it in place and then calls
        // notifyDataSetChanged, instead of passing a new list.
        followList = new ArrayList<>();

        followFriendAdapter = new FollowShopAdapter(mContext, followList);
        followFriendAdapter.setListener(itemClickListener);
        rvFollow.setAdapter(followFriendAdapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG + "/yyd/", "onRefresh: ");

        // Empties the rows at once, so old entries are not shown while page 1 loads.
        followList.clear();
        followFriendAdapter.notifyDataSetChanged();

        PAGE = 1;

        // Marks the request as a refresh, so the reply stops the refresh spinner and not the
        // load-more one.
        mRefreshOrLoadMoreState = true;

        UserManager.getInstance().getFollowShopList(PAGE, PAGE_SIZE, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG + "/yyd/", "onLoadMore: ");

        mRefreshOrLoadMoreState = false;

        // A last reply with fewer than PAGE_SIZE records means there is no more data. With 20 per
        // page, a last reply of 7 records stops the spinner without a request, while 20 records
        // asks for page PAGE. Before any reply the callback is null, so the request is sent.
        if (getFollowShopListCallback != null && getFollowShopListCallback.getData() != null && getFollowShopListCallback.getData().getRecords().size() < PAGE_SIZE) {
            refresh.finishLoadMore();
        } else {
            UserManager.getInstance().getFollowShopList(PAGE, PAGE_SIZE, this);
        }
    }

    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);

        // Only request code 4022 is handled; replies with any other request code are ignored.
        switch (requestCode) {
            case 4022:
                try {
                    // A body without success, or a parsed reply whose code is not 200, shows a
                    // server error and stops the spinner without changing the list or the page.
                    if (string.contains("success")) {
                        getFollowShopListCallback = GsonUtils.string2Object(string, GetFollowShopListCallback.class);
                        if (getFollowShopListCallback.getCode() == 200) {
                            // Advances only after a good page, so a failed load-more asks for the
                            // same page next time.
                            ++PAGE;
                            followList.addAll(getFollowShopListCallback.getData().getRecords());
                            followFriendAdapter.notifyDataSetChanged();
                            // The empty hint shows only when the list still has no rows after
                            // appending.
                            rlEmptyHint.setVisibility(followList.size() > 0 ? View.GONE : View.VISIBLE);
                            if (mRefreshOrLoadMoreState) {
                                refresh.finishRefresh();
                            } else {
                                refresh.finishLoadMore();
                            }
                        } else {
                            ToastUtil.showShort(mContext, getString(R.string.server_exception));
                            finishRefreshOrLoadMore();
                        }
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.server_exception));
                        finishRefreshOrLoadMore();
                    }
                } catch (Exception e) {
                    // A body that cannot be parsed is handled like a server error.
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, getString(R.string.server_exception));
                    finishRefreshOrLoadMore();
                }

                break;
        }
    }

    @Override
    public void onFail(int requestCode, int code, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
        ToastUtil.showShort(mContext, getString(R.string.server_exception));
        finishRefreshOrLoadMore();
    }

    /**
     * Stops whichever spinner the pending request started, using the flag set by onRefresh or
     * onLoadMore.
     */
    private void finishRefreshOrLoadMore() {
        if (mRefreshOrLoadMoreState) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadMore();
        }
    }

    private void popConcernDialog(String tipText, String cancelText, String ensureText,
                                  View.OnClickListener cancelClickLister, View.OnClickListener ensureClickLister) {
        // Each call builds a new dialog and stores it in mConcernDialog, which the two button
        // listeners dismiss.
        mConcernDialog = new Dialog(mContext, R.style.mine_dialog_style);

        RelativeLayout concernDialog = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_concern, null);

        mConcernDialog.setContentView(concernDialog);
        Window dialogWindow = mConcernDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // Measuring with zero specs (UNSPECIFIED) gives the layout's natural height, which becomes
        // the window height. The width is the full screen width.
        concernDialog.measure(0, 0);
        lp.height = concernDialog.getMeasuredHeight();

        lp.alpha = 20.0f; // 透明度
        dialogWindow.setAttributes(lp);
        mConcernDialog.show();

        TextView tvTip = concernDialog.findViewById(R.id.tv_tip);
        TextView tvCancel = concernDialog.findViewById(R.id.tv_cancel);
        TextView tvEnsure = concernDialog.findViewById(R.id.tv_ensure);

        tvTip.setText(tipText);
        tvCancel.setText(cancelText);
        tvEnsure.setText(ensureText);

        // Button behaviour comes from the caller; this method only builds and shows the dialog.
        tvCancel.setOnClickListener(cancelClickLister);
        tvEnsure.setOnClickListener(ensureClickLister);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (refresh != null) {
            // Reloads from page 1 on every resume, which is also how the first page loads after
            // onCreate.
            onRefresh(refresh);
        }
    }
}
