/*
 * Wraps HTTP calls to the backend behind static methods that report through one RequestCallback.
 * Each method takes a caller-chosen code and hands it back unchanged in onSuccess or onFail, so
 * one callback can serve several requests. Every method except get sends AppGlobals.token as a
 * token header, read when the request is built. get, getWithToken, postJson, postString and
 * uploadFile go through OkHttpUtils, whose client BaseApplication.initOkHttp configures; delete
 * uses plain OkHttp.
 */
package com.tormelor.taocang.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHelper {
    /**
     * OkHttpUtils appends params to the URL as query parameters, and no token header is sent. An
     * exception thrown while building or starting the call is printed and swallowed, so the
     * callback then hears nothing.
     */
    public static void get(final int code, String url, Map<String, String> params, final RequestCallback callback) {
        try {
            OkHttpUtils.get().url(url).params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    callback.onFail(code, id, e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The body arrives as an unparsed string, and parsing it is left to the
                    // caller.
                    if (callback != null) {
                        callback.onSuccess(code, response);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like get, but also sends the token header.
     */
    public static void getWithToken(final int code, String url, Map<String, String> params, final RequestCallback callback) {
        try {
            OkHttpUtils.get().url(url).params(params).addHeader("token", AppGlobals.token).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    callback.onFail(code, id, e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    if (callback != null) {
                        callback.onSuccess(code, response);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the token header and a JSON content-type header to a post built from params. Errors are
     * also logged under tag 888 before onFail is called.
     */
    public static void postJson(final int code, String url, Map<String, String> params, final RequestCallback callback) {
        try {
            OkHttpUtils.post().url(url).params(params).addHeader("Content-Type", "application/json;charset=UTF-8").addHeader("token", AppGlobals.token).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("888", "失败！" + e.toString());
                    callback.onFail(code, id, e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    if (callback != null) {
                        callback.onSuccess(code, response);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new OkHttpClient for every call, with an empty form body on DELETE. The callbacks
     * are posted to the main looper, as the other helpers deliver them, and onFail always gets id 0.
     */
    public static void delete(final int code, String url, final RequestCallback callback) {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        FormBody body = new FormBody.Builder()
                .build();
        Request.Builder builder = new Request.Builder()
                .url(url)
                .delete(body);
        builder.addHeader("token", AppGlobals.token);
        Request request = builder.build();
        Call call = client.newCall(request);
        // enqueue runs the call on OkHttp's own threads, so both callbacks below run off the main
        // thread and must post back to it.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onFail(code, 0, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse for every HTTP status, so error statuses are sent to
                // onFail here. string() reads the whole body into memory and closes it.
                if (!response.isSuccessful()) {
                    // The status is copied before closing so that the posted message can use it;
                    // for example, a 404 becomes onFail(code, 0, "HTTP 404").
                    final int status = response.code();
                    response.close();
                    new Handler(Looper.getMainLooper()).post(() -> callback.onFail(code, 0, "HTTP " + status));
                    return;
                }
                // The body is read on this background thread before posting, so the main thread
                // gets a plain String and does no network I/O.
                final String result = response.body().string();

                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(code, result));
                }
            }
        });
    }

    /**
     * Sends params unchanged as the request body with a JSON media type, so the caller passes text
     * that is already serialized.
     */
    public static void postString(final int code, String url, String params, final RequestCallback callback) {
        try {
            OkHttpUtils.postString().url(url).addHeader("token", AppGlobals.token)
                    .mediaType(MediaType.parse("application/json;charset=UTF-8")).content(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("888", "失败！" + e.toString());
                    callback.onFail(code, id, e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    if (callback != null) {
                        callback.onSuccess(code, response);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传文件
     */
    public static void uploadFile(final int code, String url, File file, final RequestCallback callback) {
        try {
            // The file is sent as a multipart part named "file" under its own name. A null file
            // throws in getName before any request is made, and the catch swallows that without a
            // callback.
            OkHttpUtils.post().url(url).addHeader("token", AppGlobals.token).addFile("file", file.getName(), file).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // This log line leaves out the error text, which still reaches onFail.
                    Log.e("888", "失败！");
                    callback.onFail(code, id, e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    if (callback != null) {
                        callback.onSuccess(code, response);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * code is the caller's request code. id comes from the request (0 from delete), and error is
     * the exception text.
     */
    public interface RequestCallback {
        /**
         * response is the body text exactly as the server returned it.
         */
        void onSuccess(int code, String response);

        void onFail(int code, int id, String error);
    }
}
