/*
 * Static configuration shared by the news screens, plus a lazily created singleton. openSDKNews
 * writes the user, key and module into static fields and sets IS_SDK before launching
 * NewsListActivity, so those values change for the whole process. newsFragment copies category,
 * COMMON_TITLE and fxTitle into the fragment's arguments at call time, so later changes to them do
 * not reach an existing list.
 */
package com.xr.xrsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.xr.coresdk.common.AppInfo;

/**
 * 新闻模块入口与配置。分享行、插屏、下载卡片和视频的开关与权重由宿主设置
 */
public class XRNewsManager {
    private static XRNewsManager xrNewsManager;

    /** 广告位后缀，如 EXPRESS_LIST1_1 */
    public static String module = "1";
    /** 打开新闻模块的任务 id */
    public static String subId;
    /** 从 SDK 内打开原生详情页，否则打开 H5 详情页 */
    public static boolean IS_SDK;
    /** "1" 时列表和详情页显示分享行 */
    public static String hasFx = "1";
    public static String fxTitle = "和我一起来阅读分享赚钱吧！";
    /** 当前文章 id、分类、标题与 H5 地址，打开详情页前设置 */
    public static String uniquekey;
    public static String category = "国内";
    public static String COMMON_TITLE = "新闻";
    public static String COMMON_URL;
    /** 详情页弹出插屏的概率，其中 downloadWeight 以内为下载弹框 */
    public static double interactionWeight;
    public static double downloadWeight;
    /** 详情页下载任务卡片的概率，0 为关闭 */
    public static double downloadWeight3;
    /** 奖励弹框提供“看视频再得”的概率 */
    public static double videoWeight;
    public static String DOUBLE_REWARD_TITLE = "";

    public static synchronized XRNewsManager getInstance() {
        if (xrNewsManager == null) {
            xrNewsManager = new XRNewsManager();
        }
        return xrNewsManager;
    }

    /**
     * 打开新闻首页
     *
     * @param callBack 宿主回调，新闻模块不使用，可为 null
     */
    public void openSDKNews(Activity activity, String userId, String key, String module, Object callBack) {
        AppInfo.userId = userId;
        AppInfo.key = key;
        // The parameter shadows the static field, so the assignment names the class explicitly.
        XRNewsManager.module = module;
        // Nothing in this class sets IS_SDK back to false once an SDK news screen has been opened.
        IS_SDK = true;
        activity.startActivity(new Intent(activity, NewsListActivity.class));
    }

    /**
     * 当前分类的新闻列表
     *
     * @param hasFx "1" 时带分享行
     */
    public static NewsFragment newsFragment(String hasFx) {
        // The hasFx parameter shadows the static field, so the value passed in, not
        // XRNewsManager.hasFx, goes into the bundle.
        NewsFragment newsFragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", category);
        bundle.putString("newstitle", COMMON_TITLE);
        bundle.putString("fxTitle", fxTitle);
        bundle.putString("hasFx", hasFx);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }
}
