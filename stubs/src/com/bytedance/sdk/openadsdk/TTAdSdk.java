package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the CSJ (Pangle) ad SDK's entry point: init keeps the app id, getAdManager hands the manager. */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, String appId) {
        MANAGER.appId = appId;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
