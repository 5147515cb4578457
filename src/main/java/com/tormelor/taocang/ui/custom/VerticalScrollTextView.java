/*
 * Rotates through a list of strings in one TextView. A Runnable posted on the main-thread handler
 * starts a ValueAnimator that scrolls the content up by the view's height, swaps in the next text,
 * then scrolls it up from below back to rest. When the animation ends it posts the Runnable again,
 * so the cycle repeats while autoScroll is true. setTextList, stopAutoScroll and detaching cancel
 * the pending post or the running animator and reset the scroll.
 */
package com.tormelor.taocang.ui.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚动的公告栏：每条文字停留 textStillTime 毫秒后向上滚出，下一条从下方滚入（用时 animTime
 * 毫秒），循环播放。只有一条时不滚动。
 */
public class VerticalScrollTextView extends TextView {

    /**
     * Strings copied in by setTextList; index points at the one now shown.
     */
    private final List<String> textList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index;
    /**
     * Both times are in milliseconds.
     */
    private long textStillTime = 3000;
    private long animTime = 500;
    private boolean autoScroll;
    private ValueAnimator animator;

    private final Runnable scrollNext = new Runnable() {
        @Override
        public void run() {
            // Checked again at run time, since the flag or the list may have changed after
            // posting; with one string or none nothing moves.
            if (autoScroll && textList.size() > 1) {
                scrollToNext();
            }
        }
    };

    public VerticalScrollTextView(Context context) {
        super(context);
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param textSize  文字大小（sp）
     * @param padding   四周内边距（px）
     * @param textColor 文字颜色
     */
    public void setTextStyle(int textSize, int padding, int textColor) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        setPadding(padding, padding, padding, padding);
        setTextColor(textColor);
    }

    public void setTextStillTime(int textStillTime) {
        this.textStillTime = textStillTime;
    }

    /**
     * Read when the next cycle builds its animator, so an animation already running keeps its old
     * duration.
     */
    public void setAnimTime(int animTime) {
        this.animTime = animTime;
    }

    public void setTextList(List<String> list) {
        // Replacing the list starts again at the first entry and cancels any animation still
        // showing the old list.
        textList.clear();
        textList.addAll(list);
        index = 0;
        if (animator != null) {
            animator.cancel();
        }
        setText(textList.isEmpty() ? "" : textList.get(0));
        scrollTo(0, 0);
        // The wait restarts so the first entry gets its full still time.
        if (autoScroll) {
            handler.removeCallbacks(scrollNext);
            handler.postDelayed(scrollNext, textStillTime);
        }
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first leaves only one pending post when this is called twice.
        handler.removeCallbacks(scrollNext);
        handler.postDelayed(scrollNext, textStillTime);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollNext);
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
    }

    private void scrollToNext() {
        final int height = getHeight();
        final String next = textList.get((index + 1) % textList.size());
        // Runs 0 to twice the height: with a height of 60, values below 60 scroll the old text up
        // out of view, and 60 to 120 map to -60 to 0, bringing the new text up from below.
        animator = ValueAnimator.ofInt(0, 2 * height);
        animator.setDuration(animTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private boolean switched;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // First half: the current text leaves upwards; second half: the next one comes
                // in from below.
                if (value < height) {
                    scrollTo(0, value);
                } else {
                    // Text and index change once, at the first update past the midpoint.
                    if (!switched) {
                        switched = true;
                        index = (index + 1) % textList.size();
                        setText(next);
                    }
                    scrollTo(0, value - 2 * height);
                }
                // The last update snaps the scroll to 0 and waits textStillTime before the next
                // switch; this post is what keeps the loop going.
                if (animation.getAnimatedFraction() >= 1f) {
                    scrollTo(0, 0);
                    if (autoScroll) {
                        handler.postDelayed(scrollNext, textStillTime);
                    }
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both the pending post and the animator are stopped so neither touches the view after it
        // leaves the window.
        handler.removeCallbacks(scrollNext);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
