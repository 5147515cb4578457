/*
 * Generated ButterKnife binding for LoginWithPhoneActivity. It looks up the activity's views by
 * id, stores them in its fields, and attaches debounced click listeners that all call
 * onViewClicked for the code, login, WeChat and QQ views. It keeps those four views so that unbind
 * can remove their listeners and clear every field it set. It is created by ButterKnife.bind in
 * onCreate.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;
import com.tormelor.taocang.ui.custom.EllipsisEditText;

public class LoginWithPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target means the bindings are already cleared.
     */
    private LoginWithPhoneActivity target;

    /**
     * The four clickable views are kept only so unbind can detach their listeners.
     */
    private View viewGetVerify;
    private View viewLogin;
    private View viewWechat;
    private View viewQq;

    @UiThread
    public LoginWithPhoneActivity_ViewBinding(LoginWithPhoneActivity target) {
        // With an activity alone, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginWithPhoneActivity_ViewBinding(final LoginWithPhoneActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at bind time if the view is absent or of the wrong type, and the
        // quoted description names the field in that error.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EllipsisEditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EllipsisEditText.class);
        view = Utils.findRequiredView(source, R.id.tvGetVerify, "field 'tvGetVerify' and method 'onViewClicked'");
        target.tvGetVerify = Utils.castView(view, R.id.tvGetVerify, "field 'tvGetVerify'", TextView.class);
        viewGetVerify = view;
        // DebouncingOnClickListener drops a rapid repeat click, so a double tap cannot send two
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two links get no listener here; the activity registers its own onClick for them in
        // initEvent.
        target.tvLoginWithAccount = Utils.findRequiredViewAsType(source, R.id.tvLoginWithAccount, "field 'tvLoginWithAccount'", TextView.class);
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivWechat, "field 'ivWechat' and method 'onViewClicked'");
        target.ivWechat = Utils.castView(view, R.id.ivWechat, "field 'ivWechat'", ImageView.class);
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivQq, "field 'ivQq' and method 'onViewClicked'");
        target.ivQq = Utils.castView(view, R.id.ivQq, "field 'ivQq'", ImageView.class);
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginWithPhoneActivity target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etVerifyCode = null;
        target.tvGetVerify = null;
        target.tvLogin = null;
        target.tvLoginWithAccount = null;
        target.tvRegister = null;
        target.ivWechat = null;
        target.ivQq = null;

        // Removing the listeners stops the views from holding references to the activity through
        // the anonymous listeners.
        viewGetVerify.setOnClickListener(null);
        viewGetVerify = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
    }
}
