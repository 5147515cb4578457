/*
 * Converts JSON to objects and back with one shared Gson instance, and reads an asset file fully
 * into a UTF-8 string.
 */
package com.tormelor.taocang.util;

import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Json与对象互转，读取assets中的json文件
 */
public final class GsonUtils {

    private static final Gson gson = new Gson();

    private GsonUtils() {
    }

    public static <T> T string2Object(String json, Class<T> cls) {
        // Gson throws JsonSyntaxException when the JSON is malformed.
        return gson.fromJson(json, cls);
    }

    public static String Object2String(Object object) {
        return gson.toJson(object);
    }

    /**
     * @param fileName assets中的文件名
     * @return 文件内容，读取失败时为空串
     */
    public static String getJson(String fileName, Context context) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Bytes read before an IOException are kept, so a failed read can return partial text, and
        // a missing file gives an empty string.
        try (InputStream in = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decoding once at the end avoids splitting a multi-byte UTF-8 character across buffer
        // boundaries.
        return new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
