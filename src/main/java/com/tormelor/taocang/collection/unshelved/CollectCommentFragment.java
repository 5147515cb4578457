/*
 * Shows the comments attached to one collection as a paged list of 20 per page, with
 * pull-to-refresh and load-more. A page request is sent from onRefresh or onLoadMore, and its JSON
 * reply comes back to onSuccess or onFail. Those callbacks fill the shared comments list and close
 * the spinner for whichever gesture is running. The isRefreshing, pendingRefreshes, pageIndex and
 * commentListResult fields carry state between the request and its reply. initViews must run
 * before initData, and onAttach must run first so the collection id is in the query.
 */
package com.tormelor.taocang.collection.unshelved;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tormelor.taocang.R;
import com.tormelor.taocang.api.CollectCommentApi;
import com.tormelor.taocang.base.BaseFragment;
import com.tormelor.taocang.adapter.CommentAdapter;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.CommentParam;
import com.tormelor.taocang.data.callback.GetCommentListCallback;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的评论列表，每页加载20条
 */
public class CollectCommentFragment extends BaseFragment implements OnRefreshLoadMoreListener, HttpHelper.RequestCallback {
    private static String logTag="ProductCommentFragment";
    /**
     * Page counter of this fragment instance. onRefresh
     * resets it to 1.
     */
    private int pageIndex=1;

    private SmartRefreshLayout refreshLayout;
    private RelativeLayout emptyView;
    private RecyclerView recyclerView;
    private List<GetCommentListCallback.DataBean.RecordsBean> comments=new ArrayList<>();
    private CommentAdapter adapter;
    /**
     * True while the active request is a refresh. The shared reply handlers read it to decide
     * whether to clear the list and which spinner to close.
     */
    private boolean isRefreshing=true;
    /**
     * Counts refresh requests still waiting for a reply. While it is above zero, load-more is
     * refused so a stale page cannot mix into a fresh first page.
     */
    private int pendingRefreshes=0;
    /**
     * Stays null when no arguments bundle is set. With a bundle that lacks the key, getInt yields
     * 0.
     */
    private Integer collectId;
    private CommentParam queryParam;
    /**
     * Last parsed reply. onLoadMore checks it to tell whether another page may exist.
     */
    private GetCommentListCallback commentListResult;

    /**
     * Binds the views and registers this fragment as both the refresh and load-more listener.
     */
    private void initViews(View view) {
        emptyView=view.findViewById(R.id.list_empty);
        refreshLayout=view.findViewById(R.id.refresh_layout);
        recyclerView=view.findViewById(R.id.cc_comment_list);

        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    public static Fragment newInstance() {
        return new CollectCommentFragment();
    }

    /**
     * Relies on initViews having set recyclerView and refreshLayout. queryParam must exist before
     * the closing onRefresh call, which sends the first page request at once.
     */
    @Override
    protected void initData() {
        super.initData();
        queryParam=new CommentParam();
        queryParam.setCollectionId(collectId);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        adapter=new CommentAdapter(mContext);
        recyclerView.setAdapter(adapter);
        onRefresh(refreshLayout);
    }

    /**
     * Reads the collection id before onCreateView runs, so initData can put it into queryParam.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle=getArguments();
        if (bundle!=null){
            collectId=bundle.getInt("collectId");
        }
    }

    /**
     * Runs initViews and then initData, so the first request starts while the view is being
     * created.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=View.inflate(mContext, R.layout.fragment_cc_comment_list,null);
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Any failed request, refresh or load-more, lowers the pending count with a floor of zero. It
     * also shows a connection toast and stops the active spinner.
     */
    @Override
    public void onFail(int requestCode, int code, String errorString) {
        Log.d(logTag+"/yyd/", "onFail: code = "+code+",errorString = "+errorString);
        if (pendingRefreshes>0){
            pendingRefreshes--;
        }
        ToastUtil.showShort(mContext, getString(R.string.fail_to_connect_service));
        finishLoading();
    }

    /**
     * Closes the spinner that matches the gesture in progress.
     */
    private void finishLoading() {
        if (isRefreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Refused while a refresh is pending. Otherwise it requests page pageIndex, which is 2 right
     * after a refresh succeeds.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Log.d(logTag+"/yyd/", "onLoadMore: ");
        if (pendingRefreshes>0){
            refreshLayout.finishLoadMore();
            return;
        }
        isRefreshing=false;
        // Requests when nothing has loaded yet or the last page was full. For example, a last page
        // of 20 records sends the request, while 13 records means the end was reached and only the
        // spinner closes.
        if (commentListResult==null || commentListResult.getData()==null || (commentListResult.getData().getRecords().size()>0 && commentListResult.getData().getRecords().size()>=20)){
            queryParam.setCurrent(pageIndex);
            queryParam.setSize(20);
            CollectCommentApi.getInstance().getCommentList(queryParam,this);
        }else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Resets to page 1 and counts one more pending refresh before sending. The matching decrement
     * happens in onSuccess or onFail.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.d(logTag+"/yyd/", "onRefresh: ");
        pageIndex=1;
        isRefreshing=true;
        pendingRefreshes++;
        queryParam.setCurrent(pageIndex);
        queryParam.setSize(20);
        CollectCommentApi.getInstance().getCommentList(queryParam,this);
    }

    /**
     * Parses the reply and, on code 200, replaces the list for a refresh or appends to it for
     * load-more, then updates the empty view and closes the spinner.
     */
    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(logTag+"/yyd/", "onSuccess: string = "+string);
        if (pendingRefreshes>0){
            pendingRefreshes--;
        }
        try {
            // Only replies whose text contains "success" are parsed. Any other reply shows the
            // empty view.
            if (string.contains("success")) {
                commentListResult = GsonUtils.string2Object(string, GetCommentListCallback.class);
                if (commentListResult.getCode() == 200) {
                    if (isRefreshing) {
                        comments.clear();
                    }
                    // After page 1 the next page is 2. After load-more page 2 it becomes 3.
                    pageIndex = isRefreshing ? 2 : pageIndex + 1;
                    comments.addAll(commentListResult.getData().getRecords());
                    adapter.addList(comments);
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(comments.size() > 0 ? View.GONE : View.VISIBLE
                    );
                    if (isRefreshing) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    finishLoading();
                }
            }else {
                emptyView.setVisibility(View.VISIBLE);
                finishLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(mContext, getString(R.string.fail_to_connect_service));
            finishLoading();
        }
    }
}
