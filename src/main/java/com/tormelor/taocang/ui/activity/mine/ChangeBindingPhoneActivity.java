/*
 * Replaces the logged-in user's phone number using two server round trips. Tapping get-verify
 * first asks the server whether the entered number already belongs to a user. Only a reply whose
 * data fields are all empty starts the 60-second ChangeCountDownTimer and sends a code. Tapping
 * confirm sends the new phone and the code through userInfoUpdate. A 200 reply writes the number
 * into AppGlobals.userInfo and saves it locally before the screen closes. Both replies arrive in
 * onSuccess, keyed by request type, and each also checks for the expired-session body.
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
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.Constants;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.custom.EllipsisEditText;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import org.litepal.LitePal;

public class ChangeBindingPhoneActivity extends BaseActivity implements HttpHelper.RequestCallback {

  private static String TAG = ChangeBindingPhoneActivity.class.getSimpleName();

  EllipsisEditText etPhone;
  EllipsisEditText etVerifyCode;
  TextView tvGetVerify;
  TextView tvConfirm;

  private ChangeCountDownTimer mCountDownTimer;

  /**
   * Called after ButterKnife.bind in onCreate, so tvGetVerify is already set when it is handed to
   * the timer.
   */
  private void initData() {
    mCountDownTimer = new ChangeCountDownTimer(60000, 1000, tvGetVerify);
  }

  private void initView() {
    // The included header is recolored white and given this screen's title.
    View headView = findViewById(R.id.include_head);
    headView.setBackgroundColor(Color.parseColor("#FFFFFF"));
    TextView tvTitle = headView.findViewById(R.id.tv_title_bar);
    tvTitle.setText(getString(R.string.modify_bound_phone));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_binding_phone);
    ButterKnife.bind(this);
    initView();
    initData();
  }

  @Override
  protected void onDestroy() {
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
    }
    super.onDestroy();
  }

  @Override
  public void onFail(int requestType, int code, String errorString) {
    Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
    ToastUtil.showShort(mContext, getString(R.string.net_error));
  }

  @Override
  public void onSuccess(int requestType, String s) {
    Log.d(TAG + "/yyd/", "onSuccess: string = " + s);

    switch (requestType) {
      case 4035:
        // The phone is read when the reply arrives, so it is whatever the field holds at that
        // moment.
        final String phone = etPhone.getText().toString();
        try {
          if (s.contains("success")) {
            // An exact match with a success body whose data fields are all empty means no user has
            // this number. Any other success body means the number is taken, and focus returns to
            // the phone field. A body without "success" triggers nothing except the session check
            // below.
            if (s.equals(
                "{\"code\":200,\"msg\":\"success\",\"data\":{\"id\":\"\",\"nickname\":\"\",\"avatar\":\"\",\"phone\":\"\"," +
                    "\"isAuthenticated\":\"\",\"createTime\":\"\",\"createUid\":\"\",\"updateTime\":\"\",\"updateUid\":\"\"," +
                    "\"qqOpenid\":\"\",\"wechatOpenid\":\"\",\"loginTimeInt\":\"\",\"token\":\"\",\"registerWechatUser\":\"\"," +
                    "\"registerQqUser\":\"\"}}")) {
              // The same label check as in the binding screen blocks a new code while the
              // countdown is running.
              if (tvGetVerify.getText().toString().equals(getString(R.string.get_verify_code))) {
                mCountDownTimer.start();
                LoginManager.getInstance().sendVerifyCode(phone, Constants.typeOne, this);
              } else {
                ToastUtil.showShort(mContext, R.string.has_get_verifycode);
              }
            } else {
              ToastUtil.showShort(mContext, "该号码已经注册,请重新输入");
              etPhone.requestFocus();
            }
          }
        } catch (Exception e) {
          // Errors here are only printed and the user sees no message.
          e.printStackTrace();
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
      case 4004:
        try {
          // Every 4004 reply is parsed as BaseCallback, and only code 200 changes the local
          // record.
          BaseCallback baseCallback = GsonUtils.string2Object(s, BaseCallback.class);
          if (baseCallback.getCode() == 200) {
            String newPhone = etPhone.getText().toString();
            // Updates the shared session object in place and saves it, so any screen that reads
            // AppGlobals.userInfo sees the new number.
            AppGlobals.userInfo.setPhone(newPhone);
            AppGlobals.userInfo.save();
            ToastUtil.showShort(mContext, R.string.modify_success);
            finish();
          } else {
            ToastUtil.showShort(mContext, baseCallback.getMsg());
          }
        } catch (Exception e) {
          e.printStackTrace();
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
    }
  }

  public void onViewClicked(View view) {
    final String phone = etPhone.getText().toString();
    switch (view.getId()) {
      case R.id.tv_confirm:
        // Confirm checks only that the code field is non-empty; the phone is sent as it currently
        // stands in the field.
        if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
          ToastUtil.showShort(mContext, getString(R.string.enter_verify_code));
        } else {
          //绑定新号码
          com.tormelor.taocang.data.bean.UserInfo userInfo =
              new com.tormelor.taocang.data.bean.UserInfo();
          userInfo.setPhone(phone);
          userInfo.setCode(etVerifyCode.getText().toString());
          UserManager.getInstance().userInfoUpdate(userInfo, this);
        }
        break;
      case R.id.tv_get_verify:
        if (TextUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText()
            .toString()
            .length() < 11) {
          ToastUtil.showShort(mContext, getString(R.string.input_right_phone));
        } else {
          //判断该手机号是否已经注册过
          UserManager.getInstance().queryUserByPhoneNum(phone, this);
        }
        break;
    }
  }

  private class ChangeCountDownTimer extends CountDownTimer {

    private TextView textView;

    public ChangeCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
      super(millisInFuture, countDownInterval);
      this.textView = textView;
    }

    @Override
    public void onFinish() {
      textView.setText(getString(R.string.get_verify_code));
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Integer division truncates, so 30,999 ms remaining shows as 30秒.
      textView.setText(millisUntilFinished / 1000 + "秒");
    }
  }
}
