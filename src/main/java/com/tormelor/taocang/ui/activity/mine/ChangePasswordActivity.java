/*
 * Changes the user's login password with a phone verification code. Views are bound in onCreate;
 * initView then fills the phone field from the logged-in user, and initData creates a 60-second
 * countdown timer. Tapping get-verify checks the phone number, starts the timer and requests a
 * code. Tapping ensure validates the fields in order and sends the phone, code and new password
 * through LoginManager. Replies arrive in onSuccess/onFail. A success closes the screen, and an
 * exact login-expired body clears the stored session and opens phone login.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormelor.taocang.R;
import com.tormelor.taocang.api.LoginManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.Constants;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.UpdatePassword;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.custom.EllipsisEditText;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import org.litepal.LitePal;

/**
 * 修改密码
 */

public class ChangePasswordActivity extends BaseActivity implements HttpHelper.RequestCallback {

    private static String TAG = ChangePasswordActivity.class.getSimpleName();

    EllipsisEditText etPhone;
    TextView tvGetVerify;
    EllipsisEditText etVerifyCode;
    EllipsisEditText etPassword;
    EllipsisEditText etConfirmPassword;
    TextView tvEnsure;

    /**
     * Shared LoginManager instance that sends both requests; this activity is passed as the
     * callback.
     */
    private LoginManager loginManager;
    /**
     * The timer's text doubles as the button's state: while it counts down, the get-verify text is
     * no longer the idle string, so repeated taps are refused.
     */
    private CodeCountDownTimer mCountDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must come before initView, which reads etPhone.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick/onFinish calls from writing to the button of a destroyed
        // screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initData() {
        loginManager = LoginManager.getInstance();
        //定义了一个60秒，间隔1秒的倒计时，这个时间可以自己修改
        mCountDownTimer = new CodeCountDownTimer(60000, 1000, tvGetVerify);
    }


    private void initView() {
        View titleBarView = findViewById(R.id.ll_titlebar);
        // Only the shared title bar's background and title text are changed here.
        titleBarView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        TextView mTitleTv = (TextView) titleBarView.findViewById(R.id.tv_title);
        mTitleTv.setText(getString(R.string.str_modify_login_pwd));

        UserInfo userInfo = AppGlobals.userInfo;
        // With no logged-in user the phone field stays empty and editable.
        if (userInfo != null) {
            etPhone.setText(userInfo.getPhone());
            // The phone number of the logged-in user is locked against focus so it cannot be
            // edited.
            etPhone.setFocusable(false);
        }
    }


    @Override
    public void onSuccess(int type, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
        // Only responses of request type 3003 are handled; any other type is ignored.
        if (type == 3003) {
            try {
                BaseCallback baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
                // Code 200 shows the success toast and closes the screen. Any other code shows the
                // server's message and keeps the form open for another try.
                if (baseCallback.getCode() == 200) {
                    ToastUtil.showShort(mContext, R.string.str_modify_pwd_success);
                    finish();
                } else {
                    ToastUtil.showShort(mContext, baseCallback.getMsg());
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(mContext, getString(R.string.toast_network_error));
            } finally {
                // This runs whether or not parsing succeeded. The whole body must equal this exact
                // login-expired JSON, so the same code with any extra field or different spacing
                // does not match. The check deletes every saved UserInfo row, empties the token
                // and user, and opens phone login 1000 ms later.
                if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                    LitePal.deleteAll(UserInfo.class);
                    AppGlobals.token = "";
                    AppGlobals.userInfo = null;
                    ToastUtil.showShort(mContext, "登录失效，请重新登录");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Intent intent = new Intent(ChangePasswordActivity.this.mContext, LoginWithPhoneActivity.class);
                            ChangePasswordActivity.this.startActivity(intent);
                        }
                    }, 1000);
                }
            }

        }
    }

    @Override
    public void onFail(int type, int code, String errorMsg) {
        Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorMsg);
        ToastUtil.showShort(mContext, getResources().getString(R.string.net_error));
    }

    /**
     * The field holds the TextView passed at construction, here the get-verify button.
     */
    private class CodeCountDownTimer extends CountDownTimer {

        private TextView textView;

        public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds, e.g. 45500 ms left shows "45秒".
            textView.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // This is the same string that onViewClicked compares against, so after the timer
            // finishes a new code can be requested.
            textView.setText(getString(R.string.str_get_verify_2));
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verify: {
                String phone = etPhone.getText().toString();
                // Only a minimum length of 11 is checked, so a longer input passes.
                if (TextUtils.isEmpty(etPhone.getText().toString()) ||
                        etPhone.getText().toString().length() < 11) {
                    ToastUtil.showShort(mContext, getString(R.string.str_please_enter_phone_2));
                    return;
                }
                if (tvGetVerify.getText().toString().equals(getString(R.string.str_get_verify_2))) {
                    // The timer starts before the request is sent, so a failed request still locks
                    // the button until the countdown ends.
                    mCountDownTimer.start();
                    loginManager.sendVerifyCode(phone, Constants.typeTwo, this);
                } else {
                    ToastUtil.showShort(mContext, R.string.str_verify_already_get);
                }
            }
            break;
            // The checks run in order and only the first failure is shown: phone, then code, then
            // new password, then whether the two passwords match.
            case R.id.tv_ensure:
                if (TextUtils.isEmpty(etPhone.getText().toString()) ||
                        etPhone.getText().toString().length() < 11) {
                    ToastUtil.showShort(mContext, getString(R.string.str_please_enter_phone_2));
                } else if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
                    ToastUtil.showShort(mContext, getString(R.string.str_please_enter_verify_code_2));
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.showShort(mContext, getString(R.string.str_please_enter_new_pwd));
                } else if (TextUtils.isEmpty(etPassword.getText().toString()) ||
                        !etPassword.getText().toString().
                                equals(etConfirmPassword.getText().toString())) {
                    ToastUtil.showShort(mContext, getString(R.string.str_two_pwd_not_same));
                } else {
                    // The confirm password is only compared locally and is not put into the
                    // request.
                    UpdatePassword updatePassword = new UpdatePassword();
                    updatePassword.setPhone(etPhone.getText().toString());
                    updatePassword.setCode(etVerifyCode.getText().toString());
                    updatePassword.setPassword(etPassword.getText().toString());
                    loginManager.updatePassword(updatePassword, this);
                }

                break;
        }
    }
}
