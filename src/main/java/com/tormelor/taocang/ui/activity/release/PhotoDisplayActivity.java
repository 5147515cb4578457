/*
 * Shows one picture chosen from the launch intent: a non-empty local file path wins and is decoded
 * at once, otherwise a URL is fetched through Glide, and with neither a toast reports the error.
 * onCreate sets the layout, then looks up the image view, then loads data, because loading needs
 * that view.
 */
package com.tormelor.taocang.ui.activity.release;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.ui.custom.DisplayImageView;
import com.tormelor.taocang.util.BitmapUtils;
import com.tormelor.taocang.util.ToastUtil;

/**
 * 用于显示一张本地图片或者网络
 */

public class PhotoDisplayActivity extends BaseActivity {

    private static final String TAG = "PhotoDisplayActivity";

    public static final String KEY_PATH = "PATH";
    public static final String KEY_URL = "URL";

    private DisplayImageView ivPhoto;

    /**
     * Only the path extra is set, so initData takes the local-file branch unless the path is
     * empty.
     */
    public static Intent getPhotoDisplayIntent(Context context, String path) {
        Intent intent = new Intent(context, PhotoDisplayActivity.class);
        intent.putExtra(KEY_PATH, path);
        return intent;
    }

    public static Intent getNetPicDisplayIntent(Context context, String url) {
        Intent intent = new Intent(context, PhotoDisplayActivity.class);
        intent.putExtra(KEY_URL, url);
        return intent;
    }

    protected void findViews() {
        findViewById(R.id.fl_head_menu).setBackgroundColor(Color.parseColor("#FFFFFF"));
        ivPhoto = findViewById(R.id.iv_display);
    }

    protected void initData() {
        String path = getIntent().getStringExtra(KEY_PATH);
        // An empty path counts as absent, so an intent carrying both an empty path and a URL shows
        // the URL.
        if (path != null && !path.equals("")) {
            Bitmap bt = BitmapUtils.getBitmapFromFile(path, 1024, 1024);
            ivPhoto.init(bt);
        } else {
            String url = getIntent().getStringExtra(KEY_URL);
            if (url != null) {
                Glide.
                        with(PhotoDisplayActivity.this).
                        load(url).
                        asBitmap().
                        into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                ivPhoto.init(resource);
                                ivPhoto.draw();
                            }
                        });
            } else {
                // Reached when the path is missing or empty and no URL was supplied.
                ToastUtil.showShort(this, "图片路径错误");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birdview);
        findViews();
        initData();
    }

}
