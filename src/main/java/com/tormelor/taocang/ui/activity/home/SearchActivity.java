/*
 * Searches the collect list by keyword and shows the results in a two-column grid with
 * pull-to-refresh and load-more paging. The search word is stored in one shared Collect request
 * object. onRefresh asks for page 1 and onLoadMore asks for the next page, and both send through
 * CollectApiManager with this activity as the callback. A reply with code 2001 either replaces or
 * extends collectList, moves PAGE forward, and closes whichever gesture is running.
 * mRefreshPending blocks load-more while a refresh reply is still outstanding. Tapping a grid item
 * opens ExplorerDetailActivity with that record's id.
 */
package com.tormelor.taocang.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tormelor.taocang.R;
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.base.BaseRecyclerAdapter;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.Collect;
import com.tormelor.taocang.data.callback.CollectCateCallback;
import com.tormelor.taocang.data.callback.GetCollectListCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.explorer.ExplorerDetailActivity;
import com.tormelor.taocang.ui.activity.mine.LoginWithPhoneActivity;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.SoftKeyboardUtils;
import com.tormelor.taocang.util.ToastUtil;
import com.tormelor.taocang.adapter.CollectProductAdapter;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SearchActivity extends BaseActivity implements View.OnClickListener, TextWatcher, OnRefreshLoadMoreListener, HttpHelper.RequestCallback {
    private static final int PAGE_SIZE = 20;
    /**
     * The next page to request. It is static, so every instance of this activity shares it.
     */
    private static int PAGE = 1;
    private static String TAG = SearchActivity.class.getSimpleName();
    private RelativeLayout rlEmptyHint;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout rlCancel;
    private Collect collect;
    private RecyclerView rvProduct;
    private CollectProductAdapter productAdapter;
    /**
     * True when the outstanding request is a refresh, false for a load-more. It decides whether a
     * reply replaces or appends, and which finish call runs.
     */
    private boolean mRefreshOrLoadMoreState = true;
    /**
     * Set by each refresh and cleared by any 2001 reply or any failure.
     */
    private boolean mRefreshPending = false;
    /**
     * The last parsed reply; onLoadMore reads its record count.
     */
    private GetCollectListCallback getCollectListCallback;
    /**
     * Records gathered across pages; cleared when a refresh reply arrives.
     */
    private List<GetCollectListCallback.DataBean.RecordsBean> collectList = new ArrayList<>();
    private AutoCompleteTextView etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        initData();
    }

    private void initData() {
        collect = new Collect();
        // Status 2 is set once here, and every request carries it.
        collect.setStatus(2);
        Bundle bundle = getIntent().getExtras();
        // A "collectCate" extra puts its category name in the search box only. collect's search
        // word is not set, so that name is not sent until tv_search is tapped.
        if (bundle != null) {
            CollectCateCallback.DataBean dataBean = (CollectCateCallback.DataBean) bundle.getSerializable("collectCate");
            etSearch.setText(dataBean.getCateName());
        }
        productAdapter = new CollectProductAdapter(mContext);
        rvProduct.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(itemClickListener);
    }

    private BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            GetCollectListCallback.DataBean.RecordsBean recordsBean = productAdapter.getItem(position);
            Intent intent = new Intent(mContext, ExplorerDetailActivity.class);
            intent.putExtra("collectId", recordsBean.getId());
            startActivity(intent);
        }
    };

    private void initView() {
        refreshLayout = findViewById(R.id.refresh);
        View view = findViewById(R.id.status_bar_view);
        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        rlCancel = findViewById(R.id.rl_cancel);
        rlEmptyHint = findViewById(R.id.rl_empty_hint);
        etSearch = findViewById(R.id.et_search);
        TextView tvSearch = findViewById(R.id.tv_search);
        rlCancel.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        etSearch.addTextChangedListener(this);
        rvProduct = findViewById(R.id.rv_product);
        // A grid with two columns.
        rvProduct.setLayoutManager(new GridLayoutManager(mContext, 2));
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_cancel:
                // Clearing the text also runs onTextChanged, which hides the cancel button and the
                // keyboard.
                etSearch.setText("");
                collect.setSearchWord("");
                onRefresh(refreshLayout);
                break;
            case R.id.tv_search:
                etSearch.clearFocus();
                String key = etSearch.getText().toString();
                // The word is stored in collect, so later refreshes, including the one in
                // onResume, keep using it.
                collect.setSearchWord(key);
                onRefresh(refreshLayout);
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The cancel button shows only while there is text. Emptying the box also hides the
        // keyboard.
        if (s.length() > 0) {
            rlCancel.setVisibility(View.VISIBLE);
        } else {
            rlCancel.setVisibility(View.GONE);
            SoftKeyboardUtils.hideSoftKeyboard(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG + "/yyd/", "onRefresh: ");
        PAGE = 1;
        mRefreshOrLoadMoreState = true;
        mRefreshPending = true;
        // The request always starts at page 1; onSuccess then moves PAGE on to 2.
        collect.setCurrent(PAGE);
        collect.setSize(PAGE_SIZE);
        CollectApiManager.getInstance().getCollectList(collect, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG + "/yyd/", "onLoadMore: ");
        // A pending refresh will replace the list, so no page is loaded until it returns.
        if (mRefreshPending) {
            refreshLayout.finishLoadMore();
            return;
        }
        // Marks this as a load-more, so its reply appends to the list instead of replacing it.
        mRefreshOrLoadMoreState = false;
        // a short last page means there is nothing more to load
        if (getCollectListCallback != null && getCollectListCallback.getData() != null && getCollectListCallback.getData().getRecords().size() < PAGE_SIZE) {
            refreshLayout.finishLoadMore();
        } else {
            collect.setCurrent(PAGE);
            collect.setSize(PAGE_SIZE);
            CollectApiManager.getInstance().getCollectList(collect, this);
        }
    }

    @Override
    public void onFail(int requestCode, int errorCode, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + errorCode + ",errorString = " + errorString);
        // Clearing the flag lets load-more work again. PAGE and collectList are unchanged, so a
        // retry asks for the same page.
        mRefreshPending = false;
        ToastUtil.showShort(mContext, getString(R.string.data_sth_wrong_please_try_again_lately));
        if (mRefreshOrLoadMoreState) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(TAG + "/yyd/", String.format("onSuccess: string = %s", string));
        switch (requestCode) {
            // collect list request
            case 2001:
                // Cleared before parsing, so even a parse failure unblocks load-more.
                mRefreshPending = false;
                try {
                    getCollectListCallback = GsonUtils.string2Object(string, GetCollectListCallback.class);
                    if (getCollectListCallback.getCode() == 200) {
                        // A refresh reply empties the list and resets PAGE, and the increment
                        // below makes the next page 2. A later load-more reply then moves it to 3.
                        if (mRefreshOrLoadMoreState) {
                            collectList.clear();
                            PAGE = 1;
                        }
                        PAGE++;
                        collectList.addAll(getCollectListCallback.getData().getRecords());
                        // Passes the whole gathered list, not only this page's records.
                        productAdapter.addList(collectList);
                        // The empty hint shows only when no records have been gathered at all.
                        rlEmptyHint.setVisibility(collectList.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, getString(R.string.data_sth_wrong_please_try_again_lately));
                } finally {
                    // Every reply ends the refresh or load-more, whatever its code or body.
                    if (mRefreshOrLoadMoreState) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    // session expired: clear the stored user and go to login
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
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshLayout is set in initView, so this runs on every resume and reloads page 1 with
        // the current search word.
        if (refreshLayout != null) {
            onRefresh(refreshLayout);
        }
    }

}
