/*
 * Draws five stars in a row from one reused path, filling the first star count in orange and the
 * rest in grey. The count lives in a single field that setStar clamps to 0..5. Touch changes it
 * only while a listener is set and the view is enabled. Each change made by touch calls the
 * listener with the new count, which touch never sets below 1.
 */
package com.tormelor.taocang.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条：亮起的星为橙色，其余为灰色。
 * 设置了 OnRatingChangeListener 时可点击或滑动选择星数（1~5），否则只用于显示。
 */
public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STAR_COUNT = 5;
    private static final int FILLED_COLOR = Color.parseColor("#FFB400");
    private static final int EMPTY_COLOR = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * Star size and gap are dp values turned into pixels once in the constructor, e.g. 18 and 4 at
     * density 2 give 36 and 8 px.
     */
    private final float starSize;
    private final float starGap;
    /**
     * Number of filled stars, from 0 to 5.
     */
    private int star;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = 18 * density;
        starGap = 4 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setStar(int star) {
        // Out-of-range input is clamped, e.g. 7 becomes 5 and -1 becomes 0; this path doesn't call
        // the listener.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted width is five stars plus four gaps plus padding, e.g. 36*5+8*4 = 212 px at
        // density 2; resolveSize then lets an exact or smaller parent limit win.
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the stars vertically in the space inside the padding when the view is taller
        // than one star.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starGap);
            buildStar(left, top);
            // Stars whose index is below star are filled, so a star of 3 fills indexes 0, 1 and 2.
            paint.setColor(i < star ? FILLED_COLOR : EMPTY_COLOR);
            canvas.drawPath(starPath, paint);
        }
    }

    private void buildStar(float left, float top) {
        float cx = left + starSize / 2;
        float cy = top + starSize / 2;
        float outer = starSize / 2;
        // Inner notches sit at 40% of the outer radius, which sets how deep the star's points are
        // cut.
        float inner = outer * 0.4f;
        // The path is shared by all five stars, so it is cleared before each one is built.
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting straight up at -90 degrees; even indexes are
            // outer points, odd ones inner notches.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, or when disabled, the bar is display-only and touches get the
        // default View handling.
        if (onRatingChangeListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Maps x to a 1-based star by slot width star plus gap, e.g. with 36 px stars, 8
                // px gaps and no padding, x=50 gives 50/44 = 1, plus 1 = star 2; touches before
                // the first star or past the last are clamped to 1 or 5.
                int touched = (int) ((event.getX() - getPaddingLeft()) / (starSize + starGap)) + 1;
                touched = Math.max(1, Math.min(STAR_COUNT, touched));
                // The listener fires only on change, so sliding within one star doesn't repeat it.
                if (touched != star) {
                    setStar(touched);
                    onRatingChangeListener.onRatingChange(touched);
                }
                return true;
            default:
                // Returning true for every action keeps the rest of the gesture coming to this
                // view.
                return true;
        }
    }
}
