/*
 * Login screen offering phone-plus-SMS-code login and third-party login through WeChat and QQ.
 * Views bound by LoginWithPhoneActivity_ViewBinding route clicks to onViewClicked, which checks
 * the input and starts server requests with the activity as the HttpHelper.RequestCallback, so
 * every reply comes back to onSuccess or onFail keyed by request id. WeChat authorisation results
 * arrive as BaseResp events on the default EventBus. QQ results come through onActivityResult into
 * QqPhoneLoginListener. Both paths end in a server login call. A full login reply is copied into a
 * saved UserInfo and into AppGlobals before MainActivity opens, while a third-party reply with an
 * empty token opens BindingPhoneActivity instead.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tormelor.taocang.R;
import com.tormelor.taocang.api.LoginManager;
import com.tormelor.taocang.api.QqBindApi;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.api.WXManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.Constants;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.UserLogin;
import com.tormelor.taocang.data.callback.QQUserLoginCallback;
import com.tormelor.taocang.data.callback.UserLoginCallback;
import com.tormelor.taocang.data.callback.WXUserLoginCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.ui.custom.EllipsisEditText;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;
import com.tormelor.taocang.util.qqLogin.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lib.qq.user.QqUserInfo;
import lib.qq.common.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own HTTP replies and the clicks of the two navigation links; the other clickable
 * views reach onViewClicked through the generated binding.
 */
public class LoginWithPhoneActivity extends BaseActivity implements HttpHelper.RequestCallback, View.OnClickListener {
    private static String TAG = "LoginWithPhoneActivity";
    /**
     * Static, so one Tencent instance is shared by every instance of this screen; it is recreated
     * on each QQ button tap and read later by initOpenidAndToken and updateUserInfo.
     */
    private static Tencent mTencent;
    EllipsisEditText etPhone;
    EllipsisEditText etVerifyCode;
    TextView tvGetVerify;
    TextView tvLogin;
    private LoginManager loginManager;
    private CodeCountDownTimer mCountDownTimer;
    TextView tvLoginWithAccount;
    TextView tvRegister;

    ImageView ivWechat;
    ImageView ivQq;

    /**
     * Replaced each time popConcernDialog runs, so the dialog listeners below always dismiss the
     * most recently shown dialog.
     */
    Dialog mConcernDialog;
    private View.OnClickListener cancelClickLister = new CancelClickListener(this);


    //注册
    private View.OnClickListener registerClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mConcernDialog.dismiss();
        }
    };

    /**
     * Confirm action of the WeChat prompt: it closes the prompt and asks the WeChat app for
     * user-info authorisation; onEvent handles the reply.
     */
    private View.OnClickListener openWeChatClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mConcernDialog.dismiss();
            IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, AppGlobals.wxAppId);
            SendAuth.Req req = new SendAuth.Req();
            // The scope requests profile access, and the state string is sent back unchanged with
            // the reply.
            req.scope = "snsapi_userinfo";
            req.state = "taocang_we_chat_login";
            wxApi.sendReq(req);
        }
    };

    /**
     * Confirm action of the QQ prompt; the SDK's reply returns through onActivityResult to
     * loginListener.
     */
    private View.OnClickListener openQQClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mConcernDialog.dismiss();
            mTencent = Tencent.createInstance(AppGlobals.qqAppId, mContext);
            mTencent.login(LoginWithPhoneActivity.this, "all", loginListener);
            // The loading dialog stays up until the QQ flow ends: cancel or error in
            // BaseAuthListener, or onSuccess/onFail for request 8000.
            LoginWithPhoneActivity.this.showLoadingDialog();
        }
    };

    /**
     * Holds the QQ profile requester from the latest updateUserInfo call.
     */
    private QqUserInfo mInfo;

    /**
     * Must run after ButterKnife.bind, because the timer keeps the tvGetVerify reference it is
     * given, and a null view would make onTick fail.
     */
    private void initData() {
        loginManager = LoginManager.getInstance();
        // A 60-second countdown ticking once per second, used to block repeated code requests.
        mCountDownTimer = new CodeCountDownTimer(60000, 1000, tvGetVerify);
    }

    /**
     * Only the two navigation links use this activity's onClick; they are assigned in initView
     * just before.
     */
    private void initEvent() {
        tvLoginWithAccount.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
    }

    private void initView() {
        tvLoginWithAccount = findViewById(R.id.tvLoginWithAccount);
        tvRegister = findViewById(R.id.tvRegister);
    }

    /**
     * Builds a centred yes/no dialog: the first listener goes on tvRefund and the second on
     * tvCallService, whatever the parameter names say.
     */
    private void popConcernDialog(String dialogTitle,
                                  String refundText, String callServiceText,
                                  View.OnClickListener cancelListener, View.OnClickListener refundListener) {
        mConcernDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        // 填充对话框的布局
        RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_concern_service, null);
        mConcernDialog.setContentView(inflate);
        Window dialogLogistics = mConcernDialog.getWindow();
        dialogLogistics.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogLogistics.getAttributes();
        params.x = 0;
        params.y = 0;
        // Width fills the screen, and height is the content's natural height.
        params.width = getResources().getDisplayMetrics().widthPixels;
        // Passing 0 for both specs is MeasureSpec.UNSPECIFIED, so the layout reports the height it
        // wants before it is attached.
        inflate.measure(0, 0);
        params.height = inflate.getMeasuredHeight();
        params.alpha = 20;
        dialogLogistics.setAttributes(params);
        // The dialog's own layout is used here, so its child views can be looked up and filled
        // after show().
        mConcernDialog.show();
        TextView tvDialogTitle = inflate.findViewById(R.id.tvDialogTitle);
        TextView tvRefund = inflate.findViewById(R.id.tvRefund);
        TextView tvCallService = inflate.findViewById(R.id.tvCallService);
        tvDialogTitle.setText(dialogTitle);
        tvRefund.setText(refundText);
        tvCallService.setText(callServiceText);
        tvRefund.setOnClickListener(cancelListener);
        tvCallService.setOnClickListener(refundListener);
    }

    /**
     * 获取QQ用户信息
     */
    final void updateUserInfo() {
        // Does nothing unless a QQ login has left a valid session. QqPhoneLoginListener calls it right
        // after initOpenidAndToken sets the token and openid.
        if (mTencent != null && mTencent.isSessionValid()) {
            // Handles the QQ profile reply; errors and cancellation are ignored.
            IUiListener listener = new IUiListener() {
                @Override
                public void onComplete(final Object response) {
                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 0;
                    // The avatar lookup runs on a separate thread so it stays off the main thread.
                    // It is attempted only when the reply has a figureurl key, but it reads
                    // figureurl_qq_2.
                    new Thread() {
                        @Override
                        public void run() {
                            JSONObject json = (JSONObject) response;
                            if (json.has("figureurl")) {
                                Bitmap bitmap = null;
                                try {
                                    bitmap = Util.getbitmap(json.getString("figureurl_qq_2"));
                                } catch (JSONException e) {
                                    LogUtil.log(TAG, "Util.getBitmap() jsonException : " + e.getMessage());
                                }
                                Message msg = new Message();
                                msg.obj = bitmap;
                                msg.what = 1;

                            }
                        }

                    }.start();
                }

                @Override
                public void onError(UiError e) {

                }

                @Override
                public void onCancel() {
                }
            };
            // The profile request uses the token set on mTencent by initOpenidAndToken.
            mInfo = new QqUserInfo(this, mTencent.getQQToken());
            mInfo.getUserInfo(listener);
        }
    }

    /**
     * QQ openid from the last successful authorisation; the 8000 reply branch forwards it to
     * BindingPhoneActivity, so it must be set before that reply arrives.
     */
    private String openId;

    /**
     * Reads access_token, expires_in and openid from the QQ authorisation result. A missing key
     * throws JSONException, which is caught here, so nothing is stored and no server call is made.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            openId = jsonObject.getString("openid");
            // All three values must be non-empty; otherwise the Tencent session is left unset and
            // the server is not contacted.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
                // Server login with the QQ credentials; its reply is handled in onSuccess and
                // onFail with this activity as the callback.
                QqBindApi.getInstance().loginByQq(token, openId, this);
            }
        } catch (Exception e) {
        }
    }

    /**
     * QQ login reports back through the activity result, so this forwarding is what lets
     * loginListener see the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // QQ 登录的请求码
        if (requestCode == 11101) {
            // Passing loginListener routes the result to QqPhoneLoginListener.handleResult on
            // success, or to the cancel/error handlers.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created as a field initialiser, before onCreate runs; QqPhoneLoginListener only stores this
     * reference.
     */
    IUiListener loginListener = new QqPhoneLoginListener(this);

    /**
     * Only tvLoginWithAccount and tvRegister are registered here; any other id falls through to
     * default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLoginWithAccount:
                startActivity(new Intent(mContext, LoginWithAccountActivity.class));
                break;
            case R.id.tvRegister:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The order matters: the layout must exist before binding, binding must fill the fields before
     * initData builds the timer, and EventBus registration must happen before any WeChat reply can
     * be posted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_phone);
        ButterKnife.bind(this);
        // Needed so onEvent receives the WeChat BaseResp; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onDestroy() {
        // Stops a running countdown so it no longer writes to this screen's TextView after it is
        // destroyed.
        mCountDownTimer.cancel();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The WeChat authorisation code from the last successful reply; the 6000 branch passes it to
     * BindingPhoneActivity.
     */
    private String wxLoginCode;

    /**
     * Receives WeChat SDK responses from the default EventBus.
     */
    @Subscribe
    public void onEvent(BaseResp baseResp) {
        Log.d(TAG + "/yyd/", "onEvent: ");
        switch (baseResp.errCode) {
            // User cancel and general errors are ignored silently, and so is any other code not
            // listed.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_COMM:
                break;
            case BaseResp.ErrCode.ERR_OK:
                // On success the response is cast to SendAuth.Resp to get the one-time code, which
                // is exchanged with the server through WXManager.
                wxLoginCode = ((SendAuth.Resp) baseResp).code;
                new WXManager().userLoginByWX(wxLoginCode, this);
        }
    }

    /**
     * Every failed request shows the same network-error toast.
     */
    @Override
    public void onFail(int requestId, int code, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
        ToastUtil.showShort(mContext, getString(R.string.network_error));
        // Only the QQ login request (8000) dismisses the loading dialog, because only the QQ flow
        // shows it.
        if (requestId == 8000) {
            dismissLoadingDialog();
        }
    }

    /**
     * Dispatches server replies by request id. Each branch catches its own exceptions, so a bad or
     * unexpected body only prints a stack trace and leaves the user on this screen.
     */
    @Override
    public void onSuccess(int requestId, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
        switch (requestId) {
            // Handled as the WeChat login reply. A body containing openid means the WeChat account
            // is known but may not be linked to a user; any other body is handled as a full user
            // login.
            case 6000:
                try {
                    if (string.contains("openid")) {
                        WXUserLoginCallback wxUserLoginCallback = GsonUtils.string2Object(string, WXUserLoginCallback.class);
                        // Code 200 with an empty token means no app user is linked yet, so the
                        // user is sent to bind a phone number, carrying the WeChat code and data.
                        if (wxUserLoginCallback.getCode() == 200 && TextUtils.isEmpty(wxUserLoginCallback.getData().getToken())) {
                            Intent intent = new Intent(mContext, BindingPhoneActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("third_account_type", "wxLogin");
                            bundle.putString("code", wxLoginCode);
                            bundle.putSerializable("wxLoginData", wxUserLoginCallback.getData());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // Full login: every field of the reply data is copied into a new UserInfo,
                        // saved, and mirrored into AppGlobals.
                        UserLoginCallback userLoginCallback = GsonUtils.string2Object(string, UserLoginCallback.class);
                        if (userLoginCallback.getCode() == 200) {
                            ToastUtil.showShort(mContext, R.string.message_login_success);
                            UserInfo userInfo = new UserInfo();
                            userInfo.setAvatar(userLoginCallback.getData().getAvatar());
                            userInfo.setCreateTime(userLoginCallback.getData().getCreateTime());
                            userInfo.setCreateUid(userLoginCallback.getData().getCreateUid());
                            userInfo.setUid(userLoginCallback.getData().getId());
                            userInfo.setIsAuthenticated(userLoginCallback.getData().getIsAuthenticated());
                            userInfo.setLoginTimeInt(userLoginCallback.getData().getLoginTimeInt());
                            userInfo.setNickname(userLoginCallback.getData().getNickname());
                            userInfo.setPhone(userLoginCallback.getData().getPhone());
                            userInfo.setQqOpenid(userLoginCallback.getData().getQqOpenid());
                            userInfo.setWechatOpenid(userLoginCallback.getData().getWechatOpenid());
                            userInfo.setRegisterQqUser(userLoginCallback.getData().getRegisterQqUser());
                            userInfo.setRegisterWechatUser(userLoginCallback.getData().getRegisterWechatUser());
                            userInfo.setToken(userLoginCallback.getData().getToken());
                            userInfo.save();
                            AppGlobals.token = userInfo.getToken();
                            AppGlobals.userInfo = userInfo;
                            // MainActivity opens only when the saved token is non-empty; otherwise
                            // the user stays here even though the data was saved.
                            if (!TextUtils.isEmpty(AppGlobals.token)) {
                                startActivity(MainActivity.getMainActivityIntent(mContext, 3));
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Handled as the phone-and-code login reply; it is processed only when the body
            // contains success, then treated as a full login like the branches above.
            case 3002:
                try {
                    if (string.contains("success")) {
                        UserLoginCallback userLoginCallback = GsonUtils.string2Object(string, UserLoginCallback.class);
                        if (userLoginCallback.getCode() == 200) {
                            ToastUtil.showShort(mContext, R.string.message_login_success);
                            UserInfo userInfo = new UserInfo();
                            userInfo.setAvatar(userLoginCallback.getData().getAvatar());
                            userInfo.setCreateTime(userLoginCallback.getData().getCreateTime());
                            userInfo.setCreateUid(userLoginCallback.getData().getCreateUid());
                            userInfo.setUid(userLoginCallback.getData().getId());
                            userInfo.setIsAuthenticated(userLoginCallback.getData().getIsAuthenticated());
                            userInfo.setLoginTimeInt(userLoginCallback.getData().getLoginTimeInt());
                            userInfo.setNickname(userLoginCallback.getData().getNickname());
                            userInfo.setPhone(userLoginCallback.getData().getPhone());
                            userInfo.setQqOpenid(userLoginCallback.getData().getQqOpenid());
                            userInfo.setWechatOpenid(userLoginCallback.getData().getWechatOpenid());
                            userInfo.setRegisterQqUser(userLoginCallback.getData().getRegisterQqUser());
                            userInfo.setRegisterWechatUser(userLoginCallback.getData().getRegisterWechatUser());
                            userInfo.setToken(userLoginCallback.getData().getToken());
                            userInfo.save();
                            AppGlobals.token = userInfo.getToken();
                            AppGlobals.userInfo = userInfo;
                            if (!TextUtils.isEmpty(AppGlobals.token)) {
                                startActivity(MainActivity.getMainActivityIntent(mContext, 3));
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Handled as the phone-number lookup that onViewClicked starts before a code is sent.
            case 4035:
                try {
                    if (string.contains("success")) {
                        // A reply exactly equal to this success template with every data field
                        // empty is taken to mean no user has that number; any other success body
                        // counts as a found user.
                        String sendCode = "{\"code\":200,\"msg\":\"success\",\"data\":{\"id\":\"\",\"nickname\":\"\",\"avatar\":\"\",\"phone\":\"\",\"isAuthenticated\":\"\",\"createTime\":\"\",\"createUid\":\"\",\"updateTime\":\"\",\"updateUid\":\"\",\"qqOpenid\":\"\",\"wechatOpenid\":\"\",\"loginTimeInt\":\"\",\"token\":\"\",\"registerWechatUser\":\"\",\"registerQqUser\":\"\"}}";
                        if (string.equals(sendCode)) {
                            // The toast asks the user to register the number first.
                            ToastUtil.showShort(mContext, "该号码尚未注册，请先注册");
                        } else {
                            // The label equals get_verify only when no countdown is running (it is
                            // the initial text and what onFinish restores); while counting it
                            // reads for example "42秒", so a second request is refused.
                            if (tvGetVerify.getText().toString().equals(getString(R.string.get_verify))) {
                                String phoneNum = etPhone.getText().toString();
                                // The countdown starts before the code request is sent, so the
                                // button is locked even if the request fails.
                                mCountDownTimer.start();
                                loginManager.sendVerifyCode(phoneNum, Constants.typeOne, this);
                            } else {
                                ToastUtil.showShort(mContext, R.string.count_down_message);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Handled as the QQ login reply, parsed the same way as 6000 but with QQ types, and
            // passing the openid saved by initOpenidAndToken.
            case 8000:
                try {
                    if (string.contains("openid")) {
                        QQUserLoginCallback qqUserLoginCallback = GsonUtils.string2Object(string, QQUserLoginCallback.class);
                        if (qqUserLoginCallback.getCode() == 200 && TextUtils.isEmpty(qqUserLoginCallback.getData().getToken())) {
                            Intent intent = new Intent(LoginWithPhoneActivity.this, BindingPhoneActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("third_account_type", "qqLogin");
                            bundle.putString("qqLoginOpenId", openId);
                            bundle.putSerializable("qqLoginData", qqUserLoginCallback.getData());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        UserLoginCallback userLoginCallback = GsonUtils.string2Object(string, UserLoginCallback.class);
                        if (userLoginCallback.getCode() == 200) {
                            ToastUtil.showShort(this, R.string.message_login_success);
                            UserInfo userInfo = new UserInfo();
                            userInfo.setAvatar(userLoginCallback.getData().getAvatar());
                            userInfo.setCreateTime(userLoginCallback.getData().getCreateTime());
                            userInfo.setCreateUid(userLoginCallback.getData().getCreateUid());
                            userInfo.setUid(userLoginCallback.getData().getId());
                            userInfo.setIsAuthenticated(userLoginCallback.getData().getIsAuthenticated());
                            userInfo.setLoginTimeInt(userLoginCallback.getData().getLoginTimeInt());
                            userInfo.setNickname(userLoginCallback.getData().getNickname());
                            userInfo.setPhone(userLoginCallback.getData().getPhone());
                            userInfo.setQqOpenid(userLoginCallback.getData().getQqOpenid());
                            userInfo.setWechatOpenid(userLoginCallback.getData().getWechatOpenid());
                            userInfo.setRegisterQqUser(userLoginCallback.getData().getRegisterQqUser());
                            userInfo.setRegisterWechatUser(userLoginCallback.getData().getRegisterWechatUser());
                            userInfo.setToken(userLoginCallback.getData().getToken());
                            userInfo.save();
                            AppGlobals.token = userInfo.getToken();
                            AppGlobals.userInfo = userInfo;
                            if (!TextUtils.isEmpty(AppGlobals.token)) {
                                startActivity(MainActivity.getMainActivityIntent(this, 3));
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch so the loading dialog from the QQ tap is dismissed
                // even when parsing throws.
                dismissLoadingDialog();
                break;
        }
    }

    /**
     * Shows the remaining seconds on the code button and restores its label at the end; its text
     * is also the flag the 4035 branch checks.
     */
    private class CodeCountDownTimer extends CountDownTimer {

        private TextView textView;

        public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onTick(long l) {
            // Integer division drops the fraction: 45300 ms left shows "45秒".
            textView.setText((l / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            textView.setText(getString(R.string.get_verify));
        }
    }

    /**
     * Common QQ SDK callback. Cancel and error show a toast and dismiss the loading dialog, and
     * subclasses override handleResult to handle a real result.
     */
    class BaseAuthListener implements IUiListener {

        @Override
        public void onCancel() {
            ToastUtil.showShort(mContext, "取消登录");
            dismissLoadingDialog();
        }

        @Override
        public void onComplete(Object response) {
            // A null or empty JSON result ends here without calling handleResult and without
            // dismissing the loading dialog.
            if (null == response) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                return;
            }
            handleResult(jsonResponse);
        }

        // 由子类处理登录结果
        protected void handleResult(JSONObject jsonResponse) {

        }

        @Override
        public void onError(UiError e) {
            // The toast reads "parameter error".
            ToastUtil.showShort(mContext, "参数错误");
            dismissLoadingDialog();
        }
    }

    /**
     * Click target for the four views wired by the generated binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetVerify:
                String phoneNum = etPhone.getText().toString();
                // Any entry of 11 or more characters is accepted, so a 10-character entry shows
                // the phone-validation toast.
                if (!TextUtils.isEmpty(etPhone.getText().toString()) && etPhone.getText().toString().length() >= 11) {
                    // Checks whether the number belongs to a user before sending a code; the reply
                    // is handled in the 4035 branch of onSuccess, which sends the code.
                    UserManager.getInstance().queryUserByPhoneNum(phoneNum, this);
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.verification_phone));
                }
                break;
            case R.id.tvLogin:
                // Login needs a phone entry of at least 11 characters and a non-empty code; the
                // reply is handled in the 3002 branch.
                if (TextUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().length() < 11) {
                    ToastUtil.showShort(mContext, getString(R.string.verification_phone));
                } else if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
                    ToastUtil.showShort(mContext, getString(R.string.verification_verify_code));
                } else {
                    UserLogin userLogin = new UserLogin();
                    userLogin.setPhone(etPhone.getText().toString());
                    userLogin.setCode(etVerifyCode.getText().toString());
                    loginManager.login(userLogin, this);
                }
                break;
            case R.id.ivWechat:
                // The WeChat and QQ icons first show a confirmation dialog; only its second button
                // starts the third-party login.
                popConcernDialog(getString(R.string.open_wechat_login_tip), getString(R.string.concern_cancel),
                        getString(R.string.open_concern_service), cancelClickLister, openWeChatClickLister);
                break;
            case R.id.ivQq:
                popConcernDialog(getString(R.string.open_qq_login_tip), getString(R.string.concern_cancel),
                        getString(R.string.open_concern_service), cancelClickLister, openQQClickLister);
                break;
        }
    }
}
