/*
 * Sends the app's requests: get puts the JSON in the query string, post puts it in the body, and
 * both hand off to send. send copies the header map onto the request and enqueues it on the
 * NetUtil client. OkHttp runs the call on its own thread. send reads the reply there and posts the
 * outcome through MainHandler, so HttpCallback code runs on the main thread and never touches the
 * network thread.
 */
package com.midano.qmwallet.utils;

import android.content.Context;

import com.midano.qmwallet.config.UrlConfig;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the server at UrlConfig.URI. The header map (TransType, TransKey, TrasnTimeSpan)
 * goes as HTTP headers; the JSON value goes as the query parameter "value" of a GET, or as the
 * body of a POST. The callback runs on the main thread.
 */
public class OkHttpNew {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static void get(Context context, Map<String, String> headers, String value, HttpCallback callback) {
        HttpUrl.Builder url = HttpUrl.get(UrlConfig.URI).newBuilder();
        // A null value leaves the URL without a query. addQueryParameter percent-encodes the JSON,
        // so braces and quotes arrive intact.
        if (value != null) {
            url.addQueryParameter("value", value);
        }
        send(new Request.Builder().url(url.build()), headers, callback);
    }

    public static void post(Context context, Map<String, String> headers, String value, HttpCallback callback) {
        // A null value is sent as an empty body that still carries the JSON media type.
        RequestBody body = RequestBody.create(JSON, value == null ? "" : value);
        send(new Request.Builder().url(UrlConfig.URI).post(body), headers, callback);
    }

    private static void send(Request.Builder builder, Map<String, String> headers, final HttpCallback callback) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header() replaces any earlier value for the same name, so each map key appears once
            // on the request.
            builder.header(header.getKey(), header.getValue());
        }
        NetUtil.getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure("网络连接失败：" + e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                // The body is read here, on OkHttp's thread, because it can't be read once the
                // response is closed. A non-2xx status becomes a failure text such as "服务器错误：500"
                // and its body is never read.
                final String body = ok ? response.body().string() : "服务器错误：" + response.code();
                // Closing returns the connection to the pool; on the success path body().string()
                // has already closed the body, so this matters mainly for error replies.
                response.close();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onSuccess(body);
                        } else {
                            callback.onFailure(body);
                        }
                    }
                });
            }
        });
    }
}
