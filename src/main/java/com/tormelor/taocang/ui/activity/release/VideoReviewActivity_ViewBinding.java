/*
 * Connects VideoReviewActivity's videoPlayer field to its view and later clears it. The
 * one-argument constructor searches the activity's decor view, and the two-argument one looks up
 * video_player under the given source view. unbind sets the field back to null.
 */
package com.tormelor.taocang.ui.activity.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.tormelor.taocang.R;

public class VideoReviewActivity_ViewBinding implements Unbinder {
  private VideoReviewActivity target;

  @UiThread
  public VideoReviewActivity_ViewBinding(VideoReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoReviewActivity_ViewBinding(VideoReviewActivity target, View source) {
    this.target = target;

    // If video_player is missing or is not a JZVideoPlayerStandard, this throws with a message
    // naming field 'videoPlayer'.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JZVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoReviewActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
