/*
 * Runs the account-and-password login screen plus QQ and WeChat login, with every backend reply
 * arriving at the one onSuccess/onFail pair and split by request type. Password login checks the
 * two fields and hands a UserLogin to LoginManager. WeChat login sends an auth request, takes the
 * returned code from an EventBus BaseResp in onEvent and passes it to WXManager. QQ login starts a
 * Tencent session whose result reaches loginListener through onActivityResult, which sets token
 * and openid and calls QqBindApi. A 200 reply with user data is saved as a UserInfo row and copied
 * into AppGlobals, and a non-empty token then opens MainActivity; a third-party reply without a
 * token opens BindingPhoneActivity instead. mConcernDialog, openId and wxLoginCode carry values
 * from the step that sets them to the later callback that reads them.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.UserLogin;
import com.tormelor.taocang.data.callback.BaseCallback;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import lib.qq.common.log.LogUtil;
import lib.qq.user.QqUserInfo;

/**
 * 账号登录Activity
 */
public class LoginWithAccountActivity extends BaseActivity implements View.OnClickListener, HttpHelper.RequestCallback, View.OnFocusChangeListener {

    /**
     * Log tag; several calls append "/yyd/" to it, so a logcat filter on the bare tag does not
     * match those lines.
     */
    private static String TAG = LoginWithAccountActivity.class.getSimpleName();

    /**
     * 忘记密码按键
     */
    private TextView tvForgetPassword;

    /**
     * 验证码登录 按键
     */
    private TextView tvLoginWithVerify;

    /**
     * 注册 按键
     */
    private TextView tvRegister;

    /**
     * 登录 按键
     */
    private TextView tvLogin;

    /**
     * 微信登录 按键
     */
    private ImageView ivWeChat;

    /**
     * qq登录 按键
     */
    private ImageView ivQQ;

    /**
     * 手机号 输入框
     */
    @BindView(R.id.et_phone)
    EllipsisEditText etPhone;

    /**
     * 密码 输入框
     */
    @BindView(R.id.et_password)
    EllipsisEditText etPassword;

    /**
     * 登录请求管理类
     */
    private LoginManager loginManager;

    /**
     * Static, so every instance shares this session object. It is replaced on each confirmed QQ
     * login and read by initOpenidAndToken and updateUserInfo, which must run after that
     * assignment.
     */
    private static Tencent mTencent;
    /**
     * 获取信息
     */
    private QqUserInfo mInfo;

    /**
     * Package-private so CancelClickListener can dismiss it. Each popConcernDialog call replaces
     * it with a new Dialog, and the click listeners read it at click time, so they act on the most
     * recently shown dialog.
     */
    Dialog mConcernDialog;

    /**
     * Set by initOpenidAndToken from the QQ result before the backend call, and read by the QQ
     * branch of onSuccess, which hands it to BindingPhoneActivity when the reply has no token.
     */
    private String openId;
    /**
     * Authorization code from the last successful WeChat reply; onEvent stores it before calling
     * WXManager, and the WeChat branch of onSuccess passes it to BindingPhoneActivity under the
     * key "code".
     */
    private String wxLoginCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_account);
        // Binding must follow setContentView because the bound fields are looked up in that
        // layout; otherwise etPhone and etPassword stay null.
        ButterKnife.bind(this);
        // Registers onEvent so WeChat auth responses posted as BaseResp reach this screen;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        // initView fills the view fields that initEvent attaches listeners to, so it must run
        // first; initData sets loginManager, which the login button uses.
        initView();
        initData();
        initEvent();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus keeps a reference to the destroyed activity and goes on
        // delivering BaseResp events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BaseResp resp) {
        Log.d(TAG + "/yyd/", "onEvent: ");
        BaseResp baseResp = resp;
        // Receives every BaseResp posted to the default bus. Cancel, communication error and any
        // other code are ignored; only ERR_OK continues, and then resp must be a SendAuth.Resp or
        // the cast below throws.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
            case BaseResp.ErrCode.ERR_COMM:
                break;
            case BaseResp.ErrCode.ERR_OK: //用户同意
                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                // Kept in a field because a later reply without a token forwards this code to the
                // phone binding screen.
                wxLoginCode = authResp.code;

                // This activity is passed as the RequestCallback, so the backend reply comes back
                // through onSuccess or onFail.
                new WXManager().userLoginByWX(wxLoginCode, this);
                break;
            default:
                break;
        }
    }

    private void initView() {
        tvForgetPassword = findViewById(R.id.tv_forget_password_with_account);
        tvLoginWithVerify = findViewById(R.id.tv_login_with_verify_code);
        tvRegister = findViewById(R.id.tv_register_with_account);
        tvLogin = findViewById(R.id.tv_login_click);
        ivWeChat = findViewById(R.id.iv_we_chat_with_account);
        ivQQ = findViewById(R.id.iv_qq_with_account);
    }

    private void initEvent() {
        tvForgetPassword.setOnClickListener(this);
        tvLoginWithVerify.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        ivWeChat.setOnClickListener(this);
        ivQQ.setOnClickListener(this);

        etPassword.setOnFocusChangeListener(this);
    }

    private void initData() {
        loginManager = LoginManager.getInstance();
    }


    @Override
    public void onClick(View view) {
        // Routes each registered view by id. The QQ and WeChat buttons only open a confirmation
        // dialog; the login itself starts from that dialog's right-hand button.
        switch (view.getId()) {
            case R.id.iv_qq_with_account:
                popConcernDialog(getString(R.string.is_open_qq_login), getString(R.string.cancel_txt), getString(R.string.sure_txt), cancelClickLister, openQQClickLister);
                break;
            case R.id.tv_forget_password_with_account:
                startActivity(new Intent(LoginWithAccountActivity.this, ForgetPasswordActivity.class));
                break;
            case R.id.tv_login_with_verify_code:
                startActivity(new Intent(mContext, LoginWithPhoneActivity.class));
                break;
            case R.id.tv_register_with_account:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.tv_login_click:
                // Only the length of the phone is checked, and it must be at least 11 characters.
                // For example "1380000" (7 characters) is rejected with a toast, while 12
                // characters of any kind pass.
                if (TextUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().length() < 11) {
                    ToastUtil.showShort(mContext, getString(R.string.toast_input_correct_phone_num_txt));
                    return;
                }

                // Only emptiness is checked for the password; any non-empty text is sent as is.
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.showShort(mContext, getString(R.string.toast_input_password_txt));
                    return;
                }

                UserLogin userLogin = new UserLogin();
                userLogin.setPhone(etPhone.getText().toString());
                userLogin.setPassword(etPassword.getText().toString());

                // The reply arrives through onSuccess or onFail with this activity as callback;
                // onSuccess handles it in the branch commented as account/password login.
                loginManager.login(userLogin, this);
                break;
            case R.id.iv_we_chat_with_account:
                popConcernDialog(getString(R.string.is_open_wechat_login), getString(R.string.cancel_txt), getString(R.string.sure_txt), cancelClickLister, openWeChatClickLister);
                break;
            default:
                break;
        }
    }

    /**
     * 弹窗
     *
     * @param content
     */
    private void popConcernDialog(String content, String one, String two, View.OnClickListener oneListener, View.OnClickListener twoListener) {
        // A fresh dialog is built on every call and stored in mConcernDialog, so listeners that
        // dismiss mConcernDialog close this newest one.
        mConcernDialog = new Dialog(mContext, R.style.dialog_style_three);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_contact_way, null);
        mConcernDialog.setContentView(layout);

        /**
         * 调整Dialog的属性
         */
        Window window = mConcernDialog.getWindow();
        // 设置显示位置居中
        window.setGravity(Gravity.CENTER);
        // 获取窗口参数
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // 设置x坐标
        lp.x = 0;
        // 设置y坐标
        lp.y = 0;
        // 设置宽度
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        // 设置高度
        layout.measure(0, 0);
        // measure(0, 0) passes an UNSPECIFIED spec with size 0 on both axes, so the layout reports
        // its natural height, which becomes the window height; the width is the full screen width
        // from the display metrics.
        lp.height = layout.getMeasuredHeight();

        lp.alpha = 20.0f;
        window.setAttributes(lp);

        // The texts and listeners below are set after show(); they still apply because the views
        // belong to the inflated layout already attached to the dialog.
        mConcernDialog.show();

        TextView tvContent = layout.findViewById(R.id.tv_dialog_content);
        TextView tvLeft = layout.findViewById(R.id.tv_dialog_left_txt);
        TextView tvRight = layout.findViewById(R.id.tv_dialog_right_txt);

        tvContent.setText(content);
        tvLeft.setText(one);
        tvRight.setText(two);

        // Callers pass the cancel listener as oneListener and the action as twoListener, so the
        // left text cancels and the right text confirms.
        tvLeft.setOnClickListener(oneListener);
        tvRight.setOnClickListener(twoListener);
    }

    /**
     * 取消按钮事件
     */
    private View.OnClickListener cancelClickLister = new CancelClickListener(this);

    /**
     * 关闭弹窗
     */
    private View.OnClickListener registerClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mConcernDialog.dismiss();
        }
    };

    /**
     * 打开微信登录
     */
    private View.OnClickListener openWeChatClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The dialog is closed first so it does not stay on screen while WeChat handles the
            // request.
            mConcernDialog.dismiss();
            // A new API object is created with AppGlobals.wxAppId on every confirm; the auth
            // result is handled by onEvent as a BaseResp.
            final IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppGlobals.wxAppId);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";//应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
            req.state = "taocang_we_chat_login";//用于保持请求和回调的状态，授权请求后原样带回给第三方。
            api.sendReq(req);
        }
    };

    /**
     * 打开qq登录
     */
    private View.OnClickListener openQQClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mConcernDialog.dismiss();
            // The session goes into the static mTencent, which initOpenidAndToken and
            // updateUserInfo later read; login is requested with scope "all" and loginListener as
            // the receiver.
            mTencent = Tencent.createInstance(AppGlobals.qqAppId, mContext);

            mTencent.login(LoginWithAccountActivity.this, "all", loginListener);
            // Shown once login starts; onError, onCancel, the end of the QQ branch in onSuccess,
            // and onFail for request type 8000 hide it.
            showLoadingDialog();
        }
    };

    /**
     * The same instance is given to mTencent.login and to the onActivityResult dispatch, so the QQ
     * result reaches QqLoginListener.handleLoginJson.
     */
    IUiListener loginListener = new QqLoginListener(this);

    /**
     * Inner, non-static class so its callbacks can use the activity's mContext and
     * dismissLoadingDialog; QqLoginListener extends it and overrides handleLoginJson to act on the
     * result.
     */
    class BaseQqListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // A null result or an empty JSON object ends here without calling handleLoginJson.
            if (response == null) {
                return;
            }
            // A non-null result must be a JSONObject, or this cast throws ClassCastException.
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                return;
            }
            handleLoginJson(jsonResponse);
        }

        @Override
        public void onError(UiError e) {
            // Error and cancel each show a toast and hide the loading dialog shown when QQ login
            // started.
            ToastUtil.showShort(mContext, "参数错误");
            dismissLoadingDialog();
        }

        @Override
        public void onCancel() {
            ToastUtil.showShort(mContext, "取消登录");
            dismissLoadingDialog();
        }

        /**
         * 由子类处理登录返回的数据
         */
        protected void handleLoginJson(JSONObject o) {

        }
    }

    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            // getString throws JSONException when access_token, expires_in or openid is missing;
            // the empty catch then ends the method, so no session is set and no backend call is
            // made.
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            openId = jsonObject.getString("openid");
            // All three values must be non-empty before the session is set and the backend login
            // requested; openId is already assigned above, even when this check fails.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
                // Passes this activity as callback; the reply is handled in the QQ branch of
                // onSuccess, which reads the openId set above.
                QqBindApi.getInstance().loginByQq(token, openId, this);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requests the QQ profile for the current session, so it must run after initOpenidAndToken has
     * put token and openid on mTencent; QqLoginListener calls the two in that order.
     */
    final void updateUserInfo() {
        // Nothing is requested unless mTencent exists and isSessionValid() returns true.
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onComplete(final Object response) {
                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 0;
                    // The avatar download runs on a new thread, keeping the network call off the
                    // thread that delivered onComplete.
                    new Thread() {

                        @Override
                        public void run() {
                            JSONObject json = (JSONObject) response;
                            // Only the presence of "figureurl" is checked, but "figureurl_qq_2" is
                            // read; if that key is missing, getString throws, the exception is
                            // logged and bitmap stays null.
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
                public void onError(UiError error) {

                }

                @Override
                public void onCancel() {

                }
            };
            // The QqUserInfo instance is kept in mInfo and built from the session token that
            // initOpenidAndToken set.
            mInfo = new QqUserInfo(this, mTencent.getQQToken());
            mInfo.getUserInfo(listener);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101 is the request code of the QQ login result. super runs for every request
        // code, that one included.
        Log.d(TAG, "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // QQ登录回调
        if (requestCode == 11101) {
            // Routes the result into loginListener, whose onComplete, onError or onCancel then
            // runs.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(int requestType, String response) {
        Log.d(TAG + "/yyd/", "onSuccess: requestType = " + requestType);

        switch (requestType) {
            // 账号密码登录
            case 3002:
                try {
                    // The branch is chosen by a substring test, not by parsing: any body
                    // containing "success" goes to the login parse, and anything else is read as a
                    // BaseCallback whose msg is toasted.
                    if (response.contains("success")) {
                        UserLoginCallback userLoginCallback = GsonUtils.string2Object(response, UserLoginCallback.class);
                        // A code other than 200 returns at once; the finally block below still
                        // runs.
                        if (userLoginCallback.getCode() != 200) {
                            return;
                        }

                        ToastUtil.showShort(mContext, R.string.toast_login_success_txt);

                        // Copies the returned data into a new UserInfo; the backend id becomes
                        // uid.
                        UserInfo loginedUser = new UserInfo();
                        loginedUser.setAvatar(userLoginCallback.getData().getAvatar());
                        loginedUser.setCreateTime(userLoginCallback.getData().getCreateTime());
                        loginedUser.setCreateUid(userLoginCallback.getData().getCreateUid());
                        loginedUser.setUid(userLoginCallback.getData().getId());
                        loginedUser.setIsAuthenticated(userLoginCallback.getData().getIsAuthenticated());
                        loginedUser.setLoginTimeInt(userLoginCallback.getData().getLoginTimeInt());
                        loginedUser.setNickname(userLoginCallback.getData().getNickname());
                        loginedUser.setPhone(userLoginCallback.getData().getPhone());
                        loginedUser.setQqOpenid(userLoginCallback.getData().getQqOpenid());
                        loginedUser.setWechatOpenid(userLoginCallback.getData().getWechatOpenid());
                        loginedUser.setRegisterQqUser(userLoginCallback.getData().getRegisterQqUser());
                        loginedUser.setRegisterWechatUser(userLoginCallback.getData().getRegisterWechatUser());
                        loginedUser.setToken(userLoginCallback.getData().getToken());

                        // save() stores the user row that the expired-session path clears with
                        // LitePal.deleteAll; AppGlobals then carries the token and user for the
                        // rest of the app.
                        loginedUser.save();
                        AppGlobals.token = loginedUser.getToken();
                        AppGlobals.userInfo = loginedUser;

                        // The row and globals are written even with an empty token, but only a
                        // non-empty token opens MainActivity and closes this screen.
                        if (!TextUtils.isEmpty(AppGlobals.token)) {
                            startActivity(MainActivity.getMainActivityIntent(mContext, 3));
                            finish();
                        }
                    } else {
                        BaseCallback baseCallback = GsonUtils.string2Object(response, BaseCallback.class);
                        ToastUtil.showShort(mContext, baseCallback.getMsg());
                    }
                } catch (Exception e) {
                    // Parse errors, and a 200 reply with null data, are printed and otherwise
                    // ignored.
                    e.printStackTrace();
                } finally {
                    // Exact string equality, so a 401 body with other spacing or field order does
                    // not match. On a match all stored users are deleted, the globals reset, and
                    // LoginWithPhoneActivity opens 1000 ms later through a Handler on the current
                    // thread's Looper; this activity stays open.
                    if (response.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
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

                break;
            // QQ登录
            case 8000:

                try {
                    // A body containing "openid" is read as the third-party reply. With code 200
                    // and an empty token the account still needs a phone, so the QQ data and
                    // openId go to BindingPhoneActivity; any other combination does nothing
                    // further here.
                    if (response.contains("openid")) {
                        QQUserLoginCallback qqUserLoginCallback = GsonUtils.string2Object(response, QQUserLoginCallback.class);
                        if (qqUserLoginCallback.getCode() == 200
                                && TextUtils.isEmpty(qqUserLoginCallback.getData().getToken())) {
                            Intent intent = new Intent(this, BindingPhoneActivity.class);
                            Bundle bundle = new Bundle();

                            bundle.putString("third_account_type", "qqLogin");
                            bundle.putString("qqLoginOpenId", openId);
                            bundle.putSerializable("qqLoginData", qqUserLoginCallback.getData());

                            intent.putExtras(bundle);
                            startActivity(intent);

                            finish();
                        }
                    } else {
                        // Bodies without "openid" are read as a normal login reply and saved as in
                        // the account/password branch.
                        UserLoginCallback userLoginCallback = GsonUtils.string2Object(response, UserLoginCallback.class);
                        if (userLoginCallback.getCode() == 200) {

                            ToastUtil.showShort(this, R.string.toast_login_success_txt);

                            UserInfo loginedUser = new UserInfo();
                            loginedUser.setAvatar(userLoginCallback.getData().getAvatar());
                            loginedUser.setCreateTime(userLoginCallback.getData().getCreateTime());
                            loginedUser.setCreateUid(userLoginCallback.getData().getCreateUid());
                            loginedUser.setUid(userLoginCallback.getData().getId());
                            loginedUser.setIsAuthenticated(userLoginCallback.getData().getIsAuthenticated());
                            loginedUser.setLoginTimeInt(userLoginCallback.getData().getLoginTimeInt());
                            loginedUser.setNickname(userLoginCallback.getData().getNickname());
                            loginedUser.setPhone(userLoginCallback.getData().getPhone());
                            loginedUser.setQqOpenid(userLoginCallback.getData().getQqOpenid());
                            loginedUser.setWechatOpenid(userLoginCallback.getData().getWechatOpenid());
                            loginedUser.setRegisterQqUser(userLoginCallback.getData().getRegisterQqUser());
                            loginedUser.setRegisterWechatUser(userLoginCallback.getData().getRegisterWechatUser());
                            loginedUser.setToken(userLoginCallback.getData().getToken());

                            loginedUser.save();
                            AppGlobals.token = loginedUser.getToken();
                            AppGlobals.userInfo = loginedUser;

                            if (!TextUtils.isEmpty(AppGlobals.token)) {
                                startActivity(MainActivity.getMainActivityIntent(this, 3));
                                finish();
                            }
                        }
                    }

                    // Hides the QQ loading dialog on normal completion; an exception thrown above
                    // skips this line.
                    dismissLoadingDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (response.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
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

                break;
            // 微信登录
            case 6000:
                try {
                    // Same split as the QQ branch, but a non-200 code returns at once (finally
                    // still runs), and a 200 reply without a token sends wxLoginCode and the
                    // WeChat data to BindingPhoneActivity.
                    if (response.contains("openid")) {
                        WXUserLoginCallback wxUserLoginCallback = GsonUtils.string2Object(response, WXUserLoginCallback.class);
                        if (wxUserLoginCallback.getCode() != 200) {
                            return;
                        }

                        if (TextUtils.isEmpty(wxUserLoginCallback.getData().getToken())) {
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
                        // Token-bearing login reply, saved as in the other branches; a non-200
                        // code returns first.
                        UserLoginCallback userLoginCallback = GsonUtils.string2Object(response, UserLoginCallback.class);
                        if (userLoginCallback.getCode() != 200) {
                            return;
                        }

                        ToastUtil.showShort(mContext, R.string.toast_login_success_txt);

                        UserInfo loginedUser = new UserInfo();
                        loginedUser.setAvatar(userLoginCallback.getData().getAvatar());
                        loginedUser.setCreateTime(userLoginCallback.getData().getCreateTime());
                        loginedUser.setCreateUid(userLoginCallback.getData().getCreateUid());
                        loginedUser.setUid(userLoginCallback.getData().getId());
                        loginedUser.setIsAuthenticated(userLoginCallback.getData().getIsAuthenticated());
                        loginedUser.setLoginTimeInt(userLoginCallback.getData().getLoginTimeInt());
                        loginedUser.setNickname(userLoginCallback.getData().getNickname());
                        loginedUser.setPhone(userLoginCallback.getData().getPhone());
                        loginedUser.setQqOpenid(userLoginCallback.getData().getQqOpenid());
                        loginedUser.setWechatOpenid(userLoginCallback.getData().getWechatOpenid());
                        loginedUser.setRegisterQqUser(userLoginCallback.getData().getRegisterQqUser());
                        loginedUser.setRegisterWechatUser(userLoginCallback.getData().getRegisterWechatUser());
                        loginedUser.setToken(userLoginCallback.getData().getToken());

                        loginedUser.save();
                        AppGlobals.token = loginedUser.getToken();
                        AppGlobals.userInfo = loginedUser;

                        if (!TextUtils.isEmpty(AppGlobals.token)) {
                            startActivity(MainActivity.getMainActivityIntent(mContext, 3));
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (response.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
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

                break;
            // 手机号注册检查
            case 4035:

                try {
                    if (response.contains("success")) {
                        // Only this exact body, a 200 reply whose data fields are all empty
                        // strings, counts as an unregistered number; any other success body
                        // returns silently.
                        if (response.equals("{\"code\":200,\"msg\":\"success\",\"data\":{\"id\":\"\",\"nickname\":\"\",\"avatar\":\"\",\"phone\":\"\",\"isAuthenticated\":\"\",\"createTime\":\"\",\"createUid\":\"\",\"updateTime\":\"\",\"updateUid\":\"\",\"qqOpenid\":\"\",\"wechatOpenid\":\"\",\"loginTimeInt\":\"\",\"token\":\"\",\"registerWechatUser\":\"\",\"registerQqUser\":\"\"}}")) {
                            ToastUtil.showShort(mContext, "该号码尚未注册，请先注册");
                            // Dropping focus from the password field calls onFocusChange with
                            // hasFocus false, which returns at once, so the phone check is not
                            // repeated.
                            etPassword.clearFocus();
                        }

                        // Returns for every body containing "success"; other bodies fall through
                        // to break with no message.
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (response.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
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

                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int requestType, int errorCode, String errorMessage) {
        // Code and message go only to the log; the user sees the generic toast below.
        Log.d(TAG + "/yyd/", "onFail: code = " + errorCode + ",errorString = " + errorMessage);
        // Every failed request except the phone check shows the same login-failure toast.
        if (requestType != 4035) {
            ToastUtil.showShort(mContext, getString(R.string.login_fail_txt));
        }
        // QQ登录失败时关闭加载框
        if (requestType == 8000) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs only when a view gains focus, not when it loses it. Only the password
        // field, where initEvent sets this listener, leads to a check of the phone; any other view is ignored.
        if (!hasFocus) {
            return;
        }
        switch (v.getId()) {
            case R.id.et_password:
                String phone = etPhone.getText().toString();
                // Same rule as the login button: empty or fewer than 11 characters is rejected,
                // and the cursor moves to the end of the phone text.
                if (TextUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().length() < 11) {
                    ToastUtil.showShort(mContext, getString(R.string.toast_input_correct_phone_num_txt));
                    etPhone.setSelection(etPhone.getText().length());
                    return;
                }
                // The reply comes back to onSuccess, whose branch commented as the phone
                // registration check reports unregistered numbers.
                UserManager.getInstance().queryUserByPhoneNum(phone, LoginWithAccountActivity.this);

                break;
            default:
                break;
        }
    }
}
