package com.sigmob.windad;

/** Stand-in for the Sigmob ad SDK's start options: app id and app key. */
public class WindAdOptions {
    final String appId;
    final String appKey;

    public WindAdOptions(String appId, String appKey, boolean usePersonalizedAdvertising) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
