/*
 * Shows a two-column grid of videos, loaded page by page from HomeApi, with pull-to-refresh and
 * load-more; tapping a video opens VideoReviewActivity. onRefresh resets the page counter and the
 * collected list. For request 1004, onSuccess appends the page's records, advances PAGE and ends
 * whichever gesture mRefreshOrLoadMoreState says is running. Failures end the gesture as well, so
 * the spinner always stops.
 */
package com.tormelor.taocang.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tormelor.taocang.R;
import com.tormelor.taocang.adapter.VideoAdapter;
import com.tormelor.taocang.api.HomeApi;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.base.BaseRecyclerAdapter;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.callback.GetHomeVideoCallback;
import com.tormelor.taocang.ui.activity.release.VideoReviewActivity;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:商品视频列表界面
 */

public class ProductVideoActivity extends BaseActivity implements OnRefreshLoadMoreListener,
        BaseRecyclerAdapter.OnItemClickListener, HttpHelper.RequestCallback {
    private static String TAG = ProductVideoActivity.class.getSimpleName();
    private RecyclerView rvVideo;
    private VideoAdapter videoAdapter;
    private SmartRefreshLayout refreshLayout;
    // 刷新加载更多状态 true：是刷新，false：是加载更多
    private boolean mRefreshOrLoadMoreState = true;
    private GetHomeVideoCallback getHomeVideoCallback;
    /**
     * Static, so its value is shared by every instance of this activity. It holds the next page to
     * request, reset to 1 on refresh and raised after each successful response; a refresh then one
     * load-more moves it from 1 to 2 to 3.
     */
    private static int PAGE = 1;
    /**
     * A response with fewer records than this is treated as the last page in onLoadMore.
     */
    private final static int PAGE_SIZE = 20;
    /**
     * Holds every record loaded since the last refresh, in page order.
     */
    private List<GetHomeVideoCallback.DataBean.RecordsBean> videoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_video);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        View head = findViewById(R.id.head);
        head.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView tvTitle = head.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.video_data));
        refreshLayout = findViewById(R.id.refresh_layout);
        rvVideo = findViewById(R.id.rv_video);
        videoAdapter = new VideoAdapter(mContext);
        rvVideo.setLayoutManager(new GridLayoutManager(mContext,2));
        rvVideo.setAdapter(videoAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        videoAdapter.setOnItemClickListener(this);
    }

    private void initData() {
        // The first load goes through the same path as pull-to-refresh, so the state flag and page
        // counter start consistent.
        onRefresh(refreshLayout);
    }

    private void initEvent() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG + "/xyz/", "onLoadMore: ");
        mRefreshOrLoadMoreState = false;
        // Before any response, getHomeVideoCallback is null and a request is sent. If the latest
        // response held, say, 13 records (fewer than 20), no request is made and the load-more
        // spinner just stops.
        if ((getHomeVideoCallback != null && getHomeVideoCallback.getData()
                .getRecords().size() < PAGE_SIZE)) {
            refreshLayout.finishLoadMore();
        } else {
            HomeApi.getInstance().getHomeVideoList(PAGE, PAGE_SIZE, ProductVideoActivity.this);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG + "/xyz/", "onRefresh: ");
        // The list is cleared and PAGE reset before the request, so the first response rebuilds
        // the list from page 1.
        videoList.clear();
        PAGE = 1;
        mRefreshOrLoadMoreState = true;
        HomeApi.getInstance().getHomeVideoList(PAGE, PAGE_SIZE, ProductVideoActivity.this);
    }

    @Override
    public void onItemClick(View view, int position) {
        GetHomeVideoCallback.DataBean.RecordsBean item = (GetHomeVideoCallback
                .DataBean.RecordsBean) videoAdapter.getItem(position);
        // getItem may return null, and a null item opens nothing.
        if (item != null) {
            Intent intent = new Intent(mContext, VideoReviewActivity.class);
            Bundle bundle = new Bundle();
            // The selected record is passed whole, as a Serializable, under the key
            // "collectVideo".
            bundle.putSerializable("collectVideo",item);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(TAG + "/xyz/", "onSuccess: string = " + string);
        switch (requestCode) {
            case 1004:
                try {
                    getHomeVideoCallback = GsonUtils.string2Object(string,
                            GetHomeVideoCallback.class);
                    if (getHomeVideoCallback.getCode() == 200) {
                        // PAGE advances only on code 200, so a failed load-more asks for the same
                        // page again next time.
                        PAGE++;
                        videoList.addAll(getHomeVideoCallback.getData().getRecords());
                        // The whole accumulated list is handed to the adapter on each success, not
                        // only the new page.
                        videoAdapter.addList(videoList);
                        if (mRefreshOrLoadMoreState) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        // A non-200 code changes neither the list nor PAGE; it only stops the
                        // spinner.
                        finishRefreshOrLoadMore();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, getString(R.string.net_exception));
                    finishRefreshOrLoadMore();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int requestCode, int code, String string) {
        Log.d(TAG + "/xyz/", "onFail: code = " + code + ",errorString = " + string);
        ToastUtil.showShort(mContext, getString(R.string.net_exception));
        finishRefreshOrLoadMore();
    }

    /**
     * Stops the indicator that matches the gesture in progress, so a failed request does not leave
     * the spinner running.
     */
    private void finishRefreshOrLoadMore() {
        if (mRefreshOrLoadMoreState) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
