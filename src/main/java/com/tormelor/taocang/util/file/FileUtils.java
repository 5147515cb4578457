/*
 * Checks files, creates directories, and turns a file or content Uri into a File the app can read.
 */
package com.tormelor.taocang.util.file;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件与目录
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isFileExist(String path) {
        // False for a null or empty path and for a directory.
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * @return 目录已存在或已建成
     */
    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // mkdirs also creates missing parents; the result is false if the path is a file or
        // creation fails.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * file:的Uri直接取路径；content:的Uri取媒体库中的路径，没有路径时把内容复制到缓存目录。失败时返回null
     */
    public static File uri2File(Activity activity, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = activity.getContentResolver();
        // Asks the provider for the DATA column; a provider that throws here is caught and handled
        // by copying instead.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // The path is used only if it names an existing file; otherwise the content is
                // copied.
                if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
                    return new File(path);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // The copy's name joins a timestamp with the Uri's last path segment, so repeated copies
        // of one Uri get different files.
        File file = new File(activity.getCacheDir(), "uri_" + System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null, and the method then returns null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
