/*
 * Sets the activity window's status bar: setTranslucent makes it transparent and lays content out
 * beneath it, and setStatusBarMode gives it a colour and light or dark icons. Both turn on the
 * flag that lets the window draw the system bar backgrounds itself.
 */
package com.tormelor.taocang.util;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明（内容延伸到状态栏下）、颜色与文字深浅
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared because setStatusBarColor has no effect while it is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // These layout flags let the content extend under the status bar while the bar itself
        // stays shown.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * @param darkText 状态栏文字与图标用深色
     * @param colorRes 状态栏颜色
     */
    public static void setStatusBarMode(Activity activity, boolean darkText, int colorRes) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        View decorView = window.getDecorView();
        // Only the light-bar bit is changed on the current flags, so other flags, such as those
        // from setTranslucent, stay in place.
        int flags = decorView.getSystemUiVisibility();
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
