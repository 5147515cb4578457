/*
 * Resets a forgotten password using a phone number and a verification code. Clicks on the get-code
 * and confirm views reach onViewClicked through the ButterKnife binding. The get-code branch
 * starts a 60-second countdown on tvGetVerify and asks LoginManager to send a code; the confirm
 * branch validates the four inputs and passes an UpdatePassword to LoginManager. Both requests
 * report back to this activity as the RequestCallback, but only responses tagged 3003 are parsed:
 * code 200 closes the screen and any other code shows the server message.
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
import android.widget.RelativeLayout;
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

public class ForgetPasswordActivity extends BaseActivity implements HttpHelper.RequestCallback {
    /**
     * These six view fields are filled in by ForgetPasswordActivity_ViewBinding during
     * ButterKnife.bind in onCreate, and are null before that and after unbind.
     */
    EllipsisEditText etPhone;
    EllipsisEditText etVerifyCode;
    TextView tvGetVerify;
    EllipsisEditText etPassword;
    EllipsisEditText etConfirmPassword;
    TextView tvEnsure;
    private static String TAG = ForgetPasswordActivity.class.getSimpleName();

    /**
     * Built in initData around tvGetVerify, so it exists only after binding has assigned that
     * view.
     */
    private VerifyCodeTimer mCountDownTimer;

    private LoginManager loginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Binding must come before initData, because the timer captures tvGetVerify when it is
        // constructed; binding also attaches both click listeners.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        loginManager = LoginManager.getInstance();
        mCountDownTimer = new VerifyCodeTimer(60000, 1000, tvGetVerify);
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks, so the timer no longer writes to the label once the activity is
        // gone.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onFail(int requestCode, int code, String errorString) {
        // Every failure, whatever its request or code, shows the same network-error toast; the
        // details go only to the debug log.
        Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
        ToastUtil.showShort(mContext, getString(R.string.toast_network_error));
    }

    @Override
    public void onSuccess(int requestCode, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
        // Responses carrying any other request code are only logged.
        if (requestCode == 3003) {
            try {
                // An exception from parsing, or from a null result reaching getCode, lands in the
                // catch and shows the network-error toast instead.
                BaseCallback ret = GsonUtils.string2Object(string, BaseCallback.class);
                if (ret.getCode() != 200) {
                    ToastUtil.showShort(mContext, ret.getMsg());
                } else {
                    ToastUtil.showShort(mContext, R.string.modify_password_successful);
                    this.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(mContext, getString(R.string.toast_network_error));
            } finally {
                // Session expired: clear the stored login and go back to the login screen
                if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                    // This is reached from finally, so it runs on every 3003 response whether
                    // parsing succeeded or not. The match is on the exact body text, so a
                    // difference in spacing or field order skips it.
                    LitePal.deleteAll(UserInfo.class);
                    AppGlobals.token = "";
                    AppGlobals.userInfo = null;
                    ToastUtil.showShort(mContext, "登录失效，请重新登录");
                    // The login screen opens one second later, and nothing here finishes this
                    // activity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                            startActivity(intent);
                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * 验证码reTime
     */
    private class VerifyCodeTimer extends CountDownTimer {

        /**
         * Shows the remaining seconds, and at the end the get-code text that onViewClicked
         * compares against before allowing another send.
         */
        private TextView countdownView;

        public VerifyCodeTimer(long millisInFuture, long countDownInterval, TextView countdownView) {
            super(millisInFuture, countDownInterval);
            this.countdownView = countdownView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59998 ms left shows as 59秒.
            countdownView.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Writing back this exact string is what lets the next get-code click through the
            // check in onViewClicked.
            countdownView.setText(getString(R.string.get_verify_code));
        }
    }

    /**
     * Sets the header title to the forget-password text and paints the header layout white.
     */
    private void initView() {
        TextView mTitle = findViewById(R.id.text_view_title);
        RelativeLayout mHead = findViewById(R.id.rl_title_layout);
        mTitle.setText(getString(R.string.action_forgetPassword));
        mHead.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ensure:
                // Checks run in order and only the first failing one shows its toast, with no
                // request sent. The phone must be non-empty and at least 11 characters long;
                // longer input passes.
                if (TextUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().length() < 11) {
                    ToastUtil.showShort(mContext, getString(R.string.phone_cannot_empty_and_length_greater_than_eleven));
                } else if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
                    ToastUtil.showShort(mContext, getString(R.string.verify_cannot_empty));
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.showShort(mContext, getString(R.string.password_cannot_empty));
                } else if (TextUtils.isEmpty(etPassword.getText().toString()) || !etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                    ToastUtil.showShort(mContext, getString(R.string.confirm_password_is_not_correct));
                } else {
                    // Only the phone, code and password go into the request; the confirmation is
                    // checked here and never sent.
                    UpdatePassword updatePassword = new UpdatePassword();
                    updatePassword.setPhone(etPhone.getText().toString());
                    updatePassword.setCode(etVerifyCode.getText().toString());
                    updatePassword.setPassword(etPassword.getText().toString());
                    loginManager.updatePassword(updatePassword, this);
                }
                break;
            case R.id.tv_get_verify:
                if (TextUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().length() < 11) {
                    ToastUtil.showShort(mContext, getString(R.string.phone_cannot_empty_and_length_greater_than_eleven));
                } else if (tvGetVerify.getText().toString().equals(getString(R.string.get_verify_code))) {
                    // The countdown starts before the send request, regardless of whether that
                    // request later succeeds.
                    mCountDownTimer.start();
                    loginManager.sendVerifyCode(etPhone.getText().toString(), Constants.typeTwo, this);
                } else {
                    ToastUtil.showShort(mContext, R.string.please_wait_to_get_verify_code);
                }
                break;
            default:
                break;
        }
    }
}
