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

  private BindingPhoneActivity target;

  private View view2131296926;

  private View view2131296924;

  private View view2131297023;

  private View view2131297021;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvRelateTye = Utils.findRequiredViewAsType(source, R.id.tv_relate_tye, "field 'tvRelateTye'",
      TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'",
      EllipsisEditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'",
      EllipsisEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify' and method 'onViewClicked'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'",
      TextView.class);
    view2131296926 = view;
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
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_related_account, "field 'tvRelatedAccount' and method 'onViewClicked'");
    target.tvRelatedAccount = Utils.castView(view, R.id.tv_related_account, "field 'tvRelatedAccount'",
      TextView.class);
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_new_account, "field 'tvRegisterNewAccount' and method 'onViewClicked'");
    target.tvRegisterNewAccount = Utils.castView(view, R.id.tv_register_new_account, "field 'tvRegisterNewAccount'",
      TextView.class);
    view2131297021 = view;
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

    view2131296926.setOnClickListener(null);
    view2131296926 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
  }
}
