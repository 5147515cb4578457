/*
 * Connects CheckEvaluateActivity to its layout. The constructor looks up each required view by id,
 * type-checks it into the activity's package-private fields, and attaches a debounced click
 * listener on the commit text that calls onViewClicked. unbind reverses this by nulling every
 * field and detaching the listener; it can run once, because a second call finds target already
 * null and throws.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;
import com.tormelor.taocang.ui.custom.RatingBar;

public class CheckEvaluateActivity_ViewBinding implements Unbinder {
    private CheckEvaluateActivity target;
    /**
     * Kept apart from target.tvCommit so that unbind can still detach the listener after the
     * activity field has been nulled.
     */
    private View tvCommitView;

    @UiThread
    public CheckEvaluateActivity_ViewBinding(CheckEvaluateActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckEvaluateActivity_ViewBinding(final CheckEvaluateActivity target, View source) {
        this.target = target;

        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
        target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
        target.rbEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_evaluate, "field 'rbEvaluate'", RatingBar.class);
        target.ivPen = Utils.findRequiredViewAsType(source, R.id.iv_pen, "field 'ivPen'", ImageView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvContentCount = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'tvContentCount'", TextView.class);
        View view;
        // The commit view is fetched untyped first, so the same view can both be cast into
        // tvCommit and receive the click listener. DebouncingOnClickListener drops clicks that
        // follow too closely, which limits repeated submits.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ctlContentEditEvaluate = Utils.findRequiredViewAsType(source, R.id.ctl_content_edit_evaluate, "field 'ctlContentEditEvaluate'", ConstraintLayout.class);
        target.ctlContentEvaluate = Utils.findRequiredViewAsType(source, R.id.ctl_content_evaluate, "field 'ctlContentEvaluate'", ConstraintLayout.class);
        target.rbEvaluateCount = Utils.findRequiredViewAsType(source, R.id.rb_evaluate_count, "field 'rbEvaluateCount'", RatingBar.class);
        target.tvEvaluateTime = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_time, "field 'tvEvaluateTime'", TextView.class);
        target.tvEvaluateContent = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_content, "field 'tvEvaluateContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CheckEvaluateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivProduct = null;
        target.tvProductTitle = null;
        target.rbEvaluate = null;
        target.ivPen = null;
        target.etContent = null;
        target.tvContentCount = null;
        target.tvCommit = null;
        target.ctlContentEditEvaluate = null;
        target.ctlContentEvaluate = null;
        target.rbEvaluateCount = null;
        target.tvEvaluateTime = null;
        target.tvEvaluateContent = null;

        // Removing the listener drops the view's reference back to the activity, which the
        // anonymous class holds through the captured target.
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
