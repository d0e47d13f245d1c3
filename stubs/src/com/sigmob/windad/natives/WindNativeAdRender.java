package com.sigmob.windad.natives;

import android.content.Context;
import android.view.View;

/** Stand-in for the Sigmob ad SDK's render contract: the app makes and fills the view of a native ad. */
public interface WindNativeAdRender<T> {
    View createView(Context context, int adPatternType);

    void renderAdView(View view, T adData);
}
