/*
 * Wires the change-binding-phone screen's views into the activity's fields and routes taps on the
 * get-verify and confirm buttons to its onViewClicked(View). The constructor must run after the
 * layout is set, because every lookup is a required find that fails if the id is missing or has
 * the wrong type. unbind() reverses it: it nulls the activity fields and detaches both listeners,
 * and it may run only once.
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

public class ChangeBindingPhoneActivity_ViewBinding implements Unbinder {
  private ChangeBindingPhoneActivity target;

  /**
   * The clickable views are kept here as well as in the activity, so that unbind can remove their
   * listeners after the activity fields have been nulled.
   */
  private View viewGetVerify;

  private View viewConfirm;

  @UiThread
  public ChangeBindingPhoneActivity_ViewBinding(ChangeBindingPhoneActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBindingPhoneActivity_ViewBinding(final ChangeBindingPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EllipsisEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify' and method 'onViewClicked'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'", TextView.class);
    viewGetVerify = view;
    // Both buttons share one handler. onViewClicked(View) tells them apart by view id. The
    // debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EllipsisEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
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
    ChangeBindingPhoneActivity target = this.target;
    // A second call to unbind hits this check because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvGetVerify = null;
    target.etVerifyCode = null;
    target.tvConfirm = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    viewGetVerify.setOnClickListener(null);
    viewGetVerify = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
