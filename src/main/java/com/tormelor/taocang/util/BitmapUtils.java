/*
 * Decodes image files at a power-of-two reduced scale, and writes bitmaps to files as JPEG at
 * quality 100, printing IO errors instead of throwing them.
 */
package com.tormelor.taocang.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 按尺寸解码图片文件，保存图片到文件
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 解码后宽高不超过maxWidth、maxHeight太多（按2的幂缩小）；文件无法解码时返回null
     */
    public static Bitmap getBitmapFromFile(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass reads the image size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles while halving once more would still reach a limit, e.g. 4000x3000 with 1000x1000
        // limits: 4000/2 and 4000/4 are still at least 1000, 4000/8 = 500 and 3000/8 = 375 stop
        // it, so sampleSize is 4 and the result is 1000x750.
        while (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
