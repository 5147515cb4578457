/*
 * Runs the phone sign-up screen. The user requests an SMS verification code, enters the code and a
 * password, and registers through the shared LoginManager, which replies through the
 * RequestCallback methods keyed by request tag. A successful registration (tag 3001) at once
 * starts a login with the same phone and password. A successful login (tag 3002) saves the
 * returned user, sets the global token and opens MainActivity. The view fields must be bound
 * before initData runs, because the countdown timer captures tvGetVerify, and onDestroy cancels
 * the timer.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.tormelor.taocang.data.bean.UserLogin;
import com.tormelor.taocang.data.bean.UserRegister;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.UserLoginCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.ui.custom.EllipsisEditText;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

public class RegisterActivity extends BaseActivity implements HttpHelper.RequestCallback {

    /**
     * Assigned by ButterKnife.bind through RegisterActivity_ViewBinding; null before onCreate
     * binds them and again after unbind.
     */
    EllipsisEditText etPhone;
    EllipsisEditText etVerifyCode;
    TextView tvGetVerify;
    EllipsisEditText etSetPassword;
    TextView tvRegister;
    TextView tvLicense;
    TextView tvPrivacy;
    /**
     * Drives the 60-second lockout on the get-code button; the button's text doubles as the state
     * that onViewClicked checks.
     */
    private VerifyCountDownTimer mCountDownTimer;
    private static final String TAG = "RegisterActivity";
    private LoginManager loginManager;

    /**
     * Must run after ButterKnife.bind, otherwise the timer would be handed a null tvGetVerify and
     * fail on its first tick. The timer lasts 60 000 ms and ticks every 1 000 ms.
     */
    private void initData() {
        loginManager = LoginManager.getInstance();
        mCountDownTimer = new VerifyCountDownTimer(60 * 1000, 1000, tvGetVerify);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks so the timer no longer writes into this activity's views once it is
        // destroyed.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onFail(int tag, int code, String error) {
        // Every failure shows the same generic error toast; a failed 3002 also closes the loading dialog.
        Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + error);
        ToastUtil.showShort(mContext, getString(R.string.error));
        // Only the login request opens a loading dialog, so only its failure needs to close it; a
        // failed registration or code request leaves the countdown running.
        if (tag == 3002) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onSuccess(int tag, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: tag = " + tag);
        // Other tags, such as the reply to the code request, match no case and are ignored.
        switch (tag) {
            case 3001://注册
                try {
                    BaseCallback baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
                    // Code 200 means the account was created, so the screen logs in with the phone
                    // and password still in the fields instead of asking again; any other code
                    // shows the server's msg inside the registerFail string.
                    if (baseCallback.getCode() == 200) {
                        UserLogin userLogin = new UserLogin();
                        userLogin.setPhone(etPhone.getText().toString());
                        userLogin.setPassword(etSetPassword.getText().toString());
                        loginManager.login(userLogin, this);
                        // The dialog is closed by the 3002 branch of onSuccess or by onFail.
                        showLoadingDialog();
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.registerFail, baseCallback.getMsg()));
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed is only logged; the user sees no toast.
                    e.printStackTrace();
                }

                break;
            case 3002://登录
                try {
                    // A reply without the substring "success" is treated as an error and only its
                    // msg is shown; a reply with "success" but a code other than 200 shows
                    // nothing.
                    if (string.contains("success")) {
                        UserLoginCallback callback = GsonUtils.string2Object(string, UserLoginCallback.class);

                        if (callback.getCode() == 200) {
                            ToastUtil.showShort(mContext, R.string.login_success);
                            // Copies each field of the login data into a UserInfo record, saves
                            // it, and then mirrors the token and the record into AppGlobals for
                            // the rest of the app.
                            UserInfo userInfo = new UserInfo();
                            userInfo.setAvatar(callback.getData().getAvatar());
                            userInfo.setCreateTime(callback.getData().getCreateTime());
                            userInfo.setCreateUid(callback.getData().getCreateUid());
                            userInfo.setUid(callback.getData().getId());
                            userInfo.setIsAuthenticated(callback.getData().getIsAuthenticated());
                            userInfo.setLoginTimeInt(callback.getData().getLoginTimeInt());
                            userInfo.setNickname(callback.getData().getNickname());
                            userInfo.setPhone(callback.getData().getPhone());
                            userInfo.setQqOpenid(callback.getData().getQqOpenid());
                            userInfo.setWechatOpenid(callback.getData().getWechatOpenid());
                            userInfo.setRegisterQqUser(callback.getData().getRegisterQqUser());
                            userInfo.setRegisterWechatUser(callback.getData().getRegisterWechatUser());
                            userInfo.setToken(callback.getData().getToken());
                            userInfo.save();
                            AppGlobals.token = userInfo.getToken();
                            AppGlobals.userInfo = userInfo;
                            // Navigation happens only with a non-empty token, so a login reply
                            // without one leaves the user on this screen after the success toast.
                            if(!TextUtils.isEmpty(AppGlobals.token)){
                                startActivity(MainActivity.getMainActivityIntent(mContext, 3));
                                finish();
                            }
                        }
                    } else {
                        BaseCallback baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
                        ToastUtil.showShort(mContext, baseCallback.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every 3002 reply, parsed or not, closing the dialog opened after
                // registration.
                dismissLoadingDialog();
                break;
        }
    }

    /**
     * Has no body; clicks reach onViewClicked through the listeners set by
     * RegisterActivity_ViewBinding.
     */
    private void initEvent() {

    }

    /**
     * Called by the debounced listeners of RegisterActivity_ViewBinding for the get-code,
     * register, license and privacy views.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_getVerify://获取验证码

                String phoneNum = etPhone.getText().toString();
                // A phone number needs at least 11 characters: a 10-character entry gets the
                // rightPhoneToast, and any 11-character entry passes, since no digit check is made
                // here.
                if (!TextUtils.isEmpty(etPhone.getText().toString()) && etPhone.getText().toString().length() >= 11) {
                    // The button shows the getVerify text only when idle; during the countdown it
                    // reads like "42秒", so a second request is refused with the sendVerify toast.
                    if (tvGetVerify.getText().toString().equals(getString(R.string.getVerify))) {
                        // The countdown starts before the request is sent and is not reset if the
                        // request fails.
                        mCountDownTimer.start();
                        loginManager.sendVerifyCode(phoneNum, Constants.defaultValue, this);
                    } else {
                        ToastUtil.showShort(mContext, R.string.sendVerify);
                    }
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.rightPhoneToast));
                }
                break;
            case R.id.tv_register://注册
                // The checks run in order (phone, then code, then password), and only the first
                // failing one is reported.
                if (TextUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().length() < 11) {
                    ToastUtil.showShort(mContext, getString(R.string.rightPhoneToast));
                } else if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
                    ToastUtil.showShort(mContext, getString(R.string.vertifyToast));
                } else if (TextUtils.isEmpty(etSetPassword.getText().toString())) {
                    ToastUtil.showShort(mContext, getString(R.string.setPasswordToast));
                } else {
                    UserRegister userRegister = new UserRegister();
                    userRegister.setPhone(etPhone.getText().toString());
                    userRegister.setCode(etVerifyCode.getText().toString());
                    userRegister.setPassword(etSetPassword.getText().toString());
                    // The result comes back to onSuccess with tag 3001.
                    loginManager.register(userRegister, this);
                }
                break;
            // Both agreement links open UserPrivacyActivity without extras.
            case R.id.tv_license:
                startActivity(new Intent(this, UserPrivacyActivity.class));
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(this, UserPrivacyActivity.class));
                break;
        }
    }

    /**
     * Writes the remaining whole seconds into the given TextView on each tick and restores the
     * getVerify text when time runs out.
     */
    private class VerifyCountDownTimer extends CountDownTimer {

        private TextView textView;

        public VerifyCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onFinish() {
            textView.setText(getString(R.string.getVerify));
        }

        @Override
        public void onTick(long l) {
            // Integer division drops the fraction: 59 600 ms left shows "59秒", and 1 500 ms shows
            // "1秒".
            textView.setText(l / 1000 + "秒");
        }
    }
}
