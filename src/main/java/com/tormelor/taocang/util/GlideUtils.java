/*
 * Wraps Glide loads into ImageViews. Circular and rounded images go through CropTransformation,
 * which centre-crops the bitmap and then paints it through a shader into a round or rounded
 * rectangle; video covers use a plain centre crop. Intermediate bitmaps are taken from and
 * returned to Glide's BitmapPool so they can be reused.
 */
package com.tormelor.taocang.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide加载图片：圆形、圆角、视频封面
 */
public final class GlideUtils {

    private GlideUtils() {
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // A radius of -1 selects the circular path in CropTransformation.
        Glide.with(context).load(url).transform(new CropTransformation(context, -1)).into(imageView);
    }

    /**
     * @param radius 圆角半径（dp），0为直角
     */
    public static void loadPhotoWithTransformation(Context context, String url, ImageView imageView, int radius) {
        // Any negative radius also gives a circle, the same as loadCircleImage.
        Glide.with(context).load(url).transform(new CropTransformation(context, radius)).into(imageView);
    }

    public static void loadVideoCoverImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * 以视频地址加载视频画面作封面
     */
    public static void loadVideoUrl(Context context, String url, ImageView imageView) {
        // asBitmap asks Glide for a static bitmap of the source.
        Glide.with(context).load(url).asBitmap().centerCrop().into(imageView);
    }

    /**
     * 居中裁剪后切圆角；radius为负时切成圆形
     */
    private static class CropTransformation extends BitmapTransformation {
        /**
         * The dp radius times display density, e.g. 8 dp at density 3 is 24 px.
         */
        private final float radiusPx;
        private final int radius;

        CropTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
            this.radiusPx = radius * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            if (radius < 0) {
                // Circle mode forces a square the size of the source's shorter side, e.g. 400x300
                // gives 300x300, whatever the target size.
                outWidth = outHeight = Math.min(toTransform.getWidth(), toTransform.getHeight());
            }
            // pool.get can return null, in which case centerCrop makes its own bitmap.
            Bitmap reuse = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            Bitmap cropped = TransformationUtils.centerCrop(reuse, toTransform, outWidth, outHeight);
            // When centerCrop didn't end up using the pooled bitmap, that bitmap goes back to the
            // pool.
            if (reuse != null && reuse != cropped) {
                pool.put(reuse);
            }
            if (radius == 0) {
                return cropped;
            }
            Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // A corner radius of half the width turns the square into a circle.
            float r = radius < 0 ? outWidth / 2f : radiusPx;
            new Canvas(result).drawRoundRect(new RectF(0, 0, outWidth, outHeight), r, r, paint);
            // The crop is only an intermediate when it isn't the input bitmap; it is pooled, or
            // recycled if the pool refuses it, while the input is left to Glide.
            if (cropped != toTransform && !pool.put(cropped)) {
                cropped.recycle();
            }
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id, so each radius gets its own cache key.
            return "GlideUtils.CropTransformation" + radius;
        }
    }
}
