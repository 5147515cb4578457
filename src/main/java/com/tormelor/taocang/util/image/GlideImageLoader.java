/*
 * Lets the banner library load each slide through Glide; path is passed to Glide.load unchanged,
 * so it can be anything Glide accepts.
 */
package com.tormelor.taocang.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 的图片加载器：用 Glide 加载网络图片或本地资源
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
