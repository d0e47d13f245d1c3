/*
 * Reports the screen width in dp and stores it globally.
 */
package com.xr.xrsdk.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.xr.coresdk.common.AppInfo;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * 屏幕宽度(dp)，同时记入 AppInfo.SCREEN_WIDTH 供信息流广告计算宽度
     */
    public static int getDeviceWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width in dp is truncated: 1080 px at density 3.0 gives 360. Each call overwrites the
        // shared static.
        AppInfo.SCREEN_WIDTH = (int) (dm.widthPixels / dm.density);
        return AppInfo.SCREEN_WIDTH;
    }
}
