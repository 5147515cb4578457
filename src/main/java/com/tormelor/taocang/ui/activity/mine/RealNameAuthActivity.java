/*
 * Collects a real name and an ID card number, checks them locally, and posts them through
 * UserManager with this activity as the HTTP callback. A tap on the commit view, wired by the
 * generated binding, runs onViewClicked, and the server's reply arrives in onSuccess or onFail. On
 * code 200 the activity returns RESULT_OK with an authStatus flag of true to its caller and
 * finishes. One exact 401 reply clears the stored login and opens the phone login screen.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormelor.taocang.R;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.UserIdCard;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.custom.EllipsisEditText;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import org.litepal.LitePal;

public class RealNameAuthActivity extends BaseActivity implements HttpHelper.RequestCallback{
    private static String TAG = RealNameAuthActivity.class.getSimpleName();
    /**
     * Assigned by the generated view binding during ButterKnife.bind in onCreate, so it is null
     * before that call and again after unbind.
     */
    EllipsisEditText etRealName;
    EllipsisEditText etIdCardNum;
    TextView tvCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_auth);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view and the layout has to be inflated first.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onFail(int requestType, int errorCode, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + errorCode + ",errorString = " + errorString);
        ToastUtil.showShort(mContext,getString(R.string.error));
    }


    @Override
    public void onSuccess(int requestType, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
        try {
            // A reply that cannot be parsed throws here and the catch only prints the trace, so no
            // toast is shown, but the finally block still runs its login check.
            BaseCallback baseCallback = GsonUtils.string2Object(string,BaseCallback.class);
            if (baseCallback.getCode() == 200){
                ToastUtil.showShort(mContext, R.string.auth_success);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The key authStatus together with RESULT_OK is what RealNameAuthInfoActivity's
                // onActivityResult reads to show the checking status at once.
                bundle.putBoolean("authStatus",true);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }else {
                ToastUtil.showShort(mContext, baseCallback.getMsg());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Expired login: clear the stored user and send to the login screen
            if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")){
                LitePal.deleteAll(UserInfo.class);
                AppGlobals.token = "";
                AppGlobals.userInfo = null;
                ToastUtil.showShort(mContext,"登录失效，请重新登录");
                // The 1000 ms delay lets the toast be seen before the login screen opens, and this
                // activity is not finished here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                        startActivity(intent);
                    }
                },1000);
            }
        }

    }

    public void onViewClicked() {
        String idCardNum = etIdCardNum.getText().toString();
        String realName = etRealName.getText().toString();
        // Checks run in this order: name, then number, then length. The first failure shows a
        // toast and returns without sending a request, and only the name check moves focus.
        if (TextUtils.isEmpty(realName)){
            ToastUtil.showShort(mContext,R.string.input_id_card_name);
            etRealName.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(idCardNum)){
            ToastUtil.showShort(mContext,R.string.input_id_card_num);
            return;
        }
        // Only the length is checked, not the format: a 10-character entry such as 1234567890 is
        // rejected, while any 11 characters pass.
        if (idCardNum.length() <= 10){
            ToastUtil.showShort(mContext,R.string.wrong_id_card);
            return;
        }
        UserIdCard userIdCard = new UserIdCard();
        userIdCard.setIdName(realName);
        userIdCard.setIdNo(idCardNum);
        UserManager.getInstance().postIdCardInfo(userIdCard,this);
    }

    private void initData(){

    }
}
