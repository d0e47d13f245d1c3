package com.xr.sharesdk;

import android.app.Application;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享模块入口：AdManager.init 时向微信注册应用。
 */
public class ShareManager {
    private static final String TAG = "ShareManager";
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
        boolean registered = api.registerApp(wxAppId);
        Log.d(TAG, "init appId:"+appId+" registerApp:"+registered);
    }
}
