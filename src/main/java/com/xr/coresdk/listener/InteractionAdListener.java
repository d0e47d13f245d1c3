/*
 * Interstitial callbacks; onShowAD passes the ad view and an integer type to the implementer,
 * alongside click, close and error.
 */
package com.xr.coresdk.listener;

import android.view.View;

/**
 * 插屏广告回调
 */
public interface InteractionAdListener {
    void onADClickListener();

    void onCloseListener();

    void onErrorListener(String msg);

    void onShowAD(View view, int type);
}
