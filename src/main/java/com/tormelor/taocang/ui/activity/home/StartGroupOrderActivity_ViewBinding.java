/*
 * Connects a group-order screen's layout to its fields. The constructor finds and casts five views
 * onto the activity and attaches debounced click listeners to three of them. It keeps those three
 * views so unbind() can detach the listeners. unbind() nulls the activity's fields, then removes
 * each listener, and throws if called twice.
 */
package com.tormelor.taocang.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;
import com.tormelor.taocang.ui.custom.CircleImageView;

/**
 * Binds StartGroupOrderActivity's five views and sends clicks on the two share buttons and the
 * back-to-home text to onViewClicked(View). unbind() undoes both and may run only once.
 */
public class StartGroupOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is the guard against a second call.
   */
  private StartGroupOrderActivity target;

  private View ivShareOrderByQqView;

  private View ivShareOrderByWeChatView;

  private View tvBackToHomePageView;

  @UiThread
  public StartGroupOrderActivity_ViewBinding(StartGroupOrderActivity target) {
    // The activity's content must already be set, since lookups start from the decor view and
    // throw on a missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartGroupOrderActivity_ViewBinding(final StartGroupOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_share_order_by_qq, "field 'ivShareOrderByQq' and method 'onViewClicked'");
    target.ivShareOrderByQq = Utils.castView(view, R.id.iv_share_order_by_qq, "field 'ivShareOrderByQq'", ImageView.class);
    ivShareOrderByQqView = view;
    // The listener captures the target parameter, so it keeps the activity reachable until
    // unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_order_by_we_chat, "field 'ivShareOrderByWeChat' and method 'onViewClicked'");
    target.ivShareOrderByWeChat = Utils.castView(view, R.id.iv_share_order_by_we_chat, "field 'ivShareOrderByWeChat'", ImageView.class);
    ivShareOrderByWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivUser and tvGroupOrderLeftTime are display-only, with no listener and no kept View field.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    target.tvGroupOrderLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_group_order_left_time, "field 'tvGroupOrderLeftTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_to_home_page, "field 'tvBackToHomePage' and method 'onViewClicked'");
    target.tvBackToHomePage = Utils.castView(view, R.id.tv_back_to_home_page, "field 'tvBackToHomePage'", TextView.class);
    tvBackToHomePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartGroupOrderActivity target = this.target;
    // A second call throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShareOrderByQq = null;
    target.ivShareOrderByWeChat = null;
    target.ivUser = null;
    target.tvGroupOrderLeftTime = null;
    target.tvBackToHomePage = null;

    // Detaching the listeners drops their captured reference to the activity.
    ivShareOrderByQqView.setOnClickListener(null);
    ivShareOrderByQqView = null;
    ivShareOrderByWeChatView.setOnClickListener(null);
    ivShareOrderByWeChatView = null;
    tvBackToHomePageView.setOnClickListener(null);
    tvBackToHomePageView = null;
  }
}
