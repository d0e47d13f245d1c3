/*
 * No user taps or skips reach the listener in this stub: onAdVideoBarClick and onSkippedVideo are
 * never called.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import standin.StandIn;

/** Stand-in for the CSJ (Pangle) ad SDK's full-screen video: a show plays it at once over the activity (show, complete, close). */
public class TTFullScreenVideoAd {
    private final String codeId;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        View view = StandIn.adView(activity, "CSJ", codeId);
        StandIn.showOver(activity, view);
        listener.onAdShow();
        listener.onVideoComplete();
        StandIn.remove(view);
        listener.onAdClose();
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene) {
        showFullScreenVideoAd(activity);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
