/*
 * Shows one bitmap scaled to fit and centred: init keeps the bitmap in a field and sets it on the
 * view, and draw sets that kept bitmap again if the view has lost its drawable, then asks for a
 * redraw.
 */
package com.tormelor.taocang.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示一张图片：整张图按比例缩放后居中显示
 */
public class DisplayImageView extends ImageView {

    private Bitmap bitmap;

    public DisplayImageView(Context context) {
        this(context, null);
    }

    public DisplayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * 设置要显示的图片；null 时清空
     */
    public void init(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    /**
     * 按当前图片重新绘制
     */
    public void draw() {
        // The bitmap is set again only when the drawable was cleared elsewhere while a bitmap is
        // still held.
        if (getDrawable() == null && bitmap != null) {
            setImageBitmap(bitmap);
        }
        invalidate();
    }
}
