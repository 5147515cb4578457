package com.tormelor.taocang;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.tormelor.taocang.common.BaseApplication;
import com.tormelor.taocang.util.SDCardUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * The start command (README): Robolectric, the app's host, creates the Application from the
 * manifest; this then starts the manifest's launcher activity and prints what it shows. Not a
 * test by its name: run it with -Dtest=StartApp.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] host created " + app.getClass().getName()
                + (app instanceof BaseApplication ? ", onCreate run through" : ""));
        System.out.println("[start] app directories: "
                + new File(SDCardUtils.getAbsolutePath("TaoCang/photos/")).isDirectory());

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        if (launchers.isEmpty()) {
            System.out.println("[start] the launcher activity is not in the build yet: stopped after the Application");
            return;
        }
        System.out.println("[start] launcher: " + launchers.get(0).activityInfo.name);
    }
}
