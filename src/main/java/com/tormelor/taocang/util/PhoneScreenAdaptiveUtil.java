/*
 * Overwrites the density fields of both the application's and the activity's DisplayMetrics so
 * that 360 dp spans the screen width. The system's original density and scaledDensity are saved on
 * the first call in static fields, so the user's font scale ratio is kept on later calls.
 */
package com.tormelor.taocang.util;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

/**
 * 按设计稿宽度（360dp）设置应用与界面的density，使各屏幕上dp所占屏宽比例一致
 */
public final class PhoneScreenAdaptiveUtil {

    private static final float DESIGN_WIDTH_DP = 360f;
    private static float sNonCompatDensity;
    private static float sNonCompatScaledDensity;

    private PhoneScreenAdaptiveUtil() {
    }

    public static void setCustomDensity(Activity activity, Application application) {
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        if (sNonCompatDensity == 0) {
            sNonCompatDensity = appDisplayMetrics.density;
            sNonCompatScaledDensity = appDisplayMetrics.scaledDensity;
        }
        // E.g. 1080 px wide: 1080/360 = 3.0 and densityDpi 160*3 = 480; with an original
        // scaledDensity of 3.3 over density 3.0, text gets 3.0*1.1 = 3.3.
        float targetDensity = appDisplayMetrics.widthPixels / DESIGN_WIDTH_DP;
        float targetScaledDensity = targetDensity * (sNonCompatScaledDensity / sNonCompatDensity);
        int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
