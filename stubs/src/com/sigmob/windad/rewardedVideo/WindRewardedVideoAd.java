package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.view.View;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

import standin.StandIn;

/**
 * Stand-in for the Sigmob ad SDK's rewarded video: loadAd readies a video on the main thread,
 * show plays it at once over the activity (start, end, closed with the reward).
 */
public class WindRewardedVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardedVideoAdListener listener;
    private boolean ready;

    public WindRewardedVideoAd(Activity activity, WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // A non-empty placement id always loads here, on the next main-thread post. The real SDK
        // fetches over the network and can fail, for example with no fill.
        StandIn.post(() -> {
            if (StandIn.isEmpty(request.placementId)) {
                listener.onVideoAdLoadError(new WindAdError(600100, "placementId is empty"), request.placementId);
                return;
            }
            ready = true;
            listener.onVideoAdPreLoadSuccess(request.placementId);
            listener.onVideoAdLoadSuccess(request.placementId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        if (!ready) {
            throw new IllegalArgumentException("no ready ad for " + request.placementId);
        }
        ready = false;
        View view = StandIn.adView(activity, "SIGMOB", request.placementId);
        StandIn.showOver(activity, view);
        // Start, end and close all fire at once inside show here. The real SDK plays the video
        // over time and reports the end and close later.
        listener.onVideoAdPlayStart(request.placementId);
        listener.onVideoAdPlayEnd(request.placementId);
        StandIn.remove(view);
        listener.onVideoAdClosed(new WindRewardInfo(true), request.placementId);
    }
}
