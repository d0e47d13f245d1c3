package com.sigmob.windad.natives;

import java.util.Map;

/** Stand-in for the Sigmob ad SDK's native ad request: placement id and ad count. */
public class WindNativeAdRequest {
    final String placementId;
    final int count;

    public WindNativeAdRequest(String placementId, String userId, int count, Map<String, Object> options) {
        this.placementId = placementId;
        this.count = count;
    }
}
