package com.sigmob.windad;

import android.app.Application;

/** Stand-in for the Sigmob ad SDK's entry point: startWithOptions keeps the app id it was started with. */
public class WindAds {
    private static final WindAds ADS = new WindAds();
    private String appId;

    public static WindAds sharedAds() {
        return ADS;
    }

    public boolean startWithOptions(Application application, WindAdOptions options) {
        appId = options.appId;
        return appId != null && !appId.isEmpty() && options.appKey != null;
    }

    public String getAppId() {
        return appId;
    }
}
