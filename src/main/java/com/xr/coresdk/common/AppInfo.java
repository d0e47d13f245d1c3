/*
 * Mutable static fields, read and written directly by other classes with no locking; ShareManager
 * and the module managers overwrite userId when they open a screen.
 */
package com.xr.coresdk.common;

/**
 * SDK 全局状态：宿主传入的 id、当前用户，以及 AdManager.init 时读取的屏幕宽度(dp)。
 */
public class AppInfo {
    public static String appId;
    public static String wxAppId;
    public static String userId;
    public static String key;
    public static String loginKey;
    public static int taskType;
    public static boolean excludeInstalledPackage;
    public static int SCREEN_WIDTH;
}
