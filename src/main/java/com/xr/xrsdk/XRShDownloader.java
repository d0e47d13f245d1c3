/*
 * Fetches reward tasks from the coin service on a worker thread, then loads download ads and pairs
 * one open task with one suitable ad. The pairing is stored in XRShAdManager's shared maps under a
 * key made from the ad's icon plus title, together with the caller's listener. Click, download and
 * install events from the ad loader are forwarded to that listener. On install, the task stored
 * for the clicked ad is reported as done and the installed app is launched. The chained setters
 * write static AppInfo fields, which the worker thread reads, so they should be called before
 * load.
 */
package com.xr.xrsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.compliance.ApkDownloadComplianceInterface;
import com.xr.coresdk.common.AppInfo;
import com.xr.coresdk.report.ReportUtil;
import com.xr.xrsdk.entity.CoralAd;

import ext.ad.sdk.download.core.AdError;
import ext.ad.sdk.download.core.loader.AdLoadListener;
import ext.ad.sdk.download.core.loader.AdLoader;
import ext.ad.sdk.download.core.entity.AdItem;
import ext.ad.sdk.download.core.entity.AdSlot;
import ext.coin.sdk.api.AdConfig;
import ext.coin.sdk.api.AdConfigHolder;
import ext.coin.sdk.api.AdParams;
import ext.coin.sdk.api.AdRequestUtil;
import ext.coin.sdk.api.CoinManager;
import ext.coin.sdk.api.CoinRequest;
import ext.coin.sdk.api.CoinTask;
import ext.coin.sdk.api.CoinTaskReport;
import ext.coin.sdk.api.CoinTaskType;
import ext.coin.sdk.api.ContextHolder;
import ext.coin.sdk.api.ServiceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class XRShDownloader {

    /**
     * Log tag shared by every message in this class.
     */
    private static String        TAG           = "XRShDownloader";
    /**
     * Used to load ads and to check whether a package is already installed.
     */
    private        Context       mContext;
    /**
     * Assigned in load on the calling thread before the worker starts, then used by the worker to
     * fetch tasks.
     */
    private        CoinManager   mCoinManager;
    /**
     * Ad item from the most recent click. submitTask rebuilds the map key from its icon and title,
     * so an install event needs a prior click. Without one, the lookup throws and the outer catch
     * only logs it.
     */
    private        AdItem        mStyleAdEntity;
    private        NativeUnifiedADData nativeUnifiedAd;
    /**
     * Package of the last clicked ad, or null. The install handler launches it only when it is
     * non-empty.
     */
    private String currentpackagename;

    /**
     * 构造函数
     */
    public XRShDownloader(Context pContext) {
        this.mContext = pContext;
    }

    /**
     * checkParam calls this, so checkParam must run off the main thread. In this class it runs
     * only on load's worker thread.
     */
    private void checkNotInMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("calling on main thread may lead to deadlock and/or ANRs");
        }
    }

    /**
     * Wraps the config and rejects it when AdConfigHolder reports it as not configured. The
     * timeout is only checked here for being non-negative and is not used otherwise.
     */
    private AdConfigHolder checkParam(AdConfig pAdConfig, long pTimeMills) {
        checkNotInMainThread();
        if (pTimeMills < 0) {
            throw new IllegalArgumentException("TimeoutMillis less than zero");
        }
        AdConfigHolder adConfigHolder = new AdConfigHolder(pAdConfig);
        if (AdConfigHolder.isConfigured(adConfigHolder) == false) {
            throw new IllegalArgumentException("[AdConfig ：" + pAdConfig + "] Ad Not Config ");
        }
        return adConfigHolder;
    }

    /**
     * Requests one ad slot and handles the loader's callbacks. onAdLoaded pairs the result with
     * pTaskList, and onGDTEventStatusChanged drives reporting. pAdConfigHolder and pAd are
     * accepted but not read in this method.
     */
    private void getdownloadAd(AdParams pParams, final ArrayList<CoinTaskType> pTaskList,
                               AdConfigHolder pAdConfigHolder, AdConfig pAd,
                               final CoralAdListener pCoralAdListener) {

        int slotId = pParams.positionId;
        // A non-positive position from the built params falls back to a fixed slot id.
        if (slotId <= 0) {
            slotId = 99501593;
        }
        List<AdSlot> mList = new ArrayList<>();
        Log.d(TAG, "拉取广告:" + slotId);
        mList.add(new AdSlot(slotId, null, 968, 300));

        // A fresh loader is used for each request. The same instance is handed to the CoralAd
        // built below, so later work on that ad goes through this loader.
        final AdLoader mADDownLoad = new AdLoader();
        mADDownLoad.loadAd(mContext, new AdLoadListener() {

            // Records which ad was clicked, for submitTask and the install launch. It also derives
            // the package name before notifying the listener.
            @Override
            public void onAdClick(NativeUnifiedADData data, AdItem pEntity) {
                Log.d(TAG, "onAdClick");
                ReportUtil.getInstance().addEvent("AD", "DOWNLOAD_CLICK");
                mStyleAdEntity = pEntity;
                nativeUnifiedAd = data;
                // Cleared first so that a click whose URL yields no package cannot reuse the
                // package of an earlier click.
                currentpackagename = null;
                try {
                    if (nativeUnifiedAd != null) {
                        if (nativeUnifiedAd.getApkInfoUrl() != null && !nativeUnifiedAd.getApkInfoUrl().equals("")) {

                            // The package name is the value after the first '=' in the first
                            // '&'-separated part that contains "pkgName=". For
                            // "a=1&pkgName=com.x.y" it is "com.x.y". An empty value throws, the
                            // throw is caught, and currentpackagename stays null for this click.
                            String[] split = nativeUnifiedAd.getApkInfoUrl().split("&");

                            if (split != null && split.length > 0) {
                                for (int i = 0; i < split.length; i++) {
                                    if (split[i].contains("pkgName=")) {
                                        currentpackagename = split[i].split("=")[1];
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    Log.d(TAG, "获取不到包名信息");
                }
                // The listener is notified even when package parsing failed, because the catch
                // above only logs.
                if (pCoralAdListener != null) {
                    pCoralAdListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow(AdItem pEntity) {
                Log.d(TAG, "onAdShow");
                if (pCoralAdListener != null) {
                    pCoralAdListener.onAdShow();
                }
            }

            @Override
            public void onAdError(AdError adError) {
                // Every error is passed to the listener as one message with a fixed prefix. No
                // retry is attempted.
                Log.e(TAG, "拉取下载广告失败" + adError.message);
                if (pCoralAdListener != null) {
                    pCoralAdListener.onAdFailed("拉取下载广告失败" + adError.message);
                }
            }

            @Override
            public void onAdLoaded(List<AdItem> pList) {
                // Error codes sent to onTaskNotAvailable: 1 means no ad fit any open task, 3 means
                // an Exception, 4 means another Throwable, and 5 means an empty or null ad list.
                String       key;
                CoralAd      ad;
                if (pList != null && pList.size() > 0) {
                    try {

                        // Set once an ad is paired. The check at the top of the task loop then
                        // skips every later task, so at most one ad is delivered per load.
                        boolean getAd = false;
                        Iterator<CoinTaskType> taskIterator = pTaskList.iterator();
                        while (taskIterator.hasNext()) {
                            CoinTaskType next = taskIterator.next();
                            for (CoinTask mCoinTask : next.tasks) {
                                if (getAd) {
                                    break;
                                }
                                // Only tasks with status 1 are treated as open. load uses the same
                                // test to decide whether any task is left.
                                if (mCoinTask.status != 1) {
                                    continue;
                                }

                                // For the current open task, the first ad that survives the
                                // installed-package filter is taken. If every ad is filtered out,
                                // the next open task retries the same list.
                                for (AdItem item : pList) {
                                    Log.d(TAG, "拉取到的广告:" + item.icon + item.title);

                                    String packageNames = item.getPackageName();
                                    // An ad with no package name falls back to the package found
                                    // in its compliance info URL. It is parsed the same way as in
                                    // onAdClick, so "x&pkgName=a.b" gives "a.b".
                                    if (packageNames == null || "".equals(packageNames)) {
                                        Log.d(TAG, "没有包名，从GDT获取");
                                        ApkDownloadComplianceInterface apkDownloadComplianceInterface = item.complianceInfo;
                                        try {

                                            // A missing icon is replaced by the first image before
                                            // the key is built below. The map key then contains
                                            // that image value.
                                            if (item.icon == null || "".equals(item.icon)) {
                                                if (item.imageList != null && item.imageList.size() >= 1) {
                                                    item.icon = item.imageList.get(0);
                                                }
                                            }

                                            if (apkDownloadComplianceInterface != null) {
                                                if (apkDownloadComplianceInterface.getApkInfoUrl() != null && !apkDownloadComplianceInterface.getApkInfoUrl().equals("")) {
                                                    String[] split = apkDownloadComplianceInterface.getApkInfoUrl().split("&");

                                                    if (split != null && split.length > 0) {
                                                        for (int i = 0; i < split.length; i++) {
                                                            if (split[i].contains("pkgName=")) {
                                                                packageNames = split[i].split("=")[1];
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            Log.d(TAG, "获取不到包名信息");
                                        } catch (Throwable throwable) {
                                            Log.d(TAG, "获取不到包名信息");
                                        }

                                    }

                                    // The key is icon plus title. With icon "i.png" and title
                                    // "Game", the key is "i.pngGame". Two ads with equal icon and
                                    // title share a key and overwrite each other's entries.
                                    key = item.icon + item.title;
                                    // Installed apps are skipped only when a package name is known
                                    // and the exclude flag is on. Otherwise the ad is accepted
                                    // without any check.
                                    if (packageNames != null && !packageNames.equals("") && AppInfo.excludeInstalledPackage) {
                                        Log.d(TAG, "过滤应用:" + packageNames);
                                        if (CommonUtil.isPkgInstalled(mContext, packageNames)) {
                                            Log.d(TAG, "应用已经安装:" + packageNames);
                                            // Moves on to the next ad item for the same task.
                                            continue;
                                        }
                                    }else{
                                        Log.d(TAG, "不过滤应用:" + packageNames);
                                    }
                                    // These maps are shared through the XRShAdManager singleton.
                                    // submitTask later looks the task up by this same key when the
                                    // app is installed.
                                    XRShAdManager.getInstance().getmAdKeyTaskValue().put(key, mCoinTask);
                                    XRShAdManager.getInstance().getAdListener().put(key, pCoralAdListener);
                                    getAd = true;
                                    ad = new CoralAd();
                                    ad.setIcon(item.icon);
                                    ad.setDescription(item.description);
                                    ad.setTitle(item.title);
                                    // The order id comes from the paired task, not from the ad.
                                    // onAppActivated later reports the same id.
                                    ad.setOrderId(mCoinTask.orderId);

                                    ad.setAdMetaInfo(item);
                                    ad.setImage(item.image);
                                    ad.setImageList(item.imageList);
                                    ad.setPackageName(packageNames);
                                    ad.setAdDownLoad(mADDownLoad);
                                    if (pCoralAdListener != null) {
                                        pCoralAdListener.onTaskAvailable(ad);
                                    }
                                    // Stops at the first accepted ad. The getAd flag then ends the
                                    // task loops.
                                    break;
                                }
                            }
                        }
                        // Also reached when ads loaded but all of them were excluded as already
                        // installed.
                        if (getAd == false) {
                            Log.d(TAG, "1:没有拉取到合适的广告");
                            if (pCoralAdListener != null) {
                                pCoralAdListener.onTaskNotAvailable(1, "没有拉取到合适的广告");

                            }
                        }
                    } catch (Exception e) {
                        // The listener gets code 3 with the exception message. Any pairing already
                        // stored in the maps stays there.
                        Log.d(TAG, "3:加载广告出错" + e.getMessage());
                        if (pCoralAdListener != null) {
                            pCoralAdListener.onTaskNotAvailable(3, "加载广告出错" + e.getMessage());
                        }
                    } catch (Throwable throwable) {
                        Log.d(TAG, "4:加载广告出错" + throwable.getMessage());

                        if (pCoralAdListener != null) {
                            pCoralAdListener.onTaskNotAvailable(4, "加载广告出错" + throwable.getMessage());
                        }
                    }

                } else {
                    // Code 5 covers both a null list and an empty list.
                    Log.d(TAG, "5:没有拉取到广告 onAdLoaded list size 0");
                    if (pCoralAdListener != null) {
                        pCoralAdListener.onTaskNotAvailable(5, "没有拉取到广告 onAdLoaded list size 0");
                    }

                }
            }

            @Override
            public void onGDTEventStatusChanged(int pType) {
                // Type 1 is treated as installed, 8 as downloaded and 4 as downloading. Other
                // values are ignored. The checks are independent, so exactly one branch can match
                // a given value.
                if (pType == 1) {
                    Log.d(TAG, "onAppInstalled");
                    if (pCoralAdListener != null) {
                        pCoralAdListener.onAppInstalled(); // 下载成功并安装
                    }
                    // The installed app is opened only if the last click yielded a package and the
                    // package manager returns a launch intent for it.
                    if (currentpackagename != null && !currentpackagename.equals("")) {
                        Intent launchIntentForPackage =
                                ContextHolder.getContext().getPackageManager()
                                        .getLaunchIntentForPackage(currentpackagename);
                        if (launchIntentForPackage != null) {
                            ContextHolder.getContext().startActivity(launchIntentForPackage);
                        }
                    }
                    ReportUtil.getInstance().addEvent("AD", "DOWNLOAD_INSTALLED");
                    // Runs after the launch attempt and the event report, using the ad saved by
                    // the last click.
                    submitTask(pCoralAdListener);
                }
                if (pType == 8) {
                    Log.d(TAG, "onAppDownloaded");
                    if (pCoralAdListener != null) {
                        pCoralAdListener.onAppDownloaded();  // 下载成功
                    }
                }
                if (pType == 4) {
                    Log.d(TAG, "onAppDownloading");
                    if (pCoralAdListener != null) {
                        pCoralAdListener.onAppDownloading();  // 下载中
                    }
                }
            }
        }, mList);
    }

    /**
     * Finds the map entry whose key matches the clicked ad, notifies activation with its order id,
     * and reports that single task through CoinManager. It then drops the entry so the same
     * install cannot be reported twice.
     */
    private void submitTask(CoralAdListener pCoralAdListener) {

        try {
            Map<String, CoinTask> taskMap = XRShAdManager.getInstance().getmAdKeyTaskValue();
            if (taskMap == null || taskMap.isEmpty()) {
                return;
            }
            // The key is built the same way as in onAdLoaded, so it matches only if the clicked
            // item carries the same icon and title.
            String key = mStyleAdEntity.icon + mStyleAdEntity.title;
            Iterator<String> mIt = taskMap.keySet().iterator();
            while (mIt.hasNext()) {
                String keyStr = mIt.next();
                if (keyStr.equals(key)) {
                    CoinTask mTask = taskMap.get(keyStr);
                    if (mTask != null) {
                        if (pCoralAdListener != null) {
                            // The listener is told before the report is sent. A failed report is
                            // only logged, so the listener is not told about the failure.
                            pCoralAdListener.onAppActivated(mTask.orderId);
                        }
                        try {
                            CoinRequest coinRequest = new CoinRequest();
                            coinRequest.userId = AppInfo.userId;
                            coinRequest.loginKey = AppInfo.loginKey;

                            ArrayList<CoinTask> taskList = new ArrayList<>();
                            taskList.add(mTask);
                            final ArrayList<CoinTaskReport> reports = new ArrayList<>();
                            // One default report object is sent for the single task. Report and
                            // task lists are paired by position.
                            reports.add(new CoinTaskReport());
                            ServiceManager.getService(CoinManager.class).reportTasks(coinRequest, taskList, reports);
                        } catch (Exception e) {
                            Log.e(TAG, "下载日志上报:" + e.getMessage());
                        }
                    }
                    // The entry is removed even when its task is null. Only the first matching key
                    // is handled.
                    mIt.remove();
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "下载日志上报:" + e.getMessage());
        }
    }

    /**
     * 是否过滤安装的应用
     */
    public XRShDownloader excludeInstalledPackage(boolean pValue) {
        // Static, so the setting applies to every instance in the process and is read when ads are
        // filtered.
        AppInfo.excludeInstalledPackage = pValue;
        return this;
    }

    /**
     * 拉取任务和下载广告
     *
     * @param pCoralAdListener 广告监听器
     */
    public void load(final CoralAdListener pCoralAdListener) {
        try {
            // Looked up on the calling thread. The worker below reads this field.
            mCoinManager = ServiceManager.getService(CoinManager.class);
            // Task fetching, the config check and the ad request all run on this thread.
            // checkNotInMainThread would throw if they ran on the main thread.
            new Thread() {

                @Override
                public void run() {
                    try {
                        // Creates the shared task map on first use. A map that already exists is
                        // kept, including entries from earlier loads.
                        if (XRShAdManager.getInstance().getmAdKeyTaskValue() == null) {
                            XRShAdManager.getInstance().setmAdKeyTaskValue(new ConcurrentHashMap<String, CoinTask>());
                        }
                        final CoinRequest coinRequest = new CoinRequest();
                        coinRequest.userId = AppInfo.userId;
                        coinRequest.loginKey = AppInfo.loginKey;
                        final ArrayList<CoinTaskType> taskTypes = new ArrayList<>();
                        final ArrayList<Integer> taskList = new ArrayList<>();
                        // Only the single task type set through taskType is requested.
                        taskList.add(AppInfo.taskType);
                        int mTaskStatus = mCoinManager.fetchTasks(coinRequest, taskList, taskTypes);
                        // A non-zero status or no task types ends with code 1 and the status in
                        // the message. No ad is requested.
                        if ((mTaskStatus != 0) || taskTypes.isEmpty()) {
                            if (pCoralAdListener != null) {
                                pCoralAdListener.onTaskNotAvailable(1, "任务拉取失败：" + mTaskStatus);
                            }
                            Log.d(TAG, "拉取任务失败：" + mTaskStatus);
                            return;
                        }

                        // True if any task of any type has status 1. Without one, the listener
                        // gets code 2 and no ad is requested.
                        boolean isTask = false;
                        Iterator<CoinTaskType> taskIterator = taskTypes.iterator();
                        while (taskIterator.hasNext()) {
                            CoinTaskType next = taskIterator.next();
                            for (CoinTask mCoinTask : next.tasks) {
                                if (mCoinTask.status == 1) {
                                    Log.d(TAG, "拉取到任务:" + mCoinTask.taskId + ":" + mCoinTask.orderId);
                                    isTask = true;
                                    break;
                                }
                            }
                        }
                        if (isTask == false) {
                            if (pCoralAdListener != null) {
                                pCoralAdListener.onTaskNotAvailable(2, "今日任务已经完成");
                            }
                            Log.d(TAG, "今日任务已经完成");
                            return;
                        }
                        Bundle mExtras = new Bundle();
                        // Asks for up to 10 ads under channel "0000".
                        mExtras.putInt(AdConfig.AdConfigKey.AD_NUM.name(), 10);
                        mExtras.putString(AdConfig.AdConfigKey.AD_CHANNEL_NO.name(), "0000");
                        // 获取广告
                        AdConfig mAdConfig = new AdConfig(AppInfo.taskType, mExtras);
                        // The 5000 ms timeout only has to be non-negative for checkParam.
                        AdConfigHolder mAdConfigHolder = checkParam(mAdConfig, 5000);
                        AdParams mAdParams = AdRequestUtil.buildParams(mAdConfigHolder);
                        getdownloadAd(mAdParams, taskTypes, mAdConfigHolder, mAdConfig, pCoralAdListener);
                    } catch (Exception e) {
                        // Any exception from fetching, config checking or starting the ad request
                        // is reported as code 1 with its message.
                        if (pCoralAdListener != null) {
                            pCoralAdListener.onTaskNotAvailable(1, "获取任务失败：" + e.getMessage());
                        }
                    }
                }
            }.start();
        } catch (Exception e) {
            // Only failures before the thread starts reach here, and they are just logged. The
            // listener is not told.
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 由应用分配的用户ID
     */
    public XRShDownloader userId(String pUserId) {
        // Stored statically and copied into each CoinRequest built by load and submitTask.
        AppInfo.userId = pUserId;
        return this;
    }

    /**
     * 由应用分配的登录后的用户身份信息
     */
    public XRShDownloader loginKey(String pLoginKey) {
        // Stored statically and sent with userId in every task fetch and report.
        AppInfo.loginKey = pLoginKey;
        return this;
    }

    /**
     * 任务类型
     */
    public XRShDownloader taskType(int pTaskType) {
        // Used both as the task type fetched in load and as the type passed to AdConfig for the ad
        // request.
        AppInfo.taskType = pTaskType;
        return this;
    }


}
