package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import standin.StandIn;

/** Stand-in for the Kuaishou ad SDK's rewarded video: a show plays it at once over the activity (start, end, reward, dismiss). */
public class KsRewardVideoAd {
    private final String codeId;
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        View view = StandIn.adView(activity, "KS", codeId);
        StandIn.showOver(activity, view);
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onRewardVerify();
        StandIn.remove(view);
        listener.onPageDismiss();
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }
}
