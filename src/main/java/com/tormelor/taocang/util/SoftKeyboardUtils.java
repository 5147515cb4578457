/*
 * Detects soft keyboard show and hide by watching the visible height of an activity's window. The
 * constructor registers a global layout listener on the decor view; the first layout pass records
 * a baseline height, and later passes compare against it, reporting a drop or rise of more than
 * 200 pixels to the listener and then moving the baseline. setListener builds an instance and
 * attaches the callback, while the two hideSoftKeyboard overloads dismiss the keyboard through
 * InputMethodManager.
 */
package com.tormelor.taocang.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * 判断软键盘是否弹出和隐藏
 */
public class SoftKeyboardUtils {
    /** 根视图的可见高度*/
    private int rootViewVisibleHeight;
    /** 判断键盘的监听*/
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    /** 需要监听的view */
    private View rootView;

    /**
     * 构造函数
     * @param activity activity
     */
    public SoftKeyboardUtils(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();
                System.out.println("" + visibleHeight);

                // Zero marks that no baseline exists yet, so the first layout pass only records
                // the height and reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }

                //根视图显示高度变小超过200，可以看作软键盘显示了
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    // The reported height is the drop since the baseline: with baseline 1800 and
                    // new height 1000 the listener gets onKeyboardShow(800) and 1000 becomes the
                    // baseline.
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.onKeyboardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    // The baseline moves only when a change passes 200, so small steps add up:
                    // from 1800, a height of 1700 reports nothing, then 1550 reports
                    // onKeyboardShow(250).
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根视图显示高度变大超过200，可以看作软键盘隐藏了
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    // With baseline 1000 and new height 1800 the listener gets onKeyboardHide(800)
                    // and 1800 becomes the baseline.
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.onKeyboardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

            }
        });
    }

    /**
     * 隐藏软键盘
     * @param activity 要隐藏的地方
     */
    public static void hideSoftKeyboard(Activity activity) {
        // Without a focused view there is no window token, so nothing is hidden; HIDE_NOT_ALWAYS
        // leaves open a keyboard that was shown with SHOW_FORCED.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 监听键盘的隐藏和显示
     * @param activity activity 隐藏要监听的activity
     * @param listener listener
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The instance is not stored; the layout listener registered in its constructor refers
        // back to it and keeps it alive, so each call adds another listener on the same window.
        SoftKeyboardUtils softKeyboardUtils = new SoftKeyboardUtils(activity);
        softKeyboardUtils.setOnSoftKeyBoardChangeListener(listener);
    }

    /**
     * 监听回调
     */
    public interface OnSoftKeyBoardChangeListener {
        /**
         * 软键盘弹起回调
         * @param height 高度
         */
        void onKeyboardShow(int height);

        /**
         * 软键盘关闭回调
         * @param height 高度
         */
        void onKeyboardHide(int height);
    }

    /**
     * 自定义监听回调
     * @param onSoftKeyBoardChangeListener onSoftKeyBoardChangeListener
     */
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    /**
     * 隐藏键盘
     * @param context context
     * @param views 视图
     */
    public static void hideSoftKeyboard(Context context, List<View> views){
        // A null list is ignored and an empty one does nothing; a null element in the list throws
        // NullPointerException at getWindowToken.
        if (views == null){
            return;
        }
        //获取InputMethodManager，隐藏软键盘
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : views){
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
