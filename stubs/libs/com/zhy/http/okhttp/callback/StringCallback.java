/*
 * Stand-in for the okhttputils string callback (com.zhy.http.okhttp.callback): see OkHttpUtils.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    /** The request failed: no answer, or an answer that is not 2xx. */
    public abstract void onError(Call call, Exception e, int id);

    /** The body of the answer. */
    public abstract void onResponse(String response, int id);
}
