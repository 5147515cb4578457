/*
 * Binds the ReleaseOrderActivity layout. Five views are only looked up and stored, six are stored
 * and also wired for clicks, and two more, tv_sale_video and tv_lease_video, get click listeners
 * without any field. Every click listener passes the clicked view to the activity's single
 * onViewClicked, which must tell them apart by id. Each wired view keeps a private reference here
 * so unbind can detach its listener after clearing the activity's fields; unbind throws if called
 * again.
 */
package com.tormelor.taocang.ui.activity.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;
import com.tormelor.taocang.ui.custom.EllipsisEditText;

public class ReleaseOrderActivity_ViewBinding implements Unbinder {
  private ReleaseOrderActivity target;

  /**
   * One reference per clickable view; these eight are the only state unbind uses to remove
   * listeners.
   */
  private View ivVideoDisplayViewRef;

  private View ivDeleteVideoViewRef;

  private View ivAddVideoViewRef;

  private View tvTag01ViewRef;

  private View tvTag02ViewRef;

  private View tvTag03ViewRef;

  /**
   * Holds the tv_sale_video view; it has no field on the activity, so this reference is the only
   * handle on it.
   */
  private View firstClickableViewRef;

  /**
   * Holds the tv_lease_video view, which likewise has no activity field.
   */
  private View secondClickableViewRef;

  @UiThread
  public ReleaseOrderActivity_ViewBinding(ReleaseOrderActivity target) {
    // Looks up views under the window's decor view, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseOrderActivity_ViewBinding(final ReleaseOrderActivity target, View source) {
    this.target = target;

    View view;
    // Plain required lookups: a missing id or a view of another class throws IllegalStateException
    // naming the field, which stops binding before any listener below is set.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EllipsisEditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EllipsisEditText.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.rvDetailPhotos = Utils.findRequiredViewAsType(source, R.id.rv_detail_photos, "field 'rvDetailPhotos'", RecyclerView.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    // Found once as a View so the same instance serves the cast field, the kept reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_video_display, "field 'ivVideoDisplay' and method 'onViewClicked'");
    target.ivVideoDisplay = Utils.castView(view, R.id.iv_video_display, "field 'ivVideoDisplay'", ImageView.class);
    ivVideoDisplayViewRef = view;
    // Debounced listener: a repeat click that arrives before the main thread re-enables clicks is
    // dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_video, "field 'ivDeleteVideo' and method 'onViewClicked'");
    target.ivDeleteVideo = Utils.castView(view, R.id.iv_delete_video, "field 'ivDeleteVideo'", ImageView.class);
    ivDeleteVideoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'ivAddVideo' and method 'onViewClicked'");
    target.ivAddVideo = Utils.castView(view, R.id.iv_add_video, "field 'ivAddVideo'", ImageView.class);
    ivAddVideoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three tag views share the same handler as the video views; onViewClicked receives p0 so
    // it can distinguish them by id.
    view = Utils.findRequiredView(source, R.id.tv_tag_01, "field 'tvTag01' and method 'onViewClicked'");
    target.tvTag01 = Utils.castView(view, R.id.tv_tag_01, "field 'tvTag01'", TextView.class);
    tvTag01ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_02, "field 'tvTag02' and method 'onViewClicked'");
    target.tvTag02 = Utils.castView(view, R.id.tv_tag_02, "field 'tvTag02'", TextView.class);
    tvTag02ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_03, "field 'tvTag03' and method 'onViewClicked'");
    target.tvTag03 = Utils.castView(view, R.id.tv_tag_03, "field 'tvTag03'", TextView.class);
    tvTag03ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, since this view is bound for its click alone and no
    // field receives it.
    view = Utils.findRequiredView(source, R.id.tv_sale_video, "method 'onViewClicked'");
    firstClickableViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lease_video, "method 'onViewClicked'");
    secondClickableViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ReleaseOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the listener references below still work because they are held
    // here, not on the activity.
    target.etTitle = null;
    target.etDesc = null;
    target.rvPhotos = null;
    target.rvDetailPhotos = null;
    target.tvNextStep = null;
    target.ivVideoDisplay = null;
    target.ivDeleteVideo = null;
    target.ivAddVideo = null;
    target.tvTag01 = null;
    target.tvTag02 = null;
    target.tvTag03 = null;

    // Detaching each listener drops the anonymous class's capture of the activity, so the views no
    // longer keep it reachable; the two field-less views are cleared the same way.
    ivVideoDisplayViewRef.setOnClickListener(null);
    ivVideoDisplayViewRef = null;
    ivDeleteVideoViewRef.setOnClickListener(null);
    ivDeleteVideoViewRef = null;
    ivAddVideoViewRef.setOnClickListener(null);
    ivAddVideoViewRef = null;
    tvTag01ViewRef.setOnClickListener(null);
    tvTag01ViewRef = null;
    tvTag02ViewRef.setOnClickListener(null);
    tvTag02ViewRef = null;
    tvTag03ViewRef.setOnClickListener(null);
    tvTag03ViewRef = null;
    firstClickableViewRef.setOnClickListener(null);
    firstClickableViewRef = null;
    secondClickableViewRef.setOnClickListener(null);
    secondClickableViewRef = null;
  }
}
