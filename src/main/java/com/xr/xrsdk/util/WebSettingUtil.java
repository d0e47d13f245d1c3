/*
 * Applies one fixed set of options to the WebSettings passed in.
 */
package com.xr.xrsdk.util;

import com.tencent.smtt.sdk.WebSettings;

/**
 * X5 WebView 设置：开启 JS、存储和缓存
 */
public class WebSettingUtil {

    public static void setSetting(WebSettings settings, String cacheDirPath) {
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // cacheDirPath should be a directory the app can write to.
        settings.setAppCachePath(cacheDirPath);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        // Wide viewport together with overview mode scales pages to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        // With multiple windows on, a page's request for a new window goes to the client's window
        // callback.
        settings.setSupportMultipleWindows(true);
    }
}
