/*
 * Connects the seller order screen's layout to fields of MineOrderAsSellerActivity and later
 * releases them. The constructor looks up each view by id and stores it on the activity. For the
 * five status tabs it also keeps the view here and attaches a click listener that forwards to the
 * activity's onViewClicked, so that one method tells the tabs apart by view id. unbind undoes all
 * of this and may run only once per binding.
 */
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
import com.tormelor.taocang.R;

public class MineOrderAsSellerActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private MineOrderAsSellerActivity target;

    /**
     * The tab views are kept only so unbind can detach their click listeners; the activity's own
     * fields are cleared separately.
     */
    private View allView;
    private View waitSendPackageView;

    private View plantTransferView;

    private View waitReceiveView;

    private View alreadyFinishView;

    @UiThread
    public MineOrderAsSellerActivity_ViewBinding(MineOrderAsSellerActivity target) {
        // Uses the window's decor view as the search root, so the activity must have set its
        // content view before this runs or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineOrderAsSellerActivity_ViewBinding(final MineOrderAsSellerActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the quoted field when the id is
        // absent from the layout, and the typed lookups also fail if the view is of another class.
        target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);


        // For each tab the view is found once and then cast, because the same View object is both
        // stored on the activity and given the listener.
        View view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");

        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);

        allView = view;
        // The debouncing listener drops a repeated click that comes before the main thread has
        // handled the previous one, so a fast double tap switches the tab once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Some local names here (waitPayView, doneView, closeView) differ from their ids, but each
        // holds the view for the id passed in the same call.
        View waitPayView = Utils.findRequiredView(source, R.id.tv_wait_send_package, "field 'tvWaitSendPackage' and method 'onViewClicked'");
        target.tvWaitSendPackage = Utils.castView(waitPayView, R.id.tv_wait_send_package, "field 'tvWaitSendPackage'", TextView.class);

        waitSendPackageView = waitPayView;
        waitPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View plantTransferView = Utils.findRequiredView(source, R.id.tv_plant_transfer, "field 'tvPlantTransfer' and method 'onViewClicked'");

        target.tvPlantTransfer = Utils.castView(plantTransferView, R.id.tv_plant_transfer, "field 'tvPlantTransfer'", TextView.class);

        // The local variable shadows the field of the same name, hence the explicit this.
        this.plantTransferView = plantTransferView;
        plantTransferView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        View doneView = Utils.findRequiredView(source, R.id.tv_wait_receive,"field 'tvWaitReceive' and method 'onViewClicked'");

        target.tvWaitReceive = Utils.castView(doneView, R.id.tv_wait_receive, "field 'tvWaitReceive'", TextView.class);

        this.waitReceiveView = doneView;
        doneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View closeView = Utils.findRequiredView(source, R.id.tv_already_finish,"field 'tvAlreadyFinish' and method 'onViewClicked'");

        target.tvAlreadyFinish = Utils.castView(closeView, R.id.tv_already_finish, "field 'tvAlreadyFinish'", TextView.class);

        this.alreadyFinishView = closeView;

        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The empty hint and the five tab icons are bound without listeners, so only the text tabs
        // respond to clicks.
        target.rlEmptyHint = Utils.findRequiredViewAsType(source, R.id.rl_empty_hint, "field 'rlEmptyHint'", RelativeLayout.class);

        target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
        target.ivWaitSendPackage = Utils.findRequiredViewAsType(source, R.id.iv_wait_send_package, "field 'ivWaitSendPackage'", ImageView.class);
        target.ivPlantTransfer = Utils.findRequiredViewAsType(source, R.id.iv_plant_transfer, "field 'ivPlantTransfer'", ImageView.class);
        target.ivWaitReceive = Utils.findRequiredViewAsType(source, R.id.iv_wait_receive, "field 'ivWaitReceive'", ImageView.class);
        target.ivAlreadyFinish = Utils.findRequiredViewAsType(source, R.id.iv_already_finish, "field 'ivAlreadyFinish'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineOrderAsSellerActivity target = this.target;
        // A second call finds target already null and fails here rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing the activity's fields lets the views be collected even while the activity
        // object lives on.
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


        // Listeners are removed because each anonymous listener holds the activity, which would
        // otherwise stay reachable from the view tree.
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
