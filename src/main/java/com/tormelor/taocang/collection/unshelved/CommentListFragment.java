/*
 * A paged list of comments for one user id, shown in a RecyclerView inside a SmartRefreshLayout.
 * Pull-to-refresh and load-more both request pages of 20 through CollectCommentApi, and this
 * fragment is the callback. Responses go into one shared records list that feeds the adapter. The
 * page counter, the refresh/load-more mode flag and a count of refreshes in flight decide which
 * page is asked for next and which finish call ends the spinner. An expired-login response clears
 * the stored user and opens the login screen.
 */
package com.tormelor.taocang.collection.unshelved;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.CommentParam;
import com.tormelor.taocang.data.callback.GetCommentListCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.mine.LoginWithPhoneActivity;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CommentListFragment extends BaseFragment implements OnRefreshLoadMoreListener, HttpHelper.RequestCallback {

    private static String TAG = "MineProductListFragment";
    /**
     * Per instance, so each list keeps its own page counter. onRefresh resets it to 1 and each
     * successful response moves it forward.
     */
    private int pageNo = 1;

    /**
     * True while the current request is a refresh. It decides whether a response clears records
     * first and whether finishRefresh or finishLoadMore is called.
     */
    private boolean isRefreshing = true;
    /**
     * Refresh requests not yet answered. Load-more is refused while this is above zero, so a later
     * page cannot be fetched against a list that is about to be cleared.
     */
    private int pendingRefreshes = 0;
    private RelativeLayout emptyView;

    private CommentAdapter adapter;

    private SmartRefreshLayout refreshLayout;

    /**
     * Last parsed response, from either a refresh or a load-more. onLoadMore reads its record
     * count to decide whether more pages exist.
     */
    private GetCommentListCallback commentResult;

    /**
     * Stays 0 when no arguments were supplied.
     */
    private int userId;

    /**
     * All records loaded so far, across pages. It is cleared only on a successful refresh.
     */
    private List<GetCommentListCallback.DataBean.RecordsBean> records = new ArrayList<>();
    private CommentParam commentParam;

    public static Fragment newInstance() {
        return new CommentListFragment();
    }

    @Override
    protected void initData() {
        super.initData();

        commentParam = new CommentParam();
        commentParam.setUid(userId);

        // commentParam must exist before this call, because onRefresh writes the page and size
        // into it.
        onRefresh(refreshLayout);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(getArguments()!=null){
            // Runs before onCreateView, so userId is set before initData copies it into
            // commentParam.
            userId = getArguments().getInt("user_id");

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.fragment_comment_list,null);
        bindViews(view);
        // bindViews must run first, because the response callbacks use adapter, emptyView and
        // refreshLayout.
        initData();
        return view;
    }

    @Override
    public void onFail(int requestCode, int code, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
        // Guarded so that a callback without a matching refresh cannot drive the counter below
        // zero.
        if (pendingRefreshes > 0) {
            pendingRefreshes--;
        }

        ToastUtil.showShort(mContext,getString(R.string.aliUpload_wrong2));
        // The spinner is stopped even on failure. pageNo and records stay as they were, so the
        // same page is asked for again on the next attempt.
        if (isRefreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG + "/yyd/", "onLoadMore: ");
        if (pendingRefreshes > 0) {
            refreshLayout.finishLoadMore();
            return;
        }
        isRefreshing = false;

        // A short last page means there is nothing more to load
        if (commentResult != null && commentResult.getData() != null && commentResult.getData().getRecords().size() < 20) {
            refreshLayout.finishLoadMore();
        } else {
            commentParam.setCurrent(pageNo);
            commentParam.setSize(20);
            CollectCommentApi.getInstance().getCommentList(commentParam,this);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG + "/yyd/", "onRefresh: ");
        // A refresh always restarts from page 1, even while an earlier refresh is still pending.
        pageNo = 1;
        isRefreshing = true;
        pendingRefreshes++;

        commentParam.setCurrent(pageNo);
        commentParam.setSize(20);
        CollectCommentApi.getInstance().getCommentList(commentParam, this);

    }

    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
        if (pendingRefreshes > 0) {
            pendingRefreshes--;
        }
        try {
            // A body without "success", or one with a code other than 200, leaves the list
            // unchanged, but the finally block still stops the spinner.
            if (string.contains("success")) {
                commentResult = GsonUtils.string2Object(string, GetCommentListCallback.class);
                if (commentResult.getCode() == 200) {

                    if (isRefreshing) {
                        records.clear();
                    }
                    // After a refresh, page 1 has been loaded, so the next page is 2. After
                    // loading page 3, pageNo goes from 3 to 4.
                    pageNo = isRefreshing ? 2 : pageNo + 1;

                    records.addAll(commentResult.getData().getRecords());
                    // The whole accumulated list is handed over, not just the new page.
                    adapter.addList(records);
                    adapter.notifyDataSetChanged();

                    // The empty tip shows only when no records have been loaded at all.
                    emptyView.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(mContext,getString(R.string.aliUpload_wrong2));
        } finally {
            // Runs on every success path, including parse exceptions, so the spinner never stays
            // active.
            if (isRefreshing) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // Expired session: clear the stored login and go to the login screen
            if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}"))
            {
                LitePal.deleteAll(UserInfo.class);
                AppGlobals.token = "";
                AppGlobals.userInfo = null;
                ToastUtil.showShort(mContext,"登录失效，请重新登录");

                // The login screen opens 1000 ms after the toast, if this fragment is still added.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                        // The fragment may have been detached during the one-second delay.
                        // Starting an activity then would fail.
                        if (isAdded()) {
                            startActivity(intent);
                        }
                    }
                },1000);
            }
        }
    }

    private void bindViews(View view) {

        emptyView = view.findViewById(R.id.comment_empty_tip);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        RecyclerView commentRecyclerView = view.findViewById(R.id.comment_list);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));

        adapter = new CommentAdapter(mContext);

        commentRecyclerView.setAdapter(adapter);

        // This one listener receives both pull-to-refresh and load-more gestures.
        refreshLayout.setOnRefreshLoadMoreListener(this);

    }
}
