package sdk.ads.client.core.api.model;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import sdk.ads.engine.core.AdData;

/** Stand-in for the sdk.ads ad service's client-side ad: the engine's ad data, and the GDT native ad bound to it. */
public class AdItem {
    public final AdData data;
    public NativeUnifiedADData nativeAd;

    public AdItem(AdData data) {
        this.data = data;
    }

    public boolean matches(AdData ad) {
        return data == ad;
    }
}
