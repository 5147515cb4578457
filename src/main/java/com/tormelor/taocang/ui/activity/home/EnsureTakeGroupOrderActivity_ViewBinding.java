/*
 * Binds the views of a group order confirmation screen into EnsureTakeGroupOrderActivity with
 * ButterKnife helpers, and releases them. The two-argument constructor resolves each id under a
 * root view and assigns the view into the matching activity field. Nine views also get a
 * debouncing listener that calls the activity's single onViewClicked(View): quantity minus and
 * plus, two signing views, three payment rows, take order and address selection. unbind() nulls
 * the fields, then detaches those nine listeners through references kept here, and it can succeed
 * only once.
 */
package com.tormelor.taocang.ui.activity.home;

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

public class EnsureTakeGroupOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind() nulls it, which makes a repeated unbind() throw.
   */
  private EnsureTakeGroupOrderActivity target;

  /**
   * Raw references to the nine clickable views. unbind() needs them to remove listeners after it
   * has already nulled the activity's typed fields.
   */
  private View tvMinusClickView;

  private View tvPlusClickView;

  private View tvGotoSigningClickView;

  private View rlWeChatPayClickView;

  private View rlAliPayClickView;

  private View rlBalancePayClickView;

  private View tvTakeOrderClickView;

  private View rlGotoSigningClickView;

  private View rlSelectAddressClickView;

  /**
   * Resolves views from the window's decor view, so setContentView must already have run in the
   * activity.
   */
  @UiThread
  public EnsureTakeGroupOrderActivity_ViewBinding(EnsureTakeGroupOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread. Each lookup is required: a missing id, or a view of an unexpected
   * class, throws with the quoted field description in the message. Fields set before the failure
   * remain assigned.
   */
  @UiThread
  public EnsureTakeGroupOrderActivity_ViewBinding(final EnsureTakeGroupOrderActivity target,
      View source) {
    this.target = target;

    // Holds each clickable view between lookup, cast, storage for unbind() and listener
    // attachment.
    View view;
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivGoods'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvOrderCount'", TextView.class);
    // Minus and plus are separate clickable views, but both reach the same onViewClicked. Any
    // change to the quantity in tvOrderCount happens in the activity, not here.
    view = Utils.findRequiredView(source, R.id.tv_minus, "field 'tvMinus' and method 'onViewClicked'");
    target.tvMinus = Utils.castView(view, R.id.tv_minus, "field 'tvMinus'", TextView.class);
    tvMinusClickView = view;
    // The listener captures the final target, so the activity stays reachable until unbind()
    // removes it. Debouncing discards another click that arrives before clicks are re-enabled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plus, "field 'tvPlus' and method 'onViewClicked'");
    target.tvPlus = Utils.castView(view, R.id.tv_plus, "field 'tvPlus'", TextView.class);
    tvPlusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlOrderPrice = Utils.findRequiredViewAsType(source, R.id.rl_order_price, "field 'rlOrderPrice'", RelativeLayout.class);
    target.rlFreight = Utils.findRequiredViewAsType(source, R.id.rl_freight, "field 'rlFreight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_signing, "field 'tvGotoSigning' and method 'onViewClicked'");
    target.tvGotoSigning = Utils.castView(view, R.id.tv_goto_signing, "field 'tvGotoSigning'", TextView.class);
    tvGotoSigningClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each payment option binds a selection image, a label and a row, and only the row is
    // clickable. Adding an option means adding all three fields plus a *ClickView field and its
    // unbind lines.
    target.ivWeChatPaySelected = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay_selected, "field 'ivWeChatPaySelected'", ImageView.class);
    target.tvWeChatPay = Utils.findRequiredViewAsType(source, R.id.tv_wechat_pay, "field 'tvWeChatPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "field 'rlWeChatPay' and method 'onViewClicked'");
    target.rlWeChatPay = Utils.castView(view, R.id.rl_wechat_pay, "field 'rlWeChatPay'", RelativeLayout.class);
    rlWeChatPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAliPaySelected = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay_selected, "field 'ivAliPaySelected'", ImageView.class);
    target.tvAliPay = Utils.findRequiredViewAsType(source, R.id.tv_ali_pay, "field 'tvAliPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "field 'rlAliPay' and method 'onViewClicked'");
    target.rlAliPay = Utils.castView(view, R.id.rl_ali_pay, "field 'rlAliPay'", RelativeLayout.class);
    rlAliPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBalancePaySelected = Utils.findRequiredViewAsType(source, R.id.iv_balance_pay_selected, "field 'ivBalancePaySelected'", ImageView.class);
    // The field name and the layout id differ here, so renaming either one requires checking the
    // other.
    target.tvBalancePay = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvBalancePay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_balance_pay, "field 'rlBalancePay' and method 'onViewClicked'");
    target.rlBalancePay = Utils.castView(view, R.id.rl_balance_pay, "field 'rlBalancePay'", RelativeLayout.class);
    rlBalancePayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_order, "field 'tvTakeOrder' and method 'onViewClicked'");
    target.tvTakeOrder = Utils.castView(view, R.id.tv_take_order, "field 'tvTakeOrder'", TextView.class);
    tvTakeOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSigningStatus = Utils.findRequiredViewAsType(source, R.id.iv_signing_status, "field 'ivSigningStatus'", ImageView.class);
    // tvGotoSigning and rlGotoSigning both call onViewClicked, and the activity receives whichever
    // view was actually tapped.
    view = Utils.findRequiredView(source, R.id.rl_goto_signing, "field 'rlGotoSigning' and method 'onViewClicked'");
    target.rlGotoSigning = Utils.castView(view, R.id.rl_goto_signing, "field 'rlGotoSigning'", RelativeLayout.class);
    rlGotoSigningClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name does not match the id rl_receiver_address. tv_receiver_address, below, is a
    // different view.
    view = Utils.findRequiredView(source, R.id.rl_receiver_address, "field 'rlSelectAddress' and method 'onViewClicked'");
    target.rlSelectAddress = Utils.castView(view, R.id.rl_receiver_address, "field 'rlSelectAddress'", RelativeLayout.class);
    rlSelectAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvTotal'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone_number, "field 'tvReceiverPhoneNum'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
  }

  /**
   * target is taken and cleared before anything else, so a second call fails fast. The activity
   * fields are nulled next, and the listeners are removed last.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnsureTakeGroupOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's bound fields are null, and code in the activity that still uses
    // them throws NullPointerException.
    target.ivGoods = null;
    target.tvOrderTitle = null;
    target.tvOrderPrice = null;
    target.tvOrderCount = null;
    target.tvMinus = null;
    target.tvPlus = null;
    target.rlOrderPrice = null;
    target.rlFreight = null;
    target.tvGotoSigning = null;
    target.ivWeChatPaySelected = null;
    target.tvWeChatPay = null;
    target.rlWeChatPay = null;
    target.ivAliPaySelected = null;
    target.tvAliPay = null;
    target.rlAliPay = null;
    target.ivBalancePaySelected = null;
    target.tvBalancePay = null;
    target.rlBalancePay = null;
    target.tvTakeOrder = null;
    target.ivSigningStatus = null;
    target.rlGotoSigning = null;
    target.rlSelectAddress = null;
    target.tvOrderAmount = null;
    target.tvFreight = null;
    target.tvTotal = null;
    target.tvReceiverName = null;
    target.tvReceiverPhoneNum = null;
    target.tvReceiverAddress = null;
    target.tvAddAddress = null;

    // Removing each listener releases the captured activity from views that may outlive it. The
    // stored reference is then dropped.
    tvMinusClickView.setOnClickListener(null);
    tvMinusClickView = null;
    tvPlusClickView.setOnClickListener(null);
    tvPlusClickView = null;
    tvGotoSigningClickView.setOnClickListener(null);
    tvGotoSigningClickView = null;
    rlWeChatPayClickView.setOnClickListener(null);
    rlWeChatPayClickView = null;
    rlAliPayClickView.setOnClickListener(null);
    rlAliPayClickView = null;
    rlBalancePayClickView.setOnClickListener(null);
    rlBalancePayClickView = null;
    tvTakeOrderClickView.setOnClickListener(null);
    tvTakeOrderClickView = null;
    rlGotoSigningClickView.setOnClickListener(null);
    rlGotoSigningClickView = null;
    rlSelectAddressClickView.setOnClickListener(null);
    rlSelectAddressClickView = null;
  }
}
