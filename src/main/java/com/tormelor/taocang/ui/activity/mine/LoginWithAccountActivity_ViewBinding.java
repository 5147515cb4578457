/*
 * Binds LoginWithAccountActivity's phone and password fields to their layout views. No click
 * handlers are attached here, so unbind only has to clear those two fields.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;
import com.tormelor.taocang.ui.custom.EllipsisEditText;

public class LoginWithAccountActivity_ViewBinding implements Unbinder {
  private LoginWithAccountActivity target;

  @UiThread
  public LoginWithAccountActivity_ViewBinding(LoginWithAccountActivity target) {
    // Uses the window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWithAccountActivity_ViewBinding(LoginWithAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not an EllipsisEditText.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EllipsisEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EllipsisEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWithAccountActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
  }
}
