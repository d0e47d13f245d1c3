/*
 * Sends POST requests on a shared cached thread pool and delivers each outcome through a
 * main-looper Handler. post and postJson both go through request, which rewrites the URL with
 * resolve, writes an optional UTF-8 body, and reads the response body only for a 2xx status. Any
 * other status reaches onFailure with the status code and message. An IOException reaches
 * onFailure with -1. Each callback gets exactly one of onResponse or onFailure per call.
 */
package com.xr.coresdk.httputils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP 请求：在后台线程发送，在主线程回调。
 * 系统属性 xr.server（如 http://127.0.0.1:8080）设置时，用它替换请求地址的协议和主机。
 */
public class UrlHttpUtil {
    private static final String TAG = "UrlHttpUtil";
    /**
     * A cached pool reuses idle threads and creates a new one when every thread is busy, so
     * concurrent requests do not queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so every callback runs on the UI thread, even though the request
     * itself runs on a pool thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * 无请求体的 POST，参数在 url 里
     */
    public static void post(String url, CallBackUtil.CallBackString callBack) {
        // Passes an empty map rather than null, although request also skips the header loop when
        // headers is null.
        request(url, null, Collections.<String, String>emptyMap(), callBack);
    }

    public static void postJson(String url, String json, Map<String, String> headers, CallBackUtil.CallBackString callBack) {
        request(url, json, headers, callBack);
    }

    /**
     * 按 xr.server 改写地址：保留路径和参数，替换协议和主机
     */
    static String resolve(String url) {
        String server = System.getProperty("xr.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        // The trailing slash is dropped so that joining it with a path that begins with '/' does
        // not produce a double slash.
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        return path < 0 ? base : base + url.substring(path);
    }

    private static void request(String url, String body, Map<String, String> headers, CallBackUtil.CallBackString callBack) {
        EXECUTOR.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(resolve(url)).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestMethod("POST");
                // The output stream is opened even when body is null, so the request goes out with
                // an empty body.
                conn.setDoOutput(true);
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                try (OutputStream out = conn.getOutputStream()) {
                    if (body != null) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                // getResponseCode sends the request if needed and returns the status line's code.
                int code = conn.getResponseCode();
                if (code >= 200 && code < 300) {
                    // read closes the stream after decoding it; the lambda captures the finished
                    // string.
                    String response = read(conn.getInputStream());
                    MAIN.post(() -> callBack.onResponse(response));
                } else {
                    // For non-2xx responses the body is not read, and the message can be null.
                    String message = conn.getResponseMessage();
                    MAIN.post(() -> callBack.onFailure(code, message));
                }
            } catch (IOException e) {
                // The log shows the url as passed in, not the address after resolve rewrote it.
                Log.e(TAG, "请求失败:" + url + ":" + e.getMessage());
                // e.getMessage() may be null, so callers can receive a null message with code -1.
                MAIN.post(() -> callBack.onFailure(-1, e.getMessage()));
            } finally {
                // Runs on every path, after the callback has been posted; the posted lambdas only
                // hold strings already read.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }

    /**
     * Copies the stream into memory in 4 KB chunks and decodes the whole buffer at the end, so a
     * multi-byte UTF-8 character split across two chunks still decodes correctly.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
