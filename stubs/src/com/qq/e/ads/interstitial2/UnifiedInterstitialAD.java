package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import standin.StandIn;

/**
 * Stand-in for the GDT (Tencent ad network) SDK's interstitial: loadAD / loadFullScreenAD answer
 * at once; show() puts the plain ad view over the activity until it is tapped (click, then close)
 * or destroyed; showFullScreenAD() plays the full-screen video at once (opened, exposure, closed).
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private View view;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(boolean video) {
        StandIn.post(() -> {
            if (StandIn.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "no posId"));
                return;
            }
            view = StandIn.adView(activity, "GDT", posId);
            listener.onADReceive();
            listener.onRenderSuccess();
            if (video) {
                listener.onVideoCached();
            }
        });
    }

    public void show() {
        StandIn.showOver(activity, view);
        view.setOnClickListener(v -> {
            listener.onADClicked();
            close();
        });
        listener.onADOpened();
        listener.onADExposure();
    }

    public void showFullScreenAD(Activity activity) {
        StandIn.showOver(activity, view);
        listener.onADOpened();
        listener.onADExposure();
        close();
    }

    private void close() {
        StandIn.remove(view);
        listener.onADClosed();
    }

    public void destroy() {
        if (view != null) {
            StandIn.remove(view);
        }
    }
}
