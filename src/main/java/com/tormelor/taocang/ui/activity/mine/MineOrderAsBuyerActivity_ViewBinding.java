/*
 * Binds the views of the buyer's order-list screen to fields on its activity. It also sends taps
 * on six status tabs to the activity's single onViewClicked handler. The constructor looks up each
 * view by id under the given root and assigns it to the activity; for the six tab labels it also
 * keeps the view here so the click listener can be removed later. unbind undoes all of this and
 * must come after construction, at most once, since a second call finds target already null and
 * throws.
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

public class MineOrderAsBuyerActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; a null value is how unbind detects that
     * the bindings were already released.
     */
    private MineOrderAsBuyerActivity target;

    /**
     * These six tab views are kept only so unbind can detach their listeners; each is the same
     * object stored in the matching tv field of the activity.
     */
    private View allClickView;
    private View waitPayClickView;
    private View waitSendClickView;
    private View onWayClickView;
    private View waitReceiveClickView;
    private View alreadyFinishClickView;

    @UiThread
    public MineOrderAsBuyerActivity_ViewBinding(MineOrderAsBuyerActivity target) {
        // The window's decor view is the search root, so every id below must already be in the
        // inflated content, which means this runs after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineOrderAsBuyerActivity_ViewBinding(final MineOrderAsBuyerActivity target, View source) {
        this.target = target;
        // If the id is absent or the view is not of the given class, this throws
        // IllegalStateException quoting the description string, so a layout missing any id fails
        // here at bind time.
        target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);

        // The view is found once and cast separately because it feeds two bindings: the tvAll
        // field and the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        allClickView = view;
        // All six tabs call the same onViewClicked, which must tell them apart by the passed
        // view's id. The debouncing listener drops further taps, on this or any other debounced
        // view, until its posted reset runs on the main thread.
        allClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The local view variable is reassigned for each tab. This is harmless because each
        // listener captures the final target rather than view.
        view = Utils.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay' and method 'onViewClicked'");
        target.tvWaitPay = Utils.castView(view, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
        waitPayClickView = view;
        waitPayClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_wait_send, "field 'tvWaitSend' and method 'onViewClicked'");
        target.tvWaitSend = Utils.castView(view, R.id.tv_wait_send, "field 'tvWaitSend'", TextView.class);
        waitSendClickView = view;
        waitSendClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_on_way, "field 'tvOnWay' and method 'onViewClicked'");
        target.tvOnWay = Utils.castView(view, R.id.tv_on_way, "field 'tvOnWay'", TextView.class);
        onWayClickView = view;
        onWayClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_wait_receive, "field 'tvWaitReceive' and method 'onViewClicked'");
        target.tvWaitReceive = Utils.castView(view, R.id.tv_wait_receive, "field 'tvWaitReceive'", TextView.class);
        waitReceiveClickView = view;
        waitReceiveClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_already_finish, "field 'tvAlreadyFinish' and method 'onViewClicked'");
        target.tvAlreadyFinish = Utils.castView(view, R.id.tv_already_finish, "field 'tvAlreadyFinish'", TextView.class);
        alreadyFinishClickView = view;
        alreadyFinishClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The empty hint and the six icons are bound as fields only and get no click listener
        // here, so unbind just nulls them.
        target.rlEmptyHint = Utils.findRequiredViewAsType(source, R.id.rl_empty_hint, "field 'rlEmptyHint'", RelativeLayout.class);
        target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
        target.ivWaitPay = Utils.findRequiredViewAsType(source, R.id.iv_wait_pay, "field 'ivWaitPay'", ImageView.class);
        target.ivWaitSend = Utils.findRequiredViewAsType(source, R.id.iv_wait_send, "field 'ivWaitSend'", ImageView.class);
        target.ivOnWay = Utils.findRequiredViewAsType(source, R.id.iv_on_way, "field 'ivOnWay'", ImageView.class);
        target.ivWaitReceive = Utils.findRequiredViewAsType(source, R.id.iv_wait_receive, "field 'ivWaitReceive'", ImageView.class);
        target.ivAlreadyFinish = Utils.findRequiredViewAsType(source, R.id.iv_already_finish, "field 'ivAlreadyFinish'", ImageView.class);
    }

    @CallSuper
    public void unbind() {
        MineOrderAsBuyerActivity target = this.target;
        // Fails fast on a second unbind; without this check, the nulled click-view fields below
        // would throw a NullPointerException instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOrder = null;
        target.refresh = null;
        target.tvAll = null;
        target.tvWaitPay = null;
        target.tvWaitSend = null;
        target.tvOnWay = null;
        target.tvWaitReceive = null;
        target.tvAlreadyFinish = null;
        target.rlEmptyHint = null;
        target.ivAll = null;
        target.ivWaitPay = null;
        target.ivWaitSend = null;
        target.ivOnWay = null;
        target.ivWaitReceive = null;
        target.ivAlreadyFinish = null;

        // Clearing each listener drops the anonymous listener's hold on the activity, so a view
        // that outlives the binding no longer keeps the activity reachable.
        allClickView.setOnClickListener(null);
        allClickView = null;
        waitPayClickView.setOnClickListener(null);
        waitPayClickView = null;
        waitSendClickView.setOnClickListener(null);
        waitSendClickView = null;
        onWayClickView.setOnClickListener(null);
        onWayClickView = null;
        waitReceiveClickView.setOnClickListener(null);
        waitReceiveClickView = null;
        alreadyFinishClickView.setOnClickListener(null);
        alreadyFinishClickView = null;
    }
}
