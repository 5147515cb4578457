/*
 * Connects the nine @BindView fields of RepayDepositActivity to views in a layout and sets them
 * back to null on unbind. The constructor fills every field at once, and unbind may run only once
 * per binding.
 */
package com.tormelor.taocang.ui.activity.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;

public class RepayDepositActivity_ViewBinding implements Unbinder {
  private RepayDepositActivity target;

  @UiThread
  public RepayDepositActivity_ViewBinding(RepayDepositActivity target) {
    // Uses the window's decor view as the source, so setContentView must already have run, as it
    // does before ButterKnife.bind in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepayDepositActivity_ViewBinding(RepayDepositActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field from the description string.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.ivAuthLabel = Utils.findRequiredViewAsType(source, R.id.iv_goods_auth, "field 'ivAuthLabel'", ImageView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvOrderPrice'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvEnsureMoney = Utils.findRequiredViewAsType(source, R.id.tv_ensure_money, "field 'tvEnsureMoney'", TextView.class);
    target.tvAuthMoney = Utils.findRequiredViewAsType(source, R.id.tv_auth_money, "field 'tvAuthMoney'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'tvTotalFee'", TextView.class);
    target.tvAuthMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_auth_money_top, "field 'tvAuthMoneyTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RepayDepositActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.ivAuthLabel = null;
    target.tvOrderPrice = null;
    target.tvGoodsCount = null;
    target.tvOrderTitle = null;
    target.tvEnsureMoney = null;
    target.tvAuthMoney = null;
    target.tvTotalFee = null;
    target.tvAuthMoneyTitle = null;
  }
}
