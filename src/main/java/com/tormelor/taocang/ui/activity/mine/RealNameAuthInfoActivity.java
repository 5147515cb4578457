/*
 * Shows the user's real-name verification state and the submitted name and ID number, fetched from
 * UserManager each time the screen resumes. onSuccess turns the reply's code and isCheck value
 * into one of four display states and enables or disables the row that opens RealNameAuthActivity.
 * That row starts RealNameAuthActivity with request code 2, and onActivityResult uses the returned
 * authStatus flag to show the checking text until the fetch started in onResume answers. The
 * generated binding fills the view fields in onCreate, and initView then takes rlGotoAuth again
 * and sets this activity as its click listener.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormelor.taocang.R;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.UserIdCardInfoCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import org.litepal.LitePal;

public class RealNameAuthInfoActivity extends BaseActivity implements View.OnClickListener, HttpHelper.RequestCallback{
    private static String TAG = RealNameAuthInfoActivity.class.getSimpleName();
    TextView tvAuthStatus;
    ImageView ivArrow;
    RelativeLayout rlGotoAuth;
    TextView tvRealName;
    RelativeLayout rlRealName;
    TextView tvIdCardId;
    RelativeLayout rlIdCard;

    private void initView(){
        View titleView = findViewById(R.id.rl_title);
        // The right-hand icon of the shared title bar is set to an arrow.
        ImageView rightImageView = titleView.findViewById(R.id.iv_right);
        rightImageView.setImageResource(R.mipmap.icon_arrow_right);

        rlGotoAuth = findViewById(R.id.rl_goto_auth);
        rlGotoAuth.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 must match the value passed to startActivityForResult in onClick, and any
        // other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 2){
            if (data == null)
                return;
            Bundle extras = data.getExtras();
            // The key must match what RealNameAuthActivity puts in its result bundle, and a
            // missing key reads as false, which changes nothing.
            boolean authStatus = extras.getBoolean("authStatus", false);
            if (authStatus){
                tvAuthStatus.setText(getString(R.string.checking));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_goto_auth:{
                Intent intent = new Intent(mContext, RealNameAuthActivity.class);
                startActivityForResult(intent,2);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_auth_info);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onFail(int requestType, int errorCode, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + errorCode + ",errorString = " + errorString);
        ToastUtil.showShort(mContext,getString(R.string.error));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The binding sets rlRealName in onCreate, so on a normal start this is true, and the
        // check only skips the fetch if binding has not run.
        if (rlRealName != null) {
            UserManager.getInstance().getIdCardInfo(this);
        }
    }

    @Override
    public void onSuccess(int requestType, String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
        try {
            // A reply whose text contains success is parsed as ID card info. Any other reply is
            // read as a plain code and message, and its message is shown as a toast.
            if (string.contains("success")) {
                UserIdCardInfoCallback userIdCardInfo = GsonUtils.string2Object(string,UserIdCardInfoCallback.class);
                // Code 200 means a record exists, so both detail rows are shown, the arrow is
                // hidden and isCheck picks the state. For example, isCheck 0 shows checking and 1
                // shows checked success. Any other value shows checked error and re-enables the
                // row so the user can submit again.
                if (userIdCardInfo.getCode() == 200) {
                    rlRealName.setVisibility(View.VISIBLE);
                    rlIdCard.setVisibility(View.VISIBLE);
                    ivArrow.setVisibility(View.GONE);
                    if (userIdCardInfo.getData().getIsCheck() == 0) {
                        tvAuthStatus.setText(getString(R.string.checking));
                        tvRealName.setText(userIdCardInfo.getData().getIdName());
                        tvIdCardId.setText(userIdCardInfo.getData().getIdNo());
                        rlGotoAuth.setEnabled(false);
                    } else if (userIdCardInfo.getData().getIsCheck() == 1) {
                        tvAuthStatus.setText(getString(R.string.checked_success));
                        tvRealName.setText(userIdCardInfo.getData().getIdName());
                        tvIdCardId.setText(userIdCardInfo.getData().getIdNo());
                        rlGotoAuth.setEnabled(false);
                    } else {
                        tvAuthStatus.setText(getString(R.string.checked_error));
                        tvRealName.setText(userIdCardInfo.getData().getIdName());
                        tvIdCardId.setText(userIdCardInfo.getData().getIdNo());
                        rlGotoAuth.setEnabled(true);
                    }
                } else {
                    // A non-200 code in a reply containing success is treated as no record yet:
                    // the detail rows are hidden, and the arrow and row come back.
                    tvAuthStatus.setText(getString(R.string.not_auth));
                    ivArrow.setVisibility(View.VISIBLE);
                    rlRealName.setVisibility(View.GONE);
                    rlIdCard.setVisibility(View.GONE);
                    rlGotoAuth.setEnabled(true);
                }
            } else {
                BaseCallback baseCallback = GsonUtils.string2Object(string,BaseCallback.class);
                ToastUtil.showShort(mContext, baseCallback.getMsg());
            }
        } catch (Exception e) {
            // A parse failure or missing data falls back to the not-authenticated text, but row
            // visibility and the enabled state stay as they were.
            tvAuthStatus.setText(getString(R.string.not_auth));
            e.printStackTrace();
        } finally {
            // Expired login: clear the stored user and send to the login screen
            if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")){
                LitePal.deleteAll(UserInfo.class);
                AppGlobals.token = "";
                AppGlobals.userInfo = null;
                ToastUtil.showShort(mContext,"登录失效，请重新登录");
                // Waits 1000 ms so the toast is seen, and this screen stays on the back stack
                // behind the login screen.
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
}
