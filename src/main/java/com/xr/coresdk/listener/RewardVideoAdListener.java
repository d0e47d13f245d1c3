/*
 * Rewarded video callbacks: load failure with a message, video shown, ad clicked, and video
 * completed.
 */
package com.xr.coresdk.listener;

/**
 * 激励视频回调，onCompleteVideoListener 时发放奖励
 */
public interface RewardVideoAdListener {
    void onLoadErrorListener(String msg);

    void onShowVideoListener();

    void onADClickListener();

    void onCompleteVideoListener();
}
