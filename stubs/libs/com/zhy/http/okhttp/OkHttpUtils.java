/*
 * Stand-in for the okhttputils HTTP client (com.zhy.http.okhttp; no fitting version is served):
 * OkHttpUtils with the builders and call the app uses. A small client on real OkHttp: GET with
 * query parameters, form POST (multipart when a file is added), POST of a string body; the
 * callback runs on the main looper.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    private static OkHttpClient client;

    /** Hands in the client every request goes through. */
    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    static OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** GET builder. */
    public static Builder get() {
        return new Builder("GET");
    }

    /** Form POST builder. */
    public static Builder post() {
        return new Builder("POST");
    }

    /** POST builder with a string body. */
    public static Builder postString() {
        return new Builder("POST");
    }

    public static class Builder {
        private final String method;
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();
        private final Map<String, String> fileNames = new LinkedHashMap<>();
        private MediaType mediaType;
        private String body;

        Builder(String method) {
            this.method = method;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public Builder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Builder addFile(String name, String fileName, File file) {
            files.put(name, file);
            fileNames.put(name, fileName);
            return this;
        }

        public Builder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder content(String body) {
            this.body = body;
            return this;
        }

        public RequestCall build() {
            Request.Builder request = new Request.Builder();
            if ("GET".equals(method)) {
                HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    httpUrl.addQueryParameter(e.getKey(), e.getValue());
                }
                request.url(httpUrl.build()).get();
            } else if (mediaType != null) {
                // A postString() builder with no mediaType skips this branch, so it sends the
                // params as an empty form and drops the content. Okhttputils instead falls back to
                // a text/plain type and sends the string.
                request.url(url).post(RequestBody.create(mediaType, body == null ? "" : body));
            } else if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                request.url(url).post(form.build());
            } else {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> e : params.entrySet()) {
                    multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                for (Map.Entry<String, File> e : files.entrySet()) {
                    multipart.addFormDataPart(e.getKey(), fileNames.get(e.getKey()),
                            RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
                }
                request.url(url).post(multipart.build());
            }
            for (Map.Entry<String, String> e : headers.entrySet()) {
                request.header(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            return new RequestCall(request.build());
        }
    }

    public static class RequestCall {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** Sends the request; the callback gets the body of a 2xx answer, else the error. */
        public void execute(final StringCallback callback) {
            // The id handed to the callback is always 0, and onBefore, onAfter and progress
            // callbacks never run. Okhttputils passes the value set with the builder's id(...) and
            // calls them.
            final int id = 0;
            client().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    MAIN.post(() -> callback.onError(call, e, id));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response code is: " + response.code());
                        }
                        final String text = response.body().string();
                        MAIN.post(() -> callback.onResponse(text, id));
                    } catch (final IOException e) {
                        MAIN.post(() -> callback.onError(call, e, id));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
