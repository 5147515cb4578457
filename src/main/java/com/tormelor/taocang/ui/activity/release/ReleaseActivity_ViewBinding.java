/*
 * Binds the views of a ReleaseActivity layout to the activity's fields using ButterKnife helpers,
 * and later releases them. The constructor looks up each view by id under a root view, casts it to
 * the field's type and stores it on the target. The two money views also get click listeners that
 * forward the clicked view to the activity's onViewClicked. unbind works only once after binding:
 * it nulls every field and detaches both listeners, so the activity holds no view references once
 * its layout is gone.
 */
package com.tormelor.taocang.ui.activity.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormelor.taocang.R;
import com.tormelor.taocang.ui.custom.EllipsisEditText;

public class ReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ReleaseActivity target;

  /**
   * Kept so unbind can remove the click listener from the ensure-money view, because unbind clears
   * tvEnsureMoney before it gets to the listeners.
   */
  private View ensureMoneyViewRef;

  private View authMoneyViewRef;

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from the layout or the view is not of the given class, so layout ids and field types
    // must stay in step.
    target.tvReleaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_release_title, "field 'tvReleaseTitle'", TextView.class);
    target.tvCollectType = Utils.findRequiredViewAsType(source, R.id.tv_collect_type, "field 'tvCollectType'", TextView.class);
    target.rlCollectType = Utils.findRequiredViewAsType(source, R.id.rl_collect_type, "field 'rlCollectType'", RelativeLayout.class);
    target.etCollectPrice = Utils.findRequiredViewAsType(source, R.id.et_collect_price, "field 'etCollectPrice'", EllipsisEditText.class);
    target.etCollectBottomPrice = Utils.findRequiredViewAsType(source, R.id.et_collect_bottom_price, "field 'etCollectBottomPrice'", EllipsisEditText.class);
    target.etCollectReleaseCount = Utils.findRequiredViewAsType(source, R.id.et_collect_release_count, "field 'etCollectReleaseCount'", EllipsisEditText.class);
    target.rlEyesFee = Utils.findRequiredViewAsType(source, R.id.rl_eyes_fee, "field 'rlEyesFee'", RelativeLayout.class);
    target.rlAuthFee = Utils.findRequiredViewAsType(source, R.id.rl_auth_fee, "field 'rlAuthFee'", RelativeLayout.class);
    target.rlArea = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    target.etLocationDetail = Utils.findRequiredViewAsType(source, R.id.et_location_detail, "field 'etLocationDetail'", EllipsisEditText.class);
    target.tvGotoSigning = Utils.findRequiredViewAsType(source, R.id.tv_goto_signing, "field 'tvGotoSigning'", TextView.class);
    target.tvEnsureRelease = Utils.findRequiredViewAsType(source, R.id.tv_ensure_release, "field 'tvEnsureRelease'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.ivAgreementStatus = Utils.findRequiredViewAsType(source, R.id.iv_agreement_status, "field 'ivAgreementStatus'", ImageView.class);
    target.tvEnsureMoneyHint = Utils.findRequiredViewAsType(source, R.id.tv_ensure_money_hint, "field 'tvEnsureMoneyHint'", TextView.class);
    target.tvAuthMoneyHint = Utils.findRequiredViewAsType(source, R.id.tv_auth_money_hint, "field 'tvAuthMoneyHint'", TextView.class);
    // Looked up as a plain View first so the same instance can be cast into the field, kept for
    // unbind and given a listener; the description names both the field and the method so a
    // failure message points at both.
    view = Utils.findRequiredView(source, R.id.tv_ensure_money, "field 'tvEnsureMoney' and method 'onViewClicked'");
    target.tvEnsureMoney = Utils.castView(view, R.id.tv_ensure_money, "field 'tvEnsureMoney'", TextView.class);
    ensureMoneyViewRef = view;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicks, then passes the clicked view on so onViewClicked can branch on its id; both money
    // views share that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth_money, "field 'tvAuthMoney' and method 'onViewClicked'");
    target.tvAuthMoney = Utils.castView(view, R.id.tv_auth_money, "field 'tvAuthMoney'", TextView.class);
    authMoneyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrePay = Utils.findRequiredViewAsType(source, R.id.tv_pre_pay, "field 'tvPrePay'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ReleaseActivity target = this.target;
    // A second unbind finds target already null and fails here rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReleaseTitle = null;
    target.tvCollectType = null;
    target.rlCollectType = null;
    target.etCollectPrice = null;
    target.etCollectBottomPrice = null;
    target.etCollectReleaseCount = null;
    target.rlEyesFee = null;
    target.rlAuthFee = null;
    target.rlArea = null;
    target.etLocationDetail = null;
    target.tvGotoSigning = null;
    target.tvEnsureRelease = null;
    target.tvArea = null;
    target.ivAgreementStatus = null;
    target.tvEnsureMoneyHint = null;
    target.tvAuthMoneyHint = null;
    target.tvEnsureMoney = null;
    target.tvAuthMoney = null;
    target.tvPrePay = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity,
    // which would otherwise stay reachable through the view.
    ensureMoneyViewRef.setOnClickListener(null);
    ensureMoneyViewRef = null;
    authMoneyViewRef.setOnClickListener(null);
    authMoneyViewRef = null;
  }
}
