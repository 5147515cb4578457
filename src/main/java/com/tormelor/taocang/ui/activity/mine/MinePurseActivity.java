/*
 * Shows the user's wallet balance and opens the withdraw, bill and deposit screens. onCreate binds
 * the views through ButterKnife, which wires the three rows to onViewClicked. Each onResume
 * requests wallet data, and onSuccess parses it into three amounts kept in fields. The balance is
 * shown, and all three amounts go into the intents built when a row is clicked. A response that
 * exactly matches the 401 login-expired text clears the stored login and opens the phone login
 * screen.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormelor.taocang.R;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.callback.MinePurseCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import org.litepal.LitePal;

public class MinePurseActivity extends BaseActivity implements HttpHelper.RequestCallback{
    private static final String TAG="MinePurseActivity";


    TextView tvBalance;

    RelativeLayout rlWithdraw;

    RelativeLayout rlBill;

    RelativeLayout rlDeposit;


    /**
     * ---------------- 钱包里面的信息
     */
    private int balance;
    /**
     * Amounts are kept as received from the server and passed on unchanged in the intents; only
     * the displayed balance is divided by 100.
     */
    private  int ensureMoney;
    private  int authFee;

    /**
     * 简单的初始化view
     */
    private  void initView(){
        View titleBar = findViewById(R.id.title_bar);
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView tvTitle = titleBar.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.mine_title_wallet));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_mine_purse);
        // Must follow setContentView, since binding searches the content that layout has just put
        // in place.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void onFail(int i, int code, String errorString) {
        Log.d(TAG+"/yyd/", "onFail: code = "+code+",errorString = "+errorString);
        ToastUtil.showShort(mContext, getString(R.string.network_exception2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is sent only when binding has filled tvBalance. It runs on every resume, so
        // the balance refreshes after returning from withdraw or deposit.
        if(null != tvBalance)
          UserManager.getInstance().getMinePurse(this);
    }

    @Override
    public void onSuccess(int i, String string) {
        Log.d(TAG+"/yyd/", "onSuccess: string = "+string);
        try {
            MinePurseCallback infoCallback = GsonUtils.string2Object(string, MinePurseCallback.class);
            // The fields change only on code 200; any other code leaves the previous values in
            // place.
            if(infoCallback.getCode() == 200){
                balance = infoCallback.getData().getBalance();
                ensureMoney = infoCallback.getData().getDeposit();
                authFee = infoCallback.getData().getIdentificationFee();
                // Dividing by 100.0 gives a double, so for example 1234 shows as 12.34 and 1200 as
                // 12.0.
                tvBalance.setText(""+balance/100.0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs in finally so the check happens even when parsing threw. It matches the whole
            // raw response text, so a 401 reply with any other message or spacing is not caught
            // here.
            if(string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")){
                // 登陆信息失效
                LitePal.deleteAll(UserInfo.class);
                AppGlobals.token = "";
                AppGlobals.userInfo = null;
                ToastUtil.showShort(mContext,"登录失效，请重新登录");
                // The login screen starts one second after the toast is shown, on the thread this
                // Handler was created on.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                        startActivity(intent);
                    }
                }, 1000);   //1秒
            }
        }

    }

    //监听所有的点击控件
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_withdraw:
                Intent it = new Intent(mContext, WithdrawActivity.class);
                // Passes the last loaded balance; before any successful response it is still 0.
                it.putExtra("balance",balance);
                startActivity(it);
                break;
            case R.id.rl_bill:
                startActivity(new Intent(mContext, BillDetailActivity.class));
                break;
            case R.id.rl_deposit:
                Intent intent = new Intent(mContext, DepositActivity.class);
                // Both extras carry the raw integer amounts from the last code-200 response, or 0
                // if none has arrived yet.
                intent.putExtra("ensure_money",ensureMoney);
                intent.putExtra("auth_fee",authFee);
                startActivity(intent);
                break;
        }
    }
}
