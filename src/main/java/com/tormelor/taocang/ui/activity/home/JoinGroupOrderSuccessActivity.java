/*
 * Shows a success screen after a group order is joined. It displays the group's main buyer avatar,
 * passed in the launching intent, beside the signed-in user's avatar. Its one button opens the
 * main screen and closes this one.
 */
package com.tormelor.taocang.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.data.callback.GetCollectAllGroupListCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.custom.CircleImageView;
import com.tormelor.taocang.util.GlideUtils;

/**
 * Join a group, The join was successful
 */
public class JoinGroupOrderSuccessActivity extends BaseActivity {

  @BindView(R.id.iv_user)
  CircleImageView ivUser;

  @BindView(R.id.iv_main_buyer)
  CircleImageView ivMainBuyer;

  @BindView(R.id.tv_back_to_home_page)
  TextView tvBackToHomePage;

  private GetCollectAllGroupListCallback.DataBean.ListBean orderMainBuyer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_join_group_buy_order_success);
    // Binding must follow setContentView, because the @BindView fields are looked up in the
    // inflated layout.
    ButterKnife.bind(this);
    initData();
  }

  private void initData() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // Missing extras or a missing bean leave the main buyer image unloaded. The cast throws if
      // the key holds a Serializable of another type.
      orderMainBuyer = (GetCollectAllGroupListCallback.DataBean.ListBean)bundle.getSerializable("group_order_main_buyer");
      if (orderMainBuyer != null) {
        GlideUtils.loadPhotoWithTransformation(mContext, orderMainBuyer.getAvatar(), ivMainBuyer, 0);
      }
    }

    UserInfo userInfo = AppGlobals.userInfo;
    // With no user info or an empty avatar, ivUser keeps what the layout gave it.
    if (userInfo != null) {
      String avatar = userInfo.getAvatar();
      if (!TextUtils.isEmpty(avatar)) {
        GlideUtils.loadPhotoWithTransformation(mContext, avatar, ivUser, 0);
      }
    }
  }

  @OnClick(R.id.tv_back_to_home_page)
  public void onViewClicked() {
    startActivity(MainActivity.getMainActivityIntent(mContext, 0));
    // Finishing removes this screen, so pressing Back on the main screen does not return here.
    finish();
  }
}
