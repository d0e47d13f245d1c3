/*
 * Full-screen video callbacks: load failure with a message, video shown, ad clicked, and video
 * finished.
 */
package com.xr.coresdk.listener;

/**
 * 全屏视频回调
 */
public interface FullVideoAdListener {
    void onLoadErrorListener(String msg);

    void onShowVideoListener();

    void onADClickListener();

    void onCompleteVideoListener();
}
