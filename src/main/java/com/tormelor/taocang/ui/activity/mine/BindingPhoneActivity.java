/*
 * Links a WeChat or QQ account that has no phone number to a phone number, then logs the user in
 * with the account the server returns. initData reads from the launching Intent's extras which
 * kind of third-party login opened the screen. It keeps either the WeChat code and login data or
 * the QQ openId and login data, and whichever of wxLoginData and qqLoginData is non-null later
 * picks the bind API in onViewClicked. Asking for a verification code starts the 60-second
 * BindingCountDownTimer, whose label text also blocks repeat requests. Both bind replies arrive in
 * onSuccess, which saves the returned user with LitePal, publishes it through AppGlobals and opens
 * MainActivity; onDestroy cancels the timer.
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
import com.tormelor.taocang.data.callback.QQUserLoginCallback;
import com.tormelor.taocang.data.callback.UserLoginCallback;
import com.tormelor.taocang.data.callback.WXUserLoginCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.ui.custom.EllipsisEditText;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import org.litepal.LitePal;

/**
 * @description 绑定手机号的页面
 */
public class BindingPhoneActivity extends BaseActivity implements HttpHelper.RequestCallback {

  private static String TAG = BindingPhoneActivity.class.getSimpleName();
  /**
   * These views are filled in by BindingPhoneActivity_ViewBinding when ButterKnife.bind runs in
   * onCreate, so they are null before then. They must stay non-private because the binding class
   * assigns them directly.
   */
  TextView tvRelateTye;
  EllipsisEditText etPhone;
  EllipsisEditText etVerifyCode;
  TextView tvGetVerify;
  EllipsisEditText etSetPassword;
  TextView tvForgetPassword;
  TextView tvRelatedAccount;
  TextView tvRegisterNewAccount;
  TextView tvThirdName;
  /**
   * Code from the WeChat login extras, set only on the wxLogin path and passed unchanged to
   * wxBindingMobile.
   */
  private String code;
  /**
   * initData sets at most one of these two. Both stay null when the extras are missing or the type
   * string matches neither value, and the related-account button then sends nothing.
   */
  private WXUserLoginCallback.DataBean wxLoginData;
  private QQUserLoginCallback.DataBean qqLoginData;
  /**
   * QQ openId from the qqLoginOpenId extra, sent as the first argument of bindPhone.
   */
  private String openId;

  private BindingCountDownTimer mCountDownTimer;

  /**
   * Must run after ButterKnife.bind, because it writes to tvRelateTye and tvThirdName and hands
   * tvGetVerify to the timer: 60000 ms in total, ticking every 1000 ms.
   */
  private void initData() {
    mCountDownTimer = new BindingCountDownTimer(60000, 1000, tvGetVerify);
    Bundle extras = getIntent().getExtras();
    if (null != extras) {
      String third_account_type = extras.getString("third_account_type");
      // The type string decides which group of extras is read; only "wxLogin" and "qqLogin" are
      // recognised.
      if (third_account_type.equals("wxLogin")) {
        code = extras.getString("code");
        wxLoginData = (WXUserLoginCallback.DataBean) extras.getSerializable("wxLoginData");
        // see_relate_account is a format string, and the platform name is substituted into its
        // placeholder.
        tvRelateTye.setText(String.format(getString(R.string.see_relate_account), "微信"));
        tvThirdName.setText(wxLoginData.getRegisterWechatUser().getNickname());
      } else if (third_account_type.equals("qqLogin")) {
        openId = extras.getString("qqLoginOpenId");
        qqLoginData = (QQUserLoginCallback.DataBean) extras.getSerializable("qqLoginData");
        tvRelateTye.setText(String.format(getString(R.string.see_relate_account), "QQ"));
        tvThirdName.setText(qqLoginData.getRegisterQqUser().getNickname());
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Order matters: the layout must be set before binding, and binding must finish before
    // initData touches the views.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_binding_phone);
    ButterKnife.bind(this);
    initData();
  }

  @Override
  protected void onDestroy() {
    // Cancelling stops onTick and onFinish from writing into the label after the activity is
    // destroyed.
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
    }
    super.onDestroy();
  }

  @Override
  public void onFail(int requestType, int code, String errorString) {
    // Any failure, for any request type, only logs and shows the generic network-error toast,
    // leaving the form as it was so the user can tap again.
    Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
    ToastUtil.showShort(mContext, getString(R.string.net_error));
  }

  @Override
  public void onSuccess(int requestType, String s) {
    Log.d(TAG + "/yyd/", "onSuccess: requestType = " + requestType);
    // Request types 6001 and 8001 are handled by identical branches that treat the reply as a
    // login result. Any other request type is ignored.
    switch (requestType) {
      case 6001:
        try {
          // A body containing the text "success" is parsed as a full login result, and its code
          // must still be 200. Any other body is parsed only as BaseCallback so that its msg can
          // be shown.
          if (s.contains("success")) {
            UserLoginCallback userLoginCallback =
                GsonUtils.string2Object(s, UserLoginCallback.class);
            if (userLoginCallback.getCode() == 200) {
              ToastUtil.showShort(mContext, R.string.login_success);
              // Copies each field of the returned user into a new LitePal row; the server's id
              // goes into uid.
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
              // save() writes the row to the local database. The token and userInfo in AppGlobals
              // then serve as the logged-in session for the rest of the app.
              userInfo.save();
              AppGlobals.token = userInfo.getToken();
              AppGlobals.userInfo = userInfo;

              // Only a non-empty token leads to MainActivity, and finish removes this screen so
              // Back does not return to it. With an empty token the user stays here after the
              // success toast.
              if (!TextUtils.isEmpty(AppGlobals.token)) {
                Intent intent = MainActivity.getMainActivityIntent(mContext, 3);
                startActivity(intent);
                finish();
              }
            }
          } else {
            BaseCallback baseCallback = GsonUtils.string2Object(s, BaseCallback.class);
            ToastUtil.showShort(mContext, baseCallback.getMsg());
          }
        } catch (Exception e) {
          e.printStackTrace();
          ToastUtil.showShort(mContext, getString(R.string.net_error));
        } finally {
          //token失效之后调  重新登录接口
          if (s.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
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
      // Handled exactly as 6001.
      case 8001:
        try {
          if (s.contains("success")) {
            UserLoginCallback userLoginCallback =
                GsonUtils.string2Object(s, UserLoginCallback.class);
            if (userLoginCallback.getCode() == 200) {
              ToastUtil.showShort(mContext, R.string.login_success);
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
                Intent intent = MainActivity.getMainActivityIntent(mContext, 3);
                startActivity(intent);
                finish();
              }
            }
          } else {
            BaseCallback baseCallback = GsonUtils.string2Object(s, BaseCallback.class);
            ToastUtil.showShort(mContext, baseCallback.getMsg());
          }
        } catch (Exception e) {
          e.printStackTrace();
          ToastUtil.showShort(mContext, getString(R.string.net_error));
        } finally {
          //token失效之后调  重新登录接口
          if (s.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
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
    }
  }

  /**
   * Reads all three inputs first, then dispatches on the id of the clicked view; the binding class
   * routes four views here.
   */
  public void onViewClicked(View view) {
    final String phone = etPhone.getText().toString();
    final String verify = etVerifyCode.getText().toString();
    final String password = etSetPassword.getText().toString();
    switch (view.getId()) {
      case R.id.tv_get_verify:
        // The phone is validated only by length. Empty text or fewer than 11 characters is
        // rejected, so "1380013800" (10 characters) fails while any text of 11 or more characters
        // passes.
        if (TextUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText()
            .toString()
            .length() < 11) {
          ToastUtil.showShort(mContext, getString(R.string.input_right_phone));
        } else {
          // The label equals get_verify_code only while no countdown is running: onTick replaces
          // it with seconds and onFinish restores it. This blocks a second request within the 60
          // seconds.
          if (tvGetVerify.getText().toString().equals(getString(R.string.get_verify_code))) {
            // The timer starts before the request is sent, so it runs even when sending then
            // fails.
            mCountDownTimer.start();

            LoginManager.getInstance().sendVerifyCode(phone, Constants.typeOne, this);
          } else {
            ToastUtil.showShort(mContext, R.string.has_get_verifycode);
          }
        }
        break;
      case R.id.tv_forget_password:
        Intent forgetPasswordIntent = new Intent(this, ForgetPasswordActivity.class);
        startActivity(forgetPasswordIntent);
        break;
      case R.id.tv_related_account:
        // Binding needs the phone, the code and the password. They are checked in that order, and
        // only the first problem found is shown.
        if (TextUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText()
            .toString()
            .length() < 11) {
          ToastUtil.showShort(mContext, getString(R.string.input_right_phone));
        } else if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
          ToastUtil.showShort(mContext, getString(R.string.enter_verify_code));
        } else if (TextUtils.isEmpty(etSetPassword.getText().toString())) {
          ToastUtil.showShort(mContext, getString(R.string.input_password_tip));
        } else {
          //进行关联绑定并登录
          if (wxLoginData != null) {
            WXManager.getInstance().wxBindingMobile(code, phone, password, verify, this);
          } else if (qqLoginData != null) {
            QqBindApi.getInstance().bindPhone(openId, phone, password, verify, this);
          }
        }
        break;
      case R.id.tv_register_new_account:
        Intent registerIntent = new Intent(mContext, RegisterActivity.class);
        startActivity(registerIntent);
        // finish means Back from registration does not return to this screen.
        finish();
        break;
    }
  }

  /**
   * Runs the 60-second countdown on the verification label. The label text doubles as the idle or
   * busy flag read in onViewClicked.
   */
  private class BindingCountDownTimer extends CountDownTimer {

    private TextView textView;

    public BindingCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
      super(millisInFuture, countDownInterval);
      this.textView = textView;
    }

    @Override
    public void onFinish() {
      textView.setText(getString(R.string.get_verify_code));
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Integer division truncates, so 59,600 ms remaining shows as 59秒.
      textView.setText(millisUntilFinished / 1000 + "秒");
    }
  }
}
