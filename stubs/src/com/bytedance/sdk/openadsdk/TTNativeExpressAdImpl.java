package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import standin.StandIn;

/**
 * Stand-in for the CSJ (Pangle) ad SDK's feed / banner ad, behind TTNativeExpressAd: render() answers with the plain ad
 * view on the main thread; the view reports its show when put on screen, a tap is a click and a
 * long press closes it through the dislike callback.
 */
class TTNativeExpressAdImpl implements TTNativeExpressAd {
    private final TextView view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAdImpl(Context context, String codeId) {
        view = StandIn.adView(context, "CSJ", codeId);
        view.setOnClickListener(v -> listener.onAdClicked(v, 2));
        view.setOnLongClickListener(v -> {
            if (dislike != null) {
                dislike.onShow();
                dislike.onSelected(0, "不感兴趣", false);
            }
            return true;
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, 2);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    @Override
    public void setSlideIntervalTime(int millis) {
    }

    @Override
    public void render() {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, view.getMinHeight() * 2, view.getMinHeight());
            }
        });
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public void destroy() {
        StandIn.remove(view);
    }

}
