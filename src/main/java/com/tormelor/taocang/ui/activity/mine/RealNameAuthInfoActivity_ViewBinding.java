/*
 * Generated ButterKnife binding for RealNameAuthInfoActivity. The constructor fills all seven view
 * fields from the layout by id, and unbind sets them back to null. No click listeners are attached
 * here; the activity sets its own on the goto-auth row in initView.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;

public class RealNameAuthInfoActivity_ViewBinding implements Unbinder {
  private RealNameAuthInfoActivity target;

  @UiThread
  public RealNameAuthInfoActivity_ViewBinding(RealNameAuthInfoActivity target) {
    // This is the path ButterKnife.bind(activity) takes, searching the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthInfoActivity_ViewBinding(RealNameAuthInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.rlGotoAuth = Utils.findRequiredViewAsType(source, R.id.rl_goto_auth, "field 'rlGotoAuth'", RelativeLayout.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.rlRealName = Utils.findRequiredViewAsType(source, R.id.rl_real_name, "field 'rlRealName'", RelativeLayout.class);
    target.tvIdCardId = Utils.findRequiredViewAsType(source, R.id.tv_id_card_id, "field 'tvIdCardId'", TextView.class);
    target.rlIdCard = Utils.findRequiredViewAsType(source, R.id.rl_id_card, "field 'rlIdCard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of a target that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthStatus = null;
    target.ivArrow = null;
    target.rlGotoAuth = null;
    target.tvRealName = null;
    target.rlRealName = null;
    target.tvIdCardId = null;
    target.rlIdCard = null;
  }
}
