/*
 * Checks whether any installed activity can open a given URI.
 */
package com.xr.xrsdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 唤起其它应用
 */
public class OpenUtil {

    /**
     * 是否有已安装的应用能处理该 scheme 地址
     */
    public static boolean schemeValid(Context context, String uri) {
        // Null or empty input returns false before any parsing.
        if (ObjectUtil.isEmpty(uri)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Flags of 0 count all matching activities, not only the default ones.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
