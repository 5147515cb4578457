/*
 * Connects MineShopActivity's view fields to layout views by id and sends clicks on five of them
 * to onViewClicked; unbind undoes both. The activity creates it through ButterKnife.bind(this) in
 * onCreate, after setContentView, so the views already exist. Each lookup is required: a missing
 * id throws, and the message names the field and method it was meant for.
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
import com.tormelor.taocang.ui.custom.CircleImageView;

public class MineShopActivity_ViewBinding implements Unbinder {
  private MineShopActivity target;

  /**
   * The clickable views are kept in their own fields so unbind can remove their listeners even
   * after the target's fields have been set to null.
   */
  private View viewBack;

  private View viewUser;

  private View viewEdit;

  private View viewProductList;

  private View viewCommentList;

  @UiThread
  public MineShopActivity_ViewBinding(MineShopActivity target) {
    // Searches the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineShopActivity_ViewBinding(final MineShopActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // ButterKnife's DebouncingOnClickListener drops extra clicks that come in quick succession
    // before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    viewUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivShopRealNameLabel = Utils.findRequiredViewAsType(source, R.id.iv_shop_real_name_label, "field 'ivShopRealNameLabel'", ImageView.class);
    target.ivShopAssureLabel = Utils.findRequiredViewAsType(source, R.id.iv_shop_assure_label, "field 'ivShopAssureLabel'", ImageView.class);
    target.tvShopHint = Utils.findRequiredViewAsType(source, R.id.tv_shop_hint, "field 'tvShopHint'", TextView.class);
    target.tvOnSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_onSale_count, "field 'tvOnSaleCount'", TextView.class);
    target.rlOnSale = Utils.findRequiredViewAsType(source, R.id.rl_onSale, "field 'rlOnSale'", RelativeLayout.class);
    target.tvDealCount = Utils.findRequiredViewAsType(source, R.id.tv_deal_count, "field 'tvDealCount'", TextView.class);
    target.rlDeal = Utils.findRequiredViewAsType(source, R.id.rl_deal, "field 'rlDeal'", RelativeLayout.class);
    target.tvEvaluateDegree = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_degree, "field 'tvEvaluateDegree'", TextView.class);
    target.rlGoodEvaluate = Utils.findRequiredViewAsType(source, R.id.rl_good_evaluate, "field 'rlGoodEvaluate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_product_list, "field 'tvProductList' and method 'onViewClicked'");
    target.tvProductList = Utils.castView(view, R.id.tv_product_list, "field 'tvProductList'", TextView.class);
    viewProductList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_list, "field 'tvCommentList' and method 'onViewClicked'");
    target.tvCommentList = Utils.castView(view, R.id.tv_comment_list, "field 'tvCommentList'", TextView.class);
    viewCommentList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Can run only once, because the target is cleared first and a second call throws. It sets every
   * bound activity field to null and detaches all five click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivUser = null;
    target.tvShop = null;
    target.ivEdit = null;
    target.ivShopRealNameLabel = null;
    target.ivShopAssureLabel = null;
    target.tvShopHint = null;
    target.tvOnSaleCount = null;
    target.rlOnSale = null;
    target.tvDealCount = null;
    target.rlDeal = null;
    target.tvEvaluateDegree = null;
    target.rlGoodEvaluate = null;
    target.tvProductList = null;
    target.tvCommentList = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewProductList.setOnClickListener(null);
    viewProductList = null;
    viewCommentList.setOnClickListener(null);
    viewCommentList = null;
  }
}
