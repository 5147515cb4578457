/*
 * Wires an EditReleaseCollectActivity to its layout with ButterKnife: it finds each required view,
 * casts it to the field's type and assigns it to the activity. Six views also get a debouncing
 * click listener that forwards the clicked view to the activity's onViewClicked. Those six views
 * are kept so unbind can remove their listeners. The binding must be built after the layout is
 * set. unbind may run only once: it nulls the activity's view fields, detaches the listeners and
 * marks the binding as cleared.
 */
package com.tormelor.taocang.ui.activity.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;
import com.tormelor.taocang.ui.custom.EllipsisEditText;

public class EditReleaseCollectActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private EditReleaseCollectActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the activity's
     * own fields have been nulled.
     */
    private View viewIvVideoDisplay;
    private View viewIvDeleteVideo;
    private View viewIvAddVideo;
    private View viewTvTag01;
    private View viewTvTag02;
    private View viewTvTag03;

    @UiThread
    public EditReleaseCollectActivity_ViewBinding(EditReleaseCollectActivity target) {
        // Binding against the window's decor view requires setContentView to have run, so the
        // layout's views can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditReleaseCollectActivity_ViewBinding(final EditReleaseCollectActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view is not of the given class;
        // the quoted text names the field in that error.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EllipsisEditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EllipsisEditText.class);
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
        target.rvDetailPhotos = Utils.findRequiredViewAsType(source, R.id.rv_detail_photos, "field 'rvDetailPhotos'", RecyclerView.class);
        target.tvEnsureEdit = Utils.findRequiredViewAsType(source, R.id.tv_ensure_edit, "field 'tvEnsureEdit'", TextView.class);
        View view;
        // Clickable views are found and cast in two steps, so the same View can be stored for
        // unbind and also given a listener.
        view = Utils.findRequiredView(source, R.id.iv_video_display, "field 'ivVideoDisplay' and method 'onViewClicked'");
        target.ivVideoDisplay = Utils.castView(view, R.id.iv_video_display, "field 'ivVideoDisplay'", ImageView.class);
        viewIvVideoDisplay = view;
        // The debouncing listener drops a click that arrives before an earlier debounced click has
        // been handled, then passes the view itself on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_video, "field 'ivDeleteVideo' and method 'onViewClicked'");
        target.ivDeleteVideo = Utils.castView(view, R.id.iv_delete_video, "field 'ivDeleteVideo'", ImageView.class);
        viewIvDeleteVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'ivAddVideo' and method 'onViewClicked'");
        target.ivAddVideo = Utils.castView(view, R.id.iv_add_video, "field 'ivAddVideo'", ImageView.class);
        viewIvAddVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three tag views use the same handler as the video controls, so all six clicks reach
        // one method with the clicked view as its argument.
        view = Utils.findRequiredView(source, R.id.tv_tag_01, "field 'tvTag01' and method 'onViewClicked'");
        target.tvTag01 = Utils.castView(view, R.id.tv_tag_01, "field 'tvTag01'", TextView.class);
        viewTvTag01 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tag_02, "field 'tvTag02' and method 'onViewClicked'");
        target.tvTag02 = Utils.castView(view, R.id.tv_tag_02, "field 'tvTag02'", TextView.class);
        viewTvTag02 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tag_03, "field 'tvTag03' and method 'onViewClicked'");
        target.tvTag03 = Utils.castView(view, R.id.tv_tag_03, "field 'tvTag03'", TextView.class);
        viewTvTag03 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views are plain fields with no click handling, so no extra reference is
        // kept for them.
        target.tvCollectType = Utils.findRequiredViewAsType(source, R.id.tv_collect_type, "field 'tvCollectType'", TextView.class);
        target.rlCollectType = Utils.findRequiredViewAsType(source, R.id.rl_collect_type, "field 'rlCollectType'", RelativeLayout.class);
        target.etCollectPrice = Utils.findRequiredViewAsType(source, R.id.et_collect_price, "field 'etCollectPrice'", EllipsisEditText.class);;
        target.etCollectBottomPrice = Utils.findRequiredViewAsType(source, R.id.et_collect_bottom_price, "field 'etCollectBottomPrice'", EllipsisEditText.class);
        target.etCollectReleaseCount = Utils.findRequiredViewAsType(source, R.id.et_collect_release_count, "field 'etCollectReleaseCount'", EllipsisEditText.class);
        target.rlEyesFee = Utils.findRequiredViewAsType(source, R.id.rl_eyes_fee, "field 'rlEyesFee'", RelativeLayout.class);
        target.rlAuthFee = Utils.findRequiredViewAsType(source, R.id.rl_auth_fee, "field 'rlAuthFee'", RelativeLayout.class);
        target.rlArea = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
        target.etLocationDetail = Utils.findRequiredViewAsType(source, R.id.et_location_detail, "field 'etLocationDetail'", EllipsisEditText.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        EditReleaseCollectActivity target = this.target;
        // A second call throws rather than doing nothing, because the first call has already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views; code in the activity
        // that touches them after unbind will see null.
        target.etTitle = null;
        target.etDesc = null;
        target.rvPhotos = null;
        target.rvDetailPhotos = null;
        target.tvEnsureEdit = null;
        target.ivVideoDisplay = null;
        target.ivDeleteVideo = null;
        target.ivAddVideo = null;
        target.tvTag01 = null;
        target.tvTag02 = null;
        target.tvTag03 = null;
        target.tvCollectType = null;
        target.rlCollectType = null;
        target.etCollectPrice = null;
        target.etCollectBottomPrice = null;
        target.etCollectReleaseCount = null;
        target.rlEyesFee = null;
        target.rlAuthFee = null;
        target.rlArea = null;
        target.etLocationDetail = null;
        target.tvArea = null;

        // Removing each listener also releases that anonymous listener's captured reference to
        // target.
        viewIvVideoDisplay.setOnClickListener(null);
        viewIvVideoDisplay = null;
        viewIvDeleteVideo.setOnClickListener(null);
        viewIvDeleteVideo = null;
        viewIvAddVideo.setOnClickListener(null);
        viewIvAddVideo = null;
        viewTvTag01.setOnClickListener(null);
        viewTvTag01 = null;
        viewTvTag02.setOnClickListener(null);
        viewTvTag02 = null;
        viewTvTag03.setOnClickListener(null);
        viewTvTag03 = null;
    }
}
