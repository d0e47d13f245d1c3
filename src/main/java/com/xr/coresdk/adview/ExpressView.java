package com.xr.coresdk.adview;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.xr.coresdk.common.AppInfo;
import com.xr.coresdk.config.AdMobChannel;
import com.xr.coresdk.listener.ExpressAdListener;
import com.xr.coresdk.report.ReportUtil;
import com.xr.coresdk.util.TTAdManagerHolder;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 信息流广告
 */
public class ExpressView {
    private final static String TAG = "ExpressView";
    private String postId;
    private Context context;
    private int ksExpressViewWidth = 370;
    private TTAdNative adNative;
    private String csjpostId, ksPostId, sigmobPostId;
    private AdSlot adSlot;
    private int adNumber;

    /**
     * 初始化广告
     */
    public ExpressView(Context context) {
        this.context = context;
        String error = "CSJ arr not import";
        try {
            // The position id fields are still null at this point. The CSJ loader is also created
            // in buildBanner once csjpostId is known.
            if (csjpostId != null && !csjpostId.equals("")) {
                adNative = TTAdManagerHolder.get().createAdNative(context);
            }
        } catch (Exception e) {
            error = "CSJ TTAdNative init error:" + e.getMessage();
            Log.e(TAG, error);
        } catch (Throwable e) {
            Log.e(TAG, error);
        }
    }

    /**
     * 配置广告宽高
     */
    private ADSize getMyADSize() {
        // 宽度铺满屏幕，高度自适应
        return new ADSize(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * 配置广告的视频相关参数
     */
    private void setVideoOption(NativeExpressAD adView) {
        adView.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(true)
                .build());
        adView.setMinVideoDuration(10);
        adView.setMaxVideoDuration(15);
        adView.setVideoPlayPolicy(1);
    }

    /**
     * 广告数据配置
     *
     * @param otherWidth 从屏幕宽度中扣除的宽度
     */
    public ExpressView buildBanner(String csjpostId, String postId, String ksPostId, String sigmobPostId, int adNumber, int otherWidth) {
        this.adNumber = adNumber;
        // The height stays 0 and is passed as the accepted express height, so only the width is
        // constrained.
        float height = 0;
        // The width left after subtracting otherWidth is truncated to int; for example, 1080 - 40
        // gives 1040. If buildBanner is never called, 370 is used.
        ksExpressViewWidth = (int) (AppInfo.SCREEN_WIDTH - otherWidth);

        float width = AppInfo.SCREEN_WIDTH - otherWidth;
        Log.d(TAG, "长度：" + width);
        Log.d(TAG, height + "");
        this.postId = postId;
        this.ksPostId = ksPostId;
        this.csjpostId = csjpostId;
        this.sigmobPostId = sigmobPostId;
        if (csjpostId != null && !csjpostId.equals("")) {
            String error = "CSJ arr not import";
            try {
                // The image size is fixed at 640 x 320 whatever the computed width.
                adSlot = new AdSlot.Builder().setCodeId(csjpostId).setSupportDeepLink(true).setAdCount(adNumber).setExpressViewAcceptedSize(width, height)
                        .setImageAcceptedSize(640, 320).build();
                if (adNative == null) {
                    // This is set only after adSlot has been built, so a non-null adNative means
                    // adSlot exists.
                    adNative = TTAdManagerHolder.get().createAdNative(context);
                }

            } catch (Exception e) {
                error = "CSJ adSlot init error:" + e.getMessage();
                Log.e(TAG, error);
            } catch (Throwable e) {
                Log.e(TAG, error);
            }
        } else {
            Log.d(TAG, "CSJ code not config ");
        }
        return this;
    }

    /**
     * 广告加载监听
     */
    public void loadExpressViewListener(String adcode, AdMobChannel channel, ExpressAdListener expressAdListener) {
        ReportUtil.getInstance().addEvent("AD", adcode);
        if (channel == AdMobChannel.CSJ) {
            // An empty csjpostId or a failed CSJ setup is reported as an error, as on the other
            // channels.
            if (adNative == null || csjpostId == null || csjpostId.equals("")) {
                expressAdListener.onErrorListener("没有配置广告位code");
                return;
            }
            adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "onError:" + message);
                    expressAdListener.onErrorListener(message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // The list is passed on unchecked, so it may be null or empty.
                    expressAdListener.onLoadADListener(ads);
                }
            });

            return;
        } else if (channel == AdMobChannel.KS) {
            Log.d(TAG, "loadExpressView:KS " + ksPostId);
            if (ksPostId == null || ksPostId.equals("")) {
                Log.d(TAG, "not load ks,return");
                expressAdListener.onErrorListener("没有配置广告位code");
                return;
            }
            // A ksPostId that is not a valid long throws NumberFormatException to the caller. It
            // is not caught here.
            long ksPostIdLong = Long.parseLong(ksPostId);
            KsScene scene = new KsScene.Builder(ksPostIdLong)
                    .width(ksExpressViewWidth)
                    .adNum(adNumber)
                    .build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Log.e(TAG, "ks:onError:" + msg);
                    expressAdListener.onErrorListener(msg);
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> data) {
                    Log.d(TAG, data + "");
                    expressAdListener.onLoadKSADListener(data);

                }
            });
            return;
        } else if (channel == AdMobChannel.SIGMOB) {
            Log.d(TAG, "loadExpressView:sigmob " + sigmobPostId);
            if (sigmobPostId == null || sigmobPostId.equals("")) {
                Log.d(TAG, "not load sigmob ,return");
                expressAdListener.onErrorListener("没有配置广告位code");
                return;
            }
            HashMap<String, Object> requestOptions = new HashMap<String, Object>();
            // A new date string is built for each request, and the options map stays empty.
            WindNativeAdRequest request = new WindNativeAdRequest(sigmobPostId, new Date().toString(), adNumber, requestOptions);
            WindNativeUnifiedAd windNativeUnifiedAd = new WindNativeUnifiedAd(context, request);

            windNativeUnifiedAd.loadAd(new WindNativeUnifiedAd.NativeAdLoadListener() {

                @Override
                public void onError(WindAdError windAdError, String placementId) {//广告请求失败
                    Log.e(TAG, "onError:" + windAdError.toString() + ":" + placementId);
                    expressAdListener.onErrorListener("onError:" + windAdError.toString() + ":" + placementId);
                }

                @Override
                public void onFeedAdLoad(String placementId) {//广告请求成功
                    List adData = windNativeUnifiedAd.getNativeADDataList();
                    // A null or empty ad list is reported as an error.
                    if (adData != null && adData.size() > 0) {
                        Log.d(TAG, "onFeedAdLoad:" + adData.size());
                        expressAdListener.onLoadSIGMOBADListener(adData);
                    } else {
                        expressAdListener.onErrorListener("onFeedAdLoad:no ad:" + placementId);
                    }
                }
            });
            return;
        } else {
            Log.d(TAG, "loadExpressView:GDT " + postId);
            if (postId == null || postId.equals("")) {
                Log.d(TAG, "not load gdt,return");
                expressAdListener.onErrorListener("没有配置广告位code");
                return;
            }
            Log.d(TAG, "loadNativeExpressAD: GDT" + postId);
            NativeExpressAD adView = new NativeExpressAD(context, getMyADSize(), postId,
                    new NativeExpressAD.NativeExpressADListener() {

                        @Override
                        public void onNoAD(AdError error) {
                            Log.e(TAG, "gdt:onNoAD:" + error.getErrorMsg());
                            expressAdListener.onErrorListener(error.getErrorMsg());

                        }

                        @Override
                        public void onADLoaded(List<NativeExpressADView> adList) {
                            // Only load and no-ad results reach expressAdListener. Render,
                            // exposure and click events are ignored or only logged.
                            expressAdListener.onLoadGDTADListener(adList);

                        }

                        @Override
                        public void onRenderFail(NativeExpressADView adView) {
                            Log.e(TAG, "gdt:onRenderFail:" + adView);

                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView adView) {

                        }

                        @Override
                        public void onADLeftApplication(NativeExpressADView adView) {
                        }

                        @Override
                        public void onADExposure(NativeExpressADView adView) {

                        }

                        @Override
                        public void onADClicked(NativeExpressADView adView) {

                        }

                        @Override
                        public void onADClosed(NativeExpressADView adView) {

                        }

                        @Override
                        public void onADOpenOverlay(NativeExpressADView adView) {

                        }

                        @Override
                        public void onADCloseOverlay(NativeExpressADView adView) {

                        }
                    });
            setVideoOption(adView);
            adView.loadAD(adNumber);
            return;
        }
    }


}
