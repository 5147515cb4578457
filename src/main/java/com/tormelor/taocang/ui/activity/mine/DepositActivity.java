/*
 * Shows the user's deposit and certification fee amounts with a paged list of deposit records, and
 * lets the user open a record or ask for its deposit back. The fee amounts come from integer
 * intent extras divided by 100. The list is fetched through UserManager with this activity as
 * callback: onRefresh clears it and starts again at page 1, onLoadMore asks for the next page, and
 * onSuccess appends records and advances the page. mRefreshOrLoadMoreState, set before each
 * request, tells the shared callbacks which refresh-layout animation to end. Tapping a row's
 * item_practise_text view opens a confirmation dialog whose confirm button calls
 * CollectApiManager.returnDeposit; other taps open ExplorerDetailActivity for that record.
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

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tormelor.taocang.R;
import com.tormelor.taocang.adapter.DepositListAdapter;
import com.tormelor.taocang.adapter.DepositListAdapter.DepositClickType;
import com.tormelor.taocang.adapter.DepositListAdapter.DepositItemClickListener;
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.GetDepositListCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.explorer.ExplorerDetailActivity;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class DepositActivity extends BaseActivity implements OnRefreshLoadMoreListener,HttpHelper.RequestCallback {
    private static String TAG = "DepositActivity";
    /**
     * Next page number to request; being static, it is shared by every instance of this screen and
     * outlives it, and onRefresh sets it back to 1.
     */
    private static int PAGE = 1;
    private static final int PAGE_SIZE = 20;
    SmartRefreshLayout refresh;
    RecyclerView rvDeposit;
    TextView tvEnsureMoney; //保证金
    TextView tvAuthMoney;  //认证费
    /**
     * Tells onSuccess and onFail which finishing call to make on the refresh layout.
     */
    private boolean mRefreshOrLoadMoreState = true;//true下拉刷新,false上拉加载
    /**
     * Rows shown by the adapter; a refresh clears it and each successful page is appended to it.
     */
    private List<GetDepositListCallback.DataBean.RecordsBean> depositList = new ArrayList<>();
    private Dialog mConcernDialog;

    private DepositListAdapter depositAdapter;
    private GetDepositListCallback.DataBean.RecordsBean depositBean;
    /**
     * Last parsed page response, read by onLoadMore to tell whether more pages exist.
     */
    private GetDepositListCallback getDepositListCallback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_deposit);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        int ensure_money = getIntent().getIntExtra("ensure_money",0);
        int auth_fee = getIntent().getIntExtra("auth_fee",0);
        // For example, an extra of 12345 shows 123.45, and a missing extra shows 0.0.
        tvEnsureMoney.setText(""+ensure_money/100.0);
        tvAuthMoney.setText(""+auth_fee/100.0);
        depositAdapter = new DepositListAdapter(mContext, depositList);
        depositAdapter.setListener(itemClickListener);
        rvDeposit.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        rvDeposit.setAdapter(depositAdapter);
    }

    private void initView() {
        View titleBarView = findViewById(R.id.layout_title_bar);
        titleBarView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        TextView titleTextView = (TextView) titleBarView.findViewById(R.id.tv_title_bar);
        titleTextView.setText(getString(R.string.str_deposit));
        refresh.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from page 1 each time the screen comes to the front, including the
        // first start and the return from the refund detail screen.
        if(refresh!=null){
            onRefresh(refresh);
        }
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        Log.d(TAG + "/yyd/","onLoadMore: ");
        mRefreshOrLoadMoreState = false;
        // A next page is requested when nothing has been loaded yet or the last response held a
        // full page of 20 records; a shorter page, say 7 records, marks the end, so the load-more
        // animation just stops.
        if (null == getDepositListCallback || null == getDepositListCallback.getData() || getDepositListCallback.getData().getRecords().size() >= PAGE_SIZE) {
            UserManager.getInstance().getDepositList(PAGE,PAGE_SIZE,this);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        Log.d(TAG + "/yyd/","onRefresh: ");
        // Clearing before the request keeps page 1 from being appended after the old rows.
        depositList.clear();
        depositAdapter.notifyDataSetChanged();
        PAGE = 1;
        mRefreshOrLoadMoreState = true;
        UserManager.getInstance().getDepositList(PAGE,PAGE_SIZE,this);
    }

    @Override
    public void onFail(int requestCode, int code, String errorString) {
        Log.d(TAG + "/yyd/","onFail: code = "+code+",errorString = "+errorString);
        ToastUtil.showShort(mContext,getString(R.string.base_http_helper_error_tips));
        // Ends the same animation that the failed request started.
        if (mRefreshOrLoadMoreState) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadMore();
        }
        dismissLoadingDialog();
    }

    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(TAG + "/yyd/","onSuccess: string = "+string);
        try {
            // Only bodies containing "success" are parsed; others just show the failure toast.
            if(string.contains("success")) {
                getDepositListCallback = GsonUtils.string2Object(string, GetDepositListCallback.class);
                if(getDepositListCallback.getCode()==200){
                    // PAGE advances only on code 200, so a failed page is requested again on the
                    // next load-more.
                    PAGE += 1;
                    depositList.addAll(getDepositListCallback.getData().getRecords());
                    depositAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(mContext,"获取数据失败");
                }
            } else {
                ToastUtil.showShort(mContext,"获取数据失败");
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // This exact code-401 body signs the user out: stored UserInfo rows, the token and the
            // cached user are cleared, and after one second the phone login screen opens on top of
            // this one.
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
            // Placed in finally so that a parse error does not leave the refresh or load-more
            // animation running.
            if (mRefreshOrLoadMoreState) {
                refresh.finishRefresh();
            } else {
                refresh.finishLoadMore();
            }
            dismissLoadingDialog();
        }
    }

    private DepositItemClickListener itemClickListener = new DepositItemClickListener() {
        @Override
        public void onItemClick(View view, DepositClickType depositClickType, int position) {
            // Remembers the tapped record so the dialog's confirm listener knows which deposit to
            // return.
            depositBean = (GetDepositListCallback.DataBean.RecordsBean) depositAdapter.getRecords().get(position);
            switch(view.getId()){
                case R.id.item_practise_text:
                    // Passing false shows the cancel and confirm pair rather than the single
                    // button.
                    popConcernDialog(getString(R.string.str_return_deposit),getString(R.string.str_cancel),getString(R.string.str_confirm_return)
                                                , false, cancelClickLister, applyClickLister);
                    break;
                default:
                    Intent intent = new Intent(mContext, ExplorerDetailActivity.class);
                    intent.putExtra("collectId",depositBean.getId());
                    startActivity(intent);
                    break;

            }
        }
    };

    //弹出关注对话框
    private void popConcernDialog(String title, String leftText, String rightText, boolean onlyOne
            , View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        // Each call builds a new dialog and replaces mConcernDialog, which the listeners dismiss.
        mConcernDialog = new Dialog(mContext, R.style.NoShadowDialog);
        RelativeLayout collectDialogView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.collect_transpond_dilog, null);
        mConcernDialog.setContentView(collectDialogView);
        Window dialogWindow = mConcernDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Full screen width; the height comes from measuring the inflated layout with unspecified
        // specs, since measure(0, 0) passes MeasureSpec UNSPECIFIED for both.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        collectDialogView.measure(0, 0);
        lp.height = collectDialogView.getMeasuredHeight();
        lp.alpha = 20f;
        dialogWindow.setAttributes(lp);
        mConcernDialog.show();
        TextView titleView = (TextView) collectDialogView.findViewById(R.id.title);
        TextView leftBtnView = (TextView) collectDialogView.findViewById(R.id.cancel);
        TextView rightBtnView = (TextView) collectDialogView.findViewById(R.id.submit);
        TextView ensureBtn = (TextView) collectDialogView.findViewById(R.id.submit_onlyone);
        titleView.setText(title);
        leftBtnView.setText(leftText);
        rightBtnView.setText(rightText);
        ensureBtn.setText(rightText);
        // onlyOne picks between the two-button pair and the single button; both confirm buttons
        // share confirmListener.
        leftBtnView.setVisibility(onlyOne?View.GONE:View.VISIBLE);
        rightBtnView.setVisibility(onlyOne?View.GONE:View.VISIBLE);
        ensureBtn.setVisibility(onlyOne?View.VISIBLE:View.GONE);
        leftBtnView.setOnClickListener(cancelListener);
        rightBtnView.setOnClickListener(confirmListener);
        ensureBtn.setOnClickListener(confirmListener);

    }
    /**
     * 申请退还保证金
     */
    private View.OnClickListener applyClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Uses the record from the latest tap and closes the dialog at once, without waiting
            // for the response.
            CollectApiManager.getInstance().returnDeposit(depositBean.getId(),returnDepositCallback);
            mConcernDialog.dismiss();
        }
    };

    /**
     * 取消
     */
    private View.OnClickListener cancelClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mConcernDialog.dismiss();
        }
    };

    /**
     * 确定
     */
    private View.OnClickListener ensureClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mConcernDialog.dismiss();

        }
    };

    private HttpHelper.RequestCallback returnDepositCallback = new HttpHelper.RequestCallback() {
        @Override
        public void onFail(int requestCode, int code, String errorString) {
            Log.d(TAG + "/yyd/","onFail: code = "+code+",errorString = "+errorString);
            ToastUtil.showShort(mContext,getString(R.string.base_http_helper_error_tips));
        }

        @Override
        public void onSuccess(int requestCode, String string) {
            Log.d(TAG + "/yyd/","onSuccess: string = "+string);
            try {
                BaseCallback baseCallback = GsonUtils.string2Object(string,BaseCallback.class);
                // Code 200 opens the refund detail screen; returning from it triggers onResume,
                // which reloads the list.
                if(baseCallback.getCode()==200){
                    //返回申请保证金退还后的页面
                    Intent intent = new Intent(mContext, RefundDetailActivity.class);
                    startActivity(intent);
                }else{
                    // Any other code shows the server's message.
                    ToastUtil.showShort(mContext,baseCallback.getMsg());
                }
            }catch (Exception e){
                // Parse errors are only printed, with no toast.
                e.printStackTrace();
            }
        }
    };
}
