/*
 * Generated ButterKnife binding that assigns RefundDetailActivity's back-to-warehouse layout and
 * sends debounced clicks on it to onViewClicked. unbind clears the field and removes the listener.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  private RefundDetailActivity target;

  private View viewBackToWarehouse;

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // Binds against the window's decor view, as ButterKnife.bind(activity) does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and serves both the field and the click handler, and a missing id
    // throws with a message naming both.
    view = Utils.findRequiredView(source, R.id.ll_back_to_warehouse, "field 'llBackToWarehouse' and method 'onViewClicked'");
    target.llBackToWarehouse = Utils.castView(view, R.id.ll_back_to_warehouse, "field 'llBackToWarehouse'", LinearLayout.class);
    viewBackToWarehouse = view;
    // Repeat taps that arrive before the first tap is handled are dropped, so onViewClicked does
    // not open two purse screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailActivity target = this.target;
    // Calling unbind twice throws instead of touching a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBackToWarehouse = null;

    viewBackToWarehouse.setOnClickListener(null);
    viewBackToWarehouse = null;
  }
}
