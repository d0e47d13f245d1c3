/*
 * Banner ad callbacks: an error message, a click, display with the banner's width and height, and
 * close.
 */
package com.xr.coresdk.listener;

/**
 * 横幅广告回调
 */
public interface BannerAdListener {
    void onErrorListener(String msg);

    void onADClickListener();

    void onShowBanner(float width, float height);

    void onCloseListener();
}
