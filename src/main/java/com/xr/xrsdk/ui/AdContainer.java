/*
 * Binds a CoralAd to a card view by laying a full-size FrameLayout over the card and handing both
 * to the ad's loader.
 */
package com.xr.xrsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.xr.xrsdk.entity.CoralAd;

/**
 * 下载任务卡片：展示 CoralAd 并把整张卡片绑定为广告的点击区域
 */
public class AdContainer extends NativeAdContainer {
    private FrameLayout clickArea;

    public AdContainer(Context context) {
        super(context);
    }

    public AdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdModel(CoralAd coralAd) {
        // Removing the earlier layer first keeps repeated calls from stacking click areas on top
        // of each other.
        if (clickArea != null) {
            removeView(clickArea);
        }
        clickArea = new FrameLayout(getContext());
        addView(clickArea, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The container and the new layer both go to F along with the AdItem; a CoralAd without an
        // AdLoader throws here.
        coralAd.getAdDownLoad().F(coralAd.getAdMetaInfo(), this, clickArea);
    }
}
