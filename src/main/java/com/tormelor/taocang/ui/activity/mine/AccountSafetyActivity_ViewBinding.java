/*
 * Connects AccountSafetyActivity to its layout by finding eight views by id and storing them in
 * the activity's fields. Five of those views get a click listener that forwards each click to the
 * activity's onViewClicked(View). References to those five are also kept here so unbind can detach
 * their listeners. unbind may run only once, and it leaves the activity's bound fields and these
 * references null.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;

public class AccountSafetyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AccountSafetyActivity target;

  /**
   * Each of these five references keeps a clickable view only so unbind can later remove its
   * listener.
   */
  private View rlBindingPhoneView;

  private View rlChangePasswordView;

  private View rlWeChatBindingStatusView;

  private View rlQqBindingStatusView;

  private View tvLoginOutView;

  @UiThread
  public AccountSafetyActivity_ViewBinding(AccountSafetyActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole activity window, and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafetyActivity_ViewBinding(final AccountSafetyActivity target, View source) {
    this.target = target;

    View view;
    // Views without listeners are found and type-checked in one call; a missing id or a wrong view
    // type throws instead of leaving the field null.
    target.tvBindingPhone = Utils.findRequiredViewAsType(source, R.id.tv_binding_phone, "field 'tvBindingPhone'", TextView.class);
    // Clickable views are fetched as a plain View first, so the same reference can be cast into
    // the activity's field and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.rl_binding_phone, "field 'rlBindingPhone' and method 'onViewClicked'");
    target.rlBindingPhone = Utils.castView(view, R.id.rl_binding_phone, "field 'rlBindingPhone'", RelativeLayout.class);
    rlBindingPhoneView = view;
    // The debouncing listener drops rapid repeated clicks, and every clickable row passes the
    // clicked view itself to the same activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_password, "field 'rlChangePassword' and method 'onViewClicked'");
    target.rlChangePassword = Utils.castView(view, R.id.rl_change_password, "field 'rlChangePassword'", RelativeLayout.class);
    rlChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWeChatBindingStatus = Utils.findRequiredViewAsType(source, R.id.tv_wechatBindingStatus, "field 'tvWeChatBindingStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weChatBindingStatus, "field 'rlWeChatBindingStatus' and method 'onViewClicked'");
    target.rlWeChatBindingStatus = Utils.castView(view, R.id.rl_weChatBindingStatus, "field 'rlWeChatBindingStatus'", RelativeLayout.class);
    rlWeChatBindingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvQqBindingStatus = Utils.findRequiredViewAsType(source, R.id.tv_qqBindingStatus, "field 'tvQqBindingStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qqBindingStatus, "field 'rlQqBindingStatus' and method 'onViewClicked'");
    target.rlQqBindingStatus = Utils.castView(view, R.id.rl_qqBindingStatus, "field 'rlQqBindingStatus'", RelativeLayout.class);
    rlQqBindingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    tvLoginOutView = view;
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
    AccountSafetyActivity target = this.target;
    // Clearing target before touching any view makes a second call fail here rather than acting on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBindingPhone = null;
    target.rlBindingPhone = null;
    target.rlChangePassword = null;
    target.tvWeChatBindingStatus = null;
    target.rlWeChatBindingStatus = null;
    target.tvQqBindingStatus = null;
    target.rlQqBindingStatus = null;
    target.tvLoginOut = null;

    // Removing the listeners stops these views from holding anonymous listeners that still
    // reference the activity.
    rlBindingPhoneView.setOnClickListener(null);
    rlBindingPhoneView = null;
    rlChangePasswordView.setOnClickListener(null);
    rlChangePasswordView = null;
    rlWeChatBindingStatusView.setOnClickListener(null);
    rlWeChatBindingStatusView = null;
    rlQqBindingStatusView.setOnClickListener(null);
    rlQqBindingStatusView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
  }
}
