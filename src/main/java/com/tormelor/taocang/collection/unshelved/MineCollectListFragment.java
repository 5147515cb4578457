/*
 * Shows a user's collections in a two-column grid, paged 20 at a time, with pull-to-refresh and
 * load-more. Requests go out from onRefresh and onLoadMore. Replies with request code 2001 are
 * handled in onSuccess, which replaces or extends the shared records list and closes the matching
 * spinner. An exact 401 "login expired" reply clears the stored user and opens the phone login
 * screen after one second. A tap on an item with status 2 opens its detail page.
 */
package com.tormelor.taocang.collection.unshelved;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.base.BaseFragment;
import com.tormelor.taocang.base.BaseRecyclerAdapter;
import com.tormelor.taocang.adapter.CollectStatusAdapter;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.Collect;
import com.tormelor.taocang.data.callback.GetCollectListCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.explorer.ExplorerDetailActivity;
import com.tormelor.taocang.ui.activity.mine.LoginWithPhoneActivity;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 用户收藏列表（网格），每页加载20条
 */
public class MineCollectListFragment extends BaseFragment implements OnRefreshLoadMoreListener, HttpHelper.RequestCallback {
    private static String logTag="MineProductListFragment";
    /**
     * pageIndex belongs to this instance, so each fragment keeps its own page counter. onRefresh
     * resets it to 1 and each successful page adds 1.
     */
    private int pageIndex=1;

    private SmartRefreshLayout refreshLayout;
    private RelativeLayout emptyView;
    private CollectStatusAdapter adapter;
    /**
     * Tells the shared reply handlers whether to clear records and which spinner to close.
     */
    private boolean isRefreshing=true;
    /**
     * Number of refreshes still waiting for a reply. Load-more is refused while it is above zero.
     */
    private int pendingRefreshes=0;
    private List<GetCollectListCallback.DataBean.RecordsBean> records=new ArrayList<>();
    private Collect collectParam;
    private GetCollectListCallback collectListResult;
    /**
     * Taken from the "user_id" argument. A value of 0, which getInt returns for an absent key,
     * leaves the uid out of the query.
     */
    private int userId;

    /**
     * Creates the adapter and click listener here, so initData only needs to build the query and
     * start the first refresh.
     */
    private void initViews(View view) {
        emptyView=view.findViewById(R.id.list_empty);
        refreshLayout=view.findViewById(R.id.refresh_layout);
        RecyclerView recyclerView=view.findViewById(R.id.csd_commodity_list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        adapter=new CollectStatusAdapter(mContext);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(itemClickListener);
    }

    public static Fragment newInstance() {
        return new MineCollectListFragment();
    }

    /**
     * collectParam must be created before onRefresh, which reads it at once.
     */
    @Override
    protected void initData() {
        super.initData();
        collectParam=new Collect();
        if (userId!=0)
            collectParam.setUid(userId);
        onRefresh(refreshLayout);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle=getArguments();
        if (bundle!=null){
            userId=bundle.getInt("user_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= View.inflate(mContext, R.layout.fragment_csd_commodity_list,null);
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void onFail(int requestCode, int code, String errorString) {
        Log.d(logTag+"/yyd/", "onFail: code = "+code+",errorString = "+errorString);
        if (pendingRefreshes>0){
            pendingRefreshes--;
        }
        ToastUtil.showShort(mContext, getString(R.string.fail_to_connect_service));
        finishLoading();
    }

    private void finishLoading() {
        if (isRefreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Asks for page pageIndex only when no refresh is pending and the last reply was absent or
     * full.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Log.d(logTag+"/yyd/", "onLoadMore: ");
        if (pendingRefreshes>0){
            refreshLayout.finishLoadMore();
            return;
        }
        isRefreshing=false;
        // A full page of 20 means more may follow. For example, 20 records sends the request,
        // while 7 records only closes the spinner.
        if (collectListResult==null || collectListResult.getData()==null || collectListResult.getData().getRecords().size()>=20){
            collectParam.setCurrent(pageIndex);
            collectParam.setSize(20);
            CollectApiManager.getInstance().getCollectList(collectParam,this);
        }else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.d(logTag+"/yyd/", "onRefresh: ");
        pageIndex=1;
        isRefreshing=true;
        pendingRefreshes++;
        collectParam.setCurrent(pageIndex);
        collectParam.setSize(20);
        CollectApiManager.getInstance().getCollectList(collectParam,this);
    }

    /**
     * Replies with any code other than 2001 are ignored, including the spinner and pending count.
     */
    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(logTag+"/yyd/", "onSuccess: string = "+string);
        if (requestCode==2001) {
            if (pendingRefreshes>0){
                pendingRefreshes--;
            }
            try {
                collectListResult = GsonUtils.string2Object(string, GetCollectListCallback.class);
                if (collectListResult.getCode() == 200) {
                    if (isRefreshing) {
                        records.clear();
                    }
                    // After a refresh the next page is 2. Each load-more adds 1, so 2 becomes 3.
                    pageIndex = isRefreshing ? 2 : pageIndex + 1;
                    records.addAll(collectListResult.getData().getRecords());
                    // The whole accumulated list is handed to the adapter on every success.
                    adapter.addList(records);
                    emptyView.setVisibility(records.size()>0 ? View.GONE:View.VISIBLE
                    );
                    if (isRefreshing) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    finishLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
                finishLoading();
                ToastUtil.showShort(mContext, getString(R.string.fail_to_connect_service));
            } finally {
                // Runs in finally, so the logout path still happens when parsing threw. It matches
                // only this exact reply text.
                if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")){
                    LitePal.deleteAll(UserInfo.class);
                    AppGlobals.token="";
                    AppGlobals.userInfo=null;
                    ToastUtil.showShort(mContext, "登录失效，请重新登录");
                    // Waits one second so the toast can show. The isAdded check skips the login
                    // screen if the fragment was detached meanwhile.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent=new Intent(mContext, LoginWithPhoneActivity.class);
                            if (isAdded()) {
                                startActivity(intent);
                            }
                        }
                    },1000);
                }
            }
        }
    }

    /**
     * Looks up the tapped record through the adapter's item at that position. Only status 2 opens
     * ExplorerDetailActivity with the record id, and other statuses do nothing.
     */
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener=new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            GetCollectListCallback.DataBean.RecordsBean recordsBean= (GetCollectListCallback.DataBean.RecordsBean) adapter.getItem(position);
            switch (recordsBean.getStatus()){
                case 2:
                    Intent intent=new Intent(mContext, ExplorerDetailActivity.class);
                    intent.putExtra("collectId",recordsBean.getId());
                    startActivity(intent);
                    break;
            }

        }
    };
}
