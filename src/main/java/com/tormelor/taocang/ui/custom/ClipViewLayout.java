/*
 * Lets the user position a picked image under a fixed square frame and returns the framed part as
 * a new bitmap. setImageSrc decodes the image at a bounded size, turned upright by its EXIF
 * orientation, and onSizeChanged computes the frame. Both then reset one shared matrix so the
 * image covers the frame. Drags and pinches change that matrix, and every change passes through
 * applyMatrix, which pulls the image back over the frame and redraws the overlay. clip() replays
 * the same matrix onto a frame-sized canvas.
 */
package com.tormelor.taocang.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.support.media.ExifInterface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tormelor.taocang.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片裁剪控件：中间是一个正方形裁剪框（clipType 为 circle 时显示为圆形），框外变暗。
 * 图片可拖动、双指缩放，但始终铺满裁剪框；clip() 返回框内的图片。
 */
public class ClipViewLayout extends FrameLayout {

    private static final String TAG = "ClipViewLayout";
    /**
     * This is the default for the clipType attribute, and any other value draws a square frame.
     */
    private static final int CLIP_CIRCLE = 1;
    /** Longest side a picked image is decoded to. */
    private static final int MAX_DECODE_SIZE = 2048;
    /**
     * Zoom limit relative to minScale: the image can grow to four times its covering scale.
     */
    private static final float MAX_SCALE_FACTOR = 4f;

    private final ImageView imageView;
    private final ClipView clipView;
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final int clipType;
    private final float horizontalPadding;
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * The scale at which the image just covers the frame, and a pinch never goes below it.
     */
    private float minScale;
    /**
     * The last pointer position, used to turn each move into a drag delta.
     */
    private float lastX;
    private float lastY;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ClipViewLayout);
        clipType = array.getInt(R.styleable.ClipViewLayout_clipType, CLIP_CIRCLE);
        // The gap kept on each side of the frame defaults to 30dp in pixels, which is 90 px at a
        // density of 3.
        horizontalPadding = array.getDimension(R.styleable.ClipViewLayout_clipHorizontalPadding,
                30 * getResources().getDisplayMetrics().density);
        array.recycle();

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // The image view is added first and the overlay second, so the overlay draws on top.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        clipView = new ClipView(context);
        addView(clipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // With no image, gestures are consumed but change nothing.
                if (bitmap == null) {
                    return true;
                }
                float factor = detector.getScaleFactor();
                float scale = currentScale();
                // Clamps the factor so the resulting scale stays between minScale and four times
                // minScale. At scale 0.72 with minScale 0.72, a factor of 0.9 becomes max(1,
                // min(4, 0.9)) = 1, so the image does not shrink.
                factor = Math.max(minScale / scale, Math.min(minScale * MAX_SCALE_FACTOR / scale, factor));
                // Scaling about the fingers' focus keeps that point under the fingers, and
                // applyMatrix then closes any gap this opens at the frame edges.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * 设置要裁剪的图片
     */
    public void setImageSrc(Uri uri) {
        // A null URI and a failed decode both leave no image, so clip() returns null.
        bitmap = uri == null ? null : decode(uri);
        imageView.setImageBitmap(bitmap);
        resetMatrix();
    }

    /**
     * 返回裁剪框内的图片；没有图片时返回 null
     */
    public Bitmap clip() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        // The output is exactly frame-sized and square even in circle mode, because the circle
        // appears only in the overlay.
        Bitmap result = Bitmap.createBitmap(Math.round(frame.width()), Math.round(frame.height()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Shifting by the frame's corner puts the frame's top-left at the output origin, so the
        // same view matrix maps the bitmap into place.
        canvas.translate(-frame.left, -frame.top);
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the dimensions.
            options.inJustDecodeBounds = true;
            decodeStream(uri, options);
            options.inSampleSize = 1;
            // Doubles the sample size until the longest side fits. For 5000×3000 the longest side
            // goes 5000, 2500, then 1250, stopping at a sample size of 4.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // The second pass opens a fresh stream, since the first one was read and closed.
            Bitmap decoded = decodeStream(uri, options);
            // The orientation is read from a third stream and applied to the decoded pixels, so
            // all later matrix math works on an upright bitmap.
            int degrees = readRotation(uri);
            if (decoded == null || degrees == 0) {
                return decoded;
            }
            Matrix rotation = new Matrix();
            rotation.postRotate(degrees);
            // Rotates with filtering into a new bitmap, so width and height swap for 90 and 270
            // degrees.
            return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotation, true);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    private Bitmap decodeStream(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        // When the resolver gives no stream, the result is no bitmap.
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private int readRotation(Uri uri) throws IOException {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            return 0;
        }
        try {
            // Only the three pure rotations are mapped, and any other orientation value counts as
            // 0.
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } finally {
            in.close();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Finds the largest square inside the side padding and the height, never negative. A
        // 1080×1500 view with 90 px padding gets a side of 900 and the frame (90, 300, 990, 1200).
        float side = Math.max(0, Math.min(w - 2 * horizontalPadding, h));
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        // The frame changed, so the image is refitted to it.
        resetMatrix();
    }

    /**
     * The image starts centred, just covering the frame.
     */
    private void resetMatrix() {
        matrix.reset();
        if (bitmap != null && !frame.isEmpty()) {
            // The larger ratio makes the image cover the frame on both axes. A 1250×2000 bitmap
            // with a 900 frame gives max(0.72, 0.45) = 0.72, that is 900×1440.
            minScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
            matrix.postScale(minScale, minScale);
            // Centres the scaled image on the frame. With the example above and frame centre (540,
            // 750), the offset is (90, 30).
            matrix.postTranslate(frame.centerX() - bitmap.getWidth() * minScale / 2,
                    frame.centerY() - bitmap.getHeight() * minScale / 2);
        }
        applyMatrix();
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Reading only the x scale is enough because this matrix only ever receives uniform scales
        // and translations.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the image back so that it still covers the whole frame, then shows it.
     */
    private void applyMatrix() {
        if (bitmap != null) {
            RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(bounds);
            float dx = 0;
            float dy = 0;
            // With the scale at or above minScale the image is at least frame-sized, so it can
            // leave a gap on at most one side per axis. A left edge at 120 with the frame at 90
            // gives dx = -30.
            if (bounds.left > frame.left) {
                dx = frame.left - bounds.left;
            } else if (bounds.right < frame.right) {
                dx = frame.right - bounds.right;
            }
            if (bounds.top > frame.top) {
                dy = frame.top - bounds.top;
            } else if (bounds.bottom < frame.bottom) {
                dy = frame.bottom - bounds.bottom;
            }
            matrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(matrix);
        // The overlay is invalidated too, because it reads frame when drawing.
        clipView.invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch goes to this layout, so the child views never receive one.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each event reaches the scale detector first so it can track pinches.
        scaleDetector.onTouchEvent(event);
        int pointer = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Carry on dragging with a finger that stays down.
                int remaining = pointer == 0 ? 1 : 0;
                // With two fingers, index 1 continues if index 0 lifts and index 0 continues
                // otherwise, so the next move does not jump.
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only single-finger moves outside a pinch drag the image.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                // The position is updated on every move, even during a pinch, so dragging resumes
                // without a jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 裁剪框：框外半透明黑色，框边白线
     */
    private class ClipView extends View {

        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path maskPath = new Path();

        ClipView(Context context) {
            super(context);
            // Semi-transparent black for the dimmed area outside the frame.
            maskPaint.setColor(Color.parseColor("#99000000"));
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            maskPath.reset();
            // Even-odd fill of the full view plus the frame shape leaves the frame itself
            // undimmed.
            maskPath.setFillType(Path.FillType.EVEN_ODD);
            maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (clipType == CLIP_CIRCLE) {
                // Half the frame width is the radius, so this is the inscribed circle of the
                // square frame.
                maskPath.addCircle(frame.centerX(), frame.centerY(), frame.width() / 2, Path.Direction.CW);
                canvas.drawPath(maskPath, maskPaint);
                canvas.drawCircle(frame.centerX(), frame.centerY(), frame.width() / 2, borderPaint);
            } else {
                maskPath.addRect(frame, Path.Direction.CW);
                canvas.drawPath(maskPath, maskPaint);
                canvas.drawRect(frame, borderPaint);
            }
        }
    }
}
