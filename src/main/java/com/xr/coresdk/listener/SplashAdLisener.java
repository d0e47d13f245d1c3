/*
 * Splash callbacks covering error, click, load and the countdown, which onADTick reports as
 * milliseconds left.
 */
package com.xr.coresdk.listener;

/**
 * 开屏广告回调
 */
public interface SplashAdLisener {
    void onErrorListener(String msg);

    void onADClickListener();

    /** 开屏结束（跳过、倒计时结束或关闭） */
    void onSkipListener();

    void onADLoaded();

    void onADTick(long millisLeft);
}
