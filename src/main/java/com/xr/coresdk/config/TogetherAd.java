/*
 * Starts each ad network's SDK and chooses which network serves a given code type. Each init
 * method returns this so calls can be chained. It skips its SDK when the app id is null or empty
 * and logs failures instead of throwing them. getWeight draws a network at random from the weights
 * that TogetherAdAlias.initAdCodeInfo stored, and getSecondWeight looks up the stored fallback
 * network. Until initAdCodeInfo has filled those tables, getWeight returns GDT and getSecondWeight
 * returns null.
 */
package com.xr.coresdk.config;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.xr.coresdk.common.TogetherAdAlias;
import com.xr.coresdk.util.SPUtil;
import com.xr.coresdk.util.TTAdManagerHolder;

import e.a.a.b.a.g;

import java.util.Map;

/**
 * 初始化广告实体类
 */
public class TogetherAd {

    private static final String TAG = "TogetherAd";
    /**
     * Set by the one-argument constructor and again by initOceanAdMobSetting.
     */
    private Context mContext;

    /**
     * 按各渠道的权重随机返回其中一个广告渠道
     * @param codeType
     * @return
     */
    public static AdMobChannel getWeight(String codeType){
        // GDT is returned when the code type has no weight entry or when any step below throws.
        AdMobChannel channel = AdMobChannel.GDT;
        try {
           if(TogetherAdAlias.codeWeightMap != null && TogetherAdAlias.codeWeightMap.get(codeType) != null){
               Map<String, Integer> map = TogetherAdAlias.codeWeightMap.get(codeType);
               // A missing weight and a zero weight both count as 0.
               int gdt = (map.get("GDT") != null && map.get("GDT") != 0 ? map.get("GDT") : 0);
               int csj = (map.get("CSJ") != null && map.get("CSJ") != 0 ? map.get("CSJ") : 0);
               int bd = (map.get("BD") != null && map.get("BD") != 0 ? map.get("BD") : 0);
               int sigmob = (map.get("SIGMOB") != null && map.get("SIGMOB") != 0 ? map.get("SIGMOB") : 0);
               int ks = (map.get("KS") != null && map.get("KS") != 0 ? map.get("KS") : 0);

               Log.d(TAG, "getWeight: gdt "+gdt);
               Log.d(TAG, "getWeight: csj "+csj);
               Log.d(TAG, "getWeight: bd "+bd);
               Log.d(TAG, "getWeight: sigmob "+sigmob);
               Log.d(TAG, "getWeight: KS "+ks);

               int total = gdt+csj+bd+sigmob+ks;
               // A lottery table with one slot per weight unit, filled CSJ, GDT, BD, SIGMOB, KS in
               // that order; CSJ=2 and GDT=1 give [CSJ, CSJ, GDT] with total 3.
               AdMobChannel[] array = new AdMobChannel[total];
               int index = 0;
               if(map.get("CSJ") != null && map.get("CSJ") != 0){
                   for (int i=0;i<map.get("CSJ");i++){
                       array[index++] = AdMobChannel.CSJ;
                   }
               }
               if(map.get("GDT") != null && map.get("GDT") != 0){
                   for (int i=0;i<map.get("GDT");i++){
                       array[index++] = AdMobChannel.GDT;
                   }
               }
               if(map.get("BD") != null && map.get("BD") != 0){
                   for (int i=0;i<map.get("BD");i++){
                       array[index++] = AdMobChannel.BD;
                   }
               }
               if(map.get("SIGMOB") != null && map.get("SIGMOB") != 0){
                   for (int i=0;i<map.get("SIGMOB");i++){
                       array[index++] = AdMobChannel.SIGMOB;
                   }
               }
               if(map.get("KS") != null && map.get("KS") != 0){
                   for (int i=0;i<map.get("KS");i++){
                       array[index++] = AdMobChannel.KS;
                   }
               }

               //按权重随机选取
               double random = Math.random();
               // Math.random is in [0,1), so r lies in 0..total-1; with the table above, 0.5 gives
               // r=1 and CSJ, which wins two draws in three. If every weight is 0 the table is
               // empty, array[0] throws, and the catch leaves GDT.
               int r = (int)(random*total);
               channel = array[r];
           }
        } catch (Exception e) {
            Log.e(TAG,""+e.getMessage());
        }
        return channel;
    }


    public static AdMobChannel getSecondWeight(String codeType){
        // Stays null when no fallback network was stored for this code type.
        AdMobChannel channel = null;
        if(TogetherAdAlias.secondChannelMap != null && TogetherAdAlias.secondChannelMap.containsKey(codeType)){
            channel = TogetherAdAlias.secondChannelMap.get(codeType) ;
        }
        return channel;
    }


    /**
     * 类的初始化，以上下文对象为初始化对象
     * @param mContext 上下文对象
     */
    public TogetherAd(Context mContext) {
        this.mContext = mContext;
    }

    public TogetherAd() {
    }

    /**
     * 百度广告
     */
    public TogetherAd initBaiduSetting(Context context,String appId){
        // Throwable is caught as well as Exception, so a missing or failing SDK class is only
        // logged.
        if(appId != null && !"".equals(appId)){
            try {
                Log.d(TAG, "init BD "+appId);
                g.a builder = new g.a();
                builder.k(appId);
                builder.j(context).b();
                Log.d(TAG, "init BD END");
            } catch (Exception e) {
                Log.e(TAG, "init BD AD ERROR:"+e.getMessage());
            } catch (Throwable e) {
                Log.e(TAG, "init BD AD ERROR:"+e.getMessage());
            }
        }
        return this;
    }

    /**
     * 快手广告
     */
    public TogetherAd initKaiShouSetting(Context context, String appId){
        if(appId != null && !"".equals(appId)){
            try {
                Log.d(TAG, "init KS "+appId);
                // The download notification bar is shown and the SDK's own Logcat output is off.
                KsAdSDK.init(context, new SdkConfig.Builder()
                        .appId(appId)
                        .showNotification(true) // 是否展示下载通知栏，可选参数
                        .debug(false) // 是否开启SDK Log输出到Logcat，可选参数
                        .build());
                Log.d(TAG, "init KS END"+appId);
            } catch (Exception e) {
                Log.e(TAG, "init KS AD ERROR:"+e.getMessage());
            } catch (Throwable e) {
                Log.e(TAG, "init KS AD ERROR:"+e.getMessage());
            }
        }
        return this;
    }

    /**
     * Also stores context as mContext.
     */
    public TogetherAd initOceanAdMobSetting(Context context,String appId) {
        // Runs before the appId check and outside the try, so context must be non-null even when
        // appId is empty.
        String packageName = context.getPackageName();
        if(appId != null && !"".equals(appId)){
            try {
                Log.d(TAG, "init CSJ "+appId);
                // The package name is passed along with the app id.
                TTAdManagerHolder.init(context,appId,packageName);
                Log.d(TAG, "init CSJ END");
            } catch (Exception e) {
                Log.e(TAG, "init CSJ AD ERROR:"+e.getMessage());
            } catch (Throwable e) {
                Log.e(TAG, "init CSJ AD ERROR:"+e.getMessage());
            }
        }
        // Stored even when appId is empty or the init failed.
        this.mContext = context;
        return this;
    }

    public TogetherAd initSigmobSetting(Context context,String appId,String appKey) {
        if(appId != null && !"".equals(appId)){
            try {
                Log.d(TAG, "init SIGMOB "+appId);
                WindAds ads = WindAds.sharedAds();
                WindAdOptions options = new WindAdOptions(appId,appKey,false);
                // The application context must be an Application instance; a failed cast is caught
                // and logged like other errors.
                ads.startWithOptions((Application) (context.getApplicationContext()), options);
                Log.d(TAG, "init SIGMOB END");
            } catch (Exception e) {
                Log.e(TAG, "init Sigmob AD ERROR:"+e.getMessage());
            } catch (Throwable e) {
                Log.e(TAG, "init Sigmob AD ERROR:"+e.getMessage());
            }
        }
        return this;
    }

    public TogetherAd initTencentSetting(Context context,String appId, MarketChannelEnum channel,boolean isEnableMediationTool) {
        SPUtil sp = new SPUtil(context);
        // The app id, the channel and the mediation flag are all applied before the empty-appId
        // check, so they take effect even when the SDK is not started; a null channel throws here,
        // outside the try.
        sp.put("gdt_appId",appId);
        GlobalSetting.setChannel(channel.getChannel());
        GlobalSetting.setEnableMediationTool(isEnableMediationTool);
        if(appId != null && !"".equals(appId)){
            try {
                Log.d(TAG, "init GDT "+appId);
                // Only Exception is caught here, unlike the other init methods, so an Error from
                // the GDT SDK reaches the caller.
                GDTADManager.getInstance().initWith(context,appId);
                Log.d(TAG, "init GDT END");
            } catch (Exception e) {
                Log.e(TAG, "init GDT AD ERROR:"+e.getMessage());
            }
        }
        return this;

    }


}
