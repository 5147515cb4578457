/*
 * Lists the user's shop collections queried with status 1, 20 per page, with pull-to-refresh,
 * load-more, and a fresh reload on every resume. Requests go out from onRefresh and onLoadMore,
 * and replies with code 4019 come back to onSuccess. onSuccess mutates the records list the
 * adapter was built with, then signals a change. The empty view offers a button to start a new
 * release. Item taps route by the clicked view's id to the deposit screen, the edit screen, or the
 * detail page.
 */
package com.tormelor.taocang.collection.unshelved;

import android.content.Intent;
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
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseFragment;
import com.tormelor.taocang.adapter.ShopCollectionAdapter;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.MyShopCollectionParam;
import com.tormelor.taocang.data.callback.GetMyShopCollectionListCallback;
import com.tormelor.taocang.ui.activity.explorer.ExplorerDetailActivity;
import com.tormelor.taocang.ui.activity.release.EditReleaseCollectActivity;
import com.tormelor.taocang.ui.activity.release.RepayDepositActivity;
import com.tormelor.taocang.ui.activity.release.SelectReleaseTypeActivity;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺收藏列表（status=1），每页加载20条
 */
public class ReleasedCollectListFragment extends BaseFragment implements OnRefreshLoadMoreListener, HttpHelper.RequestCallback {
    private static String logTag="OnJudgeFragment";
    /**
     * Page counter of this fragment instance. onRefresh resets it to 1.
     */
    private int pageIndex=1;

    private SmartRefreshLayout refreshLayout;
    private RelativeLayout emptyView;
    private RecyclerView recyclerView;
    private ShopCollectionAdapter adapter;
    private List<GetMyShopCollectionListCallback.DataBean.RecordsBean> records=new ArrayList<>();
    /**
     * True during a refresh. It steers list clearing and which spinner the reply closes.
     */
    private boolean isRefreshing=true;
    /**
     * Refreshes awaiting a reply. It is raised in onRefresh and lowered, with a floor of zero, by
     * any reply handler.
     */
    private int pendingRefreshes=0;
    private MyShopCollectionParam queryParam;
    /**
     * Last parsed reply. Its record count decides whether load-more sends a request.
     */
    private GetMyShopCollectionListCallback listResult;

    /**
     * Sets the layout manager only. The adapter is attached later in initData.
     */
    private void initViews(View view) {
        refreshLayout=view.findViewById(R.id.refresh_layout);
        emptyView=view.findViewById(R.id.list_empty);
        recyclerView=view.findViewById(R.id.ofs_collection_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        emptyView=view.findViewById(R.id.list_empty);
        View button=emptyView.findViewById(R.id.button);
        // Hidden until a reply shows whether the list is empty. Its button opens the release-type
        // screen.
        emptyView.setVisibility(View.GONE);
        button.setOnClickListener(addClickListener);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    public static Fragment newInstance() {
        return new ReleasedCollectListFragment();
    }

    /**
     * Builds the status-1 query before the first refresh, which uses it immediately.
     */
    @Override
    protected void initData() {
        super.initData();
        queryParam=new MyShopCollectionParam();
        queryParam.setStatus(1);

        // The adapter receives this fragment's records list. onSuccess then only changes records
        // and calls notifyDataSetChanged, without calling addList.
        adapter=new ShopCollectionAdapter(mContext,records);
        adapter.setOnItemClickListener(itemChildClickListener);
        recyclerView.setAdapter(adapter);

        onRefresh(refreshLayout);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=View.inflate(mContext, R.layout.fragment_ofs_collection_list,null);
        initViews(view);
        initData();
        return view;
    }

    /**
     * Shows a connection toast and closes whichever spinner is active.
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

    private void finishLoading() {
        if (isRefreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Does nothing while a refresh is pending. Otherwise it asks for page pageIndex when the last
     * reply was absent or held at least 20 records.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Log.d(logTag+"/yyd/", "onLoadMore: ");
        if (pendingRefreshes>0){
            refreshLayout.finishLoadMore();
            return;
        }
        isRefreshing=false;
        // For example, 20 records on the last page sends the next request, while 5 records just
        // closes the spinner.
        if (listResult==null || listResult.getData()==null || listResult.getData().getRecords().size()>=20){
            queryParam.setCurrent(pageIndex);
            queryParam.setSize(20);
            UserManager.getInstance().getMyShopCollectionList(queryParam,this);
        }else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Sends page 1 and counts one more pending refresh. It runs both from initData and from
     * onResume.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.d(logTag+"/yyd/", "onRefresh: ");
        pageIndex=1;
        isRefreshing=true;
        pendingRefreshes++;
        queryParam.setCurrent(pageIndex);
        queryParam.setSize(20);
        UserManager.getInstance().getMyShopCollectionList(queryParam,this);
    }

    /**
     * Only request code 4019 is handled. Other codes leave the spinner and counters untouched.
     */
    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(logTag+"/yyd/", "onSuccess: string = "+string);
        switch (requestCode){
            case 4019:
                if (pendingRefreshes>0){
                    pendingRefreshes--;
                }
                try {
                    listResult=GsonUtils.string2Object(string,GetMyShopCollectionListCallback.class);
                    if (listResult.getCode()==200){
                        if (isRefreshing) {
                            records.clear();
                        }
                        // Set to the page after the one just loaded, so the next load-more asks
                        // for the following page.
                        pageIndex=isRefreshing ? 2 : pageIndex+1;
                        records.addAll(listResult.getData().getRecords());

                        // Refreshes the rows from records, the list handed to the adapter at
                        // construction.
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(records.size()>0 ? View.GONE:View.VISIBLE);
                        if (isRefreshing) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        // A reply whose code is not 200 shows the same connection toast as a
                        // failure.
                        ToastUtil.showShort(mContext, getString(R.string.fail_to_connect_service));
                        finishLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, getString(R.string.fail_to_connect_service));
                    finishLoading();
                }
                break;
        }

    }

    /**
     * Reloads page 1 on each resume once the views exist. After onCreateView has already
     * refreshed, the first resume sends a second refresh, and both count in pendingRefreshes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (refreshLayout!=null){
            onRefresh(refreshLayout);
        }
    }

    /**
     * Opens SelectReleaseTypeActivity from the empty view's button.
     */
    private View.OnClickListener addClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(mContext, SelectReleaseTypeActivity.class);
            startActivity(intent);
        }
    };

    /**
     * Reads the record through adapter.getCollections() at the position and picks the target from
     * the clicked view's id. The action argument is not consulted.
     */
    private ShopCollectionAdapter.OnItemClickListener itemChildClickListener=new ShopCollectionAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, ShopCollectionAdapter.ClickAction action, int position) {
            GetMyShopCollectionListCallback.DataBean.RecordsBean recordsBean=(GetMyShopCollectionListCallback.DataBean.RecordsBean) adapter.getCollections().get(position);
            Intent intent;
            switch (view.getId()){
                case R.id.btn_secondary_action://寄存
                    intent=RepayDepositActivity.getRepayDepositIntent(mContext,recordsBean);
                    startActivity(intent);
                    break;
                case R.id.btn_primary_action://编辑
                    intent=EditReleaseCollectActivity.getEditCollectIntent(mContext,recordsBean);
                    startActivity(intent);
                    break;
                // Any other view, such as the row itself, opens the detail page with the id and a
                // fixed "审核中" status label.
                default://点击查看合集详情
                    intent=new Intent(mContext, ExplorerDetailActivity.class);
                    intent.putExtra("collectId",recordsBean.getId());
                    intent.putExtra("collectStatus","审核中");
                    startActivity(intent);
                    break;
            }
        }
    };
}
