/*
 * Shows a paged list of bill records for one month and one bill type, fetched through UserManager
 * and shown by BillAdapter inside a pull-to-refresh layout. onCreate binds the views. It then
 * calls initData, which builds the month and type choices, puts the current month into the shared
 * Bill request object and calls onRefresh for the first page. The two bottom wheel dialogs edit
 * that same Bill object and call onRefresh again. Responses arrive in onSuccess or onFail, which
 * append records, advance the page counter and close whichever refresh or load-more animation
 * mRefreshOrLoadMoreState says is open.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tormelor.taocang.R;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.adapter.BillAdapter;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.Bill;
import com.tormelor.taocang.data.callback.GetBillListCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.util.DateUtils;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

/**
 * @Description : 明细查询
 */


public class BillDetailActivity extends BaseActivity implements OnRefreshLoadMoreListener, HttpHelper.RequestCallback {
    private static final String TAG = BillDetailActivity.class.getSimpleName();

    /**
     * Records requested per page; a response with fewer than this many tells onLoadMore that the
     * last page has been reached.
     */
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.tv_left_title) TextView tvSelectDate;   //选择时间标题
    @BindView(R.id.tv_bill_type) TextView tvBillType;       //选择账单类型标题
    @BindView(R.id.rv_bill) RecyclerView rvBill;            //条目recyclerview
    @BindView(R.id.refresh) SmartRefreshLayout refresh;     //下拉刷新+上拉加载控件
    @BindView(R.id.rl_empty_hint) RelativeLayout rlEmptyHint;

    /**
     * Records from every page loaded since the last onRefresh, which clears it; onSuccess appends
     * each new page and sets the empty hint from its size.
     */
    private List<GetBillListCallback.DataBean.RecordsBean> billList = new ArrayList<>();
    private BillAdapter itemAdapter;
    /**
     * True while the request in flight came from onRefresh and false while it came from
     * onLoadMore. onSuccess and onFail use it to choose which refresh-layout finish call to make.
     */
    private boolean mRefreshOrLoadMoreState = true;
    /**
     * Next page number to request. onRefresh resets it to 1 and each code-200 response in
     * onSuccess increments it, so after the first page arrives onLoadMore asks for page 2. Being
     * static, it is shared by every instance of this activity.
     */
    private static int PAGE = 1;

    private Dialog mBillTypeSelectDialog;   //账单单类型选择dialog
    private Dialog mMonthSelectDialog;      //账单时间选择
    /**
     * Wheel positions last scrolled to in each dialog. A new dialog opens at this position and its
     * confirm button reads it as the choice. Scrolling updates it even when the dialog is then
     * cancelled.
     */
    private int selectBillTypePosition;
    private int selectMonthPosition;
    private List<String> monthStringList = new ArrayList<>();
    private List<String> billTypeStringList = new ArrayList<>();
    /**
     * Request parameters reused for every bill-list call; the dialogs change month and direction
     * on it, and onRefresh and onLoadMore set page and size.
     */
    private Bill billListParam;
    /**
     * Last parsed response, kept so onLoadMore can see how many records the previous page
     * returned; null until the first successful parse.
     */
    private GetBillListCallback getBillListCallback ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        ButterKnife.bind(this);
        // initView runs first so the refresh listener is set before initData triggers the first
        // load.
        initView();
        initData();
    }

    private void initView() {
//        头部view设置样式

        View header = findViewById(R.id.outer_header);
        header.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView title = header.findViewById(R.id.tv_title);
        title.setText(getString(R.string.bll_detail_title));
//        设置下拉刷新和上拉加载监听
        refresh.setOnRefreshLoadMoreListener(this);
    }

    private void initData() {
        billListParam = new Bill();
//        初始化标签
        Date date = new Date(System.currentTimeMillis());
        int year = DateUtils.getYear(date);
        int month = DateUtils.getMonth(date);
        tvSelectDate.setText(year + "年" + month + "月");
//        初始化月份数据
        for (int i=0; i<12; i++) {
            int curMonth = month - i;
            if (curMonth>0) {
                monthStringList.add(year+"年"+curMonth+"月");
            } else {
                monthStringList.add((year-1)+"年"+(curMonth+12)+"月");
            }
        }
//        初始化账单类型，全部，支出，收入，预计收支
        billTypeStringList = Arrays.asList("全部", "支出明细", "收入明细", "预计收支");
        tvBillType.setText("全部");
//        页面初始化参数设置
        rvBill.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        itemAdapter = new BillAdapter();
        rvBill.setAdapter(itemAdapter);

        // Zero-pads the month so yearMonth gets two month digits, e.g. month 3 gives 03 and
        // yearMonth becomes the four-digit year followed by 03.
        String monthStr =  String.format("%02d", month);

//        接口数据准备
        billListParam.setYearMonth(year+"" + monthStr);

        // Loads the first page; the argument is the bound layout, which onSuccess or onFail later
        // tells to finish.
        onRefresh(refresh);

    }

    @OnClick({ R.id.tv_left_title, R.id.tv_bill_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left_title:          //选择账单时间
                popMonthSelectDialog();
                break;
            case R.id.tv_bill_type:           //选择账单类别
                popBillTypeSelectDialog();
                break;
        }
    }

//    选择账单类型
    private void popBillTypeSelectDialog() {
        // A fresh dialog is built on every click, so the wheel always shows the current list at
        // the stored position.
        mBillTypeSelectDialog = new Dialog(mContext, R.style.customDialog);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_bill_type, null);
        TextView yesTv = view.findViewById(R.id.tv_yes);
        TextView noTv = view.findViewById(R.id.tv_no);
        WheelPicker wpBillSelect = view.findViewById(R.id.wp_bill_type);
        wpBillSelect.setData(billTypeStringList);
        wpBillSelect.setSelectedItemPosition(selectBillTypePosition);
        mBillTypeSelectDialog.setContentView(view);

        Window dialogWindow = mBillTypeSelectDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with 0, which is MeasureSpec.UNSPECIFIED, lets the layout report its natural
        // height. That height is used below so the bottom-anchored window fits its content across
        // the full screen width.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 20f;
        dialogWindow.setAttributes(lp);
        mBillTypeSelectDialog.show();
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBillTypeSelectDialog.dismiss();
                tvBillType.setText(billTypeStringList.get(selectBillTypePosition));
//                设置账单类型
                switch (selectBillTypePosition) {
                    case 0:
                        billListParam.setDirection(null);
                        break;
                    case 1:
                        billListParam.setDirection(2);
                        break;
                    case 2:
                        billListParam.setDirection(1);
                        break;
                    case 3:
                        billListParam.setDirection(7);
                        break;
                }
                onRefresh(refresh);
            }
        });
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBillTypeSelectDialog.dismiss();
            }
        });
        wpBillSelect.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectBillTypePosition = position;
            }
        });
    }

    //    选择账单时间，能选年月
    private void popMonthSelectDialog() {
        mMonthSelectDialog = new Dialog(mContext, R.style.customDialog);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_month_select, null);
        TextView yesTv = view.findViewById(R.id.tv_yes);
        TextView noTv = view.findViewById(R.id.tv_no);
        WheelPicker wpBillSelect = view.findViewById(R.id.wp_month_type);

        wpBillSelect.setData(monthStringList);
        wpBillSelect.setSelectedItemPosition(selectMonthPosition);

        mMonthSelectDialog.setContentView(view);
        Window dialogWindow = mMonthSelectDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 20f;
        dialogWindow.setAttributes(lp);
        mMonthSelectDialog.show();
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMonthSelectDialog.dismiss();
                String selectDateText = monthStringList.get(selectMonthPosition);
                tvSelectDate.setText(selectDateText);
//                设置查询参数
                int year = Integer.parseInt(selectDateText.split("年")[0]);
                int monthInt = Integer.parseInt((selectDateText.split("年")[1]).replace("月", ""));
                String month = String.format("%02d", monthInt)+"";
                billListParam.setYearMonth(year+""+month);
                onRefresh(refresh);
            }
        });
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMonthSelectDialog.dismiss();
            }
        });

        wpBillSelect.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectMonthPosition = position;
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        Log.d(TAG + "/yyd/", "onLoadMore: " );
        // Set before the request so the callbacks finish the load-more animation rather than the
        // refresh one.
        mRefreshOrLoadMoreState = false;
//        上一次返回的数据不足一页，没有更多数据，直接结束加载
        if (getBillListCallback != null && getBillListCallback.getData() != null && getBillListCallback.getData().getRecords().size() < PAGE_SIZE) {
            refreshlayout.finishLoadMore();
        } else {
//            请求下一页
            billListParam.setCurrent(PAGE);
            billListParam.setSize(PAGE_SIZE);
            UserManager.getInstance().getBillList(billListParam, this);
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        Log.d(TAG + "/yyd/", "onRefresh: " );
        // Clearing the list and resetting PAGE together restart paging from page one; every filter
        // change comes through here.
        billList.clear();
        PAGE =1;
        mRefreshOrLoadMoreState = true;
        billListParam.setCurrent(PAGE);
        billListParam.setSize(PAGE_SIZE);
        UserManager.getInstance().getBillList(billListParam, this);

        showLoadingDialog();
    }

    @Override
    public void onSuccess(int requestType, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
        try {
            // Bodies without success are not parsed. Parse errors and non-200 codes also only show
            // the failure toast, and the layout is still finished below.
            if (string.contains("success")) {
                getBillListCallback = GsonUtils.string2Object(string, GetBillListCallback.class);
                if (getBillListCallback.getCode() == 200) {
                    // PAGE advances only on a code-200 response, so a failed page is requested
                    // again on the next load-more.
                    PAGE++;
                    billList.addAll(getBillListCallback.getData().getRecords());
                    // Passes the whole accumulated list, every page since the last refresh, not
                    // just the new page.
                    itemAdapter.addList(billList);
                    rlEmptyHint.setVisibility(billList.size() > 0 ? View.GONE : View.VISIBLE);
                } else {
                    ToastUtil.showShort(mContext, "获取数据失败");
                }
            } else {
                ToastUtil.showShort(mContext, "获取数据失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(mContext, "获取数据失败");
        } finally {
//            登录失效时清除本地用户信息并跳转登录页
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
        // Closes whichever animation the current request started; without this the refresh header
        // or load-more footer stays open.
        if (mRefreshOrLoadMoreState) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadMore();
        }
        dismissLoadingDialog();
    }

    @Override
    public void onFail(int requestType, int errCode, String errString) {
        // Failures leave the list, PAGE and the last response unchanged, so a retry asks for the
        // same page.
        Log.d(TAG + "/yyd/", "onFail: code = " + errCode + ",errorString = " + errString);
        ToastUtil.showShort(mContext, getString(R.string.request_failed));
        if (mRefreshOrLoadMoreState) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadMore();
        }
        dismissLoadingDialog();
    }
}
