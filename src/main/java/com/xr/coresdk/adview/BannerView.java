package com.xr.coresdk.adview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.xr.coresdk.config.AdMobChannel;
import com.xr.coresdk.listener.BannerAdListener;
import com.xr.coresdk.report.ReportUtil;

import ext.ads.bd.banner.view.BdBannerView;
import ext.ads.bd.banner.view.BdBannerListener;

import java.util.List;

import org.json.JSONObject;

/**
 * 横幅广告
 */
public class BannerView {

    private static final String TAG = "BannerView";
    private AdSlot adSlot;
    private int acceptViewWidth, acceptViewHeight;
    private Context context;
    private float expressViewWidth, expressViewHeight;
    private ViewGroup mExpressContainer;
    private TTNativeExpressAd mTTAd;
    private String csjPosId, postId, bdPosId;
    private int count = 1;
    private UnifiedBannerView unifiedBannerView;
    private TTAdNative adNative;

    /**
     * 构造函数
     */
    public BannerView(Context context, String postId, String csjPosId, String bdPosId, ViewGroup rootView) {
        this.context = context;
        this.csjPosId = csjPosId;
        this.postId = postId;
        this.bdPosId = bdPosId;
        this.mExpressContainer = rootView;
        // This message is logged when an Error rather than an Exception is caught, because an
        // Error's own message is not read.
        String error = "CSJ arr not import";
        try {
            // adNative stays null when csjPosId is null or empty. A later CSJ load then returns
            // without any callback.
            if (csjPosId != null && !"".equals(csjPosId)) {
                adNative = TTAdSdk.getAdManager().createAdNative(context);
            }
        } catch (Exception e) {
            error = e.getMessage();
            Log.e(TAG, error);
        } catch (Throwable e) {
            Log.e(TAG, error);
        }

    }

    /**
     * 绑定dislike回调
     */
    private void bindDislike(TTNativeExpressAd ad) {
        // context must be an Activity here, or the cast throws a ClassCastException.
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 广告数据配置
     */
    public BannerView buildBanner() {
        String error = "";
        try {
            // Reads the size and count fields when it runs, so setExpressViewWidth and setCount
            // must come first. Without them the accepted size is 0 x 0 and the count is 1.
            adSlot = new AdSlot.Builder().setCodeId(csjPosId).setSupportDeepLink(true).setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .setAdCount(count).build();
        } catch (Exception e) {
            error = e.getMessage();
            Log.e(TAG, error);
        } catch (Throwable e) {
            error = e.getMessage();
            Log.e(TAG, error);
        }
        return this;
    }

    /**
     * Releases the GDT banner and the CSJ banner, and nulls them so a second call does nothing.
     */
    public void destory() {
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
        if (unifiedBannerView != null) {
            unifiedBannerView.destroy();
            unifiedBannerView = null;
        }
    }

    /**
     * 显示广告
     */
    public void loadBannerViewListener(String adcode, AdMobChannel channel, BannerAdListener bannerAdListener) {
        // The base event is recorded on every call, including the early returns below.
        ReportUtil.getInstance().addEvent("AD", adcode);
        if (channel == AdMobChannel.CSJ) {
            // Without a CSJ loader the caller gets an error.
            if (adNative == null) {
                bannerAdListener.onErrorListener("没有配置广告位code");
                return;
            }
            Log.d(TAG, "loadBanner CSJ: " + channel.getCHANNEL() + ":" + csjPosId);
            adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    mExpressContainer.removeAllViews();
                    Log.e(TAG, "loadBannerExpressAd onError");
                    bannerAdListener.onErrorListener(message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // An empty or null result also ends without notifying bannerAdListener.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    // Only the first ad is used, even when count asks for more than one.
                    mTTAd = ads.get(0);
                    // 30 * 1000 = 30000, the slide interval, written in milliseconds.
                    mTTAd.setSlideIntervalTime(30 * 1000);
                    mTTAd.render();
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                            Log.d(TAG, "onAdClicked");
                            bannerAdListener.onADClickListener();
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                            Log.d(TAG, "onAdShow");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            Log.e(TAG, "onRenderFail");
                            bannerAdListener.onErrorListener(msg);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            Log.d(TAG, "onRenderSuccess");
                            // The container is cleared first so it never holds more than one
                            // banner.
                            mExpressContainer.removeAllViews();
                            mExpressContainer.addView(view);
                            bannerAdListener.onShowBanner(width, height);
                        }
                    });

                    bindDislike(mTTAd);

                }
            });
            return;
        } else if (channel == AdMobChannel.BD) {
            Log.d(TAG, "loadBannerBD: " + channel.getCHANNEL() + ":" + bdPosId);

            // The BD view goes into the container at once, before any result. Failures are only
            // logged, and bannerAdListener is never called on this path.
            BdBannerView mBannerView = new BdBannerView(context, bdPosId);

            mBannerView.setListener(new BdBannerListener() {
                public void onAdReady(BdBannerView adView) {
                    Log.d(TAG, "onAdReady:");
                }

                public void onAdShow(JSONObject info) {
                    Log.d(TAG, "onAdShow:");
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");

                }

                public void onAdClick(JSONObject info) {
                    Log.d(TAG, "onAdClick:");
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                }

                @Override
                public void onAdFailed(String reason) {
                    Log.e(TAG, "onAdFailed:" + reason);
                }

                public void onAdClose(JSONObject info) {
                    Log.d(TAG, "onAdClose");
                }

                public void onAdSwitch() {
                    Log.d(TAG, "onAdSwitch");
                }
            });

            mExpressContainer.removeAllViews();
            mExpressContainer.addView(mBannerView);
            return;
        }
        // Any channel other than CSJ and BD loads a GDT banner.
        Log.d(TAG, "loadBannerGDT: " + channel.getCHANNEL() + ":" + postId);

        if (postId == null || postId.equals("")) {
            Log.d(TAG, "not load gdt,return");
            bannerAdListener.onErrorListener("没有配置广告位code");
            return;
        }
        // context must be an Activity here as well. The previous banner is released first.
        destory();
        unifiedBannerView = new UnifiedBannerView((Activity) context, postId, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                Log.d(TAG, "onADReceive");
                // The height is derived from the width at a 6.4 : 1 ratio; for example, a width of
                // 640 gives 100. expressViewHeight is not used here.
                bannerAdListener.onShowBanner(expressViewWidth, expressViewWidth / 6.4f);
            }

            @Override
            public void onADExposure() {
                Log.d(TAG, "onADExposure");
                ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");

            }

            @Override
            public void onADClosed() {
                Log.d(TAG, "onADClosed");
                bannerAdListener.onCloseListener();
            }

            @Override
            public void onADClicked() {
                Log.d(TAG, "onAdClicked");
                ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                bannerAdListener.onADClickListener();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "onNoAD:" + adError.getErrorMsg());
                bannerAdListener.onErrorListener(adError.getErrorMsg());
            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });


        unifiedBannerView.setRefresh(120);

        unifiedBannerView.loadAD();
        // The GDT view is added right after loadAD, before onADReceive confirms an ad.
        mExpressContainer.removeAllViews();
        mExpressContainer.addView(unifiedBannerView);


    }

    /**
     * 接受广告的面板大小
     *
     * @param acceptViewWidth  宽度
     * @param acceptViewHeight 高度
     */
    public BannerView setBannerAcceptViewSize(int acceptViewWidth, int acceptViewHeight) {
        this.acceptViewWidth = acceptViewWidth;
        this.acceptViewHeight = acceptViewHeight;
        return this;
    }

    /**
     * Takes effect only if it is called before buildBanner.
     */
    public BannerView setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * 广告展示大小
     *
     * @param expressViewWidth  宽度
     * @param expressViewHeight 高度
     */
    public BannerView setExpressViewWidth(float expressViewWidth, float expressViewHeight) {
        // Sets both the width and the height. It must be called before buildBanner to affect the
        // CSJ request.
        this.expressViewWidth = expressViewWidth;
        this.expressViewHeight = expressViewHeight;
        return this;
    }


}
