/*
 * Stand-in for the okhttputils HTTP client, which the app calls only under these obfuscated names
 * (no fitting version is served). A small client on real OkHttp: GET with query parameters, form
 * POST (multipart when a file is added), PUT with a raw body; the callback runs on the main looper.
 */
package b.d.a.a;

import android.os.Handler;
import android.os.Looper;

import b.d.a.a.c.b_2;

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

public class a_2 {
    private static OkHttpClient client;

    /** Hands in the client every request goes through. */
    public static void a(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    static OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** GET builder. */
    public static Builder c() {
        return new Builder("GET");
    }

    /** Form POST builder. */
    public static Builder e() {
        return new Builder("POST");
    }

    /** PUT builder with a raw body. */
    public static Builder f() {
        return new Builder("PUT");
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

        public Builder a(String url) {
            this.url = url;
            return this;
        }

        public Builder a(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        /** A header. */
        public Builder a(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Builder a(String name, String fileName, File file) {
            files.put(name, file);
            fileNames.put(name, fileName);
            return this;
        }

        public Builder a(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder b(String body) {
            this.body = body;
            return this;
        }

        public RequestCall a() {
            Request.Builder request = new Request.Builder();
            if ("GET".equals(method)) {
                HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    httpUrl.addQueryParameter(e.getKey(), e.getValue());
                }
                request.url(httpUrl.build()).get();
            } else if ("PUT".equals(method)) {
                request.url(url).put(RequestBody.create(mediaType, body == null ? "" : body));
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
        public void b(final b_2 callback) {
            final int id = 0;
            client().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    MAIN.post(() -> callback.a(call, e, id));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response code is: " + response.code());
                        }
                        final String text = response.body().string();
                        MAIN.post(() -> callback.a(text, id));
                    } catch (final IOException e) {
                        MAIN.post(() -> callback.a(call, e, id));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
