package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

/**
 * Stand-in for the GDT (Tencent ad network) SDK's rewarded video: loadAD caches a video at once,
 * showAD plays it at once over the activity (show, expose, complete, reward, close).
 */
public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean cached;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.post(() -> {
            if (StandIn.isEmpty(posId)) {
                listener.onError(new AdError(4001, "no posId"));
                return;
            }
            cached = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        if (!cached) {
            listener.onError(new AdError(4014, "video not cached"));
            return;
        }
        cached = false;
        View view = StandIn.adView(activity, "GDT", posId);
        StandIn.showOver(activity, view);
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        Map<String, Object> reward = new HashMap<>();
        reward.put("transId", posId + ":" + System.currentTimeMillis());
        listener.onReward(reward);
        StandIn.remove(view);
        listener.onADClose();
    }
}
