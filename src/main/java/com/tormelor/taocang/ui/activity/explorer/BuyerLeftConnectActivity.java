/*
 * Lets a buyer send a price consultation for one collection item, identified by the collectId
 * extra. The phone number is either typed and confirmed by an SMS code or taken from the stored
 * user profile. onCreate binds the views before initData creates the 60-second countdown, so the
 * timer exists by the time clicks or onDestroy use it. The code button starts the countdown and
 * asks LoginManager to send a code, and the commit button posts a PostConsultParam through
 * UserManager; both replies arrive through the RequestCallback methods of this activity.
 */
package com.tormelor.taocang.ui.activity.explorer;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.api.LoginManager;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.Constants;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.PostConsultParam;
import com.tormelor.taocang.util.ToastUtil;

/**
 * @类说明：输入个人信息，提交商品咨询
 */
public class BuyerLeftConnectActivity extends AppCompatActivity implements View.OnClickListener, HttpHelper.RequestCallback {

    private static String TAG = BuyerLeftConnectActivity.class.getSimpleName();
    private ImageView ivHint, ivKnow, ivCheck;
    private EditText etPhone, etVerifyCode;
    private TextView tvGetVerify,tvVerifyTitle;
    private VerifyCountDownTimer mCountDownTimer;//计时器
    private int collectId;//上个页面传过来的藏品id，用于请求参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_left_connect);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick calls from writing to the label after the screen is
        // gone; the timer is non-null here because initData runs in onCreate.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    private void initData() {
        // A missing extra becomes 0, which is then sent as the collection id.
        collectId = getIntent().getIntExtra("collectId", 0);
        mCountDownTimer = new VerifyCountDownTimer(60000, 1000, tvGetVerify);
    }

    private void initView() {
        ivHint = findViewById(R.id.iv_right_connect);
        ivKnow = findViewById(R.id.iv_right_connect_known);
        ImageView ivBack = findViewById(R.id.iv_buyer_left_connect_back);
        TextView tvCommit = findViewById(R.id.tv_buyer_left_connect_commit);
        TextView tvForbidPhone = findViewById(R.id.tv_buyer_left_connect_forbid_phone_view);
        etPhone = findViewById(R.id.et_buyer_left_connect_phone);
        ivCheck = findViewById(R.id.iv_buyer_left_connect_check);
        tvGetVerify = findViewById(R.id.tv_buyer_left_connect_get_verify_code);
        tvVerifyTitle = findViewById(R.id.tv_buyer_left_connect_verify_title);
        etVerifyCode = findViewById(R.id.et_buyer_left_connect_verify_code);

        ivBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        tvGetVerify.setOnClickListener(this);
        ivKnow.setOnClickListener(this);
        ivCheck.setOnClickListener(this);
        ivCheck.setOnClickListener(this);
        tvForbidPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = etPhone.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();
        switch (v.getId()) {
            case R.id.iv_buyer_left_connect_back:
                finish();
                break;
            case R.id.tv_buyer_left_connect_commit:
                //提交 咨询信息
                PostConsultParam param = new PostConsultParam();
                // No input check is made before sending; the code field's text goes out even while
                // that field is hidden, and the uid is read from AppGlobals.userInfo.
                param.setCode(verifyCode);
                param.setPhone(phone);
                param.setUid(AppGlobals.userInfo.getUid());
                param.setCollectionId(collectId);
                UserManager.getInstance().consultCollectPrice(param, this);
                break;
            case R.id.iv_right_connect_known:
                //提示----我知道了
                ivHint.setVisibility(View.GONE);
                ivKnow.setVisibility(View.GONE);
                break;
            case R.id.tv_buyer_left_connect_get_verify_code:
                // Accepts any text of 11 or more characters; the content is not checked for
                // digits.
                if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
                    // The label doubles as the countdown state: it equals the get_verify_code text
                    // only before the first start or after onFinish, so a tap while it shows
                    // remaining seconds just asks the user to wait.
                    if (tvGetVerify.getText().toString().equals(getString(R.string.get_verify_code))) {
                        mCountDownTimer.start();
                        LoginManager.getInstance().sendVerifyCode(phone, Constants.typeOne, this);
                    } else {
                        ToastUtil.showShort(this, R.string.tv_please_wait);
                    }
                } else {
                    ToastUtil.showShort(this, getString(R.string.this_phone_is_unavailable));
                }
                break;
            case R.id.tv_buyer_left_connect_forbid_phone_view:
            case R.id.iv_buyer_left_connect_check:
                //先判断是否选择使用注册时的手机号------选中不需要请求验证码
                ivCheck.setSelected(!ivCheck.isSelected());
                setViewVisibility(!ivCheck.isSelected());
                break;
        }
    }

    /***
     * 根据选中状态显示验证码输入，或取用本地手机号
     */
    private void setViewVisibility(boolean isSelected) {
        // Despite its name, the parameter is true when the checkbox is not selected; in that case
        // the phone field is cleared and made editable again.
        if (isSelected) {
            //未选中：需要输入手机号并请求验证码
            tvGetVerify.setVisibility(View.VISIBLE);
            tvVerifyTitle.setVisibility(View.VISIBLE);
            etVerifyCode.setVisibility(View.VISIBLE);
            etPhone.setText("");
            etPhone.setEnabled(true);
        } else {
            tvGetVerify.setVisibility(View.GONE);
            tvVerifyTitle.setVisibility(View.GONE);
            etVerifyCode.setVisibility(View.GONE);
            // If the profile has no phone, the field keeps whatever was typed and stays editable,
            // while the code fields are still hidden.
            String phoneLocal = AppGlobals.userInfo.getPhone();
            if (!TextUtils.isEmpty(phoneLocal)) {
                //注册时手机号，取用
                etPhone.setText(phoneLocal);
                // Places the cursor after the last character, at index 11 for an 11-digit number.
                etPhone.setSelection(phoneLocal.length());
                etPhone.setEnabled(false);
            }
        }
    }

    @Override
    public void onFail(int requestType, int code, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
        // Every failed request, whether sending the code or submitting the consult, shows the same
        // network error.
        ToastUtil.showShort(this, getString(R.string.net_error));
    }

    @Override
    public void onSuccess(int requestType, String str) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + str);
        // Only a consult reply (type 4023) whose body contains "success" is acted on; replies of
        // other types, such as the code request, are ignored here.
        if (requestType == 4023 && str.contains("success")) {
            //咨询信息提交成功,停留300ms关闭当前页面
            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    ToastUtil.showShort(BuyerLeftConnectActivity.this, "提交询价信息成功");
                    finish();
                }
            }, 300);
        }
    }


    //倒计时
    private class VerifyCountDownTimer extends CountDownTimer {

        private TextView textView;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public VerifyCountDownTimer(long millisInFuture, long countDownInterval, TextView tv) {
            super(millisInFuture, countDownInterval);
            textView = tv;
        }

        @Override
        public void onFinish() {
            // Restoring this exact text is what lets the code button send again, since onClick
            // compares the label with it.
            textView.setText(getString(R.string.get_verify_code));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45,300 ms left shows "45秒".
            textView.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
