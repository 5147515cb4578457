/*
 * Sets FollowProductActivity's refresh layout and empty hint from the inflated layout, and clears
 * them on unbind. Either view being missing or of the wrong type makes the binding fail.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tormelor.taocang.R;

public class FollowProductActivity_ViewBinding implements Unbinder {
  private FollowProductActivity target;

  @UiThread
  public FollowProductActivity_ViewBinding(FollowProductActivity target) {
    // Looks up views from the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowProductActivity_ViewBinding(FollowProductActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rlEmptyHint = Utils.findRequiredViewAsType(source, R.id.rl_empty_hint, "field 'rlEmptyHint'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowProductActivity target = this.target;
    // Throws on a second unbind, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on these views.
    target.refresh = null;
    target.rlEmptyHint = null;
  }
}
