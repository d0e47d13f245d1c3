/*
 * Loads and shows one splash ad into a caller-supplied container through one of several ad SDKs,
 * and turns each SDK's callbacks into calls on one SplashAdLisener. The constructor stores one
 * placement id per channel and a timeout, and builds the CSJ loader and slot up front.
 * loadSplashView picks a branch by the AdMobChannel value, reports a request event through
 * ReportUtil, and starts the request. When a second channel is given, the CSJ onError, SIGMOB, KS
 * and default-branch failure callbacks hand over to doubleLoadAd. doubleLoadAd runs the same
 * branches once more, with no further fallback.
 */
package com.xr.coresdk.adview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.xr.coresdk.config.AdMobChannel;
import com.xr.coresdk.listener.SplashAdLisener;
import com.xr.coresdk.report.ReportUtil;
import com.xr.coresdk.util.TTAdManagerHolder;

import e.a.a.b.a.x;
import e.a.a.b.a.z;

import java.util.Date;

/**
 * 开屏广告包装类
 */
public class SplashView {

    private static final String TAG = "SplashView";
    /**
     * Placement ids, one per channel. The KS branch and the first default branch check for null or
     * empty and report an error. For CSJ, a null or empty id leaves adNative null.
     */
    private String csjPosId;
    private String postId;
    private String bdPosId;
    private String sigmobPostId;
    private String ksPosId;
    /**
     * Built once in the constructor and reused by every CSJ request from both load methods.
     */
    private AdSlot adSlot;
    private TTAdNative adNative;
    /**
     * Held in milliseconds. The CSJ and default branches pass it as is, and the SIGMOB branch
     * converts it back to seconds.
     */
    private int AD_TIME_OUT;
    /**
     * Holds the instance from the latest BD request. Its listener reads this field rather than a
     * local, so it always sees whatever instance the field holds when the callback runs.
     */
    private x bdsplashAd;
    /**
     * Shared by both load methods. The SIGMOB load callback reads the field, so overlapping SIGMOB
     * requests on one SplashView act on the newest instance.
     */
    private WindSplashAD mWindSplashAD;
    /**
     * The KS branch passes this constructor context to getView, not the activity passed to the
     * load methods.
     */
    private Context context;

    /**
     * AD_TIME_OUT arrives in seconds and is stored in milliseconds, e.g. 5 becomes 5000. The CSJ
     * objects are built only when csjPosId is non-null and non-empty.
     */
    public SplashView(Context context, String gdtPostId, String csjPosId, String bdPosId, String sigmobPostId, String ksPosId, int AD_TIME_OUT) {
        this.csjPosId = csjPosId;
        this.postId = gdtPostId;
        this.bdPosId = bdPosId;
        this.sigmobPostId = sigmobPostId;
        this.ksPosId = ksPosId;
        this.context = context;
        this.AD_TIME_OUT = AD_TIME_OUT * 1000;
        // A null CSJ id skips CSJ setup entirely, so adNative stays null.
        if (csjPosId != null) {
            String errorInfo = "CSJ arr not import";
            try {
                // An empty id also skips setup but still reaches the return below, so nothing is
                // logged.
                if (!"".equals(csjPosId)) {
                    //创建TTAdNative对象,createAdNative(Context context) banner广告context需要传入Activity对象
                    adNative = TTAdManagerHolder.get().createAdNative(context);
                    //创建开屏广告请求参数AdSlot,具体参数含义参考文档
                    adSlot = new AdSlot.Builder()
                            .setSupportDeepLink(true)
                            .setCodeId(csjPosId)
                            .setImageAcceptedSize(1080, 1920)
                            .build();
                }
                // Normal exit. The log call below runs only after one of the catches has run.
                return;
            } catch (Exception ex) {
                // An Exception's message replaces the default text. If setup threw partway,
                // adNative or adSlot may still be null.
                errorInfo = ex.getMessage();
            } catch (Throwable e) {
            }
            // For a Throwable that is not an Exception, the default text set above is logged
            // unchanged. The constructor itself never throws from this block.
            Log.e(TAG, errorInfo);
        }
    }

    /**
     * Only one branch runs per call. The ad ends up in mSplashContainer, and outcomes reach
     * splashAdLisener asynchronously from the SDK callbacks. secondWeight is the channel handed to
     * doubleLoadAd on failure, and null means no fallback.
     */
    public void loadSplashView(final String adcode, final Activity activity, AdMobChannel adMobChannel, final AdMobChannel secondWeight, final ViewGroup mSplashContainer, final SplashAdLisener splashAdLisener) {
        // Reports the request under the bare adcode. Other events reuse it with a suffix, e.g.
        // adcode "open" yields "open_Clicked", "open_Exposure" and "open_D2".
        ReportUtil.getInstance().addEvent("AD", adcode);
        Log.d(TAG, "begin load SplashView");
        if (adMobChannel == AdMobChannel.CSJ) {
            Log.d(TAG, "loadSplashView:CSJ: " + csjPosId);
            // Covers a null or empty CSJ id and a setup failure in the constructor. The listener
            // gets the fixed text "onAd", and secondWeight is not tried.
            if (adNative == null) {
                splashAdLisener.onErrorListener("onAd");
                return;
            }
            //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
            adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, String.valueOf(s));
                    // A CSJ error with a second channel configured starts doubleLoadAd, and the
                    // listener hears nothing from this branch.
                    if (secondWeight != null) {
                        doubleLoadAd(adcode, activity, secondWeight, mSplashContainer, splashAdLisener);
                    } else {
                        splashAdLisener.onErrorListener(s);
                    }
                }

                @Override
                public void onTimeout() {
                    // A timeout is reported directly as an error, and it never falls back to
                    // secondWeight.
                    Log.d(TAG, "开屏广告加载超时");
                    splashAdLisener.onErrorListener("请求超时！");
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    Log.d(TAG, "开屏广告请求成功");
                    // A null ad ends the flow silently, and no listener method is called.
                    if (ad == null) {
                        return;
                    }
                    //获取SplashView
                    View view = ad.getSplashView();
                    // The view is added only if the container exists and the activity is not
                    // finishing. The interaction listener below is attached either way.
                    if (view != null && mSplashContainer != null && !activity.isFinishing()) {
                        mSplashContainer.removeAllViews();
                        //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
                        mSplashContainer.addView(view);

                    }
                    // This branch never calls onADLoaded. The listener learns of the ad only
                    // through click, skip or time-over.
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                            Log.d(TAG, "onAdClicked");
                            splashAdLisener.onADClickListener();
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            // The exposure event is reported only; no listener method is called.
                            ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                            Log.d(TAG, "onAdShow");
                        }

                        @Override
                        public void onAdSkip() {
                            // Skip and natural end both map to onSkipListener, so the caller
                            // cannot tell them apart.
                            Log.d(TAG, "onAdSkip");
                            splashAdLisener.onSkipListener();
                        }

                        @Override
                        public void onAdTimeOver() {
                            Log.d(TAG, "onAdTimeOver");
                            splashAdLisener.onSkipListener();
                        }
                    });

                }
            }, AD_TIME_OUT);
        } else if (adMobChannel == AdMobChannel.BD) {
            Log.d(TAG, "loadSplashView:BD: " + bdPosId);
            // The listener uses the field bdsplashAd, which this assignment sets before f is
            // called below. This branch reports no click or exposure events to ReportUtil.
            bdsplashAd = new x(activity, bdPosId, new z() {
                    @Override
                    public void onAdClick() {
                        Log.d(TAG, "onAdClick");
                        splashAdLisener.onADClickListener();
                    }

                    @Override
                    public void onADLoaded() {
                        Log.d(TAG, "onADLoaded");
                        // The container is cleared when present, then handed to g even if it is
                        // null.
                        if (mSplashContainer != null) {
                            mSplashContainer.removeAllViews();
                        }
                        bdsplashAd.g(mSplashContainer);
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.d(TAG, "onAdDismissed");
                        splashAdLisener.onSkipListener();
                    }

                    @Override
                    public void onAdFailed(String err) {
                        // A BD failure is reported through onSkipListener rather than
                        // onErrorListener, so it never reaches secondWeight.
                        Log.d(TAG, "" + err);
                        splashAdLisener.onSkipListener();
                    }

                    @Override
                    public void onAdPresent(){
                        Log.d(TAG, "onAdPresent");
                    }

                    @Override
                    public void onLpClosed() {
                        // onLpClosed also ends the splash for the caller via onSkipListener.
                        splashAdLisener.onSkipListener();
                    }

                    @Override
                    public void onAdCacheFailed() {
                    }

                    @Override
                    public void onAdCacheSuccess() {
                    }
                });
            // Runs after the field and listener are in place, which the onADLoaded callback above
            // depends on.
            bdsplashAd.f();
        } else if (adMobChannel == AdMobChannel.SIGMOB) {
            Log.d(TAG, "loadSplashView:SIGMOB: " + sigmobPostId);
            // The second argument is the current time as Date.toString text, and the third is
            // null.
            WindSplashAdRequest request = new WindSplashAdRequest(sigmobPostId, new Date().toString(), null);
            request.setDisableAutoHideAd(true);
            // Converts back to seconds with integer division, e.g. a stored 3000 gives 3. A stored
            // 500 would give 0.
            request.setFetchDelay(AD_TIME_OUT / 1000);
            request.setAppTitle("");
            request.setAppDesc("");

            WindSplashADListener splashListener = new WindSplashADListener() {

                @Override
                public void onSplashAdSuccessPresent() {
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                }

                @Override
                public void onSplashAdSuccessLoad() {
                    // Shows only if the instance in the field reports ready. Otherwise the load
                    // ends with no listener call.
                    if (mWindSplashAD.isReady()) {
                        if (mSplashContainer != null) {
                            mSplashContainer.removeAllViews();
                        }
                        mWindSplashAD.showAd(mSplashContainer);
                    }
                }

                @Override
                public void onSplashAdFailToLoad(WindAdError windAdError, String s) {
                    // Logs the SDK's error code and message joined by a colon, the same text that
                    // is passed to the listener when there is no fallback.
                    Log.e(TAG, "onNoAD:" + windAdError.getErrorCode() + ":" + windAdError.getMessage());
                    if (secondWeight != null) {
                        // A load failure with a second channel hands off to doubleLoadAd instead
                        // of reporting.
                        doubleLoadAd(adcode, activity, secondWeight, mSplashContainer, splashAdLisener);
                    } else {
                        splashAdLisener.onErrorListener(windAdError.getErrorCode() + ":" + windAdError.getMessage());
                    }
                }

                @Override
                public void onSplashAdClicked() {
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                    // The SIGMOB branch never calls onADLoaded. Click, close and failure are its
                    // only listener calls.
                    splashAdLisener.onADClickListener();
                }

                @Override
                public void onSplashClosed() {
                    splashAdLisener.onSkipListener();
                }
            };
            // Assigned before loadAdAndShow so that onSplashAdSuccessLoad finds this instance in
            // the field.
            mWindSplashAD = new WindSplashAD(activity, request, splashListener);
            if (mWindSplashAD != null) {
                mWindSplashAD.loadAdAndShow(mSplashContainer);
            }
        } else if (adMobChannel == AdMobChannel.KS) {
            // An unconfigured Kuaishou position is reported as an error, as GDT's is. A
            // non-numeric ksPosId throws NumberFormatException here, before any request is made.
            if (ksPosId == null || ksPosId.equals("")) {
                splashAdLisener.onErrorListener("没有配置广告位code");
                return;
            }
            // The id must be a decimal long, e.g. "1234" becomes 1234L.
            long posId = Long.parseLong(ksPosId);
            KsScene scene = new KsScene.Builder(posId).build();
            // If the load manager is null, the method returns without calling the listener at all.
            if (KsAdSDK.getLoadManager() != null) {
                KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        // Code and message are concatenated with no separator, e.g. 40003 and "no
                        // ad" give "40003no ad".
                        Log.d(TAG, "onError"+code+msg);
                        if (secondWeight != null) {
                            doubleLoadAd(adcode, activity, secondWeight, mSplashContainer, splashAdLisener);
                        } else {
                            // Without a fallback, the listener receives that same concatenated
                            // code and message text.
                            splashAdLisener.onErrorListener(code + msg);
                        }
                    }

                    @Override
                    public void onRequestResult(int adNumber) {
                        // The reported ad count is only logged.
                        Log.d(TAG, "onRequestResult"+adNumber);
                    }

                    @Override
                    public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                        Log.d(TAG, "onSplashScreenAdLoad");
                        // The view is created with the interaction listener attached before it is
                        // added to the container.
                        View view = splashScreenAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                                Log.d(TAG, "onAdClicked");
                                splashAdLisener.onADClickListener();
                            }

                            @Override
                            public void onAdShowError(int code, String msg) {
                                // A show error after a successful load is reported as an error and
                                // never triggers the fallback.
                                splashAdLisener.onErrorListener(msg);
                            }

                            @Override
                            public void onAdShowStart() {
                                ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                                Log.d(TAG, "onAdShowStart");
                            }

                            @Override
                            public void onAdShowEnd() {
                                Log.d(TAG, "onAdShowEnd");
                                // End of playback and a user skip both map to onSkipListener.
                                splashAdLisener.onSkipListener();
                            }

                            @Override
                            public void onSkippedAd() {
                                Log.d(TAG, "onSkippedAd");
                                splashAdLisener.onSkipListener();
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {
                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {
                            }

                            @Override
                            public void onDownloadTipsDialogCancel() {
                            }
                        });
                        // The container is used without the null check that the CSJ and BD
                        // branches make, so a null container throws NullPointerException here.
                        mSplashContainer.removeAllViews();
                        // Makes the ad view fill the container in both dimensions.
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        mSplashContainer.addView(view);
                        // Called only after the view is attached, so the caller can rely on the ad
                        // being in the container.
                        splashAdLisener.onADLoaded();
                    }
                });
            }

        } else {
            // The default branch runs for any channel not matched above, including a null
            // adMobChannel.
            Log.d(TAG, "loadSplashView:GDT: " + postId);
            // A null or empty id is reported as an error without trying secondWeight.
            if (postId == null || postId.equals("")) {
                Log.d(TAG, "not load gdt,return");
                splashAdLisener.onErrorListener("没有配置广告位code");
                return;
            }
            // The timeout is passed in milliseconds, and fetchAndShowIn both loads the ad and
            // shows it in the container.
            new SplashAD(activity, postId, new SplashADListener() {
                @Override
                public void onADClicked() {
                    Log.d(TAG, "onAdClicked");
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                    splashAdLisener.onADClickListener();
                }

                @Override
                public void onADDismissed() {
                    Log.d(TAG, "onADDismissed");
                    splashAdLisener.onSkipListener();
                }

                @Override
                public void onADExposure() {
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                    Log.d(TAG, "onADExposure");
                }

                @Override
                public void onADLoaded(long l) {
                    Log.d(TAG, "onADLoaded");
                    // The loaded callback's argument is ignored; only the event itself is
                    // forwarded.
                    splashAdLisener.onADLoaded();
                }

                @Override
                public void onADPresent() {
                    Log.d(TAG, "onADPresent");
                }

                @Override
                public void onADTick(long l) {
                    // Forwards the SDK's tick value unchanged, so the caller can show a countdown.
                    splashAdLisener.onADTick(l);
                }

                @Override
                public void onNoAD(AdError adError) {
                    Log.e(TAG, "onNoAD:" + adError.getErrorCode() + ":" + adError.getErrorMsg());
                    if (secondWeight != null) {
                        // With a second channel, the failure is passed on to doubleLoadAd instead
                        // of being reported.
                        doubleLoadAd(adcode, activity, secondWeight, mSplashContainer, splashAdLisener);
                    } else {
                        splashAdLisener.onErrorListener(adError.getErrorCode() + ":" + adError.getErrorMsg());
                    }
                }

            }, AD_TIME_OUT).fetchAndShowIn(mSplashContainer);
        }

    }

    /**
     * Mirrors loadSplashView channel by channel, but every failure goes straight to the listener.
     * The fallback chain therefore stops after this second attempt.
     */
    public void doubleLoadAd(final String adcode, final Activity activity, AdMobChannel adMobChannel, final ViewGroup mSplashContainer, final SplashAdLisener splashAdLisener) {
        // Marks the fallback attempt, e.g. adcode "open" is reported as "open_D2" before the
        // branch-specific events.
        ReportUtil.getInstance().addEvent("AD", adcode + "_D2");
        if (adMobChannel == AdMobChannel.CSJ) {
            Log.d(TAG, "loadSplashView:CSJ: " + csjPosId);
            // Null adNative is reported as "onAd" here too, and the chain ends.
            if (adNative == null) {
                splashAdLisener.onErrorListener("onAd");
                return;
            }
            //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
            adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, String.valueOf(s));
                    // A CSJ error now ends the flow with the SDK message.
                    splashAdLisener.onErrorListener(s);
                }

                @Override
                public void onTimeout() {
                    Log.d(TAG, "开屏广告加载超时");
                    splashAdLisener.onErrorListener("请求超时！");
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    Log.d(TAG, "开屏广告请求成功");
                    if (ad == null) {
                        return;
                    }
                    //获取SplashView
                    View view = ad.getSplashView();
                    if (view != null && mSplashContainer != null && !activity.isFinishing()) {
                        mSplashContainer.removeAllViews();
                        //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
                        mSplashContainer.addView(view);

                    }
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                            Log.d(TAG, "onAdClicked");
                            splashAdLisener.onADClickListener();
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                            Log.d(TAG, "onAdShow");
                        }

                        @Override
                        public void onAdSkip() {
                            Log.d(TAG, "onAdSkip");
                            splashAdLisener.onSkipListener();
                        }

                        @Override
                        public void onAdTimeOver() {
                            Log.d(TAG, "onAdTimeOver");
                            splashAdLisener.onSkipListener();
                        }
                    });

                }
            }, AD_TIME_OUT);
        } else if (adMobChannel == AdMobChannel.BD) {
            Log.d(TAG, "loadSplashView:BD: " + bdPosId);
            // Same BD flow as in loadSplashView, and it overwrites the shared bdsplashAd field.
            bdsplashAd = new x(activity, bdPosId, new z() {
                @Override
                public void onAdClick() {
                    Log.d(TAG, "onAdClick");
                    splashAdLisener.onADClickListener();
                }

                @Override
                public void onADLoaded() {
                    Log.d(TAG, "onADLoaded");
                    if (mSplashContainer != null) {
                        mSplashContainer.removeAllViews();
                    }
                    bdsplashAd.g(mSplashContainer);
                }

                @Override
                public void onAdDismissed() {
                    Log.d(TAG, "onAdDismissed");
                    splashAdLisener.onSkipListener();
                }

                @Override
                public void onAdFailed(String err) {
                    // As in the first attempt, a BD failure surfaces as onSkipListener.
                    Log.d(TAG, "" + err);
                    splashAdLisener.onSkipListener();
                }

                @Override
                public void onAdPresent(){
                    Log.d(TAG, "onAdPresent");
                }

                @Override
                public void onLpClosed() {
                    splashAdLisener.onSkipListener();
                }

                @Override
                public void onAdCacheFailed() {
                }

                @Override
                public void onAdCacheSuccess() {
                }
            });
            bdsplashAd.f();
        } else if (adMobChannel == AdMobChannel.SIGMOB) {
            Log.d(TAG, "loadSplashView:SIGMOB: " + sigmobPostId);
            // Builds the same request as the first attempt, with a fresh timestamp string.
            WindSplashAdRequest request = new WindSplashAdRequest(sigmobPostId, new Date().toString(), null);
            request.setDisableAutoHideAd(true);
            request.setFetchDelay(AD_TIME_OUT / 1000);
            request.setAppTitle("");
            request.setAppDesc("");

            WindSplashADListener splashListener = new WindSplashADListener() {

                @Override
                public void onSplashAdSuccessPresent() {
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                }

                @Override
                public void onSplashAdSuccessLoad() {
                    if (mWindSplashAD.isReady()) {
                        if (mSplashContainer != null) {
                            mSplashContainer.removeAllViews();
                        }
                        mWindSplashAD.showAd(mSplashContainer);
                    }
                }

                @Override
                public void onSplashAdFailToLoad(WindAdError windAdError, String s) {
                    Log.e(TAG, windAdError.getErrorCode() + ":" + windAdError.getMessage());
                    // A failed fallback load is reported with code and message joined by a colon.
                    splashAdLisener.onErrorListener(windAdError.getErrorCode() + ":" + windAdError.getMessage());
                }

                @Override
                public void onSplashAdClicked() {
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                    splashAdLisener.onADClickListener();
                }

                @Override
                public void onSplashClosed() {
                    splashAdLisener.onSkipListener();
                }
            };
            // Replaces the shared mWindSplashAD field before loading, which the success callback
            // reads.
            mWindSplashAD = new WindSplashAD(activity, request, splashListener);
            if (mWindSplashAD != null) {
                mWindSplashAD.loadAdAndShow(mSplashContainer);
            }
        } else if (adMobChannel == AdMobChannel.KS) {
            // An unconfigured Kuaishou position is reported as an error, as GDT's is. A
            // non-numeric ksPosId throws NumberFormatException here, before any request is made.
            if (ksPosId == null || ksPosId.equals("")) {
                splashAdLisener.onErrorListener("没有配置广告位code");
                return;
            }
            // A non-numeric ksPosId throws NumberFormatException here as well.
            long posId = Long.parseLong(ksPosId);
            KsScene scene = new KsScene.Builder(posId).build();
            if (KsAdSDK.getLoadManager() != null) {
                KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d(TAG, "onError"+code+msg);
                        // Unlike the first attempt, only the message is reported, without the code
                        // prefix.
                        splashAdLisener.onErrorListener(msg);
                    }

                    @Override
                    public void onRequestResult(int adNumber) {
                        Log.d(TAG, "onRequestResult"+adNumber);
                    }

                    @Override
                    public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                        Log.d(TAG, "onSplashScreenAdLoad");
                        View view = splashScreenAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                                Log.d(TAG, "onAdClicked");
                                splashAdLisener.onADClickListener();
                            }

                            @Override
                            public void onAdShowError(int code, String msg) {
                                splashAdLisener.onErrorListener(msg);
                            }

                            @Override
                            public void onAdShowStart() {
                                ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                                Log.d(TAG, "onAdShowStart");
                            }

                            @Override
                            public void onAdShowEnd() {
                                Log.d(TAG, "onAdShowEnd");
                                splashAdLisener.onSkipListener();
                            }

                            @Override
                            public void onSkippedAd() {
                                Log.d(TAG, "onSkippedAd");
                                splashAdLisener.onSkipListener();
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {
                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {
                            }

                            @Override
                            public void onDownloadTipsDialogCancel() {
                            }
                        });
                        // The container is again used without a null check.
                        mSplashContainer.removeAllViews();
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        mSplashContainer.addView(view);
                        splashAdLisener.onADLoaded();
                    }
                });
            }

        } else {
            // This branch has no empty-id check, so postId is passed to SplashAD as it is.
            Log.d(TAG, "loadSplashView:GDT: " + postId);
            new SplashAD(activity, postId, new SplashADListener() {
                @Override
                public void onADClicked() {
                    Log.d(TAG, "onAdClicked");
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                    splashAdLisener.onADClickListener();
                }

                @Override
                public void onADDismissed() {
                    Log.d(TAG, "onADDismissed");
                    splashAdLisener.onSkipListener();
                }

                @Override
                public void onADExposure() {
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                    Log.d(TAG, "onADExposure");
                }

                @Override
                public void onADLoaded(long l) {
                    Log.d(TAG, "onADLoaded");
                    splashAdLisener.onADLoaded();
                }

                @Override
                public void onADPresent() {
                    Log.d(TAG, "onADPresent");
                }

                @Override
                public void onADTick(long l) {
                    splashAdLisener.onADTick(l);
                }

                @Override
                public void onNoAD(AdError adError) {
                    Log.e(TAG, "onNoAD:" + adError.getErrorCode() + ":" + adError.getErrorMsg());
                    // The final failure is reported as code and message joined by a colon, and
                    // nothing further is tried.
                    splashAdLisener.onErrorListener(adError.getErrorCode() + ":" + adError.getErrorMsg());
                }

            }, AD_TIME_OUT).fetchAndShowIn(mSplashContainer);
        }
    }

}
