/*
 * Hands each non-empty QQ login result to the activity, which stores the session, may start the
 * backend login, then requests the profile.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.os.SystemClock;
import android.util.Log;

import org.json.JSONObject;

class QqLoginListener extends LoginWithAccountActivity.BaseQqListener {
	final LoginWithAccountActivity loginActivity;

	QqLoginListener(LoginWithAccountActivity activity) {
		// Qualified super call binds the inner BaseQqListener to this activity.
		activity.super();

		this.loginActivity = activity;
	}

	@Override
	protected void handleLoginJson(JSONObject response) {
		Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
		loginActivity.initOpenidAndToken(response);
		loginActivity.updateUserInfo();
	}
}
