package com.sigmob.windad.natives;

import android.app.Activity;

/** Stand-in for the Sigmob ad SDK's native ad (see NativeADDataImpl). */
public interface NativeADData {
    String getTitle();

    void connectAdToView(Activity activity, WindNativeAdContainer container, WindNativeAdRender<NativeADData> render);

    void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback);

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
