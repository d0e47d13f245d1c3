/*
 * Ad networks return different native types, so there is one load callback per network, each
 * receiving that network's own list type, plus an error callback. Close and click have empty
 * default bodies, so implementers may leave them out.
 */
package com.xr.coresdk.listener;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.sigmob.windad.natives.NativeADData;

import java.util.List;

/**
 * 信息流广告回调，各渠道返回的广告由调用方渲染
 */
public interface ExpressAdListener {
    void onErrorListener(String msg);

    void onLoadADListener(List<TTNativeExpressAd> ads);

    void onLoadKSADListener(List<KsFeedAd> ads);

    void onLoadSIGMOBADListener(List<NativeADData> ads);

    void onLoadGDTADListener(List<NativeExpressADView> ads);

    default void onCloseListener() {
    }

    default void onADClickListener() {
    }
}
