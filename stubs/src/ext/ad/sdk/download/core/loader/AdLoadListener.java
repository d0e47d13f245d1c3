package ext.ad.sdk.download.core.loader;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import ext.ad.sdk.download.core.AdError;
import ext.ad.sdk.download.core.entity.AdItem;

import java.util.List;

/** Stand-in for the download-ad service's listener; status changes use the GDT app status codes (4 downloading, 8 downloaded, 1 installed). */
public interface AdLoadListener {
    void onAdLoaded(List<AdItem> ads);

    void onAdError(AdError error);

    void onAdShow(AdItem ad);

    void onAdClick(NativeUnifiedADData data, AdItem ad);

    void onGDTEventStatusChanged(int status);
}
