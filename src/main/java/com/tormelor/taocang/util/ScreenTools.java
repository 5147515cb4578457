/*
 * Converts dp to pixels with the application context's current display density, rounding to
 * nearest: 10 dp at density 2.75 is 27.5 plus 0.5, giving 28.
 */
package com.tormelor.taocang.util;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenTools {

    private final Context context;

    private ScreenTools(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenTools instance(Context context) {
        return new ScreenTools(context);
    }

    public int dip2px(float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
