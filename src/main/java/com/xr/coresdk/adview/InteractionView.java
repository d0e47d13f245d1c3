/*
 * Loads an interstitial-style ad on one of four channels (CSJ, BD, KS, GDT) and forwards clicks,
 * closes and errors to the InteractionAdListener passed with each call. On CSJ, KS and GDT the ad
 * is shown directly from the load callback. The constructor stores the slot ids and creates the
 * CSJ loader only when csjPosId is set. For CSJ, the chained setters setCount and
 * setExpressViewWidth, followed by buildView, must run before loadInteractionView, because the
 * load sends the adSlot built there. Every load reports adcode as an "AD" event, and on BD, KS and
 * GDT the exposure and click callbacks report adcode plus "_Exposure" or "_Clicked".
 */
package com.xr.coresdk.adview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.xr.coresdk.config.AdMobChannel;
import com.xr.coresdk.listener.InteractionAdListener;
import com.xr.coresdk.report.ReportUtil;
import com.xr.coresdk.util.SPUtil;
import com.xr.coresdk.util.TTAdManagerHolder;

import e.a.a.b.a.o;
import e.a.a.b.a.p;

import java.util.List;

/**
 * 交互广告，插屏
 */
public class InteractionView {
    private Context context;
    /********************穿山甲*********************/
    private TTNativeExpressAd mTTAd;

    /**
     * Non-null only when csjPosId was set and loader creation succeeded; the CSJ branch checks it
     * before loading.
     */
    private TTAdNative adNative;
    private AdSlot adSlot;
    /**
     * Both stay 0 until setExpressViewWidth is called, and are read by buildView.
     */
    private float expressViewWidth;
    private float expressViewHeight;

    /*******************快手**********************/

    private KsInterstitialAd mKsInterstitialAd;


    /********************广点通********************/
    private UnifiedInterstitialAD iad;
    private static final String TAG = "InteractionView";

    private String postId;
    private String bdPostId;
    private String csjPosId;
    private String ksPostId;
    private String appId;
    private long startTime = 0;


    /**
     * init
     *
     * @param context
     * @param postId    广告位ID
     * @param csjPosId  穿索甲ID
     */
    public InteractionView(Context context, String postId, String csjPosId, String bdPostId, String ksPostId) {
        /*******先拿到APPID******/
        SPUtil spUtil = new SPUtil(context);
        appId = (String) spUtil.get("gdt_appId", "");

        this.csjPosId = csjPosId;
        this.postId = postId;
        this.bdPostId = bdPostId;
        this.ksPostId = ksPostId;
        this.context=context;
        // A successful creation returns early, so the log below runs only on failure. An Exception
        // logs its own message; any other Throwable keeps the preset errorMsg.
        if (csjPosId != null && !"".equals(csjPosId)) {
            String errorMsg="CSJ arr not import";
            try {
                //创建TTAdNative对象,用于调用广告请求接口
                adNative = TTAdManagerHolder.get().createAdNative(context);
                return;
            } catch (Exception e) {
                errorMsg=e.getMessage();
            } catch (Throwable e) {
                // 未接入穿山甲SDK
            }
            Log.e(TAG,errorMsg);
        }
    }

    /**
     * Applied to iad just before loadAD; auto-play is muted and videos of 10 to 15 seconds are
     * accepted.
     */
    private void setVideoOption() {
        VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(true)// 是否自动播放时静音
                .setAutoPlayPolicy(1)// 自动播放策略
                .setDetailPageMuted(true)//进入详情页的声音
                .build();
        iad.setVideoOption(videoOption); //模板插屏
        iad.setMinVideoDuration(10);// 插屏视频贴片可播放的最小视频时长
        iad.setMaxVideoDuration(15);// 插屏视频贴片可播放的最大视频时长
        iad.setVideoPlayPolicy(1);
    }

    /**
     * 从头开始 线创建广告位
     * @return
     */
    public InteractionView buildView(){
        // Reads count and the express view size when called, so setCount and setExpressViewWidth
        // must come first. The CSJ load passes adSlot, so call this before loadInteractionView with
        // CSJ. On failure the error is logged, adSlot keeps its previous value, and this is still
        // returned.
        String error=null;
        try {
            adSlot = new AdSlot.Builder().setCodeId(csjPosId).setSupportDeepLink(true)//是否支持DeepLink,设置为true表示支持，否则不支持;
                    .setAdCount(count) // 请求广告的数量
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
            return this;
        } catch (Exception e) {
            error=e.getMessage();
        } catch (Throwable e) {
            error=e.getMessage();
        }
        Log.e(TAG,error);
        return this;
    }

    /**
     * 用于销毁插屏，释放内存
     */
    public void destory() {
        if (iad != null) {
            iad.destroy();
        }
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }


    /**
     * 加载插屏广告
     *
     * @param adcode 自定义参数，用于上报广告位调用次数
     * @param mActivity
     * @param channel  广告投放渠道
     */
    public void loadInteractionView(final String adcode, final Activity mActivity, AdMobChannel channel,final InteractionAdListener interactionAdListener) {
        ReportUtil.getInstance().addEvent("AD", adcode);

        if (channel==AdMobChannel.CSJ){
            Log.d(TAG, "loadInteractionView: " + csjPosId);

            // Without a CSJ loader the listener gets an error.
            if (adNative==null){
                //没加穿山甲，直接返回
                interactionAdListener.onErrorListener("没有配置广告位code");
                return;
            }

            // Uses the full-screen video loader with the adSlot from buildView. The ad is wired
            // and shown in the cached callback that carries the ad, while the load callback and
            // the no-argument cached callback do nothing.
            adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String s) {
                    Log.e(TAG,"onError:"+s);
                    interactionAdListener.onErrorListener(code+":"+s);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                }

                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                    if (ad != null) {
                        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onAdVideoBarClick() {
                                interactionAdListener.onADClickListener();
                            }

                            @Override
                            public void onAdClose() {
                                // Both a close and a skip reach the listener as onCloseListener.
                                interactionAdListener.onCloseListener();
                            }

                            @Override
                            public void onVideoComplete() {

                            }

                            @Override
                            public void onSkippedVideo() {
                                interactionAdListener.onCloseListener();
                            }
                        });
                        // Shown on mActivity with the GAME_GIFT_BONUS scene and no extra scene
                        // name.
                        ad.showFullScreenVideoAd(mActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    }
                }
            });
        }else if (channel == AdMobChannel.BD){
            Log.d(TAG, "loadInteractionView: " + bdPostId);
            // bdiad is replaced on each BD load; the callbacks below read the field, not a local.
            bdiad = new o(mActivity, bdPostId);
            bdiad.e(new p() {

                public void onAdReady() {
                    // 缓存完成，展示插屏广告
                    if (bdiad != null && mActivity != null) {
                        bdiad.f(mActivity);
                    }
                }

                public void onAdPresent() {
                    ReportUtil.getInstance().addEvent("AD", adcode+"_Exposure");
                }

                public void onAdClick(o t) {
                    ReportUtil.getInstance().addEvent("AD", adcode+"_Clicked");
                    interactionAdListener.onADClickListener();
                }
                @Override
                public void onAdFailed(String reason) {
                    Log.e(TAG, "Callback --> onAdFailed:" + reason);
                    // Dismissal is not forwarded, so on BD the listener receives only clicks and
                    // errors.
                    interactionAdListener.onErrorListener(reason);
                }

                public void onAdDismissed() {

                }
            });
            //主动请求广告
            bdiad.d();
        } else if (channel == AdMobChannel.KS) {
            // Cleared first, so a failed or empty load leaves no earlier ad in the field.
            mKsInterstitialAd = null;

            Log.d(TAG, "loadInteractionView: " + ksPostId);
            // An unconfigured ksPostId is reported as an error. Non-numeric text throws
            // NumberFormatException out of this method.
            if (ksPostId == null || ksPostId.equals("")) {
                interactionAdListener.onErrorListener("没有配置广告位code");
                return;
            }
            // The id is parsed as a number; ksPostId "123" gives a scene for slot 123.
            KsScene scene = new KsScene.Builder(Long.parseLong(ksPostId)).build();
            KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                @Override
                public void onError(int i, String s) {
                    interactionAdListener.onErrorListener(s);
                }

                @Override
                public void onRequestResult(int i) {
                }

                @Override
                public void onInterstitialAdLoad(List<KsInterstitialAd> ksInterstitialAds) {
                    // A null or empty result returns without any listener call.
                    if (ksInterstitialAds == null || ksInterstitialAds.size() <= 0) {
                        return;
                    }
                    // Only the first ad is used, even when more arrive.
                    mKsInterstitialAd = ksInterstitialAds.get(0);

                    //设置插屏广告视频播放状态的监听器
                    KsVideoPlayConfig mKsVideoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
                    // onAdClosed, onPageDismiss and onSkippedAd each call onCloseListener, so the
                    // listener may see more than one close for a single ad and should tolerate
                    // repeats.
                    mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            ReportUtil.getInstance().addEvent("AD", adcode+"_Clicked");
                            interactionAdListener.onADClickListener();
                        }

                        @Override
                        public void onAdShow() {
                            ReportUtil.getInstance().addEvent("AD", adcode+"_Exposure");
                        }

                        @Override
                        public void onAdClosed() {
                            interactionAdListener.onCloseListener();
                        }

                        @Override
                        public void onPageDismiss() {
                            interactionAdListener.onCloseListener();
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {

                        }

                        @Override
                        public void onVideoPlayEnd() {
                        }

                        @Override
                        public void onVideoPlayStart() {
                        }

                        @Override
                        public void onSkippedAd() {
                            interactionAdListener.onCloseListener();
                        }
                    });
                    // Shown at once, with video sound enabled by the config above.
                    mKsInterstitialAd.showInterstitialAd(mActivity, mKsVideoPlayConfig);
                }
            });
        }
        else
        {
            Log.d(TAG, "loadInteractionView: GDT" + postId);
            // A missing id is reported to the listener, as on CSJ and KS.
            if(postId == null || postId.equals("")){
                Log.d(TAG, "not load gdt,return");
                interactionAdListener.onErrorListener("没有配置广告位code");
                return;
            }
            // The previous ad is released before a new one replaces it.
            if (iad != null) {
                iad.destroy();
            }
            // The callbacks read the iad field, which holds this new ad by the time loadAD runs.
            iad = new UnifiedInterstitialAD(mActivity, postId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    if (iad != null) {
                        try {
                            Log.d(TAG, "Callback --> onADReceive:");
                            // Shown as soon as it is received; an exception from show is
                            // swallowed, so the listener gets no callback for it.
                            iad.show();
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onNoAD(AdError adError) {
                    Log.e(TAG, "Callback --> onNoAD:" + adError.getErrorMsg());
                    interactionAdListener.onErrorListener(adError.getErrorMsg());
                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADExposure() {
                    ReportUtil.getInstance().addEvent("AD", adcode+"_Exposure");
                }

                @Override
                public void onADClicked() {
                    // GDT clicks are only reported as an event and are not passed to
                    // onADClickListener, unlike the other channels.
                    ReportUtil.getInstance().addEvent("AD", adcode+"_Clicked");
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    interactionAdListener.onCloseListener();
                }

                @Override
                public void onRenderSuccess() {

                }

                @Override
                public void onRenderFail() {
                }
            });
            // An exception from setting options or from loadAD is dropped without notifying the
            // listener.
            if (iad != null) {
                try {
                    setVideoOption();
                    iad.loadAD();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Defaults to one ad and is read only by buildView.
     */
    private int count=1;

    /**
     * 设置请求广告的数量
     * @param count
     * @return
     */
    public InteractionView setCount(int count){
        this.count=count;
        return this;
    }

    /**
     * Holds the BD ad between its load and its callbacks.
     */
    private o bdiad;

    /**
     *设置渲染广告view的宽度和高度
     * @param width
     */
    public InteractionView setExpressViewWidth(float width,float height){
        expressViewWidth=width;
        expressViewHeight=height;
        return this;
    }
}
