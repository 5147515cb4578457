/*
 * Binds the wallet layout to MinePurseActivity's fields and sends clicks on the withdraw, bill and
 * deposit rows to its onViewClicked, which picks the action by view id. The three row views are
 * also kept here, so unbind can remove their listeners after clearing the activity's fields.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;

public class MinePurseActivity_ViewBinding implements Unbinder {
    private MinePurseActivity target;

    private View rlWithdrawView;
    private View rlBillView;
    private View rlDepositView;

    @UiThread
    public MinePurseActivity_ViewBinding(MinePurseActivity target) {
        // The decor view is the search root, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MinePurseActivity_ViewBinding(final MinePurseActivity target, View source) {
        this.target = target;

        // One local is reused for each row; its current value is copied to the matching field
        // before it is reassigned.
        View view;

        target.tvBalance = Utils.findRequiredViewAsType(source,R.id.tv_balance,"field 'tvBalance'",TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_withdraw,"field 'rlWithdraw' and method 'onViewClicked'");
        target.rlWithdraw = Utils.castView(view, R.id.rl_withdraw,"field 'rlWithdraw'",RelativeLayout.class);
        rlWithdrawView = view;
        // The debouncing listener drops a repeated tap that arrives before the previous click has
        // been handled, so a fast double tap starts one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.rl_bill,"field 'rlBill' and method 'onViewClicked'");
        target.rlBill = Utils.castView(view, R.id.rl_bill,"field 'rlBill'",RelativeLayout.class);
        rlBillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.rl_deposit,"field 'rlDeposit' and method 'onViewClicked'");
        target.rlDeposit = Utils.castView(view,R.id.rl_deposit,"field 'rlDeposit'",RelativeLayout.class);
        rlDepositView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        MinePurseActivity target = this.target;
        // Fails on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBalance = null;
        target.rlWithdraw = null;
        target.rlBill = null;
        target.rlDeposit = null;


        // Detaching the listeners removes the views' references to the activity, which the
        // anonymous listeners hold.
        rlWithdrawView.setOnClickListener(null);
        rlWithdrawView = null;

        rlBillView.setOnClickListener(null);
        rlBillView = null;

        rlDepositView.setOnClickListener(null);
        rlDepositView = null;
    }
}
