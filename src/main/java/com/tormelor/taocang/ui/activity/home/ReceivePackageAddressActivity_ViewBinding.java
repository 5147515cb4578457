/*
 * ButterKnife binder for the receiver-address screen. It assigns the activity's four view fields
 * from the layout and makes the add-address text call onViewClicked. unbind undoes both steps. The
 * one-argument constructor uses the window's decor view as the place to look up views.
 */
package com.tormelor.taocang.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tormelor.taocang.R;

public class ReceivePackageAddressActivity_ViewBinding implements Unbinder {
  private ReceivePackageAddressActivity target;

  private View tvAddNewAddressView;

  @UiThread
  public ReceivePackageAddressActivity_ViewBinding(ReceivePackageAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceivePackageAddressActivity_ViewBinding(final ReceivePackageAddressActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view has the wrong type.
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.llAddressEmpty = Utils.findRequiredViewAsType(source, R.id.ll_address_empty, "field 'llAddressEmpty'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_add_new_address, "field 'tvAddNewAddress' and method 'onViewClicked'");
    target.tvAddNewAddress = Utils.castView(view, R.id.tv_add_new_address, "field 'tvAddNewAddress'", TextView.class);
    // Kept so unbind can remove the click listener later.
    tvAddNewAddressView = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one.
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
    ReceivePackageAddressActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddress = null;
    target.refresh = null;
    target.llAddressEmpty = null;
    target.tvAddNewAddress = null;

    tvAddNewAddressView.setOnClickListener(null);
    tvAddNewAddressView = null;
  }
}
