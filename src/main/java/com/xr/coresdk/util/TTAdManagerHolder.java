/*
 * Thin static wrapper over TTAdSdk: init starts it with the app id, and get returns the ad manager
 * that TTAdSdk holds. packageName is accepted but not used.
 */
package com.xr.coresdk.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲 SDK 初始化与获取
 */
public class TTAdManagerHolder {

    public static void init(Context context, String appId, String packageName){
        TTAdSdk.init(context, appId);
    }

    public static TTAdManager get(){
        return TTAdSdk.getAdManager();
    }
}
