package ext.ad.sdk.download.core.loader;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import ext.ad.sdk.download.core.AdError;
import ext.ad.sdk.download.core.entity.AdItem;
import ext.ad.sdk.download.core.entity.AdSlot;
import ext.coin.sdk.api.ContextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandIn;

/**
 * Stand-in for the download-ad service's loader: loadAd answers on the main thread with one app ad
 * per slot, whose package is known only through its GDT download info. F(ad, container, area)
 * binds a shown ad: it reports the show, and a tap on the area is a click that downloads and
 * installs the app (status 4, 8, then 1).
 */
public class AdLoader {
    private AdLoadListener listener;

    public void loadAd(Context context, AdLoadListener listener, List<AdSlot> slots) {
        this.listener = listener;
        ContextHolder.setContext(context);
        StandIn.post(() -> {
            if (slots == null || slots.isEmpty()) {
                listener.onAdError(new AdError("no slot"));
                return;
            }
            List<AdItem> ads = new ArrayList<>();
            for (AdSlot slot : slots) {
                String packageName = "com.example.game" + slot.slotId;
                AdItem ad = new AdItem();
                ad.title = "下载游戏" + slot.slotId;
                ad.description = "[下载试玩]领金币" + slot.slotId;
                ad.imageList = Collections.emptyList();
                String apkInfoUrl = "https://apk.example/info?appName=" + ad.title + "&pkgName=" + packageName;
                ad.complianceInfo = () -> apkInfoUrl;
                ad.nativeAd = () -> apkInfoUrl;
                ads.add(ad);
            }
            listener.onAdLoaded(ads);
        });
    }

    public void F(AdItem ad, NativeAdContainer container, FrameLayout clickArea) {
        clickArea.setOnClickListener(v -> {
            listener.onAdClick(ad.nativeAd, ad);
            StandIn.post(() -> {
                listener.onGDTEventStatusChanged(4);
                listener.onGDTEventStatusChanged(8);
                listener.onGDTEventStatusChanged(1);
            });
        });
        StandIn.post(() -> listener.onAdShow(ad));
    }
}
