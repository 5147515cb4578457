/*
 * Draws its image center-cropped and then erases every pixel outside the largest circle that fits
 * the view. onSizeChanged builds that circle as a mask path for each new size. onDraw draws the
 * image into an offscreen layer, clears the mask area from that layer and composites the result.
 */
package com.tormelor.taocang.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片居中裁剪后只显示其内切圆部分
 */
public class CircleImageView extends ImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Everything outside the circle is cleared after the image is drawn.
        maskPath.reset();
        // The inverse fill makes the path cover everything outside the circle. For a 200×100 view,
        // the circle is centred at (100, 50) with radius 50.
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
        maskPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The separate layer limits the clear to the image's own pixels before they are composited
        // back.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        canvas.drawPath(maskPath, maskPaint);
        canvas.restoreToCount(layer);
    }
}
