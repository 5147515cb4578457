/*
 * Shows the signed-in user's bank cards in a pull-to-refresh list, where tapping a card returns it
 * to the caller and the more icon offers deletion after a confirm dialog. onCreate binds views,
 * then initView sets up the refresh layout and initData attaches the adapter and calls onRefresh.
 * onRefresh asks UserManager for the list with this activity as callback, so results land in
 * onSuccess or onFail. The bankCard field carries the tapped card from the item listener to the
 * delete listener. An exact 401 login-expired body clears the stored user and global token and
 * opens phone login one second later.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.app.Dialog;
import android.content.Intent;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tormelor.taocang.R;
import com.tormelor.taocang.adapter.BankCardAdapter;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.GetBankCardListCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import org.litepal.LitePal;

/**
 * 银行卡管理
 */
public class BankCardManageActivity extends BaseActivity implements HttpHelper.RequestCallback,OnRefreshListener {

    /**
     * Nothing shown changes PAGE and load-more is disabled, so only the first page of up to 10
     * cards is ever requested.
     */
    private static int PAGE = 1;
    private  static final int PAGE_SIZE = 10;
    /**
     * Set true by onRefresh, and it gates finishRefresh in both response callbacks.
     */
    private boolean mRefreshOrLoadMoreState = true;
    private Dialog mConcernDialog;
    /**
     * Card chosen last; the item listener sets it before the dialog opens, and ensureClickLister
     * reads its id for the delete request.
     */
    private GetBankCardListCallback.DataBean.RecordsBean bankCard;
    private static String TAG = BankCardManageActivity.class.getSimpleName();
    private BankCardAdapter bankCardAdapter;
    /**
     * A tap on iv_more asks for delete confirmation; a tap on any other view returns the card
     * under the "bank_card" extra with RESULT_OK and closes the screen.
     */
    private BankCardAdapter.BankCardItemClickListener itemClickListener = new BankCardAdapter.BankCardItemClickListener() {
        @Override
        public void onItemClick(View view, BankCardAdapter.ClickType clickType, int position) {
            // Looked up before the switch so both branches work on the same card.
            bankCard = bankCardAdapter.getData().get(position);

            switch (view.getId()){
                case R.id.iv_more:
                    popConcernDialog(getString(R.string.delete_bank_card_title_content), getString(R.string.cancel),getString(R.string.delete_text_content), cancelClickLister, ensureClickLister);
                    break;
                default:
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bank_card", bankCard);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                    break;
            }
        }
    };
    private View.OnClickListener cancelClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mConcernDialog.dismiss();
        }
    };
    private View.OnClickListener ensureClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The delete response uses its own callback, so it never reaches the activity's
            // onSuccess, which only handles request code 4017.
            UserManager.getInstance().deleteBankCard(bankCard.getId(), new HttpHelper.RequestCallback() {
                @Override
                public void onSuccess(int requestCode, String string) {

                    Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
                    try {
                        BaseCallback callback = GsonUtils.string2Object(string, BaseCallback.class);
                        if (callback.getCode() == 200) {
                            ToastUtil.showShort(mContext,"删除成功");
                            // Reloading the list sends the new data through the activity's
                            // onSuccess.
                            onRefresh(refresh);
                        } else {
                            ToastUtil.showShort(mContext,callback.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Inside finally, so the check runs even when parsing throws; the whole
                        // body must match this text exactly, so any other spacing or field order
                        // is not treated as logged out.
                        if(string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")){
                            LitePal.deleteAll(UserInfo.class);
                            AppGlobals.token = "";
                            AppGlobals.userInfo = null;
                            ToastUtil.showShort(mContext, "登录失效，请重新登录");
                            // The one-second delay leaves the toast on screen before the login
                            // screen opens.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(mContext,LoginWithPhoneActivity.class);
                                    startActivity(intent);
                                }
                            },1000);
                        }
                    }

                }

                @Override
                public void onFail(int requestCode, int code, String errorString) {
                    Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
                    ToastUtil.showShort(mContext,getString(R.string.net_error_tip));
                }
            });
            // Dismissed as soon as the request is sent, without waiting for its result.
            mConcernDialog.dismiss();
        }
    };

    /**
     * Package-private so the binding class can assign these three views.
     */
    RecyclerView rvBankCard;
    SmartRefreshLayout refresh;
    TextView tvAddBankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_manage);
        // Binding must come first, because initView and initData use refresh and rvBankCard.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        rvBankCard.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        bankCardAdapter = new BankCardAdapter(mContext);
        rvBankCard.setAdapter(bankCardAdapter);
        bankCardAdapter.setOnItemClickListener(itemClickListener);
        onRefresh(refresh);
    }

    private void initView() {
        View titleLayout = findViewById(R.id.headerContainer);
        TextView titleText = (TextView) titleLayout.findViewById(R.id.middle_text);
        titleText.setText(getString(R.string.bank_card_manage_title_text));
        // Only pull-down refresh is offered, matching the single fixed page.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void onFail(int requestCode, int code, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
        ToastUtil.showShort(mContext,getString(R.string.net_error_tip));
        if(mRefreshOrLoadMoreState){
            refresh.finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        mRefreshOrLoadMoreState = true;
        // onResume follows onCreate, so the first display sends this request twice.
        UserManager.getInstance().getBankCardList(PAGE,PAGE_SIZE,BankCardManageActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume makes a card added in AddBankCardActivity appear on return.
        if (refresh != null){
            onRefresh(refresh);
        }
    }

    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
        // 4017: bank card list request
        if (requestCode == 4017) {
            try {
                GetBankCardListCallback callback = GsonUtils.string2Object(string, GetBankCardListCallback.class);
                if (callback.getCode() == 200) {
                    // Only a 200 code replaces the list; any other code leaves the shown cards
                    // unchanged.
                    bankCardAdapter.setData(callback.getData().getRecords());

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // In finally, so the spinner stops even when parsing fails.
                if(mRefreshOrLoadMoreState){
                    refresh.finishRefresh();
                }
                if(string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")){
                    LitePal.deleteAll(UserInfo.class);
                    AppGlobals.token = "";
                    AppGlobals.userInfo = null;
                    ToastUtil.showShort(mContext, "登录失效，请重新登录");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(mContext,LoginWithPhoneActivity.class);
                            startActivity(intent);
                        }
                    },1000);
                }
            }

        }
    }

    /**
     * 气泡确认对话框
     *
     */
    private void popConcernDialog(String title, String cancel, String ensure, View.OnClickListener cancelClickLister, View.OnClickListener ensureClickLister) {
        // A new dialog is built on each call and stored in the field, so the cancel and delete
        // listeners dismiss the one now showing.
        mConcernDialog = new Dialog(mContext, R.style.myDialogStyle);
        // 拿到Dialog的Window对象
        Window mWindow = mConcernDialog.getWindow();
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(
                mContext).inflate(R.layout.choose_dialog_layout, null);

        mConcernDialog.setContentView(root);
        // 设置显示位置
        mWindow.setGravity(Gravity.CENTER);
        // 设置属性
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = getResources().getDisplayMetrics().widthPixels;
        // Measure specs of 0 mean UNSPECIFIED, so the height is the layout's natural height, while
        // the width takes the full screen width.
        root.measure(0, 0);
        params.height = root.getMeasuredHeight();
        params.alpha = 20.0f;
        mWindow.setAttributes(params);
        mConcernDialog.show();

        TextView tvTitle = (TextView) root.findViewById(R.id.tv_title);
        TextView btnCancle = (TextView) root.findViewById(R.id.btn_cancle);
        TextView btnEnsure = (TextView) root.findViewById(R.id.btn_ensure);

        tvTitle.setText(title);
        btnCancle.setText(cancel);
        btnEnsure.setText(ensure);

        btnCancle.setOnClickListener(cancelClickLister);
        btnEnsure.setOnClickListener(ensureClickLister);

    }

    public void onViewClicked() {
        // The count is that of the loaded list: with 0 to 2 cards the add screen opens, and at 3
        // or more a toast refuses.
        if (bankCardAdapter.getData().size() < 3){
            startActivity(new Intent(mContext,AddBankCardActivity.class));
        } else {
            ToastUtil.showShort(mContext,"最多只能添加三张银行卡");
        }
    }
}
