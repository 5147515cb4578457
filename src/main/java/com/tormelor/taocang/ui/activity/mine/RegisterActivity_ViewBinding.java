/*
 * Connects RegisterActivity to its layout when ButterKnife.bind(this) is called. Each field is
 * looked up by id in the window's decor view and assigned, and the four clickable views get
 * debounced click listeners that forward to onViewClicked. unbind reverses this by clearing the
 * activity's fields and removing the listeners, and it may be called only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private RegisterActivity target;

  /**
   * Kept so that unbind can detach the listener; the edit fields need no such reference because
   * they have no listeners.
   */
  private View viewLicense;

  private View viewGetVerify;

  private View viewRegister;

  private View viewPrivacy;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the decor view so that every view in the activity's content layout can be found by id;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is missing from the layout or the view is not an EllipsisEditText.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EllipsisEditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'etVerifyCode'", EllipsisEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getVerify, "field 'tvGetVerify' and method 'onViewClicked'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_getVerify, "field 'tvGetVerify'", TextView.class);
    viewGetVerify = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread runs its posted reset,
    // so a quick double tap on the get-code button sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSetPassword = Utils.findRequiredViewAsType(source, R.id.et_setPassword, "field 'etSetPassword'", EllipsisEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_license, "field 'tvLicense' and method 'onViewClicked'");
    target.tvLicense = Utils.castView(view, R.id.tv_license, "field 'tvLicense'", TextView.class);
    viewLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    viewPrivacy = view;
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
    RegisterActivity target = this.target;
    // A second call to unbind fails here instead of repeating the cleanup on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerifyCode = null;
    target.tvGetVerify = null;
    target.etSetPassword = null;
    target.tvRegister = null;
    target.tvLicense = null;
    target.tvPrivacy = null;

    // Removing the listeners drops the views' references to the anonymous listener objects, each
    // of which holds the activity.
    viewGetVerify.setOnClickListener(null);
    viewGetVerify = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLicense.setOnClickListener(null);
    viewLicense = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
