/*
 * Closes the confirm dialog of whichever login screen built this listener. Each constructor fills
 * one activity field and leaves the other null, and onClick dismisses the non-null activity's
 * mConcernDialog.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final LoginWithAccountActivity activity;
	final LoginWithPhoneActivity phoneActivity;

	CancelClickListener(LoginWithAccountActivity activity) {

		this.activity = activity;
		this.phoneActivity = null;

	}

	CancelClickListener(LoginWithPhoneActivity activity) {
		this.activity = null;
		this.phoneActivity = activity;
	}

	@Override
	public void onClick(View v) {
		(activity != null ? activity.mConcernDialog : phoneActivity.mConcernDialog).dismiss();
	}
}
