/*
 * Connects BillDetailActivity's annotated fields to views found by id under a given root view, and
 * routes clicks on the two title views to onViewClicked. The one-argument constructor searches the
 * activity's decor view. unbind releases the fields and listeners and may run only once.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tormelor.taocang.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
    private BillDetailActivity target;

    /**
     * Kept so unbind can remove the click listeners set here.
     */
    private View viewLeftTitle;
    private View viewBillType;

    @UiThread
    public BillDetailActivity_ViewBinding(BillDetailActivity target) {
        // Uses the decor view as root, so every id must exist in the layout set by setContentView
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws when the id is missing, using the description string in
        // its message.
        view = Utils.findRequiredView(source, R.id.tv_left_title, "field 'tvSelectDate' and method 'onViewClicked'");
        target.tvSelectDate = Utils.castView(view, R.id.tv_left_title, "field 'tvSelectDate'", TextView.class);
        viewLeftTitle = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
        // processed, so a double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bill_type, "field 'tvBillType' and method 'onViewClicked'");
        target.tvBillType = Utils.castView(view, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
        viewBillType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.rlEmptyHint = Utils.findRequiredViewAsType(source, R.id.rl_empty_hint, "field 'rlEmptyHint'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillDetailActivity target = this.target;
        // A second unbind throws, because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectDate = null;
        target.tvBillType = null;
        target.rvBill = null;
        target.refresh = null;
        target.rlEmptyHint = null;

        // Removing the listeners drops their references to the activity.
        viewLeftTitle.setOnClickListener(null);
        viewLeftTitle = null;
        viewBillType.setOnClickListener(null);
        viewBillType = null;
    }
}
