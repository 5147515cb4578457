/*
 * Shows images, given as path or URL strings, each in a zoomable subsampling view.
 * bindToViewHolder hands the string to the holder, which downloads the file through Glide and
 * decodes it once to measure its width. It then shows the file at a scale that fits the image
 * width to the screen width. The holder remembers the latest requested path, so a download that
 * finishes after the holder was rebound is ignored.
 */
package com.tormelor.taocang.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseRecyclerAdapter;
import com.tormelor.taocang.base.BaseRecyclerHolder;

import java.io.File;

/**
 * @Name: ImageAdapter
 * @Describe: 图片列表适配器
 */
public class ImageAdapter extends BaseRecyclerAdapter {

    /**
     * Used both for the Glide request and by computeScale, which casts it to Activity.
     */
    private Context context;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindToViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Entries in items must be Strings, or this cast throws ClassCastException.
        String imgPath = (String) items.get(position);
        ((ImageViewHolder) holder).setData(imgPath);
    }

    @Override
    public RecyclerView.ViewHolder getCommonViewHolder(ViewGroup parent) {
        return new ImageViewHolder(R.layout.item_image, parent);
    }

    /**
     * @Name: ImageViewHolder
     * @Describe: 图片列表ViewHolder
     */
    class ImageViewHolder extends BaseRecyclerHolder<String> {

        private SubsamplingScaleImageView subsamplingImage;
        /**
         * Latest path bound to this holder; the download callback compares its own path against
         * it.
         */
        private String currentPath;

        public ImageViewHolder(int layoutId, ViewGroup viewGroup) {
            super(layoutId, viewGroup);
            subsamplingImage = getView(R.id.subsampling_image);

            // Caps the zoom at 5x for every image this holder shows.
            subsamplingImage.setMaxScale(5f);
            subsamplingImage.setScaleAndCenter(1f, new PointF(0, 0));

        }

        @Override
        public void setData(String imgPath) {

            // Set before the null check, so binding null also makes any download still running for
            // the previous path be ignored.
            currentPath = imgPath;
            if (imgPath == null) {
                return;
            }
            final String requestedPath = imgPath;
            Glide.with(context).load(imgPath).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {

                    // Holders are recycled; if this holder was rebound to another path while the
                    // download ran, showing this file would put the wrong image in the row.
                    if (!requestedPath.equals(currentPath)) {
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                    // The starting scale fits the image width to the screen, with the view's
                    // origin as center; zoom is then disabled, so the user cannot change that
                    // scale.
                    float scale = computeScale(context, bitmap);
                    subsamplingImage.setImage(ImageSource.uri(resource.getPath()), new ImageViewState(scale, new PointF(0, 0), 0));
                    subsamplingImage.setZoomEnabled(false);
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                }
            });
        }
    }

    /**
     * Returns screen width in pixels divided by bitmap width, for example 1080 / 540 = 2.0, which
     * doubles a narrow image to fill the screen. A bitmap that failed to decode gives 0.5. ctx
     * must be an Activity, or the cast throws ClassCastException.
     */
    private static float computeScale(Context ctx, Bitmap b) {
        if (b == null) {
            return 0.5f;
        }
        float scale;
        float width = b.getWidth();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        scale = displayMetrics.widthPixels / width;
        return scale;
    }
}
