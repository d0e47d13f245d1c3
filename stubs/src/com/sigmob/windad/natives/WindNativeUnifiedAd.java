package com.sigmob.windad.natives;

import android.content.Context;

import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/** Stand-in for the Sigmob ad SDK's native ad loader: loadAd fills as many ads as the request asks for. */
public class WindNativeUnifiedAd {
    private final WindNativeAdRequest request;
    private final List<NativeADData> ads = new ArrayList<>();

    public WindNativeUnifiedAd(Context context, WindNativeAdRequest request) {
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        // Each non-empty placement id gets exactly request.count ads here, with no network. The
        // real SDK loads over the network and can fail or return fewer ads.
        StandIn.post(() -> {
            if (StandIn.isEmpty(request.placementId)) {
                listener.onError(new WindAdError(600100, "placementId is empty"), request.placementId);
                return;
            }
            ads.clear();
            for (int i = 0; i < request.count; i++) {
                ads.add(new NativeADDataImpl(request.placementId + "#" + (i + 1)));
            }
            listener.onFeedAdLoad(request.placementId);
        });
    }

    public List<NativeADData> getNativeADDataList() {
        return ads;
    }

    public interface NativeAdLoadListener {
        void onError(WindAdError error, String placementId);

        void onFeedAdLoad(String placementId);
    }
}
