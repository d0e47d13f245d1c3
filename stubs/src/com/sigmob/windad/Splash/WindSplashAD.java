package com.sigmob.windad.Splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

import standin.StandIn;

/**
 * Stand-in for the Sigmob ad SDK's splash ad: loadAdAndShow loads on the main thread and shows the
 * plain ad view in the container unless the load callback already did; it closes three seconds
 * after the show; a tap is a click.
 */
public class WindSplashAD {
    private static final int SHOW_MILLIS = 3000;
    private final Activity activity;
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;
    private boolean shown;

    public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdAndShow(ViewGroup container) {
        StandIn.post(() -> {
            if (StandIn.isEmpty(request.placementId)) {
                listener.onSplashAdFailToLoad(new WindAdError(600100, "placementId is empty"), request.placementId);
                return;
            }
            ready = true;
            listener.onSplashAdSuccessLoad();
            if (!shown) {
                showAd(container);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(ViewGroup container) {
        shown = true;
        ready = false;
        View view = StandIn.adView(activity, "SIGMOB", request.placementId);
        view.setOnClickListener(v -> listener.onSplashAdClicked());
        container.addView(view);
        listener.onSplashAdSuccessPresent();
        StandIn.postDelayed(listener::onSplashClosed, SHOW_MILLIS);
    }
}
