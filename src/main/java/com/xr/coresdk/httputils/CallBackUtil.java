/*
 * Callback with one failure method and one success method. CallBackString fixes the response type
 * to String, which is the type UrlHttpUtil delivers.
 */
package com.xr.coresdk.httputils;

/**
 * 请求回调，UrlHttpUtil 在主线程调用
 */
public abstract class CallBackUtil<T> {

    /**
     * UrlHttpUtil passes the HTTP status here, or -1 when an IOException occurred.
     */
    public abstract void onFailure(int code, String errorMessage);

    public abstract void onResponse(T response);

    /**
     * 以字符串返回响应体
     */
    public static abstract class CallBackString extends CallBackUtil<String> {
    }
}
