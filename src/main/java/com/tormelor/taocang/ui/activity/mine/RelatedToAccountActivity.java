/*
 * Links a WeChat or QQ login to a phone account. The caller passes the third-party identity in the
 * intent extras; the user verifies a phone number by SMS code and enters a password. The bind
 * request then goes to WXManager or QqBindApi, depending on which identity was received. Results
 * return through onSuccess keyed by tag: success closes the screen, an error shows the server's
 * message, and one exact expired-login reply clears the stored user and opens the phone login
 * screen. Views are bound before initData, which fills them and builds the 60-second code
 * countdown.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.content.Intent;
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
import com.tormelor.taocang.api.QqBindApi;
import com.tormelor.taocang.api.WXManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.Constants;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.UserLoginCallback;
import com.tormelor.taocang.data.callback.WXUserLoginCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.custom.EllipsisEditText;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import org.litepal.LitePal;

public class RelatedToAccountActivity extends BaseActivity implements HttpHelper.RequestCallback {


    TextView tvRelateTye;
    TextView tvNickName;
    EllipsisEditText etPhone;
    EllipsisEditText etVerifyCode;
    TextView tvGetVerify;
    EllipsisEditText etSetPassword;
    TextView tvForgetPassword;
    TextView tvRelatedToAccount;
    TextView tvRegisterNewAccount;
    private static String TAG = "RelatedToAccountActivity";
    /**
     * Set only for a WeChat launch, and passed unchanged to wxBindingMobile.
     */
    private String code;
    /**
     * Non-null only for a WeChat launch; onViewClicked uses this field, not the extra's type, to
     * choose between WeChat and QQ binding.
     */
    private WXUserLoginCallback.DataBean wxLoginData;
    /**
     * Set only for a QQ launch, and passed to bindPhone as the QQ identity.
     */
    private String openId;
    private VerifyCountDownTimer mCountDownTimer;

    private void initData() {
        // With no extras, wxLoginData stays null and bind requests take the QQ branch.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String type = bundle.getString("third_account_type");
            // The extras must contain "third_account_type". "wxLogin" also needs "code" and a
            // serialized "wxLoginData" holding a WeChat user, whose nickname is shown; "qqLogin"
            // needs "qqLoginOpenId". Any other value sets no identity.
            if (type.equals("wxLogin")) {
                code = bundle.getString("code");
                wxLoginData = (WXUserLoginCallback.DataBean) bundle.getSerializable("wxLoginData");
                tvRelateTye.setText(String.format(getString(R.string.relateTye), "微信"));
                tvNickName.setText(wxLoginData.getRegisterWechatUser().getNickname());
            } else if (type.equals("qqLogin")) {
                openId = bundle.getString("qqLoginOpenId");
                tvRelateTye.setText(String.format(getString(R.string.relateTye), "QQ"));
            }
        }

        // Built on every launch, with or without extras, so the get-code button works in either
        // mode.
        mCountDownTimer = new VerifyCountDownTimer(60 * 1000, 1000, tvGetVerify);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realted_to_account);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a run of onCreate that did not reach the timer's creation, for
        // example when initData threw.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onFail(int tag, int code, String error) {
    }

    @Override
    public void onSuccess(int tag, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: tag = " + tag);
        switch (tag) {
            // 微信或QQ绑定账号的结果
            case 6001:
            // Both tags get identical handling, and a successful reply is parsed as a
            // UserLoginCallback.
            case 8001:
                try {
                    // A reply containing "success" with code 200 shows bindSignUpSuccess and
                    // closes the screen; other codes show nothing; a reply without "success" shows
                    // its msg.
                    if (string.contains("success")) {
                        UserLoginCallback callback = GsonUtils.string2Object(string, UserLoginCallback.class);

                        if (callback.getCode() == 200) {
                            ToastUtil.showShort(mContext, R.string.bindSignUpSuccess);
                            finish();
                        }
                    } else {
                        BaseCallback baseCallback = GsonUtils.string2Object(string, BaseCallback.class);
                        ToastUtil.showShort(mContext, baseCallback.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike the reply paths above, a parse failure here shows the net_error
                    // toast.
                    ToastUtil.showShort(mContext, getString(R.string.net_error));
                } finally {
                    // The finally block runs after both the normal and the exception path. This
                    // exact 401 body contains no "success", so the else branch has already toasted
                    // its msg. Then this block deletes every saved UserInfo row, blanks the global
                    // token and user, and opens LoginWithPhoneActivity after 1 000 ms, leaving
                    // this screen open beneath it.
                    if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                        LitePal.deleteAll(UserInfo.class);
                        AppGlobals.token = "";
                        AppGlobals.userInfo = null;
                        ToastUtil.showShort(mContext, "登录失效，请重新登录");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                                startActivity(intent);
                            }
                        }, 1000);
                    }
                }
                break;
        }
    }

    /**
     * Reads all three fields first, whichever view was clicked; only the get-code and bind buttons
     * have a case here.
     */
    public void onViewClicked(View view) {
        String username = etPhone.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();
        String password = etSetPassword.getText().toString();
        switch (view.getId()) {
            case R.id.tv_getVerify:

                if (!TextUtils.isEmpty(etPhone.getText().toString()) && etPhone.getText().toString().length() >= 11) {
                    if (tvGetVerify.getText().toString().equals(getString(R.string.getVerify))) {
                        mCountDownTimer.start();
                        // Sends Constants.typeOne as the code type, whereas the register screen
                        // sends Constants.defaultValue.
                        LoginManager.getInstance().sendVerifyCode(username, Constants.typeOne, this);
                    } else {
                        ToastUtil.showShort(mContext, R.string.sendVerify);
                    }
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.rightPhoneToast));
                }
                break;
            case R.id.tv_relatedToAccount:
                // The same ordered checks as registration: a phone of at least 11 characters, then
                // a non-empty code, then a non-empty password; only the first failure is reported.
                if (TextUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().length() < 11) {
                    ToastUtil.showShort(mContext, getString(R.string.rightPhoneToast));
                } else if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
                    ToastUtil.showShort(mContext, getString(R.string.vertifyToast));
                } else if (TextUtils.isEmpty(etSetPassword.getText().toString())) {
                    ToastUtil.showShort(mContext, getString(R.string.setPasswordToast));
                } else {
                    if (wxLoginData != null) {
                        // The reply arrives in onSuccess under tag 6001 or 8001.
                        WXManager.getInstance().wxBindingMobile(code, username, password, verifyCode, this);
                    } else {
                        QqBindApi.getInstance().bindPhone(openId, username, password, verifyCode, this);
                    }
                }
                break;
        }
    }

    /**
     * Writes the whole seconds left into the get-code button each second and restores the
     * getVerify text when the 60 seconds end; that text is what blocks repeated requests.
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
            textView.setText(l / 1000 + "秒");
        }
    }
}
