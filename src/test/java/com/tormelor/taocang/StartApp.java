package com.tormelor.taocang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.BaseApplication;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.util.SDCardUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * The start command (README): Robolectric, the app's host, creates the Application from the
 * manifest; the backend stand-in runs on 127.0.0.1 with the app's API setting pointed at it
 * (AppTestBase); this starts the manifest's launcher activity as a first start would, swipes past
 * the intro, and prints what each screen shows. Not a test by its name: run it with -Dtest=StartApp.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] host created " + app.getClass().getName()
                + (app instanceof BaseApplication ? ", onCreate run through" : ""));
        System.out.println("[start] app directories made: "
                + new File(SDCardUtils.getAbsolutePath("TaoCang/photos/")).isDirectory());
        System.out.println("[start] API: " + AppGlobals.serviceUrl + " (backend stand-in)");

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        String launcher = launchers.get(0).activityInfo.name;
        System.out.println("[start] launcher: " + launcher);
        Activity intro = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main)
                .setup().get();
        show(intro);

        ViewPager pager = intro.findViewById(R.id.viewpager);
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("[start] intro page " + (page + 1));
        }
        Screens.swipeLeft(pager);
        MainActivity mainActivity = Screens.startNext(MainActivity.class);
        AppTestBase.idleUntil(() -> !AppGlobals.areaList.isEmpty());
        show(mainActivity);
    }

    private static void show(Activity activity) {
        System.out.println("[start] ---- " + activity.getClass().getSimpleName() + " shows:");
        for (String line : Screens.texts(activity).split("\n")) {
            System.out.println("[start]   " + line);
        }
    }
}
