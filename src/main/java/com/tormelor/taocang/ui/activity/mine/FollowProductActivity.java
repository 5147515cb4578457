/*
 * Shows the user's collected items in a two-column paged grid with pull-to-refresh and load-more,
 * and opens a detail page when an item is tapped. onRefresh and onLoadMore request a page of 20
 * from CollectApiManager with this activity as the callback. onSuccess appends the records to
 * followList, hands the list to the adapter and advances the page. mRefreshOrLoadMoreState tells
 * the reply handlers which spinner to stop. A reply that is exactly the expired-login body clears
 * the stored user and token, then opens phone login one second later.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tormelor.taocang.R;
import com.tormelor.taocang.adapter.FollowCollectAdapter;
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.base.BaseRecyclerAdapter;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.callback.GetFollowCollectListCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.explorer.ExplorerDetailActivity;
import com.tormelor.taocang.ui.activity.home.DailyGroupProductDetailActivity;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class FollowProductActivity extends BaseActivity implements OnRefreshLoadMoreListener, HttpHelper.RequestCallback {
    private static final int PAGE_SIZE = 20;
    private static String TAG = "FollowProductActivity";
    /**
     * Next page number: 1 after onRefresh, plus one for each page parsed with code 200.
     */
    private static int PAGE = 1;
    SmartRefreshLayout refresh;
    RelativeLayout rlEmptyHint;

    private FollowCollectAdapter followProductAdapter;
    private List<GetFollowCollectListCallback.DataBean.RecordsBean> followList;
    /**
     * Most recent parsed reply; onLoadMore uses its record count to tell whether the last page was
     * full.
     */
    private GetFollowCollectListCallback getFollowCollectListCallback;

    //网络请求状态  true刷新  false加载
    private boolean mRefreshOrLoadMoreState = true;

    private BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int pos) {
            GetFollowCollectListCallback.DataBean.RecordsBean item = (GetFollowCollectListCallback.DataBean.RecordsBean) followProductAdapter.getItem(pos);
            // A category id of 0 opens the daily group product page; any other value opens the
            // explorer detail page. Both get the item's collection id.
            if (item.getCateId() == 0) {
                Intent intent = DailyGroupProductDetailActivity.startActivity(mContext, "dailyGroup", item.getCollectionId());
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, ExplorerDetailActivity.class);
                intent.putExtra("collectId", item.getCollectionId());
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_product);

        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        View header = findViewById(R.id.title_bar);
        header.setBackgroundColor(Color.parseColor("#FFFFFF"));

        TextView title = header.findViewById(R.id.tv_title);
        title.setText(getString(R.string.follow_product));
        refresh.setOnRefreshLoadMoreListener(this);
    }


    private void initData() {
        RecyclerView rvFollow = findViewById(R.id.rv_follow);
        rvFollow.setLayoutManager(new GridLayoutManager(mContext,2));

        // followList is kept here, not in the adapter. Each good reply appends to it and passes
        // the whole list to addList.
        followList = new ArrayList<>();

        followProductAdapter = new FollowCollectAdapter(mContext);
        rvFollow.setAdapter(followProductAdapter);
        followProductAdapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG + "/yyd/", "onRefresh: ");

        // Only followList is cleared here; the adapter is told about the change when the next page
        // arrives.
        followList.clear();

        PAGE = 1;

        mRefreshOrLoadMoreState = true;

        CollectApiManager.getInstance().getFollowCollectList(PAGE, PAGE_SIZE, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG + "/yyd/", "onLoadMore: ");

        mRefreshOrLoadMoreState = false;

        // Skips the request when the last reply held fewer than PAGE_SIZE records. A reply of 12
        // records means that was the last page; 20 means page PAGE is requested. With no reply
        // yet, the request goes out.
        if (getFollowCollectListCallback != null && getFollowCollectListCallback.getData() != null && getFollowCollectListCallback.getData().getRecords().size() < PAGE_SIZE) {
            refresh.finishLoadMore();
        } else {
            CollectApiManager.getInstance().getFollowCollectList(PAGE, PAGE_SIZE, this);
        }
    }

    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);

        try {
            // A body without success, or with a code other than 200, leaves the list and page as
            // they were; only the finally block runs for it.
            if (string.contains("success")) {
                getFollowCollectListCallback = GsonUtils.string2Object(string, GetFollowCollectListCallback.class);
                if (getFollowCollectListCallback.getCode() == 200) {
                    // The page advances only on a good reply, so a failed load-more asks for the
                    // same page again.
                    ++PAGE;
                    followList.addAll(getFollowCollectListCallback.getData().getRecords());

                    // The adapter receives the full accumulated list, not just the new records.
                    followProductAdapter.addList(followList);

                    followProductAdapter.notifyDataSetChanged();

                    // The empty hint shows only when no records have been collected.
                    rlEmptyHint.setVisibility(followList.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(mContext, getString(R.string.server_exception));
        } finally {
            // Every reply ends the refresh or load-more, whatever its code or body.
            if (mRefreshOrLoadMoreState) {
                refresh.finishRefresh();
            } else {
                refresh.finishLoadMore();
            }
            // expired login: clear the stored user and go back to login
            if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                LitePal.deleteAll(UserInfo.class);
                AppGlobals.token = "";
                AppGlobals.userInfo = null;
                ToastUtil.showShort(mContext, "登录失效，请重新登录");

                // Login opens one second later, after the toast has appeared.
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
        ToastUtil.showShort(mContext, getString(R.string.server_exception));
        // A network failure stops whichever spinner the request started, as onSuccess does in its
        // finally block.
        if (mRefreshOrLoadMoreState) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadMore();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume reloads from page 1; this is also how the first page loads after onCreate.
        if (refresh != null) {
            onRefresh(refresh);
        }
    }


}
