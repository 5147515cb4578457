/*
 * Share screen for a group order. It offers sharing through QQ or WeChat and a way back to the
 * home page, and it loads the user's avatar when created. It registers with EventBus in onCreate
 * and unregisters in onDestroy. While registered, it turns WeChat SDK BaseResp events into toasts.
 */
package com.tormelor.taocang.ui.activity.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.ui.custom.CircleImageView;
import com.tormelor.taocang.util.GlideUtils;
import com.tormelor.taocang.util.ShareUtil;
import com.tormelor.taocang.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StartGroupOrderActivity extends BaseActivity {

    ImageView ivShareOrderByQq;
    ImageView ivShareOrderByWeChat;
    CircleImageView ivUser;
    TextView tvGroupOrderLeftTime;
    TextView tvBackToHomePage;
    private static String TAG = StartGroupOrderActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_group_order);
        ButterKnife.bind(this);
        // The matching EventBus.getDefault().unregister(this) call is in onDestroy.
        EventBus.getDefault().register(this);
        // Reads AppGlobals.userInfo, so a user must already be stored before this screen opens.
        GlideUtils.loadPhotoWithTransformation(mContext, AppGlobals.userInfo.getAvatar(),ivUser,0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BaseResp baseResp) {
        Log.d(TAG + "/yyd/", "onEvent: ");
        // ERR_COMM and ERR_USER_CANCEL both show the cancel toast. Any other code except ERR_OK
        // shows nothing.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_COMM:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.showShort(mContext, "取消分享");
                break;
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.showShort(mContext, "分享成功");
                break;
            default:
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share_order_by_qq:
                ShareUtil.qqShare(mContext);
                break;
            case R.id.iv_share_order_by_we_chat:
                ShareUtil.wxShare(mContext, 0);
                break;
            case R.id.tv_back_to_home_page:
                // Opens MainActivity with index 0, then finishes this screen so it is removed from
                // the back stack.
                startActivity(MainActivity.getMainActivityIntent(mContext, 0));
                finish();
                break;
            default:
                break;
        }
    }
}
