package com.tormelor.taocang.ui.activity.mine;

import android.view.View;

/**
 * Dismisses whichever dialog mConcernDialog holds at click time.
 */
class CancelClickListener implements View.OnClickListener {
    final LoginWithPhoneActivity activity;

    CancelClickListener(LoginWithPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mConcernDialog.dismiss();
    }
}
