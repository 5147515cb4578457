/*
 * Base screen for the app's activities. onCreate sets the display density, makes the status bar
 * translucent, locks portrait, plays a slide-in transition and stores the context and application
 * object that later helpers use. Touch dispatch hides the soft keyboard when a press lands outside
 * the focused EditText. One cached progress dialog is shown and dismissed through
 * showLoadingDialog and dismissLoadingDialog. loginLost sends the user to the phone login screen
 * once the global user info has been cleared.
 */
package com.tormelor.taocang.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tormelor.taocang.R;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.BaseApplication;
import com.tormelor.taocang.ui.activity.mine.LoginWithPhoneActivity;
import com.tormelor.taocang.util.AndroidWorkaroundUtils;
import com.tormelor.taocang.util.PhoneScreenAdaptiveUtil;
import com.tormelor.taocang.util.StatusBarUtils;
import com.tormelor.taocang.util.ToastUtil;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
    public Context mContext;
    public BaseApplication app;
    private Dialog loadingDialog;
    /**
     * 点击外部隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so a drag or release never closes the keyboard. The
        // event is always passed on afterwards, so normal touch handling still runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                // v is non-null here because isShouldHideKeyboard returns false for a null view.
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies strictly outside its
     * window rectangle; a press exactly on an edge counts as inside. For example, an EditText at
     * (40, 200) sized 300 by 80 spans x 40 to 340 and y 200 to 280, so a touch at (20, 250) hides
     * the keyboard.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);

        }
        return false;
    }
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * 结束当前activity
     */
    public void onBackClick(View v) {
        v.setEnabled(false);
        this.finish();
        v.setEnabled(true);
    }

    /**
     * True when a login-expired reply has cleared the user while this screen stayed open: the user
     * is told so and the login screen opens.
     */
    protected boolean loginLost() {
        if (AppGlobals.userInfo != null) {
            return false;
        }
        ToastUtil.showShort(mContext, "登录失效，请重新登录");
        startActivity(new Intent(mContext, LoginWithPhoneActivity.class));
        return true;
    }

    /**
     * 开启一个没有返回值的activity
     */
    public void startToActivity(Class activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Density and translucency are applied before super.onCreate, while the status-bar mode is
        // set after it.
        PhoneScreenAdaptiveUtil.setCustomDensity(this, getApplication());
        StatusBarUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode( this , true , R.color.transparent );
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        if (AndroidWorkaroundUtils.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaroundUtils.assistActivity(findViewById(android.R.id.content));
        }
        // mContext and app stay null until this point, so subclasses must call super.onCreate
        // before using them or calling loginLost.
        this.mContext = this;
        app = (BaseApplication) getApplication();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*****
     *@desc 显示进度条
     */
    public void showLoadingDialog() {
        // The dialog is built once and reused. dismissLoadingDialog drops it, so the next call
        // builds a fresh one. Its layout width is fixed at 300 pixels.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.CustomProgressDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.custom_progress_dialog, null);
            loadingDialog.setContentView(view);
            loadingDialog.setCanceledOnTouchOutside(true);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
                    view.getLayoutParams();
            lp.width = 300;
            view.setLayoutParams(lp);
            loadingDialog.getWindow().setGravity(Gravity.CENTER);
        }
        // If the user cancelled the dialog by touching outside, isShowing is false but the
        // instance is still cached, so it is shown again.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    /*****
     *@desc 隐藏进度条
     */
    public void dismissLoadingDialog() {
        // Nothing happens once the activity is destroyed or while the dialog is not showing; in
        // that case the cached instance is kept.
        if (loadingDialog != null && loadingDialog.isShowing() && !isDestroyed()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }
}
