package com.sigmob.windad.rewardedVideo;

import java.util.Map;

/** Stand-in for the Sigmob ad SDK's rewarded video request: the placement id. */
public class WindRewardAdRequest {
    final String placementId;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
