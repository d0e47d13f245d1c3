package com.sigmob.windad.natives;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the Sigmob ad SDK's native ad, behind NativeADData: connectAdToView has the app's
 * render make and fill the view and puts it in the container; a long press is the dislike.
 */
class NativeADDataImpl implements NativeADData {
    private final String placementId;
    private DislikeInteractionCallback dislike;

    NativeADDataImpl(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getTitle() {
        return "SIGMOB " + placementId;
    }

    @Override
    public void connectAdToView(Activity activity, WindNativeAdContainer container, WindNativeAdRender<NativeADData> render) {
        View view = render.createView(activity, 1);
        render.renderAdView(view, this);
        view.setOnLongClickListener(v -> {
            if (dislike != null) {
                dislike.onShow();
                dislike.onSelected(0, "不感兴趣", false);
            }
            return true;
        });
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        dislike = callback;
    }
}
