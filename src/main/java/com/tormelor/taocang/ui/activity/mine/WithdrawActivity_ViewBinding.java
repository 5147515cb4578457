/*
 * Connects WithdrawActivity's annotated fields and its onViewClicked handler to views in the
 * inflated layout, and later undoes that wiring. The constructor looks up each id under a root
 * view, casts the view to the field's type and stores it on the activity. The three clickable
 * views are also kept here so that unbind can detach their listeners. unbind clears the activity's
 * fields and the listeners, and it can succeed only once per instance.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;
import com.tormelor.taocang.ui.custom.EllipsisEditText;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private WithdrawActivity target;

  /**
   * Clickable views held only so that unbind can remove their listeners.
   */
  private View viewWithdrawBalanceAll;

  private View viewSelectBankCard;

  private View viewApplyWithdraw;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // description string names the field in that error.
    target.tvWithdrawAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount_title, "field 'tvWithdrawAmountTitle'", TextView.class);
    target.etWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.et_withdraw_amount, "field 'etWithdrawAmount'", EllipsisEditText.class);
    target.tvSeparate = Utils.findRequiredViewAsType(source, R.id.tv_separate, "field 'tvSeparate'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_balance_all, "field 'tvWithdrawBalanceAll' and method 'onViewClicked'");
    target.tvWithdrawBalanceAll = Utils.castView(view, R.id.tv_withdraw_balance_all, "field 'tvWithdrawBalanceAll'", TextView.class);
    viewWithdrawBalanceAll = view;
    // All three views route to the same onViewClicked, which switches on the view id. The
    // debouncing listener ignores a click that follows another before its posted re-enable has run
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_bank_card, "field 'tvSelectBankCard' and method 'onViewClicked'");
    target.tvSelectBankCard = Utils.castView(view, R.id.tv_select_bank_card, "field 'tvSelectBankCard'", TextView.class);
    viewSelectBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_withdraw, "field 'tvApplyWithdraw' and method 'onViewClicked'");
    target.tvApplyWithdraw = Utils.castView(view, R.id.tv_apply_withdraw, "field 'tvApplyWithdraw'", TextView.class);
    viewApplyWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvAccountBank = Utils.findRequiredViewAsType(source, R.id.tv_account_bank, "field 'tvAccountBank'", TextView.class);
    target.tvBankCardNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_no, "field 'tvBankCardNo'", TextView.class);
    target.tvLeftPhoneNo = Utils.findRequiredViewAsType(source, R.id.tv_left_phone_no, "field 'tvLeftPhoneNo'", TextView.class);
    target.llCardInfo = Utils.findRequiredViewAsType(source, R.id.ll_card_info, "field 'llCardInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithdrawAmountTitle = null;
    target.etWithdrawAmount = null;
    target.tvSeparate = null;
    target.tvBalance = null;
    target.tvWithdrawBalanceAll = null;
    target.tvSelectBankCard = null;
    target.tvApplyWithdraw = null;
    target.tvRealName = null;
    target.tvAccountBank = null;
    target.tvBankCardNo = null;
    target.tvLeftPhoneNo = null;
    target.llCardInfo = null;

    // Removing the listeners stops the anonymous listeners, which capture target, from keeping the
    // activity reachable through these views.
    viewWithdrawBalanceAll.setOnClickListener(null);
    viewWithdrawBalanceAll = null;
    viewSelectBankCard.setOnClickListener(null);
    viewSelectBankCard = null;
    viewApplyWithdraw.setOnClickListener(null);
    viewApplyWithdraw = null;
  }
}
