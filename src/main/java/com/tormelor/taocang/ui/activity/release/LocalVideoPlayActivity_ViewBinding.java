/*
 * Wires the activity's video view field to the VideoView in its layout and clears it on unbind;
 * the one-argument constructor searches the whole window, and each binding can be unbound once,
 * since a second call finds no target and throws.
 */
package com.tormelor.taocang.ui.activity.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;

public class LocalVideoPlayActivity_ViewBinding implements Unbinder {
  private LocalVideoPlayActivity target;

  @UiThread
  public LocalVideoPlayActivity_ViewBinding(LocalVideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalVideoPlayActivity_ViewBinding(LocalVideoPlayActivity target, View source) {
    this.target = target;

    // Fails with an exception if no VideoView with this id exists under source.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
  }
}
