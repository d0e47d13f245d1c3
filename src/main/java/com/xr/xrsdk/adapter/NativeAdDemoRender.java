/*
 * Renders a Sigmob native ad as a bare TextView that holds the ad title. renderAdView casts the
 * view it is given, so it expects the view that createView made, and adPatternType is not used.
 */
package com.xr.xrsdk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.WindNativeAdRender;

/**
 * Sigmob 原生广告渲染：标题文字
 */
public class NativeAdDemoRender implements WindNativeAdRender<NativeADData> {

    @Override
    public View createView(Context context, int adPatternType) {
        return new TextView(context);
    }

    @Override
    public void renderAdView(View view, NativeADData adData) {
        ((TextView) view).setText(adData.getTitle());
    }
}
