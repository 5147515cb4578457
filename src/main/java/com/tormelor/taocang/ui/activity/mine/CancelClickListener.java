package com.tormelor.taocang.ui.activity.mine;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final LoginWithAccountActivity activity;

	CancelClickListener(LoginWithAccountActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		// Reads the field at click time, so it closes whichever dialog was built last.
		activity.mConcernDialog.dismiss();
	}
}
