package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

/**
 * Stand-in for the Kuaishou ad SDK's feed ad, behind KsFeedAd: getFeedView makes the plain ad
 * view, which reports its show when put on screen; a tap is a click and a long press the dislike.
 */
class KsFeedAdImpl implements KsFeedAd {
    private final String codeId;
    private AdInteractionListener listener;

    KsFeedAdImpl(String codeId) {
        this.codeId = codeId;
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getFeedView(Context context) {
        View view = StandIn.adView(context, "KS", codeId);
        view.setOnClickListener(v -> listener.onAdClicked());
        view.setOnLongClickListener(v -> {
            listener.onDislikeClicked();
            return true;
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
