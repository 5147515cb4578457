/*
 * Shows the user privacy layout and nothing else; it keeps no state and sets no listeners.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.os.Bundle;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseActivity;

public class UserPrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_privacy);
    }
}
