/*
 * Keeps the nickname and avatar in AppGlobals.userInfo in step with the server. Each row starts
 * another screen for a result, and onActivityResult turns that result into one update request. The
 * avatar goes through picker, clip and upload in turn, and only the upload's URL is sent. Before
 * sending, the pending value is stored in newNickname or newAvatar and the other is cleared.
 * onSuccess then copies the stored value into the global user, saves it and redraws, so these
 * fields must be set before each request.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.api.FileUploader;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.PostPicCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.release.PhotoPickerActivity;
import com.tormelor.taocang.util.GlideUtils;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;
import com.tormelor.taocang.util.image.SelectModel;

import org.litepal.LitePal;

import java.io.File;
import java.util.ArrayList;

/**
 * Edit one's profile: the nickname through DefaultEditActivity, the avatar through the photo
 * picker, ClipImageActivity and an upload. Each change is sent with UserManager.userInfoUpdate
 * (4004) and, once accepted, written to the saved user.
 */
public class MineCenterActivity extends BaseActivity implements View.OnClickListener, HttpHelper.RequestCallback {

    private static final String TAG = "MineCenterActivity";
    /**
     * These request codes tell the three results apart in onActivityResult, and the avatar flow
     * always uses SELECT_PHOTO first and then CLIP_PHOTO.
     */
    private static final int EDIT_NICKNAME = 1;
    private static final int SELECT_PHOTO = 2;
    private static final int CLIP_PHOTO = 3;

    private ImageView ivAvatar;
    private TextView tvNickName;

    /**
     * The values of the update in flight; only the one that was sent is not null.
     */
    private String newNickname;
    private String newAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_center);
        initView();
        showUserInfo();
    }

    private void initView() {
        View header = findViewById(R.id.title_bar);
        header.setBackgroundColor(Color.parseColor("#FFFFFF"));
        ((TextView) header.findViewById(R.id.tv_title)).setText(getString(R.string.tv_mine_center));
        header.findViewById(R.id.iv_back).setOnClickListener(this);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvNickName = findViewById(R.id.tv_nick_name);
        findViewById(R.id.rl_head_icon).setOnClickListener(this);
        findViewById(R.id.rl_nick_name).setOnClickListener(this);
    }

    /**
     * Reads the global user each time it runs, so after a successful update it shows the new
     * values. An empty avatar keeps whatever image the view already holds.
     */
    private void showUserInfo() {
        UserInfo userInfo = AppGlobals.userInfo;
        tvNickName.setText(userInfo.getNickname());
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            GlideUtils.loadPhotoWithTransformation(mContext, userInfo.getAvatar(), ivAvatar, 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_nick_name:
                // The editor gets the nickname currently shown, a 16-character limit and no empty
                // value. Its text comes back under base.edit.activity.content.
                new DefaultEditActivity.Builder(EDIT_NICKNAME)
                        .setTitle(getString(R.string.tv_edit_user_nickname))
                        .setEditHint(getString(R.string.tv_please_input_user_nickname))
                        .setContent(tvNickName.getText().toString())
                        .setMaxLength(16)
                        .setAllowEmpty(false)
                        .startForResult(this);
                break;
            case R.id.rl_head_icon:
                // With no albumCount extra the picker allows one choice. It returns RESULT_OK only
                // with at least one path, so the SELECT_PHOTO result holds exactly one path.
                PhotoPickerActivity.PhotoPickerIntent intent = new PhotoPickerActivity.PhotoPickerIntent(this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setMaxTotal(1);
                startActivityForResult(intent, SELECT_PHOTO);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor, picker or clip returns here and leaves any earlier pending value as
        // it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case EDIT_NICKNAME:
                newNickname = data.getStringExtra("base.edit.activity.content");
                // Clearing newAvatar keeps onSuccess from writing an old avatar alongside this
                // nickname, and the request carries only the nickname.
                newAvatar = null;
                com.tormelor.taocang.data.bean.UserInfo nicknameParam = new com.tormelor.taocang.data.bean.UserInfo();
                nicknameParam.setNickname(newNickname);
                UserManager.getInstance().userInfoUpdate(nicknameParam, this);
                break;
            case SELECT_PHOTO:
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                // type 1 is the round clip frame.
                Intent clipIntent = new Intent(mContext, ClipImageActivity.class);
                clipIntent.putExtra("type", 1);
                // The single picked path is passed as a file URI for the clip screen to load.
                clipIntent.setData(Uri.fromFile(new File(paths.get(0))));
                startActivityForResult(clipIntent, CLIP_PHOTO);
                break;
            case CLIP_PHOTO:
                // The clipped image is read from the file path of the returned URI and uploaded
                // first.
                FileUploader.getInstance().uploadImage(new File(data.getData().getPath()), new HttpHelper.RequestCallback() {
                    @Override
                    public void onSuccess(int flag, String string) {
                        Log.d(TAG + "/dev/", "onSuccess: string = " + string);
                        try {
                            PostPicCallback postPicCallback = GsonUtils.string2Object(string, PostPicCallback.class);
                            if (postPicCallback.getCode() == 200) {
                                // This mirrors the nickname branch: the nickname is cleared so
                                // that only the avatar is written once the update succeeds.
                                newNickname = null;
                                // The first entry of the upload response's data list holds the
                                // URL.
                                newAvatar = postPicCallback.getData().get(0).getUrl();
                                com.tormelor.taocang.data.bean.UserInfo avatarParam = new com.tormelor.taocang.data.bean.UserInfo();
                                avatarParam.setAvatar(newAvatar);
                                UserManager.getInstance().userInfoUpdate(avatarParam, MineCenterActivity.this);
                            } else {
                                ToastUtil.showShort(mContext, R.string.net_error);
                            }
                        } catch (Exception e) {
                            // A response that fails to parse only prints the trace and shows no
                            // toast.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int flag, int code, String errorString) {
                        ToastUtil.showShort(mContext, R.string.net_error);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int requestType, int code, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + code + ",errorString = " + errorString);
        ToastUtil.showShort(mContext, getString(R.string.net_error));
    }

    @Override
    public void onSuccess(int requestType, String s) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + s);
        // Only the profile update, request type 4004, is handled here. Other types return at once,
        // before the 401 check below.
        if (requestType != 4004) {
            return;
        }
        try {
            BaseCallback baseCallback = GsonUtils.string2Object(s, BaseCallback.class);
            // Only the field that was sent is non-null, so at most one of them is copied before
            // the user is saved and the screen redrawn from it.
            if (baseCallback.getCode() == 200) {
                if (newNickname != null) {
                    AppGlobals.userInfo.setNickname(newNickname);
                }
                if (newAvatar != null) {
                    AppGlobals.userInfo.setAvatar(newAvatar);
                }
                AppGlobals.userInfo.save();
                showUserInfo();
                ToastUtil.showShort(mContext, R.string.tv_user_info_update_success);
            } else {
                // Any other code shows the server's own message as the toast.
                ToastUtil.showShort(mContext, baseCallback.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //token失效之后调  重新登录接口
            if (s.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                // This runs in finally, so it happens even when parsing threw. Only a body equal
                // character for character to this 401 text triggers it, and it wipes the stored
                // user and the global token.
                LitePal.deleteAll(UserInfo.class);
                AppGlobals.token = "";
                AppGlobals.userInfo = null;
                ToastUtil.showShort(mContext, "登录失效，请重新登录");
                // The login screen opens 1000 ms later, and this activity is not finished, so it
                // stays beneath the login screen.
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
