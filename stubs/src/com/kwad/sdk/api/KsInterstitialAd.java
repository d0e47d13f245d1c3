package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import standin.StandIn;

/** Stand-in for the Kuaishou ad SDK's interstitial: a show puts the plain ad view over the activity until a tap (click, then close). */
public class KsInterstitialAd {
    private final String codeId;
    private AdInteractionListener listener;

    KsInterstitialAd(String codeId) {
        this.codeId = codeId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        View view = StandIn.adView(activity, "KS", codeId);
        view.setOnClickListener(v -> {
            listener.onAdClicked();
            StandIn.remove(v);
            listener.onAdClosed();
        });
        StandIn.showOver(activity, view);
        listener.onAdShow();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
