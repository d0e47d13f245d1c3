package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.StandIn;

/**
 * Stand-in for the CSJ (Pangle) ad SDK's splash ad: once its view is on screen and its listener
 * is set, in either order, it reports the show and the time-over three seconds later; a tap is a
 * click.
 */
public class TTSplashAd {
    private static final int SHOW_MILLIS = 3000;
    private final View view;
    private AdInteractionListener listener;
    private boolean shown;

    TTSplashAd(Context context, String codeId) {
        view = StandIn.adView(context, "CSJ", codeId);
        view.setOnClickListener(v -> listener.onAdClicked(v, 2));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                showWhenReady();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        showWhenReady();
    }

    private void showWhenReady() {
        if (shown || listener == null || !view.isAttachedToWindow()) {
            return;
        }
        shown = true;
        listener.onAdShow(view, 2);
        StandIn.postDelayed(listener::onAdTimeOver, SHOW_MILLIS);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
