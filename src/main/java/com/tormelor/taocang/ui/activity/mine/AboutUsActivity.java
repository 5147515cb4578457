/*
 * Shows the about screen, with a white title bar whose back arrow closes it. The installed
 * package's version name is formatted into a string resource for display.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        View header = findViewById(R.id.title_bar);
        header.setBackgroundColor(Color.parseColor("#FFFFFF"));
        ((TextView) header.findViewById(R.id.tv_title)).setText(getString(R.string.tv_about_us));
        // The title and the back arrow are looked up inside the title bar view rather than on the
        // whole activity.
        header.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The app's name is the layout's text; the version comes from the manifest.
        String versionName = "";
        // If the lookup throws, only the stack trace is printed and the empty default goes into
        // the version text.
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version_code)).setText(getString(R.string.tv_version_code, versionName));
    }
}
