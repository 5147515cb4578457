/*
 * Shows a pull-to-refresh, paged list of collect records requested with status 2; the user can
 * sort it by id or sale price in either direction, filter it by a search word, and tap an item to
 * open its detail screen. One Collect object holds the request state (page, size, sort list,
 * search word). Every refresh, load-more, sort click and search sends that object through
 * CollectApiManager with this activity as the callback. Replies reach onSuccess or onFail, which
 * use mRefreshOrLoadMoreState to decide whether the list is replaced or extended and which
 * indicator to stop. onCreate builds the views and then the request object, and the first load
 * comes from onResume, which runs after both.
 */
package com.tormelor.taocang.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tormelor.taocang.R;
import com.tormelor.taocang.adapter.CollectListAdapter;
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.base.BaseRecyclerAdapter;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.Collect;
import com.tormelor.taocang.data.bean.SortParam;
import com.tormelor.taocang.data.callback.GetCollectListCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.mine.LoginWithPhoneActivity;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.MenuSelectorUtils;
import com.tormelor.taocang.util.SoftKeyboardUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class DailyGroupActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener,
        OnRefreshLoadMoreListener, HttpHelper.RequestCallback, TextWatcher {
    private LinearLayout llSortParams;
    private RelativeLayout rlCancel,rlSearch,rlEmptyHint;
    private CollectListAdapter productAdapter;
    private SmartRefreshLayout refreshLayout;
    private TextView tvSearch;
    private AutoCompleteTextView etSearch;
    private ImageView ivMostNewUp, ivPriceUp;
    private List<View> ivMostNewList = new ArrayList<>();
    private List<View> ivPriceList = new ArrayList<>();
    /**
     * Has a single slot, so only one sort key is sent at a time. setSelectorStatus overwrites slot
     * 0, and the array is handed to collect only once, in initData.
     */
    private SortParam[] sortParamList;
    private SortParam salePriceSortParam;//价格排序
    private SortParam timeSortParam;//创建时间排序
    private GetCollectListCallback getCollectListCallback;
    private Collect collect;
    private boolean mRefreshOrLoadMoreState = true;//true:刷新，false:加载更多
    /**
     * Set by onRefresh and cleared by any reply with request code 2001 or by a failure; onLoadMore
     * does nothing while it is set.
     */
    private boolean mRefreshPending = false;
    /**
     * Holds the next page to request. Because it is static, every instance of this activity shares
     * it.
     */
    private static int PAGE = 1;//请求的页面
    private static final int PAGE_SIZE=20;
    /**
     * Accumulates records across pages. A refresh empties it, and each successful page is
     * appended.
     */
    private List<GetCollectListCallback.DataBean.RecordsBean> collectList = new ArrayList<>();
    private static String TAG = DailyGroupActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_group);
        initView();
        initData();
    }

    private void initData() {
        //排序参数
        salePriceSortParam = new SortParam();
        salePriceSortParam.setSortBy("salePrice");
        salePriceSortParam.setSortType("desc");

        timeSortParam = new SortParam();
        timeSortParam.setSortBy("id");
        timeSortParam.setSortType("desc");

        // A single entry: the default request sorts by id, descending.
        sortParamList = new SortParam[1];
        sortParamList[0] = timeSortParam;

        collect = new Collect();
        collect.setStatus(2);
        collect.setSortParamList(sortParamList);
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        tvSearch = findViewById(R.id.tv_search);
        llSortParams = findViewById(R.id.ll_all_params);
        tvSearch.setOnClickListener(this);
        rlCancel = findViewById(R.id.rl_cancel);
        rlSearch = findViewById(R.id.rl_search);
        etSearch = findViewById(R.id.et_search);

        rlCancel.setOnClickListener(this);
        etSearch.addTextChangedListener(this);
        etSearch.setOnFocusChangeListener(focusChangeListener);

        View llBack = findViewById(R.id.ll_header);
        llBack.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView tvHeaderTitle = llBack.findViewById(R.id.tv_title_head);
        tvHeaderTitle.setText(getString(R.string.daily_purchase_group));

        rlEmptyHint = findViewById(R.id.rl_empty_hint);

        TextView tvMostNew = findViewById(R.id.tv_most_new);
        View llMostNew = findViewById(R.id.ll_most_new);
        llMostNew.setOnClickListener(this);
        tvMostNew.setOnClickListener(this);
        ivMostNewUp = llMostNew.findViewById(R.id.iv_up);
        ImageView ivMostNewDown = llMostNew.findViewById(R.id.iv_down);
        ivMostNewList.add(ivMostNewUp);
        ivMostNewList.add(ivMostNewDown);
        // Index 1 is the value setSelectorStatus pairs with "desc", which matches the
        // id-descending default set in initData.
        MenuSelectorUtils.setViewSelector(1, ivMostNewList);

        TextView tvPrice = findViewById(R.id.tv_price);
        View llPrice = findViewById(R.id.ll_price);
        llPrice.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
        ivPriceUp = llPrice.findViewById(R.id.iv_up);
        ImageView ivPriceDown = llPrice.findViewById(R.id.iv_down);
        ivPriceList.add(ivPriceUp);
        ivPriceList.add(ivPriceDown);
        MenuSelectorUtils.setViewSelector(1, ivPriceList);

        RecyclerView rvContent = findViewById(R.id.rv_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvContent.setLayoutManager(linearLayoutManager);

        productAdapter = new CollectListAdapter(mContext);
        rvContent.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 最新与点击时，设置一上一下的UI效果
     *
     * @param ivUp         向上的箭头
     * @param listOrdering 上下箭头列表
     */
    private void setSelectorStatus(ImageView ivUp, List<View> listOrdering) {
        // The up arrow's current selected state picks the new direction. Selected gives desc,
        // otherwise asc. Example: the default arrows switch the sort to desc.
        if (ivUp.isSelected()) {
            MenuSelectorUtils.setViewSelector(1, listOrdering);
            //设置请求参数
            if (ivUp == ivMostNewUp) {
                timeSortParam.setSortType("desc");
                // Putting this param in slot 0 replaces the price sort if that was active, so the
                // two sorts never combine.
                sortParamList[0] = timeSortParam;
            } else if (ivUp == ivPriceUp) {
                salePriceSortParam.setSortType("desc");
                sortParamList[0] = salePriceSortParam;
            }
        } else {
            MenuSelectorUtils.setViewSelector(0, listOrdering);
            //设置请求参数
            if (ivUp == ivMostNewUp) {
                timeSortParam.setSortType("asc");
                sortParamList[0] = timeSortParam;
            } else if (ivUp == ivPriceUp) {
                salePriceSortParam.setSortType("asc");
                sortParamList[0] = salePriceSortParam;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_most_new:
            case R.id.ll_most_new:
                setSelectorStatus(ivMostNewUp, ivMostNewList);
                // After the sort changes, the list restarts from page 1 in the new order.
                onRefresh(refreshLayout);
                break;
            case R.id.tv_price:
            case R.id.ll_price:
                setSelectorStatus(ivPriceUp, ivPriceList);
                onRefresh(refreshLayout);
                break;
            case R.id.tv_search:
                // Clearing focus fires focusChangeListener, which shows the sort bar again and
                // hides this search button.
                etSearch.clearFocus();
                String searchWord = etSearch.getText().toString();
                collect.setSearchWord(searchWord);
                onRefresh(refreshLayout);
                break;
            case R.id.rl_cancel:
                // Emptying the text fires onTextChanged, which hides the cancel button and the
                // keyboard.
                etSearch.setText("");
                llSortParams.setVisibility(View.VISIBLE);
                tvSearch.setVisibility(View.GONE);
                collect.setSearchWord("");
                onRefresh(refreshLayout);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, int pos) {
        GetCollectListCallback.DataBean.RecordsBean recordsBean = productAdapter.getItem(pos);
        // The factory only builds the Intent; the next line starts it.
        Intent dailyGroupProductDetail = DailyGroupProductDetailActivity.startActivity(mContext, "dailyGroup", recordsBean.getId());
        startActivity(dailyGroupProductDetail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshLayout is assigned in initView, so every resume reloads page 1, including the
        // first one after onCreate and each return from the detail screen.
        if (refreshLayout != null) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG+"/dev/", "onLoadMore: ");
        // A pending refresh will replace the list, so no page is loaded until it returns.
        if (mRefreshPending) {
            refreshLayout.finishLoadMore();
            return;
        }
        mRefreshOrLoadMoreState = false;
        // The last parsed reply decides whether more pages exist. Example: a reply with 15 records
        // (less than 20) means the last page was reached, so no request is sent. A reply with
        // exactly 20 records, or no reply parsed yet, makes it request page PAGE.
        if(getCollectListCallback!=null&&getCollectListCallback.getData()!=null&&getCollectListCallback.getData().getRecords().size()<PAGE_SIZE){
            refreshLayout.finishLoadMore();
        }else {
            //重新设置当前页
            collect.setCurrent(PAGE);
            collect.setSize(PAGE_SIZE);
            CollectApiManager.getInstance().getCollectList(collect, this);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG+"/dev/", "onRefresh: ");
        // Emptying the list and resetting PAGE here lets a reload start at page 1 even if a
        // load-more reply arrives first.
        collectList.clear();
        PAGE = 1;
        mRefreshOrLoadMoreState = true;
        mRefreshPending = true;
        //重新设置当前页
        collect.setCurrent(PAGE);
        collect.setSize(PAGE_SIZE);
        CollectApiManager.getInstance().getCollectList(collect, this);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        Log.d(TAG+"/dev/", "onSuccess: string = " + response);
        // Replies with any other request code are ignored entirely, including the 401 handling in
        // finally.
        if (requestCode == 2001) {
            mRefreshPending = false;
            try {
                getCollectListCallback = GsonUtils.string2Object(response, GetCollectListCallback.class);
                if (getCollectListCallback.getCode() == 200) {
                    // A refresh reply replaces the list, so a reply to an earlier refresh or sort
                    // still pending adds no second copy.
                    if (mRefreshOrLoadMoreState) {
                        collectList.clear();
                        PAGE = 1;
                    }
                    // PAGE always ends one past the page just received. Example: a refresh sets it
                    // to 1, then 2; the next load-more requests page 2, and its reply moves PAGE
                    // to 3.
                    PAGE++;
                    collectList.addAll(getCollectListCallback.getData().getRecords());
                    // The whole accumulated list is passed each time, not just the new page.
                    productAdapter.addList(collectList);
                    // The empty hint appears only when no records have been gathered at all.
                    rlEmptyHint.setVisibility(collectList.size() > 0 ? View.GONE : View.VISIBLE);
                    if (mRefreshOrLoadMoreState) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // A non-200 code shows the retry toast. A 401 reply also reaches the login
                    // handling in finally, so the user sees both toasts.
                    finishRefreshOrLoadMore();
                    ToastUtil.showShort(mContext, getString(R.string.try_again));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure leaves getCollectListCallback at whatever the previous reply
                // set, or null, and onLoadMore reads that value.
                finishRefreshOrLoadMore();
                ToastUtil.showShort(mContext, getString(R.string.try_again));
            } finally {
                // finally runs after success, a non-200 code and a parse failure alike. Only a
                // reply that matches this text exactly clears the stored UserInfo rows, the global
                // token and the user info.
                if (response.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                    LitePal.deleteAll(UserInfo.class);
                    AppGlobals.token = "";
                    AppGlobals.userInfo = null;
                    ToastUtil.showShort(mContext, "登录失效，请重新登录");
                    //延时跳转到登录界面
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent loginWithPhone = new Intent(mContext, LoginWithPhoneActivity.class);
                            startActivity(loginWithPhone);
                        }
                    }, 1000);
                }
            }
        }

    }

    @Override
    public void onFail(int requestCode, int errorNo, String strMsg) {
        Log.d(TAG+"/dev/", "onFail: code = " + errorNo + ",errorString = " + strMsg);
        // A failure finishes the indicator and shows a toast, and PAGE is kept as it was.
        mRefreshPending = false;
        finishRefreshOrLoadMore();
        ToastUtil.showShort(mContext, getString(R.string.try_again));
    }

    /**
     * The flag set by the last onRefresh or onLoadMore picks which indicator to stop, so the other
     * one keeps its state.
     */
    private void finishRefreshOrLoadMore() {
        if (mRefreshOrLoadMoreState) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * While the search field has focus, the sort bar is hidden and the search button shown. Losing
     * focus reverses both.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            llSortParams.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            tvSearch.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The cancel button is visible only while there is text. Emptying the field, by typing or
        // by cancel, also hides the soft keyboard.
        if (s.length() > 0) {
            rlCancel.setVisibility(View.VISIBLE);
        } else {
            rlCancel.setVisibility(View.GONE);
            //隐藏键盘
            SoftKeyboardUtils.hideSoftKeyboard(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
