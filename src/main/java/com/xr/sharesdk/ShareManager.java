/*
 * Lazily created singleton that keeps the WeChat IWXAPI made by init and can launch
 * NewsShareListActivity. init has to run before anything uses api. openNewsShareList only records
 * the user id in AppInfo and starts the activity.
 */
package com.xr.sharesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xr.coresdk.common.AppInfo;

/**
 * 分享模块入口：AdManager.init 时向微信注册应用；打开新闻分享列表
 */
public class ShareManager {
    private static final String TAG = "ShareManager";
    /**
     * Created on first getInstance call; that method is synchronized so concurrent callers receive
     * the same instance.
     */
    private static ShareManager shareManager;

    private IWXAPI api;

    public static synchronized ShareManager getInstance(){
        if(shareManager == null){
            shareManager = new ShareManager();
        }
        return shareManager;
    }

    /**
     * 初始化，向微信注册 wxAppId
     */
    public void init(Application application, String appId, String wxAppId){
        api = WXAPIFactory.createWXAPI(application, wxAppId, true);
        // The registration result is only logged; a false result does not stop init or reset api.
        boolean registered = api.registerApp(wxAppId);
        Log.d(TAG, "init appId:"+appId+" registerApp:"+registered);
    }

    /**
     * 打开新闻分享列表，分享到微信得奖励
     */
    public void openNewsShareList(Activity activity, String userId){
        // Set before starting the activity, replacing any earlier user id for the whole SDK.
        AppInfo.userId = userId;
        activity.startActivity(new Intent(activity, NewsShareListActivity.class));
    }
}
