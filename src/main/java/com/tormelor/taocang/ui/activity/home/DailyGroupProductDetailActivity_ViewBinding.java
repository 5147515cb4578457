/*
 * Binds the views of a group-buy product detail screen into DailyGroupProductDetailActivity with
 * ButterKnife helpers, and releases them again. The two-argument constructor looks up each view by
 * resource id under a root view, checks it against the field's declared class and assigns it
 * straight into the activity's fields. Eleven of those views also get a debouncing click listener,
 * and every one of them forwards to the activity's single onViewClicked(View). Those eleven views
 * are also kept in private fields here, so unbind() can detach their listeners after it has nulled
 * the activity's own fields; unbind() may succeed only once per binding.
 */
package com.tormelor.taocang.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.tormelor.taocang.R;
import com.tormelor.taocang.ui.custom.CircleImageView;
import com.youth.banner.Banner;

public class DailyGroupProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() nulls it, and a null value there is how a
   * second unbind() call is detected.
   */
  private DailyGroupProductDetailActivity target;

  /**
   * Each *ClickView field keeps the raw View that received a click listener. unbind() nulls the
   * matching activity field before it removes the listener, so it needs this separate reference to
   * reach the view.
   */
  private View rlOderDetailClickView;

  private View rlOrderCommentClickView;

  private View tvVideoClickView;

  private View tvPicClickView;

  private View tvCollectClickView;

  private View tvAskPriceClickView;

  private View tvMakeCallClickView;

  private View rlStartGroupClickView;

  private View rlBuyOwnClickView;

  private View rlJoinGroupClickView;

  private View ivShareClickView;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content must
   * already be set; otherwise each required lookup fails.
   */
  @UiThread
  public DailyGroupProductDetailActivity_ViewBinding(DailyGroupProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread. Every lookup is required: if an id is absent under source, or the
   * view found is of another class, ButterKnife throws, and the quoted description such as "field
   * 'tvTitle'" names the culprit in the message. Fields assigned before the failure stay set on
   * the target.
   */
  @UiThread
  public DailyGroupProductDetailActivity_ViewBinding(final DailyGroupProductDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view. It holds the untyped lookup so the same instance can be cast
    // into the activity field, stored for unbind() and given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvTitle'", TextView.class);
    target.tvLabel01 = Utils.findRequiredViewAsType(source, R.id.tv_order_label_01, "field 'tvLabel01'", TextView.class);
    target.tvLabel02 = Utils.findRequiredViewAsType(source, R.id.tv_order_label_02, "field 'tvLabel02'", TextView.class);
    target.tvLabel03 = Utils.findRequiredViewAsType(source, R.id.tv_order_label_03, "field 'tvLabel03'", TextView.class);
    target.tvLocationTitle = Utils.findRequiredViewAsType(source, R.id.tv_location_title, "field 'tvLocationTitle'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_desc, "field 'tvLocation'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvPriceTitle'", TextView.class);
    target.tvOrderOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_origin_price, "field 'tvOrderOriginPrice'", TextView.class);
    target.rlGroupOrderHint = Utils.findRequiredViewAsType(source, R.id.rl_group_order_hint, "field 'rlGroupOrderHint'", RelativeLayout.class);
    target.tvGroupListSize = Utils.findRequiredViewAsType(source, R.id.tv_group_list_size, "field 'tvGroupListSize'", TextView.class);
    target.tvProductNo = Utils.findRequiredViewAsType(source, R.id.tv_product_no, "field 'tvProductNo'", TextView.class);
    target.rvGroupList = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'rvGroupList'", RecyclerView.class);
    target.rlDetailComment = Utils.findRequiredViewAsType(source, R.id.rl_detail_comment, "field 'rlDetailComment'", RelativeLayout.class);
    target.tvSeparateLine = Utils.findRequiredViewAsType(source, R.id.tv_separate_line, "field 'tvSeparateLine'", TextView.class);
    target.ivOrderDetail = Utils.findRequiredViewAsType(source, R.id.iv_order_detail, "field 'ivOrderDetail'", ImageView.class);
    // Clickable views take three steps instead of one: find the view without a type, cast it into
    // the field, then keep the raw view. The description names both the field and the click
    // method, so an error for a missing view covers both bindings.
    view = Utils.findRequiredView(source, R.id.rl_order_detail, "field 'rlOderDetail' and method 'onViewClicked'");
    target.rlOderDetail = Utils.castView(view, R.id.rl_order_detail, "field 'rlOderDetail'", RelativeLayout.class);
    rlOderDetailClickView = view;
    // The anonymous listener captures the final target, so it keeps the activity reachable until
    // unbind() clears it. ButterKnife's debouncing drops a further click that arrives before
    // clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call this same method, so the activity must tell the sources apart
        // from the view passed in.
        target.onViewClicked(v);
      }
    });
    target.ivOrderComment = Utils.findRequiredViewAsType(source, R.id.iv_order_comment, "field 'ivOrderComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_comment, "field 'rlOrderComment' and method 'onViewClicked'");
    target.rlOrderComment = Utils.castView(view, R.id.rl_order_comment, "field 'rlOrderComment'", RelativeLayout.class);
    rlOrderCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSeparate = Utils.findRequiredViewAsType(source, R.id.tv_separate, "field 'tvSeparate'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // tvVideo and tvPic follow the same find, cast, store and listen pattern as the order detail
    // row. Each stores into its own *ClickView field, which unbind() needs later.
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    tvVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'tvPic' and method 'onViewClicked'");
    target.tvPic = Utils.castView(view, R.id.tv_pic, "field 'tvPic'", TextView.class);
    tvPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ask_price, "field 'tvAskPrice' and method 'onViewClicked'");
    target.tvAskPrice = Utils.castView(view, R.id.tv_ask_price, "field 'tvAskPrice'", TextView.class);
    tvAskPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_make_call, "field 'tvMakeCall' and method 'onViewClicked'");
    target.tvMakeCall = Utils.castView(view, R.id.tv_make_call, "field 'tvMakeCall'", TextView.class);
    tvMakeCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three purchase rows (start group, buy alone, join group) use the same pattern. A layout
    // change that drops any of these ids makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.rl_start_group_buy, "field 'rlStartGroup' and method 'onViewClicked'");
    target.rlStartGroup = Utils.castView(view, R.id.rl_start_group_buy, "field 'rlStartGroup'", RelativeLayout.class);
    rlStartGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buy_by_own, "field 'rlBuyOwn' and method 'onViewClicked'");
    target.rlBuyOwn = Utils.castView(view, R.id.rl_buy_by_own, "field 'rlBuyOwn'", RelativeLayout.class);
    rlBuyOwnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    target.tvOrderComment = Utils.findRequiredViewAsType(source, R.id.tv_order_comment, "field 'tvOrderComment'", TextView.class);
    target.rlEmptyGroupHint = Utils.findRequiredViewAsType(source, R.id.rl_real_time_exhibition_empty, "field 'rlEmptyGroupHint'", RelativeLayout.class);
    // The layout must hold the app's CircleImageView at this id, or the type check throws.
    target.ivMainBuyer = Utils.findRequiredViewAsType(source, R.id.avatar_order_main_buyer, "field 'ivMainBuyer'", CircleImageView.class);
    target.tvGroupLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_group_left_time, "field 'tvGroupLeftTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_join_group_buy, "field 'rlJoinGroup' and method 'onViewClicked'");
    target.rlJoinGroup = Utils.castView(view, R.id.rl_join_group_buy, "field 'rlJoinGroup'", RelativeLayout.class);
    rlJoinGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Third-party widgets: the layout must hold a Banner and a JZVideoPlayerStandard at these ids,
    // or the class check fails.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JZVideoPlayerStandard.class);
    // ivShare is the last of the eleven clickable views. Adding another one means adding a
    // *ClickView field, this block, and a matching pair of lines in unbind().
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGroupCount = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'tvGroupCount'", TextView.class);
    target.tvBannerPicCount = Utils.findRequiredViewAsType(source, R.id.tv_banner_pic_count, "field 'tvBannerPicCount'", TextView.class);
    target.tvPriceJoinGroup = Utils.findRequiredViewAsType(source, R.id.tv_price_join_group, "field 'tvPriceJoinGroup'", TextView.class);
    target.tvPriceByOwn = Utils.findRequiredViewAsType(source, R.id.tv_price_buy_by_own, "field 'tvPriceByOwn'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  /**
   * Order matters here. target is read and cleared first, so a second call throws
   * IllegalStateException instead of touching released views. After that, every activity field is
   * nulled, and then the listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    DailyGroupProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's bound fields are null, so any later use of them in the activity
    // throws NullPointerException. The activity must not touch bound views once it has unbound.
    target.tvTitle = null;
    target.tvLabel01 = null;
    target.tvLabel02 = null;
    target.tvLabel03 = null;
    target.tvLocationTitle = null;
    target.tvLocation = null;
    target.tvPrice = null;
    target.tvPriceTitle = null;
    target.tvOrderOriginPrice = null;
    target.rlGroupOrderHint = null;
    target.tvGroupListSize = null;
    target.tvProductNo = null;
    target.rvGroupList = null;
    target.rlDetailComment = null;
    target.tvSeparateLine = null;
    target.ivOrderDetail = null;
    target.rlOderDetail = null;
    target.ivOrderComment = null;
    target.rlOrderComment = null;
    target.tvSeparate = null;
    target.flContainer = null;
    target.tvVideo = null;
    target.tvPic = null;
    target.ivBack = null;
    target.tvCollect = null;
    target.tvAskPrice = null;
    target.tvMakeCall = null;
    target.rlStartGroup = null;
    target.rlBuyOwn = null;
    target.tvOrderDetail = null;
    target.tvOrderComment = null;
    target.rlEmptyGroupHint = null;
    target.ivMainBuyer = null;
    target.tvGroupLeftTime = null;
    target.rlJoinGroup = null;
    target.banner = null;
    target.videoPlayer = null;
    target.ivShare = null;
    target.tvGroupCount = null;
    target.tvBannerPicCount = null;
    target.tvPriceJoinGroup = null;
    target.tvPriceByOwn = null;
    target.scrollView = null;

    // Setting the listener to null breaks the view-to-listener-to-activity chain, so a view that
    // outlives the activity no longer keeps it reachable. The stored view reference is dropped
    // right after.
    rlOderDetailClickView.setOnClickListener(null);
    rlOderDetailClickView = null;
    rlOrderCommentClickView.setOnClickListener(null);
    rlOrderCommentClickView = null;
    tvVideoClickView.setOnClickListener(null);
    tvVideoClickView = null;
    tvPicClickView.setOnClickListener(null);
    tvPicClickView = null;
    tvCollectClickView.setOnClickListener(null);
    tvCollectClickView = null;
    tvAskPriceClickView.setOnClickListener(null);
    tvAskPriceClickView = null;
    tvMakeCallClickView.setOnClickListener(null);
    tvMakeCallClickView = null;
    rlStartGroupClickView.setOnClickListener(null);
    rlStartGroupClickView = null;
    rlBuyOwnClickView.setOnClickListener(null);
    rlBuyOwnClickView = null;
    rlJoinGroupClickView.setOnClickListener(null);
    rlJoinGroupClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
  }
}
