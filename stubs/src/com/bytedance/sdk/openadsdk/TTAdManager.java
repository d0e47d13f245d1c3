package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the CSJ (Pangle) ad SDK's manager: makes the loader for a context. */
public class TTAdManager {
    String appId;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getAppId() {
        return appId;
    }
}
