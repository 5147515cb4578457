/*
 * Builds a path under the external storage root by joining the root, a separator and the given
 * relative path as strings, without checking or creating it.
 */
package com.tormelor.taocang.util;

import android.os.Environment;

import java.io.File;

/**
 * 外部存储路径
 */
public final class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * @param path 相对外部存储根目录的路径，如"TaoCang/photos/"
     */
    public static String getAbsolutePath(String path) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + path;
    }
}
