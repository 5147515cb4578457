/*
 * Crops an image received as the intent's data URI and hands the result back to the calling screen
 * as a file URI. onCreate finds the views, reads the clip type and wires the buttons; onResume
 * then shows the layout that the type selects and loads the image into it. Back and cancel finish
 * with no result set, while OK clips the visible layout, writes the bitmap to a new cache file and
 * returns its URI through setResult.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.ui.custom.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 裁剪框
 */

public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ClipImageActivity";
    private ClipViewLayout circleClipLayout;
    private ClipViewLayout rectangleClipLayout;
    private ImageView back;
    private TextView btnCancel;
    private TextView btnOk;
    /**
     * A value of 1 selects circleClipLayout and any other value selects rectangleClipLayout. It is 1
     * when the extra is absent.
     */
    private int clipType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_clip);
        initView();
        initData();
        // initEvent attaches listeners to views that initView looks up, so it has to run after it.
        initEvent();
    }

    private void initData() {
        clipType = getIntent().getIntExtra("type",1);
    }

    /**
     * 初始化控件
     */
    private void initView()
    {
        circleClipLayout = findViewById(R.id.clipViewLayout1);
        rectangleClipLayout = findViewById(R.id.clipViewLayout2);
        back = findViewById(R.id.iv_back);
        btnCancel = findViewById(R.id.tv_cancel);
        btnOk = findViewById(R.id.tv_ok);
    }

    private void initEvent()
    {
        back.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The image is set in onResume, so it is loaded again each time the screen comes back to
        // the front. Only the layout that matches clipType is shown.
        if(clipType==1){
            circleClipLayout.setVisibility(View.VISIBLE);
            rectangleClipLayout.setVisibility(View.GONE);
            circleClipLayout.setImageSrc(getIntent().getData());
        }else{
            rectangleClipLayout.setVisibility(View.VISIBLE);
            circleClipLayout.setVisibility(View.GONE);
            rectangleClipLayout.setImageSrc(getIntent().getData());
        }

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_back:
            // Back and cancel share one branch and close the screen without setResult, so the
            // caller receives RESULT_CANCELED.
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                generateUriAndReturn();
                break;
        }
    }

    /**
     * 生成Uri并且通过setResult返回给打开的activity
     */
    private void generateUriAndReturn() {
        // 调用返回剪切图
        Bitmap zoomedCropBitmap ;
        if(clipType==1){
            // Clips from the same layout that onResume made visible for this clipType.
            zoomedCropBitmap = circleClipLayout.clip();
        }else{
            zoomedCropBitmap = rectangleClipLayout.clip();
        }
        if (zoomedCropBitmap == null) {
            Log.e("android", "zoomedCropBitmap == null");
            // Returning here leaves the screen open, so the user can press OK again.
            return;
        }
        // The current time in milliseconds makes each name distinct, so two presses a second apart
        // give two files and earlier crops in the cache directory are not overwritten.
        Uri mSaveUri = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(mSaveUri);
                if (outputStream != null) {
                    // Android ignores the quality argument for PNG, so 90 has no effect and the
                    // image is stored lossless.
                    zoomedCropBitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                }
            } catch (IOException ex) {
                Log.e("android", "Cannot open file: " + mSaveUri, ex);
                return;
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    // A failure while closing is only printed; it does not stop the result below
                    // from being set.
                    e.printStackTrace();
                }
            }

            // This runs only when opening and writing raised no I/O error; otherwise the screen
            // stays open and no result is set.
            Intent intent = new Intent();
            intent.setData(mSaveUri);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
