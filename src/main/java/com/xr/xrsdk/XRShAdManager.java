/*
 * Eager singleton holding two maps keyed by an ad key: coin tasks, which the caller supplies and
 * replaces as a whole, and listeners, kept in a ConcurrentHashMap the class owns so callers can
 * add and remove entries from several threads.
 */
package com.xr.xrsdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ext.coin.sdk.api.CoinTask;

/**
 * 下载任务的全局登记：广告（图标+标题）对应的金币任务和回调
 */
public class XRShAdManager {
    private static final XRShAdManager instance = new XRShAdManager();

    /**
     * Null until setmAdKeyTaskValue runs; the caller's map is stored as given, not copied.
     */
    private Map<String, CoinTask> mAdKeyTaskValue;
    private final Map<String, CoralAdListener> adListener = new ConcurrentHashMap<>();

    public static XRShAdManager getInstance() {
        return instance;
    }

    public Map<String, CoinTask> getmAdKeyTaskValue() {
        return mAdKeyTaskValue;
    }

    public void setmAdKeyTaskValue(Map<String, CoinTask> mAdKeyTaskValue) {
        this.mAdKeyTaskValue = mAdKeyTaskValue;
    }

    public Map<String, CoralAdListener> getAdListener() {
        return adListener;
    }
}
