/*
 * Connects RelatedToAccountActivity to its layout when ButterKnife.bind(this) runs. It assigns
 * nine view fields by id and gives the get-code, bind and register-new-account views debounced
 * listeners that call onViewClicked. unbind clears those fields and listeners, and it throws if
 * called a second time.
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

public class RelatedToAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind.
   */
  private RelatedToAccountActivity target;

  /**
   * Only the views that get click listeners are kept, so unbind can remove those listeners;
   * tvForgetPassword and the plain text views are assigned but get no listener.
   */
  private View viewGetVerify;

  private View viewRelatedToAccount;

  private View viewRegisterNewAccount;

  @UiThread
  public RelatedToAccountActivity_ViewBinding(RelatedToAccountActivity target) {
    // Finds views in the window's decor view, so setContentView must run before ButterKnife.bind,
    // as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelatedToAccountActivity_ViewBinding(final RelatedToAccountActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing from
    // activity_realted_to_account or the view has another type.
    target.tvRelateTye = Utils.findRequiredViewAsType(source, R.id.tv_relateTye, "field 'tvRelateTye'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EllipsisEditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'etVerifyCode'", EllipsisEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getVerify, "field 'tvGetVerify' and method 'onViewClicked'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_getVerify, "field 'tvGetVerify'", TextView.class);
    viewGetVerify = view;
    // Each listener passes the clicked view on, and onViewClicked switches on its id;
    // DebouncingOnClickListener drops repeat taps until its posted reset runs, so a double tap
    // sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSetPassword = Utils.findRequiredViewAsType(source, R.id.et_setPassword, "field 'etSetPassword'", EllipsisEditText.class);
    // Assigned for access only; no listener is set on this view.
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forgetPassword, "field 'tvForgetPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_relatedToAccount, "field 'tvRelatedToAccount' and method 'onViewClicked'");
    target.tvRelatedToAccount = Utils.castView(view, R.id.tv_relatedToAccount, "field 'tvRelatedToAccount'", TextView.class);
    viewRelatedToAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registerNewAccount, "field 'tvRegisterNewAccount' and method 'onViewClicked'");
    target.tvRegisterNewAccount = Utils.castView(view, R.id.tv_registerNewAccount, "field 'tvRegisterNewAccount'", TextView.class);
    viewRegisterNewAccount = view;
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
    RelatedToAccountActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRelateTye = null;
    target.tvNickName = null;
    target.etPhone = null;
    target.etVerifyCode = null;
    target.tvGetVerify = null;
    target.etSetPassword = null;
    target.tvForgetPassword = null;
    target.tvRelatedToAccount = null;
    target.tvRegisterNewAccount = null;

    // Detaching the listeners removes the views' references to the anonymous listeners, each of
    // which holds the activity.
    viewGetVerify.setOnClickListener(null);
    viewGetVerify = null;
    viewRelatedToAccount.setOnClickListener(null);
    viewRelatedToAccount = null;
    viewRegisterNewAccount.setOnClickListener(null);
    viewRegisterNewAccount = null;
  }
}
