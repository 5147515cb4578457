package com.tormelor.taocang.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.data.db.UserInfo;

import org.litepal.LitePal;

/**
 * 账户安全: the bound phone and WeChat/QQ binding state, change phone, change password, log out.
 * Its view fields are filled by AccountSafetyActivity_ViewBinding.
 */
public class AccountSafetyActivity extends BaseActivity {

    TextView tvBindingPhone;
    RelativeLayout rlBindingPhone;
    RelativeLayout rlChangePassword;
    TextView tvWeChatBindingStatus;
    RelativeLayout rlWeChatBindingStatus;
    TextView tvQqBindingStatus;
    RelativeLayout rlQqBindingStatus;
    TextView tvLoginOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safety);
        ButterKnife.bind(this);
        View header = findViewById(R.id.title_bar);
        header.setBackgroundColor(Color.parseColor("#FFFFFF"));
        ((TextView) header.findViewById(R.id.tv_title)).setText(getString(R.string.tv_account_safety));
        header.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume, so a phone changed in ChangeBindingPhoneActivity shows here.
        // A session ended meanwhile (401) leaves userInfo null.
        UserInfo userInfo = AppGlobals.userInfo;
        if (userInfo == null) {
            return;
        }
        tvBindingPhone.setText(userInfo.getPhone());
        tvWeChatBindingStatus.setText(TextUtils.isEmpty(userInfo.getWechatOpenid())
                ? R.string.tv_not_binding : R.string.tv_already_binding);
        tvQqBindingStatus.setText(TextUtils.isEmpty(userInfo.getQqOpenid())
                ? R.string.tv_not_binding : R.string.tv_already_binding);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_binding_phone:
                startActivity(new Intent(mContext, ChangeBindingPhoneActivity.class));
                break;
            case R.id.rl_change_password:
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
                break;
            case R.id.tv_login_out:
                // The session is cleared the way an expired login (401) clears it.
                LitePal.deleteAll(UserInfo.class);
                AppGlobals.token = "";
                AppGlobals.userInfo = null;
                finish();
                break;
            default:
                // The WeChat and QQ rows only show their binding state.
                break;
        }
    }
}
