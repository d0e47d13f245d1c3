package com.sigmob.windad.rewardedVideo;

/** Stand-in for the Sigmob ad SDK's reward result: whether the video was watched to the end. */
public class WindRewardInfo {
    private final boolean complete;

    WindRewardInfo(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
