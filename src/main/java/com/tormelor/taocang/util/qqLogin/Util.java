/*
 * Downloads an image over HTTP into a Bitmap, and encodes bitmaps to PNG bytes.
 */
package com.tormelor.taocang.util.qqLogin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片下载，图片转字节数组（分享缩略图）
 */
public final class Util {

    private Util() {
    }

    /**
     * 在子线程中调用；下载或解码失败时返回null
     */
    public static Bitmap getbitmap(String imageUri) {
        HttpURLConnection connection = null;
        try {
            // Blocking network call; on the main thread Android throws
            // NetworkOnMainThreadException.
            connection = (HttpURLConnection) new URL(imageUri).openConnection();
            // Ten-second connect and read limits turn a stalled server into an IOException, which
            // returns null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data it can't decode.
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compression finishes before the optional recycle, so the returned bytes stay valid even
        // when the bitmap is recycled.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
