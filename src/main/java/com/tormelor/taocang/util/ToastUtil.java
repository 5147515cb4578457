/*
 * Shows a short toast from either a string or a string resource id; which overload runs depends on
 * whether the argument is a String or an int.
 */
package com.tormelor.taocang.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时提示
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
