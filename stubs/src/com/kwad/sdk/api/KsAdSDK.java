package com.kwad.sdk.api;

import android.content.Context;

/** Stand-in for the Kuaishou ad SDK's entry point: the load manager exists only once init has run with an app id, which it keeps. */
public class KsAdSDK {
    private static KsLoadManager loadManager;
    private static String appId;

    public static boolean init(Context context, SdkConfig config) {
        if (config.appId == null || config.appId.isEmpty()) {
            return false;
        }
        appId = config.appId;
        loadManager = new KsLoadManager(context.getApplicationContext());
        return true;
    }

    public static String getAppId() {
        return appId;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
