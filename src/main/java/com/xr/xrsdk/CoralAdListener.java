/*
 * Callbacks for a download task, from availability through ad show and click, download and
 * install, to activation with an order id. Because calls may come on a background thread,
 * implementations must switch to the main thread before touching views.
 */
package com.xr.xrsdk;

import com.xr.xrsdk.entity.CoralAd;

/**
 * XRShDownloader 的下载任务回调，可能在后台线程调用
 */
public interface CoralAdListener {
    /** 有可做的下载任务 */
    void onTaskAvailable(CoralAd coralAd);

    /** 没有可做的任务：1 无合适广告或拉取失败，2 今日任务已完成，3、4 出错，5 没有广告 */
    void onTaskNotAvailable(int code, String msg);

    void onAdShow();

    void onAdClicked();

    void onAdFailed(String msg);

    void onAppDownloading();

    void onAppDownloaded();

    void onAppInstalled();

    /** 任务完成上报，参数为任务订单号 */
    void onAppActivated(String orderId);
}
