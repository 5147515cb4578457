/*
 * Looks up the order-confirmation screen's views by resource id and stores them in the activity's
 * fields. It wires six of those views to the activity's single onViewClicked handler through
 * debounced listeners. The one-argument constructor uses the activity's window decor view as the
 * search root, so it must run after the content view is set; the two-argument constructor does the
 * actual work. unbind reverses everything: it clears every field it filled and detaches the six
 * listeners, after which the binding cannot be reused.
 */
package com.tormelor.taocang.ui.activity.explorer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormelor.taocang.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnsureOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private EnsureOrderActivity target;

  /**
   * This and the five View fields below hold the clickable views only so unbind can later remove
   * their click listeners.
   */
  private View viewMinus;

  private View viewPlus;

  private View viewSelectAddress;

  private View viewAuthStatus;

  private View viewGotoSigning;

  private View viewTakeOrder;

  @UiThread
  public EnsureOrderActivity_ViewBinding(EnsureOrderActivity target) {
    // Searches the whole window, so every id bound below must exist once setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnsureOrderActivity_ViewBinding(final EnsureOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched untyped first so the same instance can be cast
    // into the field, remembered for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws an exception carrying the quoted description if the id is
    // absent or the view has another type. A layout change that drops or retypes any of these
    // views therefore fails at bind time rather than later with a null field.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_minus, "field 'tvMinus' and method 'onViewClicked'");
    target.tvMinus = Utils.castView(view, R.id.tv_minus, "field 'tvMinus'", TextView.class);
    viewMinus = view;
    // DebouncingOnClickListener filters rapid repeated taps. All six views call the same
    // onViewClicked with their own View, so the activity must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plus, "field 'tvPlus' and method 'onViewClicked'");
    target.tvPlus = Utils.castView(view, R.id.tv_plus, "field 'tvPlus'", TextView.class);
    viewPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_address, "field 'rlSelectAddress' and method 'onViewClicked'");
    target.rlSelectAddress = Utils.castView(view, R.id.rl_select_address, "field 'rlSelectAddress'", RelativeLayout.class);
    viewSelectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The order price row is only bound, with no click handling.
    target.rlOrderPrice = Utils.findRequiredViewAsType(source, R.id.rl_order_price, "field 'rlOrderPrice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_auth_status, "field 'tvAuthStatus' and method 'onViewClicked'");
    target.tvAuthStatus = Utils.castView(view, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    viewAuthStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_signing, "field 'tvGotoSigning' and method 'onViewClicked'");
    target.tvGotoSigning = Utils.castView(view, R.id.tv_goto_signing, "field 'tvGotoSigning'", TextView.class);
    viewGotoSigning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_order, "field 'tvTakeOrder' and method 'onViewClicked'");
    target.tvTakeOrder = Utils.castView(view, R.id.tv_take_order, "field 'tvTakeOrder'", TextView.class);
    viewTakeOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are display-only and get no listeners.
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.ivAuthStatus = Utils.findRequiredViewAsType(source, R.id.iv_auth_status, "field 'ivAuthStatus'", ImageView.class);
    target.ivSigningStatus = Utils.findRequiredViewAsType(source, R.id.iv_signing_status, "field 'ivSigningStatus'", ImageView.class);
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone_num, "field 'tvReceiverPhoneNum'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnsureOrderActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw here instead of touching
    // views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields leaves it holding no views from this layout after unbind.
    target.ivGoods = null;
    target.tvOrderTitle = null;
    target.tvOrderPrice = null;
    target.tvOrderCount = null;
    target.tvMinus = null;
    target.tvPlus = null;
    target.rlSelectAddress = null;
    target.rlOrderPrice = null;
    target.tvAuthStatus = null;
    target.tvGotoSigning = null;
    target.tvTakeOrder = null;
    target.tvOrderAmount = null;
    target.tvFreight = null;
    target.tvTotal = null;
    target.ivAuthStatus = null;
    target.ivSigningStatus = null;
    target.tvAddAddress = null;
    target.rlPayType = null;
    target.tvReceiverName = null;
    target.tvReceiverPhoneNum = null;
    target.tvReceiverAddress = null;

    // Each anonymous listener holds the activity, so removing the listeners breaks the link from
    // the views back to it; the stored views are then nulled as well.
    viewMinus.setOnClickListener(null);
    viewMinus = null;
    viewPlus.setOnClickListener(null);
    viewPlus = null;
    viewSelectAddress.setOnClickListener(null);
    viewSelectAddress = null;
    viewAuthStatus.setOnClickListener(null);
    viewAuthStatus = null;
    viewGotoSigning.setOnClickListener(null);
    viewGotoSigning = null;
    viewTakeOrder.setOnClickListener(null);
    viewTakeOrder = null;
  }
}
