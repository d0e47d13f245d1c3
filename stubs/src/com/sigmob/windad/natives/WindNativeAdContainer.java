package com.sigmob.windad.natives;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Sigmob ad SDK's container that a native ad is connected to. */
public class WindNativeAdContainer extends FrameLayout {
    public WindNativeAdContainer(Context context) {
        super(context);
    }
}
