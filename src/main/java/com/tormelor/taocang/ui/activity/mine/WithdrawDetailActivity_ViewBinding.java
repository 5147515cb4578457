/*
 * Wires WithdrawDetailActivity's list and link fields to views in its layout and connects the
 * link's click to onViewClicked, then undoes that wiring in unbind. It follows the same pattern as
 * the withdraw form's binder, with a single clickable view.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
  private WithdrawDetailActivity target;

  private View viewGoToCheckBillSchedule;

  @UiThread
  public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target) {
    // Searches from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDetailActivity_ViewBinding(final WithdrawDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rvWithdraw = Utils.findRequiredViewAsType(source, R.id.rv_withdraw, "field 'rvWithdraw'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_to_check_bill_schedule, "field 'tvGoToCheckBillSchedule' and method 'onViewClicked'");
    target.tvGoToCheckBillSchedule = Utils.castView(view, R.id.tv_go_to_check_bill_schedule, "field 'tvGoToCheckBillSchedule'", TextView.class);
    viewGoToCheckBillSchedule = view;
    // The click is forwarded without the view, because this handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDetailActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWithdraw = null;
    target.tvGoToCheckBillSchedule = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewGoToCheckBillSchedule.setOnClickListener(null);
    viewGoToCheckBillSchedule = null;
  }
}
