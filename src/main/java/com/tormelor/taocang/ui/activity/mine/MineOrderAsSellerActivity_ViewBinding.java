package com.tormelor.taocang.ui.activity.mine;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the seller order screen's views to fields of the activity. Clicks on the five tab labels
 * go to onViewClicked. Each clickable view is also kept in its own field so unbind can detach its
 * listener.
 */
public class MineOrderAsSellerActivity_ViewBinding implements Unbinder {
    private MineOrderAsSellerActivity target;

    private View allView;
    private View waitSendPackageView;

    private View plantTransferView;

    private View waitReceiveView;

    private View alreadyFinishView;

    /**
     * Looks views up in the window's decor view, so the activity's content view must already be
     * set when this runs.
     */
    @UiThread
    public MineOrderAsSellerActivity_ViewBinding(MineOrderAsSellerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineOrderAsSellerActivity_ViewBinding(final MineOrderAsSellerActivity target, View source) {
        this.target = target;

        target.rvOrder = Utils.findRequiredViewAsType(source, 2131296746, "field 'rvOrder'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, 2131296633, "field 'refresh'", SmartRefreshLayout.class);


        // Throws if the id is absent from source. The description string is used only in that
        // exception's message.
        View view = Utils.findRequiredView(source, 2131296850, "field 'tvAll' and method 'onViewClicked'");

        target.tvAll = Utils.castView(view, 2131296850, "field 'tvAll'", TextView.class);

        allView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View waitPayView = Utils.findRequiredView(source, 2131297073, "field 'tvWaitSendPackage' and method 'onViewClicked'");
        target.tvWaitSendPackage = Utils.castView(waitPayView, 2131297073, "field 'tvWaitSendPackage'", TextView.class);

        waitSendPackageView = waitPayView;
        waitPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View plantTransferView = Utils.findRequiredView(source, 2131296990, "field 'tvPlantTransfer' and method 'onViewClicked'");

        target.tvPlantTransfer = Utils.castView(plantTransferView, 2131296990, "field 'tvPlantTransfer'", TextView.class);

        // The local variable shadows the field of the same name, so "this." is required. Without
        // it the field stays null and unbind fails on it.
        this.plantTransferView = plantTransferView;
        plantTransferView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        View doneView = Utils.findRequiredView(source, 2131297071,"field 'tvWaitReceive' and method 'onViewClicked'");

        target.tvWaitReceive = Utils.castView(doneView, 2131297071, "field 'tvWaitReceive'", TextView.class);

        this.waitReceiveView = doneView;
        doneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View closeView = Utils.findRequiredView(source, 2131296851,"field 'tvAlreadyFinish' and method 'onViewClicked'");

        target.tvAlreadyFinish = Utils.castView(closeView, 2131296851, "field 'tvAlreadyFinish'", TextView.class);

        this.alreadyFinishView = closeView;

        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The empty hint and the tab icons get no listener, so unbind only nulls them.
        target.rlEmptyHint = Utils.findRequiredViewAsType(source, 2131296674, "field 'rlEmptyHint'", RelativeLayout.class);

        target.ivAll = Utils.findRequiredViewAsType(source, 2131296462, "field 'ivAll'", ImageView.class);
        target.ivWaitSendPackage = Utils.findRequiredViewAsType(source, 2131296537, "field 'ivWaitSendPackage'", ImageView.class);
        target.ivPlantTransfer = Utils.findRequiredViewAsType(source, 2131296512, "field 'ivPlantTransfer'", ImageView.class);
        target.ivWaitReceive = Utils.findRequiredViewAsType(source, 2131296535, "field 'ivWaitReceive'", ImageView.class);
        target.ivAlreadyFinish = Utils.findRequiredViewAsType(source, 2131296463, "field 'ivAlreadyFinish'", ImageView.class);
    }

    /**
     * The target is nulled first, so a second call throws instead of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineOrderAsSellerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rvOrder = null;
        target.refresh = null;
        target.tvAll = null;
        target.tvWaitSendPackage = null;
        target.tvPlantTransfer = null;
        target.tvWaitReceive = null;
        target.tvAlreadyFinish = null;
        target.rlEmptyHint = null;

        target.ivAll = null;
        target.ivWaitSendPackage = null;
        target.ivPlantTransfer = null;
        target.ivWaitReceive = null;
        target.ivAlreadyFinish = null;


        // Removing the listener drops the anonymous class's reference to the activity, so a view
        // that outlives the binding does not keep the activity alive.
        allView.setOnClickListener(null);
        allView = null;


        waitSendPackageView.setOnClickListener(null);
        waitSendPackageView = null;

        plantTransferView.setOnClickListener(null);
        plantTransferView = null;


        waitReceiveView.setOnClickListener(null);
        waitReceiveView = null;

        alreadyFinishView.setOnClickListener(null);
        alreadyFinishView = null;
    }
}
