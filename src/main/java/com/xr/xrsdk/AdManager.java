/*
 * A process-wide entry point: one lazily created instance stores the app IDs in the shared AppInfo
 * fields, primes the device width and initialises the share module. It also records the user ID
 * globally before opening the task list web screen.
 */
package com.xr.xrsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.xr.coresdk.common.AppInfo;
import com.xr.sharesdk.ShareManager;
import com.xr.xrsdk.util.DeviceUtil;

public class AdManager {
    private static final String TAG = "AdManager";
    private static AdManager adManager;

    public static AdManager getInstance(){
        // The whole check runs under the class lock, so concurrent first calls create just one
        // instance and every call returns it.
        synchronized (AdManager.class){
            if(adManager==null){
                synchronized (AdManager.class){
                    if(adManager ==null){
                        adManager =new AdManager();
                    }
                }
            }
            return adManager;
        }
    }

    /**
     * 初始化【必要项】
     */
    public void init(Application application, String appId, String wxAppId){
        // Any Throwable is logged and swallowed, so callers get no failure signal; IDs assigned
        // before the failing step stay set.
        try{
            AppInfo.appId = appId;
            AppInfo.wxAppId = wxAppId;
            // 信息流广告按屏幕宽度(dp)计算宽度
            DeviceUtil.getDeviceWidth(application);
            ShareManager.getInstance().init(application,appId,wxAppId);
        }catch (Throwable e){
            Log.e(TAG,"AdManager init failed:"+e.getMessage());
        }
    }

    /**
     * 设置用户信息并打开任务列表页
     */
    public void openNewsTaskList(Activity activity, String userId) {
        // The user ID goes into the static AppInfo field rather than into the intent, so it must
        // be set before the screen starts.
        AppInfo.userId = userId;
        Intent intent = new Intent();
        intent.setClass(activity,TBSWebActivity.class);
        activity.startActivity(intent);
    }
}
