/*
 * Connects ReleaseContractActivity's single agree view. The constructor finds it under the given
 * root, stores it in tvAgree and forwards its clicks to onViewClicked with no arguments. unbind
 * clears the field and the listener, and calling it twice throws IllegalStateException.
 */
package com.tormelor.taocang.ui.activity.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tormelor.taocang.R;

public class ReleaseContractActivity_ViewBinding implements Unbinder {
  private ReleaseContractActivity target;

  private View tvAgreeViewRef;

  @UiThread
  public ReleaseContractActivity_ViewBinding(ReleaseContractActivity target) {
    // The decor view root means setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseContractActivity_ViewBinding(final ReleaseContractActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeViewRef = view;
    // The clicked view is not passed on because the activity's onViewClicked takes no parameters;
    // debouncing drops a repeat tap that arrives before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ReleaseContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgree = null;

    // tvAgree is already null here, so the kept reference is the only way left to reach the view
    // and remove its listener.
    tvAgreeViewRef.setOnClickListener(null);
    tvAgreeViewRef = null;
  }
}
