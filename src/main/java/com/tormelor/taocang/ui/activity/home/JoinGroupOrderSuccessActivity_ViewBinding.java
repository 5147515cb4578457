/*
 * Binds two avatar images and the back-to-home text of JoinGroupOrderSuccessActivity to its
 * fields, and sends taps on that text to the activity's onViewClicked. The one-argument
 * constructor binds against the window's decor view. unbind reverses the binding and may be called
 * only once.
 */
package com.tormelor.taocang.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;
import com.tormelor.taocang.ui.custom.CircleImageView;

public class JoinGroupOrderSuccessActivity_ViewBinding implements Unbinder {
  private JoinGroupOrderSuccessActivity target;

  /**
   * Kept separately from the target so unbind can still detach the click listener after the
   * target's fields are cleared.
   */
  private View viewBackToHomePage;

  @UiThread
  public JoinGroupOrderSuccessActivity_ViewBinding(JoinGroupOrderSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinGroupOrderSuccessActivity_ViewBinding(final JoinGroupOrderSuccessActivity target,
                                                   View source) {
    this.target = target;

    View view;
    target.ivMainBuyer = Utils.findRequiredViewAsType(source, R.id.iv_main_buyer, "field 'ivMainBuyer'", CircleImageView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_to_home_page, "field 'tvBackToHomePage' and method 'onViewClicked'");
    target.tvBackToHomePage = Utils.castView(view, R.id.tv_back_to_home_page, "field 'tvBackToHomePage'", TextView.class);
    viewBackToHomePage = view;
    // A debouncing listener, so a burst of rapid taps does not call onViewClicked once per tap.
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
    JoinGroupOrderSuccessActivity target = this.target;
    // Nulling target before the fields are cleared makes a second unbind throw here instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMainBuyer = null;
    target.ivUser = null;
    target.tvBackToHomePage = null;

    // The listener is removed so the view no longer holds a reference back to the activity through
    // the anonymous listener.
    viewBackToHomePage.setOnClickListener(null);
    viewBackToHomePage = null;
  }
}
