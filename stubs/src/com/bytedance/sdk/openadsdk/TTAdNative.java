/*
 * Answers every load with ads built locally and posted through StandIn, with no network request as
 * the SDK makes. An empty code id gives onError instead.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/**
 * Stand-in for the CSJ (Pangle) ad SDK's loader: each load answers on the main thread with as
 * many ads as the slot asks for, or with onError when the slot has no code id.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout is ignored in this stub and onTimeout is never called, unlike the SDK, which
     * reports a splash load that runs past it.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        StandIn.post(() -> {
            if (StandIn.isEmpty(slot.getCodeId())) {
                listener.onError(40006, "code id is empty");
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context, slot.getCodeId()));
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.isEmpty(slot.getCodeId())) {
                listener.onError(40006, "code id is empty");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.isEmpty(slot.getCodeId())) {
                listener.onError(40006, "code id is empty");
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId());
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.isEmpty(slot.getCodeId())) {
                listener.onError(40006, "code id is empty");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new TTNativeExpressAdImpl(context, slot.getCodeId() + "#" + (i + 1)));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
