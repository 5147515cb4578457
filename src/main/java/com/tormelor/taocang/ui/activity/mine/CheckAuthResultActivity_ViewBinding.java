/*
 * Binds CheckAuthResultActivity's five display views and its ensure button, and sends taps on
 * ensure to the activity's no-argument onViewClicked(). The constructor must run after the layout
 * is set, because each required lookup throws if an id is missing or has the wrong type. unbind()
 * nulls all six fields, removes the ensure listener and may be called only once.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;

public class CheckAuthResultActivity_ViewBinding implements Unbinder {
  private CheckAuthResultActivity target;

  private View viewEnsure;

  @UiThread
  public CheckAuthResultActivity_ViewBinding(CheckAuthResultActivity target) {
    // The decor view is the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckAuthResultActivity_ViewBinding(final CheckAuthResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvAuthResult = Utils.findRequiredViewAsType(source, R.id.tv_auth_result, "field 'tvAuthResult'", TextView.class);
    target.tvAuthMan = Utils.findRequiredViewAsType(source, R.id.tv_auth_man, "field 'tvAuthMan'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvAuthContent = Utils.findRequiredViewAsType(source, R.id.tv_auth_content, "field 'tvAuthContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    viewEnsure = view;
    // The debouncing listener drops a repeat tap that arrives before the first tap is handled, so
    // finish is not requested twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is not passed because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAuthResultActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthResult = null;
    target.tvAuthMan = null;
    target.ivProduct = null;
    target.tvProductTitle = null;
    target.tvAuthContent = null;
    target.tvEnsure = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
  }
}
