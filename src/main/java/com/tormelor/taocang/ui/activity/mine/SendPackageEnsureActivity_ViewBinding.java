/*
 * Binds SendPackageEnsureActivity's view fields to its layout and sends clicks on three of those
 * views to onViewClicked with the clicked view. The one-argument constructor uses the window's
 * decor view as the source, so the content view must be set before binding. Each required lookup
 * throws if the id is missing or the view has another type. unbind clears every field, detaches
 * the three listeners and rejects a second call.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;
import com.tormelor.taocang.ui.custom.EllipsisEditText;

public class SendPackageEnsureActivity_ViewBinding implements Unbinder {
  private SendPackageEnsureActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View tvCopyAddressView;
  private View rlSelectExpressView;
  private View tvCommitView;

  @UiThread
  public SendPackageEnsureActivity_ViewBinding(SendPackageEnsureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendPackageEnsureActivity_ViewBinding(final SendPackageEnsureActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    // The description string names the field and method and appears in the error if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_copy_address, "field 'tvCopyAddress' and method 'onViewClicked'");
    target.tvCopyAddress = Utils.castView(view, R.id.tv_copy_address, "field 'tvCopyAddress'", TextView.class);
    tvCopyAddressView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // which stops double taps from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_express, "field 'rlSelectExpress' and method 'onViewClicked'");
    target.rlSelectExpress = Utils.castView(view, R.id.rl_select_express, "field 'rlSelectExpress'", RelativeLayout.class);
    rlSelectExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etExpressNo = Utils.findRequiredViewAsType(source, R.id.et_express_no, "field 'etExpressNo'", EllipsisEditText.class);
    target.rlExpress = Utils.findRequiredViewAsType(source, R.id.rl_express, "field 'rlExpress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPackageEnsureActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.ivProduct = null;
    target.tvCopyAddress = null;
    target.tvExpress = null;
    target.rlSelectExpress = null;
    target.etExpressNo = null;
    target.rlExpress = null;
    target.tvCommit = null;

    // Removing the listeners drops their reference to the activity.
    tvCopyAddressView.setOnClickListener(null);
    tvCopyAddressView = null;
    rlSelectExpressView.setOnClickListener(null);
    rlSelectExpressView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
