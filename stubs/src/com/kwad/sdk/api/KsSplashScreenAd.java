package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

/**
 * Stand-in for the Kuaishou ad SDK's splash ad: its view starts the show when put on screen and
 * ends it three seconds later; a tap is a click.
 */
public class KsSplashScreenAd {
    private static final int SHOW_MILLIS = 3000;
    private final String codeId;

    KsSplashScreenAd(String codeId) {
        this.codeId = codeId;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = StandIn.adView(context, "KS", codeId);
        view.setOnClickListener(v -> listener.onAdClicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShowStart();
                StandIn.postDelayed(listener::onAdShowEnd, SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
