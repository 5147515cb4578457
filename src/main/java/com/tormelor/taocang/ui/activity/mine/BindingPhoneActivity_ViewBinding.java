/*
 * Connects BindingPhoneActivity's view fields to the views in its layout and sends clicks on four
 * of them to onViewClicked. The constructor finds each id in the source view, casts it to the
 * field's type and assigns it straight to the activity. It keeps the four clickable views so that
 * unbind can detach their listeners. unbind may be called only once; it nulls every field it set
 * and removes the listeners.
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

public class BindingPhoneActivity_ViewBinding implements Unbinder {

  /**
   * unbind sets this to null, which marks the binding as released.
   */
  private BindingPhoneActivity target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewGetVerify;

  private View viewForgetPassword;

  private View viewRelatedAccount;

  private View viewRegisterNewAccount;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing or the view
    // has the wrong type, so the layout and the fields must stay in step.
    target.tvRelateTye = Utils.findRequiredViewAsType(source, R.id.tv_relate_tye, "field 'tvRelateTye'",
      TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'",
      EllipsisEditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'",
      EllipsisEditText.class);
    // Each clickable view is looked up once and then cast, so the same view serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify' and method 'onViewClicked'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'",
      TextView.class);
    viewGetVerify = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to onViewClicked,
    // which limits duplicate code or bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSetPassword = Utils.findRequiredViewAsType(source, R.id.et_set_password, "field 'etSetPassword'",
      EllipsisEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'",
      TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_related_account, "field 'tvRelatedAccount' and method 'onViewClicked'");
    target.tvRelatedAccount = Utils.castView(view, R.id.tv_related_account, "field 'tvRelatedAccount'",
      TextView.class);
    viewRelatedAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_new_account, "field 'tvRegisterNewAccount' and method 'onViewClicked'");
    target.tvRegisterNewAccount = Utils.castView(view, R.id.tv_register_new_account, "field 'tvRegisterNewAccount'",
      TextView.class);
    viewRegisterNewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'tvThirdName'",
      TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingPhoneActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRelateTye = null;
    target.etPhone = null;
    target.etVerifyCode = null;
    target.tvGetVerify = null;
    target.etSetPassword = null;
    target.tvForgetPassword = null;
    target.tvRelatedAccount = null;
    target.tvRegisterNewAccount = null;
    target.tvThirdName = null;

    // Removing the listeners drops their reference to the activity captured in the constructor.
    viewGetVerify.setOnClickListener(null);
    viewGetVerify = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewRelatedAccount.setOnClickListener(null);
    viewRelatedAccount = null;
    viewRegisterNewAccount.setOnClickListener(null);
    viewRegisterNewAccount = null;
  }
}
