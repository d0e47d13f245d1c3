/*
 * Static novel-module settings, plus a lazily created singleton that keeps the host's
 * NovelHomePageCallBack. openNovelList records the user, key and module in static state, stores
 * the callback returned by getNovelHomePageCallBack, and starts NovelListActivity. Each call
 * replaces the previous callback, and the new one may be null.
 */
package com.xr.xrsdk;

import android.app.Activity;
import android.content.Intent;

import com.xr.coresdk.common.AppInfo;

/**
 * 小说模块入口与配置。插屏、下载卡片和视频的权重由宿主设置
 */
public class XRNovelManager {
    private static XRNovelManager xrNovelManager;

    /** 广告位后缀，如 BOOK_EXPRESS_TOP_1 */
    public static String module = "1";
    /** 打开小说模块的任务 id */
    public static String subId;
    /** 封面图请求带的 Referer */
    public static String referer = "http://api.novel.example/";
    public static double interactionWeight;
    public static double downloadWeight;
    public static double downloadWeight3;
    public static double videoWeight;
    public static String DOUBLE_REWARD_TITLE = "";

    /**
     * Held by the singleton, so it lives for the whole process together with anything the callback
     * references.
     */
    private NovelHomePageCallBack novelHomePageCallBack;

    public static synchronized XRNovelManager getInstance() {
        if (xrNovelManager == null) {
            xrNovelManager = new XRNovelManager();
        }
        return xrNovelManager;
    }

    public NovelHomePageCallBack getNovelHomePageCallBack() {
        return novelHomePageCallBack;
    }

    /**
     * 打开小说首页（男生、女生两个频道）
     *
     * @param callBack 小说页面打开时通知宿主，可为 null
     */
    public void openNovelList(Activity activity, String userId, String key, String module, NovelHomePageCallBack callBack) {
        AppInfo.userId = userId;
        AppInfo.key = key;
        // The class name is needed because the module parameter shadows the static field.
        XRNovelManager.module = module;
        novelHomePageCallBack = callBack;
        activity.startActivity(new Intent(activity, NovelListActivity.class));
    }

    /**
     * 小说页面打开时回调
     */
    public interface NovelHomePageCallBack {
        void isHomePage(boolean homePage);
    }
}
