/*
 * isPkgInstalled asks the package manager for the package's info and returns true unless it throws
 * NameNotFoundException.
 */
package com.xr.xrsdk;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * 应用是否已安装
     */
    public static boolean isPkgInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
