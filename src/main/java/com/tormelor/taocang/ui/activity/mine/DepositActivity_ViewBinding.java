/*
 * Binds four views of a DepositActivity layout into its fields: two text views, the list and the
 * refresh container. It clears them again on unbind. Each lookup is required, so a missing id or a
 * view of another type makes the binding fail as it is constructed.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tormelor.taocang.R;

public class DepositActivity_ViewBinding implements Unbinder {
  private DepositActivity target;

  @UiThread
  public DepositActivity_ViewBinding(DepositActivity target) {
    // Uses the window's decor view as the root, so the views are found anywhere in the activity
    // layout, and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositActivity_ViewBinding(DepositActivity target, View source) {
    this.target = target;

    target.tvEnsureMoney = Utils.findRequiredViewAsType(source, R.id.tv_ensure_money, "field 'tvEnsureMoney'", TextView.class);
    target.tvAuthMoney = Utils.findRequiredViewAsType(source, R.id.tv_auth_money, "field 'tvAuthMoney'", TextView.class);
    target.rvDeposit = Utils.findRequiredViewAsType(source, R.id.rv_deposit, "field 'rvDeposit'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnsureMoney = null;
    target.tvAuthMoney = null;
    target.rvDeposit = null;
    target.refresh = null;
  }
}
