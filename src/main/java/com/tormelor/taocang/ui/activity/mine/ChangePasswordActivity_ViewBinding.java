/*
 * Binds the change-password screen's two EllipsisEditText inputs for the code, the two password
 * inputs and the phone input, plus the get-verify and ensure buttons, into
 * ChangePasswordActivity's fields. It routes taps on both buttons to onViewClicked(View), which
 * switches on the view id. The constructor must run after setContentView; a missing id or wrong
 * view type makes the lookup throw. unbind() nulls every field, detaches both listeners and throws
 * if called twice.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;
import com.tormelor.taocang.ui.custom.EllipsisEditText;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View viewGetVerify;

  private View viewEnsure;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // The decor view is the lookup root, so the whole content layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EllipsisEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify' and method 'onViewClicked'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'", TextView.class);
    viewGetVerify = view;
    // The debouncing listener forwards the tapped view itself, so the activity's switch can match
    // tv_get_verify.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EllipsisEditText.class);
    // The two password fields have no listeners; the activity reads them only when ensure is
    // tapped.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EllipsisEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EllipsisEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    viewEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // target is set to null on the first unbind, so a repeated call fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvGetVerify = null;
    target.etVerifyCode = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.tvEnsure = null;

    // The listeners are removed through the saved views because the activity fields were already
    // nulled above.
    viewGetVerify.setOnClickListener(null);
    viewGetVerify = null;
    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
  }
}
