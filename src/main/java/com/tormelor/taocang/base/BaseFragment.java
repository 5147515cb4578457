/*
 * Base fragment that gives subclasses a context, the application object, view lookup, launch
 * helpers and a cached progress dialog. onCreate fills mContext and app from the attached
 * activity. findViews stores the root view that the one-argument fv later searches, so it must run
 * first. The openActivity and openActivityForResult overloads build an explicit Intent, copy any
 * given extras and start the target; the Bundle variant also adds a fade transition.
 * showLoadingDialog builds the dialog lazily and dismissLoadingDialog releases it.
 */
package com.tormelor.taocang.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tormelor.taocang.R;
import com.tormelor.taocang.common.BaseApplication;
import com.tormelor.taocang.util.ScreenTools;

import java.io.Serializable;

public class BaseFragment extends Fragment {

    protected View mView;
    protected Context mContext;
    private Dialog loadingDialog;
    protected BaseApplication app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both reads rely on the fragment being attached to its activity, which holds during
        // onCreate.
        mContext = getContext();
        app = (BaseApplication) getActivity().getApplication();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The base answer is false, meaning back was not handled; a subclass overrides it to report
     * that it handled the key.
     */
    public boolean onBackPressed(){
        return false;
    }
    /**
     * 初始化View
     */
    protected void findViews(View view) {
        mView = view;
    }

    /**
     * 初始化Data
     */
    protected void initData() {
    }

    /**
     * 绑定事件
     */
    protected void bindEvent() {
    }

    /**
     * Every view gets the same listener; a null entry in views throws NullPointerException.
     */
    protected void bindClickListener(View.OnClickListener listener, View... views) {
        for (View v : views) {
            v.setOnClickListener(listener);
        }
    }

    /**
     * Searches mView, so it only finds views after findViews has stored the root. The cast is
     * unchecked, so a mismatched target type fails with ClassCastException where the result is
     * used.
     */
    protected <T extends View> T fv(int rid) {
        return (T) fv(mView, rid);
    }

    protected <T extends View> T fv(View view, int rid) {
        return (T) view.findViewById(rid);
    }
    //   打开activity
    protected void openActivity(Class target) {
        Intent intent = new Intent(getActivity(), target);
        startActivity(intent);
    }
    //    传递参数
    protected void openActivity(Class target, String key, Serializable extra) {
        Intent intent = new Intent(getActivity(), target);
        intent.putExtra(key, extra);
        startActivity(intent);
    }

    /**
     * Differs from the Serializable overload only in which putExtra overload is chosen.
     */
    protected void openActivity(Class target, String key, Parcelable extra) {
        Intent intent = new Intent(getActivity(), target);
        intent.putExtra(key, extra);
        startActivity(intent);
    }
    //    传递三个参数
    protected void openActivity(Class target, String key1, Serializable extra1,
                                String key2, Serializable extra2, String key3, Serializable extra3) {
        // Unlike the overloads above, this one and those below build the Intent from mContext
        // rather than getActivity(), so they depend on onCreate having run.
        Intent intent = new Intent(mContext, target);
        intent.putExtra(key1, extra1);
        intent.putExtra(key2, extra2);
        intent.putExtra(key3, extra3);
        startActivity(intent);
    }
    //    传递两个参数
    protected void openActivity(Class target, String key1, Serializable extra1,
                                String key2, Serializable extra2) {
        Intent intent = new Intent(mContext, target);
        intent.putExtra(key1, extra1);
        intent.putExtra(key2, extra2);
        startActivity(intent);
    }

    protected void openActivityForResult(Class target, int requestCode) {
        Intent intent = new Intent(mContext, target);
        startActivityForResult(intent, requestCode);
    }

    protected void openActivityForResult(Class target, int requestCode, String key,
                                         String str) {
        Intent intent = new Intent(mContext, target);
        intent.putExtra(key, str);
        startActivityForResult(intent, requestCode);
    }

    protected void openActivityForResult(Class<?> cls, int requestCode,
                                         Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
        // Build.VERSION.SDK is the API level as a string and is parsed here. Above level 5, the
        // host activity's transition is replaced by a fade.
        if (Integer.valueOf(android.os.Build.VERSION.SDK) > 5) {
            getActivity().overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        }
    }
    /*****
     *@desc 显示进度条
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getActivity(), R.style.CustomProgressDialog);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_progress_dialog, null);
            loadingDialog.setContentView(view);
            loadingDialog.setCanceledOnTouchOutside(true);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
                    view.getLayoutParams();
            // Width and height both equal the screen width minus 260 dp converted by ScreenTools,
            // so the dialog is square. For example, on a 1080-pixel-wide screen where dip2px(260)
            // gives 780, it is 300 by 300 pixels.
            lp.width =getResources().getDisplayMetrics().widthPixels - ScreenTools.instance(getActivity()).dip2px(260);
            lp.height = getResources().getDisplayMetrics().widthPixels - ScreenTools.instance(getActivity()).dip2px(260);
            view.setLayoutParams(lp);
            loadingDialog.getWindow().setGravity(Gravity.CENTER);
        }
        // A dialog cancelled by an outside touch stays cached and is simply shown again.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }
    /*****
     *@desc 隐藏进度条
     */
    public void dismissLoadingDialog() {
        // When the fragment is detached, getActivity is null and nothing is dismissed. Otherwise
        // the dialog is closed and cleared only if it is showing and the activity is not
        // destroyed, so the next show builds a new one.
        if (getActivity() != null) {
            if (loadingDialog != null && loadingDialog.isShowing() && !getActivity().isDestroyed()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }
}
