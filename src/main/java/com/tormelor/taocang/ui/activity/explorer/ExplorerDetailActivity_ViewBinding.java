/*
 * Connects an explorer detail screen's layout to its fields. The constructor looks up each view by
 * id, casts it to the field's type and stores it on the activity. For each clickable view it also
 * keeps its own reference and attaches a debounced listener that forwards to onViewClicked. Those
 * kept references let unbind() detach every listener later. unbind() must follow binding and run
 * at most once. A missing id or wrong view type throws during construction, so layout and field
 * types must change together.
 */
package com.tormelor.taocang.ui.activity.explorer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.tormelor.taocang.R;
import com.tormelor.taocang.ui.custom.CircleImageView;
import com.youth.banner.Banner;

/**
 * Binds ExplorerDetailActivity's views into its fields and sends clicks on the thirteen views of
 * its OnClick list to onViewClicked(View). unbind() undoes both and may run only once.
 */
public class ExplorerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value is how a second unbind() call is
   * detected.
   */
  private ExplorerDetailActivity target;

  /**
   * Each of these View fields holds a clickable view found during binding, kept so unbind() can
   * remove its listener without looking it up again. All thirteen are non-null between
   * construction and unbind().
   */
  private View llShareView;

  private View llCollectView;

  private View llShopView;

  private View tvFollowView;

  private View tvCallView;

  private View tvVideoView;

  private View tvPicView;

  private View tvTakeOrderView;

  private View rlOderDetailView;

  private View rlOrderCommentView;

  private View tvAskPriceView;

  private View ivShopView;

  private View tvShopView;

  @UiThread
  public ExplorerDetailActivity_ViewBinding(ExplorerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExplorerDetailActivity_ViewBinding(final ExplorerDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the listener can be attached right after the cast.
    View view;
    // Throws IllegalStateException, using the description text to name the field and method, if
    // ll_share is not found under source.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout, so changing the layout widget type
    // requires changing the field type too.
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been reset on the main thread, so a rapid double tap reaches onViewClicked once. The
    // listener captures the target parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards here with itself as p0, so onViewClicked must tell them
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for display only: no listener is attached, so it has no View field for unbind().
    target.ivCollectStatus = Utils.findRequiredViewAsType(source, R.id.iv_collect_status, "field 'ivCollectStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onViewClicked'");
    target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    llShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'tvPic' and method 'onViewClicked'");
    target.tvPic = Utils.castView(view, R.id.tv_pic, "field 'tvPic'", TextView.class);
    tvPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_order, "field 'tvTakeOrder' and method 'onViewClicked'");
    target.tvTakeOrder = Utils.castView(view, R.id.tv_take_order, "field 'tvTakeOrder'", TextView.class);
    tvTakeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two images are display-only; clicks are wired on rl_order_detail and rl_order_comment
    // instead.
    target.ivOrderDetail = Utils.findRequiredViewAsType(source, R.id.iv_order_detail, "field 'ivOrderDetail'", ImageView.class);
    target.ivOrderComment = Utils.findRequiredViewAsType(source, R.id.iv_order_comment, "field 'ivOrderComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_detail, "field 'rlOderDetail' and method 'onViewClicked'");
    target.rlOderDetail = Utils.castView(view, R.id.rl_order_detail, "field 'rlOderDetail'", RelativeLayout.class);
    // Like the other clickable views, this one is stored both on the activity and in
    // rlOderDetailView; the latter is used only by unbind().
    rlOderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_comment, "field 'rlOrderComment' and method 'onViewClicked'");
    target.rlOrderComment = Utils.castView(view, R.id.rl_order_comment, "field 'rlOrderComment'", RelativeLayout.class);
    rlOrderCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener.
    target.llShopGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_shop_goods_info, "field 'llShopGoodsInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ask_price, "field 'tvAskPrice' and method 'onViewClicked'");
    target.tvAskPrice = Utils.castView(view, R.id.tv_ask_price, "field 'tvAskPrice'", TextView.class);
    tvAskPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderComment = Utils.findRequiredViewAsType(source, R.id.tv_order_comment, "field 'tvOrderComment'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    target.tvSeparateLine = Utils.findRequiredViewAsType(source, R.id.tv_separate_line, "field 'tvSeparateLine'", TextView.class);
    // Banner and JZVideoPlayerStandard come from third-party libraries. castView checks against
    // those classes, so the layout must use them or a subclass.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", JZVideoPlayerStandard.class);
    target.tvBannerPicCount = Utils.findRequiredViewAsType(source, R.id.tv_banner_pic_count, "field 'tvBannerPicCount'", TextView.class);
    target.llOperateMenu = Utils.findRequiredViewAsType(source, R.id.ll_operate_menu, "field 'llOperateMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shop, "field 'ivShop' and method 'onViewClicked'");
    // Cast to the project's CircleImageView; a plain ImageView in the layout would fail this cast.
    target.ivShop = Utils.castView(view, R.id.iv_shop, "field 'ivShop'", CircleImageView.class);
    ivShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the end, views are bound for display only, with no listeners and no View
    // fields.
    target.tvCollectStatus = Utils.findRequiredViewAsType(source, R.id.tv_collect_status, "field 'tvCollectStatus'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLabel01 = Utils.findRequiredViewAsType(source, R.id.tv_label_01, "field 'tvLabel01'", TextView.class);
    target.tvLabel02 = Utils.findRequiredViewAsType(source, R.id.tv_label_02, "field 'tvLabel02'", TextView.class);
    target.tvLabel03 = Utils.findRequiredViewAsType(source, R.id.tv_label_03, "field 'tvLabel03'", TextView.class);
    target.tvLocationTitle = Utils.findRequiredViewAsType(source, R.id.tv_location_title, "field 'tvLocationTitle'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvShopperAuthLabel = Utils.findRequiredViewAsType(source, R.id.tv_shopper_auth_label, "field 'tvShopperAuthLabel'", TextView.class);
    target.tvShopperHint = Utils.findRequiredViewAsType(source, R.id.tv_shopper_hint, "field 'tvShopperHint'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.tvDealCount = Utils.findRequiredViewAsType(source, R.id.tv_deal_count, "field 'tvDealCount'", TextView.class);
    target.tvGoodDegree = Utils.findRequiredViewAsType(source, R.id.tv_good_degree, "field 'tvGoodDegree'", TextView.class);
    target.tvCollectId = Utils.findRequiredViewAsType(source, R.id.tv_collect_id, "field 'tvCollectId'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'frameLayout'", FrameLayout.class);
    // NestedScrollView comes from the support library and is not a ScrollView subclass. If the
    // layout used the framework ScrollView, this cast would fail.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  /**
   * Order matters: the guard runs before anything is cleared, activity fields are nulled next, and
   * listeners are removed last through the kept View fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExplorerDetailActivity target = this.target;
    // A second call finds target null and throws, so owners must call unbind() exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so a repeated unbind() is rejected even if a later line
    // threw.
    this.target = null;

    // After unbind() the activity holds no view references, and code that touches these fields
    // afterwards gets a NullPointerException.
    target.llShare = null;
    target.llCollect = null;
    target.ivCollectStatus = null;
    target.llShop = null;
    target.tvFollow = null;
    target.tvCall = null;
    target.tvVideo = null;
    target.tvPic = null;
    target.tvTakeOrder = null;
    target.ivOrderDetail = null;
    target.ivOrderComment = null;
    target.rlOderDetail = null;
    target.rlOrderComment = null;
    target.llShopGoodsInfo = null;
    target.tvAskPrice = null;
    target.tvOrderComment = null;
    target.tvOrderDetail = null;
    target.tvSeparateLine = null;
    target.banner = null;
    target.videoPlayer = null;
    target.tvBannerPicCount = null;
    target.llOperateMenu = null;
    target.ivShop = null;
    target.tvShop = null;
    target.tvCollectStatus = null;
    target.tvTitle = null;
    target.tvLabel01 = null;
    target.tvLabel02 = null;
    target.tvLabel03 = null;
    target.tvLocationTitle = null;
    target.tvLocation = null;
    target.tvPrice = null;
    target.tvShopperAuthLabel = null;
    target.tvShopperHint = null;
    target.tvGoodsCount = null;
    target.tvDealCount = null;
    target.tvGoodDegree = null;
    target.tvCollectId = null;
    target.frameLayout = null;
    target.scrollView = null;

    // Each listener captured the activity, so removing it breaks the view-to-activity link. The
    // View field is then dropped so this binding holds no views either.
    llShareView.setOnClickListener(null);
    llShareView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llShopView.setOnClickListener(null);
    llShopView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    tvPicView.setOnClickListener(null);
    tvPicView = null;
    tvTakeOrderView.setOnClickListener(null);
    tvTakeOrderView = null;
    rlOderDetailView.setOnClickListener(null);
    rlOderDetailView = null;
    rlOrderCommentView.setOnClickListener(null);
    rlOrderCommentView = null;
    tvAskPriceView.setOnClickListener(null);
    tvAskPriceView = null;
    ivShopView.setOnClickListener(null);
    ivShopView = null;
    tvShopView.setOnClickListener(null);
    tvShopView = null;
  }
}
