/*
 * QQ authorisation listener: it stores the result's token and openid on the activity, which starts
 * the server login, then fetches the QQ profile.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.os.SystemClock;
import android.util.Log;

import org.json.JSONObject;

class QqPhoneLoginListener extends LoginWithPhoneActivity.BaseAuthListener {
    final LoginWithPhoneActivity activity;

    QqPhoneLoginListener(LoginWithPhoneActivity activity) {
        // BaseAuthListener is an inner class, so it needs an enclosing activity instance, supplied
        // through activity.super().
        activity.super();
        this.activity= activity;
    }

    @Override
    protected void handleResult(JSONObject jsonResponse) {
        Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
        activity.initOpenidAndToken(jsonResponse);
        activity.updateUserInfo();
    }
}
