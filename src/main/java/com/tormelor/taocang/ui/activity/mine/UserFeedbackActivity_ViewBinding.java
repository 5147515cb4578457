/*
 * Binds UserFeedbackActivity's six view fields and its commit button to the layout. A commit click
 * calls the activity's no-argument onViewClicked. As in the other bindings, the one-argument
 * constructor reads from the decor view, so the content view must already be set, and a missing id
 * or wrong view type throws. unbind nulls the fields, detaches the single listener and throws if
 * called again.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;
import com.tormelor.taocang.ui.custom.EllipsisEditText;

public class UserFeedbackActivity_ViewBinding implements Unbinder {
  private UserFeedbackActivity target;

  /**
   * Held so unbind can detach the commit listener.
   */
  private View tvCommitView;

  @UiThread
  public UserFeedbackActivity_ViewBinding(UserFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFeedbackActivity_ViewBinding(final UserFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.rvFeedbackStyle = Utils.findRequiredViewAsType(source, R.id.rv_feedback_style, "field 'rvFeedbackStyle'", RecyclerView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.rlContent01 = Utils.findRequiredViewAsType(source, R.id.rl_content01, "field 'rlContent01'", RelativeLayout.class);
    target.etConnectPhone = Utils.findRequiredViewAsType(source, R.id.et_connect_phone, "field 'etConnectPhone'", EllipsisEditText.class);
    target.rlContent02 = Utils.findRequiredViewAsType(source, R.id.rl_content02, "field 'rlContent02'", RelativeLayout.class);
    // Only the commit button takes clicks here; the other six fields are plain lookups.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The activity's handler takes no view, since only one view is routed to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedbackActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMessage = null;
    target.rvFeedbackStyle = null;
    target.rvPhoto = null;
    target.rlContent01 = null;
    target.etConnectPhone = null;
    target.rlContent02 = null;
    target.tvCommit = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
