/*
 * Keeps a content view's height equal to the bottom edge of the window's visible frame.
 * assistActivity attaches a global-layout listener; on each layout pass it reads that edge and,
 * when the edge has changed, sets it as the view's layout height. checkDeviceHasNavigationBar
 * reads the system bool resource config_showNavigationBar and is false when that resource doesn't
 * exist.
 */
package com.tormelor.taocang.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 有虚拟导航栏的设备上，让内容区高度跟随导航栏的显示和隐藏
 */
public final class AndroidWorkaroundUtils {

    private final View content;
    private int usableHeightPrevious;

    private AndroidWorkaroundUtils(View content) {
        this.content = content;
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeContent();
            }
        });
    }

    public static void assistActivity(View content) {
        new AndroidWorkaroundUtils(content);
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    private void possiblyResizeContent() {
        Rect frame = new Rect();
        content.getWindowVisibleDisplayFrame(frame);
        int usableHeightNow = frame.bottom;
        // Skipping an unchanged height keeps each requestLayout from causing another resize; a
        // bottom of zero is ignored.
        if (usableHeightNow > 0 && usableHeightNow != usableHeightPrevious) {
            ViewGroup.LayoutParams params = content.getLayoutParams();
            params.height = usableHeightNow;
            content.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
