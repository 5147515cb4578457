/*
 * Looks up the activity's list, refresh layout and add button by id, stores them in its fields,
 * and sends clicks on the add button to onViewClicked. The one-argument constructor uses the
 * window's decor view as the search root, and unbind clears every reference.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tormelor.taocang.R;

public class BankCardManageActivity_ViewBinding implements Unbinder {
    private BankCardManageActivity target;

    private View viewAddBankCard;

    @UiThread
    public BankCardManageActivity_ViewBinding(BankCardManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankCardManageActivity_ViewBinding(final BankCardManageActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, so a
        // layout change fails here at once rather than later.
        target.rvBankCard = Utils.findRequiredViewAsType(source, R.id.rv_bank_card, "field 'rvBankCard'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_add_bank_card, "field 'tvAddBankCard' and method 'onViewClicked'");
        target.tvAddBankCard = Utils.castView(view, R.id.tv_add_bank_card, "field 'tvAddBankCard'", TextView.class);
        // Kept so unbind can remove the click listener.
        viewAddBankCard = view;
        // The debouncing listener drops clicks that follow too closely on another, so one quick
        // double tap opens the add screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardManageActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBankCard = null;
        target.refresh = null;
        target.tvAddBankCard = null;

        viewAddBankCard.setOnClickListener(null);
        viewAddBankCard = null;
    }
}
