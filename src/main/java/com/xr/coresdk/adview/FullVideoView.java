/*
 * Loads and shows one full-screen video ad from either the CSJ or the GDT channel and forwards its
 * events to a FullVideoAdListener. loadFullVideo picks the channel, records the active one in the
 * isCsj/isGdt flags and clears mIsLoaded. The channel's cache callback then sets mIsLoaded and,
 * when auto-show was requested, calls showAD. showAD plays only when a channel flag and mIsLoaded
 * are both set, and then clears them all. setFullVideoListener, and for CSJ setOrientation, must
 * be called before loadFullVideo, since the callbacks use the listener without a null check and
 * the CSJ slot reads orientation when it is built.
 */
package com.xr.coresdk.adview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.xr.coresdk.config.AdMobChannel;
import com.xr.coresdk.config.Orientation;
import com.xr.coresdk.listener.FullVideoAdListener;
import com.xr.coresdk.report.ReportUtil;
import com.xr.coresdk.util.TTAdManagerHolder;

/**
 * 请求全屏视频
 */
public class FullVideoView {
    /**
     * context is cast to Activity when the GDT ad is created and on every show, so it must be an
     * Activity whenever those paths run.
     */
    private Context context;
    private final static String TAG = "FullVideoView";


    /*********穿索甲相关************/
    private TTFullScreenVideoAd mTTAd;
    /**
     * Created only when csjPosId is non-empty and creation does not throw; otherwise it stays
     * null, and the CSJ branch of loadFullVideo checks for that before use.
     */
    private TTAdNative adNative;
    private AdSlot adSlot;



    /*******广点通相关***********/
    private UnifiedInterstitialAD iad;


    /**
     * postId feeds the GDT request and csjPosId becomes the code of the CSJ slot.
     */
    private String postId;
    private String bdPostId;
    private String csjPosId;

    private FullVideoAdListener fullVideoAdListener;

    /**
     * 判断当前广告清求类型--默认请求广点通
     */
    private boolean isCsj=false,isGdt=false,isBd=false;
    /**
     * Holds the int from Orientation.getOrientation(); it is 0 until setOrientation is called and
     * is read only when the CSJ slot is built.
     */
    private int orientation;

    /**
     * 用于判断当前是否加载请广成功，只要联网导致广告请求失败,或联网成功但广告没有填充
     * 在没成功几首流广告之前，就不会播放
     */
    private boolean mIsLoaded=false;

    /**
     * init
     * @param context
     * @param postId 广告位ID
     * @param csjPosId 穿索甲ID
     */
    public FullVideoView(Context context, String postId, String csjPosId,String bdPostId) {
        Log.d("RewardVideoView", "FullVideoView init:" +
                "postId:"+postId+":" +
                "csjPosId:"+csjPosId+":" +
                "bdPostId:"+bdPostId);
        this.context = context;
        this.postId = postId;
        this.csjPosId = csjPosId;
        this.bdPostId = bdPostId;
        // An empty or null CSJ id leaves adNative null. A later CSJ load then reports an error.
        if (csjPosId != null && !"".equals(csjPosId)) {
            try {

                //创建TTAdNative对象
                adNative = TTAdManagerHolder.get().createAdNative(context);
            } catch (Exception e) {
                // A failure is only logged; prefixing "" keeps the log text non-null when the
                // exception has no message.
                Log.e(TAG, "" + e.getMessage());
            }
        }
    }

    /**
     * Applies GDT playback settings to iad, so it must run after iad is created and before
     * loadFullScreenAD; auto-play is muted and videos of 5 to 60 seconds are accepted.
     */
    private void setVideoOption() {
        VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(true)// 是否自动播放时静音
                .setAutoPlayPolicy(1)// 自动播放策略
                .setDetailPageMuted(true)//进入详情页的声音 
                .build();
        iad.setVideoOption(videoOption);
        iad.setMinVideoDuration(5);// 插屏视频贴片可播放的最小视频时长
        iad.setMaxVideoDuration(60);// 插屏视频贴片可播放的最大视频时长
        iad.setVideoPlayPolicy(1);
    }



    /**
     * Starts one load on the chosen channel; any channel other than CSJ goes to GDT. Each call
     * reports adcode as an "AD" event, and the callbacks report adcode plus "_Exposure" or
     * "_Clicked", so adcode "home" gives "home_Exposure". With isAutoshow true the ad plays as
     * soon as it is cached; otherwise the caller calls showAD later.
     */
    public void loadFullVideo(final String adcode, AdMobChannel channel,final boolean isAutoshow) {
        ReportUtil.getInstance().addEvent("AD", adcode);
        //重置加载状态为false,因为onVideoCached  回调中播放视频
        mIsLoaded = false;
        if (channel == AdMobChannel.CSJ) {
            Log.d(TAG, "loadFullVideo: " + channel.getCHANNEL() + ":csjcode:" + csjPosId);
            // A fixed request for one ad with 1080x1920 images, a 500x500 express size and the
            // orientation set earlier.
            adSlot = new AdSlot.Builder().setCodeId(csjPosId).setSupportDeepLink(true)//是否支持DeepLink,设置为true表示支持，否则不支持;
                    .setAdCount(1) // 请求广告的数量
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(500, 500)
                    .setOrientation(orientation)//期望视频的播放方向
                    .setMediaExtra("media_extra")
                    .build();

            // The flags are set before the adNative check, so after a missing-loader error showAD
            // still finds isCsj set but mIsLoaded false, and returns false.
            isCsj=true;
            isBd=false;
            isGdt=false;
            // Without a CSJ loader the caller gets an error.
            if (adNative==null){
                //代表不加入穿山甲
                fullVideoAdListener.onLoadErrorListener("没有配置广告位code");
                return;
            }
            //请求广告
            adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "Callback --> onError: " + code + ", " + String.valueOf(message));
                        fullVideoAdListener.onLoadErrorListener(message);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    Log.d(TAG, "Callback --> onFullScreenVideoAdLoad");
                    // The ad is kept and its listener attached on load, but it counts as ready
                    // only once the cache callback sets mIsLoaded.
                    mTTAd = ad;
                    mTTAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            ReportUtil.getInstance().addEvent("AD", adcode+"_Exposure");
                            Log.d(TAG, "Callback --> onAdShow show");
                            fullVideoAdListener.onShowVideoListener();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            ReportUtil.getInstance().addEvent("AD", adcode+"_Clicked");
                            Log.d(TAG, "Callback --> onAdVideoBarClick bar click");
                            fullVideoAdListener.onADClickListener();
                        }

                        @Override
                        public void onAdClose() {
                            Log.d(TAG, "Callback --> onAdClose close");
                            // Closing the ad is what the listener receives as completion;
                            // onVideoComplete and onSkippedVideo only log.
                            fullVideoAdListener.onCompleteVideoListener();
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d(TAG, "Callback --> onVideoComplete complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.e(TAG, "Callback --> onSkippedVideo has onSkippedVideo");
                        }
                    });

                }

                @Override
                public void onFullScreenVideoCached() {
                    Log.d(TAG, "Callback --> onFullScreenVideoCached");
                    // Auto-show goes through showAD, so the flags reset the same way as after a
                    // manual show.
                    mIsLoaded = true;
                    if (isAutoshow){
                        showAD();
                    }
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                }
            });
        }else{
            //广点通
            isCsj=false;
            isBd=false;
            isGdt=true;
            Log.d(TAG, "loadFullVideo: " + postId);
            // iad is replaced on each GDT load, and the cast requires context to be an Activity.
            iad = new UnifiedInterstitialAD((Activity) context, postId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    Log.d(TAG, "Callback --> onADReceive:");
                }

                @Override
                public void onVideoCached() {
                    mIsLoaded=true;
                    if (isAutoshow){
                        // On GDT, onShowVideoListener fires here before showAD and only when
                        // auto-showing; on CSJ it fires from onAdShow instead.
                        fullVideoAdListener.onShowVideoListener();
                        showAD();
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    Log.e(TAG, "Callback --> onNoAD:" + adError.getErrorMsg());
                    fullVideoAdListener.onLoadErrorListener(adError.getErrorMsg());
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
                    ReportUtil.getInstance().addEvent("AD", adcode+"_Clicked");
                    fullVideoAdListener.onADClickListener();
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    fullVideoAdListener.onCompleteVideoListener();
                }

                @Override
                public void onRenderSuccess() {

                }

                @Override
                public void onRenderFail() {

                }
            });

            // The options must be set between creating iad and calling loadFullScreenAD.
            setVideoOption();
            iad.loadFullScreenAD();
        }
    }



    public void setFullVideoListener(FullVideoAdListener fullVideoAdListener)
    {
        this.fullVideoAdListener = fullVideoAdListener;
    }

    /**
     * Returns this for chaining; call it before loadFullVideo, because only the CSJ slot built
     * there reads the value.
     */
    public FullVideoView setOrientation(Orientation orientation){
        this.orientation=orientation.getOrientation();
        return this;
    }

    /**
     * 展示视频广告
     */
    public boolean showAD(){
        boolean isSuc=false;
        if (isGdt && mIsLoaded){
            isSuc=true;
            if (iad != null) {
                iad.showFullScreenAD((Activity) context);
            } else {
                String errorTalk="请求广点通广告失败";
                Log.e(TAG, errorTalk);
            }
        }else if (isCsj && mIsLoaded){
            isSuc=true;
            if (mTTAd != null) {
                mTTAd.showFullScreenVideoAd((Activity) context);
            } else {
                String errorTalk="请求穿山甲广告失败";
                Log.e(TAG, errorTalk);
            }
        } else if (isBd && mIsLoaded){
            isSuc=true;
        }else{
            isSuc=false;
        }
        // Reset after a show, so one cached ad is never shown twice. A call before the ad is
        // cached keeps the channel, so the ad can still be shown once it is.
        if (isSuc) {
            isCsj = false;
            isBd = false;
            isGdt = false;
            mIsLoaded = false;
        }
        return isSuc;
    }


}
