/*
 * Loads one rewarded video through one of several ad SDKs, chosen per call by an AdMobChannel
 * value, and shows it as soon as that SDK says it is ready. Show, click, close and load-error
 * events go to a single RewardVideoAdListener, and report events are recorded through ReportUtil.
 * The constructor stores one placement id per channel and, for CSJ, prepares the TTAdNative that
 * later CSJ loads need. loadRewardVideo makes the first attempt; when that SDK reports a load
 * failure and a second channel was given, it hands over to loadRewardVideo2, which repeats the
 * same per-channel logic with no further fallback. Reward settings and the listener live in
 * fields, so the setters must run before a load starts, and each load overwrites the per-channel
 * ad fields that its own callbacks read back.
 */
package com.xr.coresdk.adview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.xr.coresdk.config.AdMobChannel;
import com.xr.coresdk.config.Orientation;
import com.xr.coresdk.listener.RewardVideoAdListener;
import com.xr.coresdk.report.ReportUtil;
import com.xr.coresdk.util.TTAdManagerHolder;

import e.a.a.b.a.s;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class RewardVideoView {
    private static final String TAG = "RewardVideoView";

    /**
     * Rebuilt on every CSJ load from the current reward settings; only the latest slot is kept.
     */
    private AdSlot adSlot;
    /**
     * Holds the BD-channel ad object; each BD load in either method replaces it.
     */
    private s rewardVideoAd;

    /**
     * The listener of this ad reads this field to show the ad once onVideoCached fires. That works
     * because the field is assigned from the constructor expression before loadAD is called.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Target of every callback in both load methods, and none of them null-checks it. It must be
     * set through setRewardVideoListener before any load.
     */
    private RewardVideoAdListener mRewardVideoAdListener;

    /**
     * The SIGMOB listener reads this field rather than a local copy. If a second SIGMOB load
     * starts before the first one's success callback arrives, that callback checks and shows the
     * newer instance.
     */
    private WindRewardedVideoAd windRewardedVideoAd;

    /**
     * Keeps the first ad of the latest KS load that returned a non-empty list, from either load
     * method.
     */
    private KsRewardVideoAd mRewardVideoAd;


    /**
     * Set in onRewardVideoAdLoad and shown in the no-argument onRewardVideoCached, so showing
     * depends on the load callback having run first. Both load methods share it.
     */
    private TTRewardVideoAd mTTAd;

    /**
     * Raw int from Orientation.getOrientation(). It stays 0 until setOrientation is called and
     * reaches only the CSJ AdSlot.
     */
    private int orientation;

    /**
     * Reward amount for the CSJ AdSlot; 0 until setRewardCount is called.
     */
    private int rewardCount;

    /**
     * Null until setRewardName is called. Like rewardCount and userId, it only reaches the CSJ
     * request.
     */
    private String rewardName;

    /**
     * Created in the constructor only for a non-empty csjPosId whose setup does not throw. While
     * it is null, both CSJ branches return without loading, reporting an error or falling back.
     */
    private TTAdNative adNative;

    /**
     * Passed as-is to SDK constructors, but cast to Activity whenever an ad is shown and when the
     * SIGMOB ad object is built. Callers using those paths must pass an Activity, or the cast
     * throws ClassCastException.
     */
    private Context context;

    /**
     * Placement id for the BD channel, passed unchecked to the BD ad object.
     */
    private String bdPostId;

    private String csjPosId;

    /**
     * Placement id for the final branch, which handles every channel not matched earlier.
     */
    private String postId;

    /**
     * Passed to the CSJ AdSlot as its user id; null until setUserId is called.
     */
    private String userId;

    /**
     * Placement id for the SIGMOB request, passed unchecked.
     */
    private String sigmobpostId;

    /**
     * Kept as text and parsed to a long on each KS load, so a non-numeric value fails only when a
     * KS load is attempted.
     */
    private String ksPosId;

    /**
     * Stores every placement id as given, nulls included; only csjPosId is acted on here.
     */
    public RewardVideoView(Context context, String postId, String csjPosId, String bdPostId, String sigmobpostId, String ksPosId) {
        Log.d(TAG, "RewardVideoView init:" + "postId:" + postId + ":csjPosId:" + csjPosId + ":bdPostId:" + bdPostId + ":sigmobpostId:" + sigmobpostId + ":ksPosId:" + ksPosId);
        this.postId = postId;
        this.csjPosId = csjPosId;
        this.bdPostId = bdPostId;
        this.sigmobpostId = sigmobpostId;
        this.ksPosId = ksPosId;
        this.context = context;

        // A null csjPosId skips CSJ setup entirely and logs nothing.
        if (csjPosId != null) {
            String error = "CSJ arr not import";
            try {
                // An empty csjPosId leaves adNative null and still reaches the return below, so no
                // error is logged for it. For example, csjPosId "" means createAdNative is never
                // called and the CSJ branches later return silently.
                if (!"".equals(csjPosId))
                    adNative = TTAdManagerHolder.get().createAdNative(context);
                // Returning here, after success or an empty id, means the error log below runs
                // only after one of the two catches.
                return;
            } catch (Exception e) {
                // An Exception from TTAdManagerHolder.get() or createAdNative replaces the default
                // text with its message for the log below, and adNative stays null.
                error = e.getMessage();
            } catch (Throwable e) {
                // the CSJ SDK classes are missing at runtime
            }
            // A Throwable that is not an Exception keeps the default text set above.
            Log.e(TAG, error);
        }

    }


    /**
     * Loads a rewarded video on channel and shows it as soon as it is ready. If that channel's
     * load fails and secondWeight is non-null, the load is retried once on secondWeight through
     * loadRewardVideo2. Call the setters and setRewardVideoListener first: the CSJ AdSlot reads
     * orientation, rewardName, rewardCount and userId when it is built, and every callback calls
     * mRewardVideoAdListener without a null check. Report events are adcode on request, adcode +
     * "_Exposure" on show and adcode + "_Clicked" on click.
     */
    public void loadRewardVideo(final String adcode, AdMobChannel channel, AdMobChannel secondWeight) {
        // Recorded before the channel is checked, so the request is counted even when a branch
        // later returns early or throws.
        ReportUtil.getInstance().addEvent("AD", adcode);
        Log.d(TAG, "begin load RewardVideoView");
        // Channels are compared with ==, in the order CSJ, BD, SIGMOB, KS, and the final else
        // takes the rest.
        if (channel == AdMobChannel.CSJ) {
            Log.d(TAG, "loadRewardVideo: " + channel.getCHANNEL() + ":csjcode:" + csjPosId);
            // The slot is built before the adNative check, so the reward settings are read even
            // when no request follows.
            adSlot = new AdSlot.Builder()
                    .setCodeId(csjPosId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setImageAcceptedSize(1080, 1920)
                    //模板广告需要设置期望个性化模板广告的大小,单位dp,激励视频场景，只要设置的值大于0即可
                    .setExpressViewAcceptedSize(500, 500)
                    .setRewardName(rewardName)
                    .setRewardAmount(rewardCount)
                    .setUserID(userId)
                    .setOrientation(orientation)
                    .setMediaExtra("media_extra")
                    .build();

            // Without adNative the method ends here with no load, no error callback and no
            // fallback to secondWeight. The caller's listener hears nothing.
            if (adNative == null)
                return;

            // The ad is shown from onRewardVideoCached, not from onRewardVideoAdLoad. The load
            // callback only stores the ad and attaches its interaction listener.
            adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

                @Override
                public void onError(int code, String message) {
                    // A non-null secondWeight suppresses this error, and the second attempt
                    // reports its own result instead. For example, if CSJ fails with secondWeight
                    // KS and KS then fails, the listener receives KS's "code:msg" text and never
                    // CSJ's message.
                    if (secondWeight != null) {
                        loadRewardVideo2(adcode, secondWeight);
                    } else {
                        Log.e(TAG, "Callback --> onError: " + code + ", " + message);
                        // For CSJ only the message text is forwarded; the numeric code appears in
                        // the log alone.
                        mRewardVideoAdListener.onLoadErrorListener(message);
                    }

                }

                @Override
                public void onRewardVideoCached() {
                    Log.d(TAG, "Callback --> onRewardVideoCached");
                    // Covers a cached callback arriving with no stored ad. Nothing is shown and
                    // the listener is not called.
                    if (mTTAd == null) {
                        Log.e(TAG, "请求穿山甲广告失败");
                        return;
                    }

                    // mTTAd is shared with loadRewardVideo2, so this shows whichever ad the most
                    // recent onRewardVideoAdLoad of either method stored.
                    mTTAd.showRewardVideoAd((Activity) context);
                }

                // This overload does nothing; showing happens only through the no-argument
                // overload above.
                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {

                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    Log.d(TAG, "Callback --> onRewardVideoAdLoad");

                    // Stored before the interaction listener is attached, so the no-argument
                    // cached callback can find it.
                    mTTAd = ad;
                    mTTAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                            Log.d(TAG, "Callback --> rewardVideoAd show");
                            mRewardVideoAdListener.onShowVideoListener();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                            Log.d(TAG, "Callback --> rewardVideoAd bar click");
                            mRewardVideoAdListener.onADClickListener();
                        }

                        @Override
                        public void onAdClose() {
                            Log.d(TAG, "Callback --> rewardVideoAd close:begin send reward");
                            // Closing is what the listener receives as completion.
                            // onVideoComplete, onSkippedVideo and onRewardVerify only log, so
                            // completion is signalled on close whichever of them fired.
                            mRewardVideoAdListener.onCompleteVideoListener();
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d(TAG, "Callback --> rewardVideoAd complete");
                        }

                        @Override
                        public void onVideoError() {
                            Log.e(TAG, "Callback --> rewardVideoAd error");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String message) {
                            Log.d(TAG, "Callback --> onRewardVerify");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                        }
                    });
                }
            });

        } else if (channel == AdMobChannel.BD) {
            Log.d(TAG, "loadRewardVideo: " + channel.getCHANNEL() + ":bdcode:" + bdPostId);
            // The ad object is created with bdPostId and this callback object and assigned to the
            // field. a() is called on it only afterwards.
            rewardVideoAd = new s(context, bdPostId, new s.a() {
                public void onAdLoaded() {

                }

                // Both playCompletion and onAdClose call onCompleteVideoListener. If both fire for
                // one ad, the listener hears completion twice.
                public void playCompletion() {
                    Log.d(TAG, "playCompletion:begin send reward");
                    mRewardVideoAdListener.onCompleteVideoListener();
                }

                public void onAdShow() {
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                    mRewardVideoAdListener.onShowVideoListener();
                }

                // On this channel a click is recorded with ReportUtil, but onADClickListener is
                // not called.
                public void onAdClick() {
                    Log.d(TAG, "onAdClick: ");
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                }

                public void onAdClose(float playScale) {
                    Log.d(TAG, "onAdClose:begin send reward");
                    mRewardVideoAdListener.onCompleteVideoListener();
                }

                public void onVideoDownloadSuccess() {

                }

                public void onVideoDownloadFailed() {

                }

                public void onAdSkip(float playScale) {

                }

                @Override
                public void onAdFailed(String reason) {
                    // Same hand-off rule as CSJ: with secondWeight set, reason is dropped and the
                    // second attempt reports instead.
                    if (secondWeight != null) {
                        loadRewardVideo2(adcode, secondWeight);
                    } else {

                        mRewardVideoAdListener.onLoadErrorListener(reason);
                        Log.e(TAG, "onAdFailed:============ " + reason);
                    }
                }

                public void onRewardVerify(boolean rewardVerify) {

                }
            });
            // Called after the field holds the new instance.
            rewardVideoAd.a();
        } else if (channel == AdMobChannel.SIGMOB) {
            Log.d(TAG, "loadRewardVideo: " + channel.getCHANNEL() + ":sigmob code:" + sigmobpostId);
            // The request carries sigmobpostId, the current time as text from Date.toString(), and
            // null as its third argument.
            WindRewardAdRequest windRequest = new WindRewardAdRequest(sigmobpostId, new Date().toString(), null);
            // The constructor casts context, so a non-Activity context throws here before any
            // request is made.
            windRewardedVideoAd = new WindRewardedVideoAd((Activity) context, windRequest);
            windRewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
                @Override
                public void onVideoAdLoadSuccess(String s) {
                    try {
                        // If isReady() is false, nothing is shown and no listener method is
                        // called. An IllegalArgumentException from show is printed and swallowed,
                        // so the listener is not told about it either.
                        if (windRewardedVideoAd != null) {
                            if (windRewardedVideoAd.isReady()) {
                                windRewardedVideoAd.show((Activity) context, null);
                            }
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoAdPreLoadSuccess(String s) {

                }

                @Override
                public void onVideoAdPreLoadFail(String s) {

                }

                @Override
                public void onVideoAdLoadError(WindAdError windAdError, String s) {
                    if (secondWeight != null) {
                        loadRewardVideo2(adcode, secondWeight);
                    } else {
                        Log.e(TAG, "onError:============ " + windAdError.getErrorCode() + windAdError.getMessage());
                        // Code and message are joined with no separator; code 5 with message
                        // "timeout" gives "5timeout".
                        mRewardVideoAdListener.onLoadErrorListener(windAdError.getErrorCode() + windAdError.getMessage());
                    }

                }

                @Override
                public void onVideoAdPlayStart(String s) {
                    Log.d(TAG, "onVideoAdPlayStart: ");
                    // On this channel exposure is recorded when playback starts.
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                    mRewardVideoAdListener.onShowVideoListener();
                }

                @Override
                public void onVideoAdPlayEnd(String s) {
                    Log.d(TAG, "onVideoAdPlayEnd: " + s);
                }

                @Override
                public void onVideoAdPlayError(WindAdError windAdError, String s) {

                }

                @Override
                public void onVideoAdClicked(String s) {
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                    Log.d(TAG, "Callback --> onVideoAdClicked");
                    mRewardVideoAdListener.onADClickListener();

                }

                @Override
                public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
                    Log.d(TAG, "onVideoAdClosed:begin send reward");
                    // Completion is signalled on close; windRewardInfo is not inspected.
                    mRewardVideoAdListener.onCompleteVideoListener();
                }
            });
            // The listener is attached before loadAd is called.
            windRewardedVideoAd.loadAd();
        } else if (channel == AdMobChannel.KS) {
            Log.d(TAG, "loadRewardVideo: " + channel.getCHANNEL() + ":KS code:" + ksPosId);
            // An unconfigured ksPosId is reported as an error. Non-numeric text throws
            // NumberFormatException here, before any request is made, and nothing in this method
            // catches it.
            if (ksPosId == null || ksPosId.equals("")) {
                mRewardVideoAdListener.onLoadErrorListener("没有配置广告位code");
                return;
            }
            // Long.parseLong does not trim: "12345" gives 12345, while " 12345" with a leading
            // space throws.
            long posId = Long.parseLong(ksPosId);
            KsScene scene = new KsScene.Builder(posId)
                    .build();

            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // Unlike the other channels, the KS error is logged before the fallback check,
                    // so it appears in the log even when secondWeight takes over.
                    Log.e(TAG, "onError:============ " + code + msg);
                    if (secondWeight != null) {
                        loadRewardVideo2(adcode, secondWeight);
                    } else {
                        // Code and message are joined with a colon; code 5 with msg "no ad" gives
                        // "5:no ad".
                        mRewardVideoAdListener.onLoadErrorListener(code + ":" + msg);
                    }

                }

                @Override
                public void onRequestResult(int adNumber) {

                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> rewardVideoAdList) {

                    // Only the first ad of the list is used. A null or empty list shows nothing,
                    // calls no listener method and does not fall back to secondWeight.
                    if (rewardVideoAdList != null && rewardVideoAdList.size() > 0) {
                        KsRewardVideoAd rewardVideoAd = rewardVideoAdList.get(0);
                        mRewardVideoAd = rewardVideoAd;
                        // The interaction listener is attached before showRewardVideoAd below, so
                        // the play-start and dismiss events reach it.
                        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onRewardVerify() {

                            }

                            @Override
                            public void onVideoPlayEnd() {
                                Log.d(TAG, "onVideoPlayEnd: ");
                            }

                            @Override
                            public void onVideoSkipToEnd(long playDuration) {


                            }

                            @Override
                            public void onVideoPlayError(int code, int extra) {

                            }

                            @Override
                            public void onVideoPlayStart() {
                                Log.d(TAG, "onVideoPlayStart: ");
                                ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                                mRewardVideoAdListener.onShowVideoListener();
                            }

                            @Override
                            public void onPageDismiss() {
                                Log.d(TAG, "onPageDismiss:begin send reward");
                                // Completion is signalled when the page is dismissed;
                                // onRewardVerify and onRewardStepVerify are empty.
                                mRewardVideoAdListener.onCompleteVideoListener();
                            }

                            @Override
                            public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                            }

                            @Override
                            public void onAdClicked() {
                                Log.d(TAG, "onAdClicked: ");
                                ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                                mRewardVideoAdListener.onADClickListener();
                            }
                        });
                        // Passes null as the second argument.
                        rewardVideoAd.showRewardVideoAd((Activity) context, null);
                    }
                }

            });

        } else {
            // Any channel not matched above, including a null channel, lands here and uses
            // postId.
            Log.d(TAG, "loadRewardVideo:" + "gdtcode:" + postId);
            // The field is assigned from this expression before loadAD runs, so onVideoCached can
            // read it.
            rewardVideoAD = new RewardVideoAD(context, postId, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    // Loading alone shows nothing; the ad waits for onVideoCached.
                    Log.d(TAG, "onAdLoaded: ");

                }

                @Override
                public void onVideoCached() {
                    // Shows the ad on the video-cached callback, which makes it the display
                    // trigger on this channel.
                    rewardVideoAD.showAD((Activity) context);
                }

                @Override
                public void onADShow() {
                    Log.d(TAG, "onADShow: ");
                    // Exposure is recorded in onADShow; onADExpose only logs.
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                    mRewardVideoAdListener.onShowVideoListener();
                }

                @Override
                public void onADExpose() {
                    Log.d(TAG, "onADExpose: ");
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    Log.d(TAG, "onReward: ");
                }

                @Override
                public void onADClick() {
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                    Log.d(TAG, "Callback --> onADClick click");
                    mRewardVideoAdListener.onADClickListener();
                }

                @Override
                public void onVideoComplete() {
                    Log.d(TAG, "onVideoComplete: ");
                }

                @Override
                public void onADClose() {
                    Log.d(TAG, "onADClose:begin send reward");
                    // Completion is signalled on close; onReward and onVideoComplete only log.
                    mRewardVideoAdListener.onCompleteVideoListener();
                }

                @Override
                public void onError(AdError adError) {
                    if (secondWeight != null) {
                        loadRewardVideo2(adcode, secondWeight);
                    } else {
                        Log.e(TAG, "onError:============ " + adError.getErrorMsg());
                        // Same "code:msg" text as the KS channel; for example, code 5 with "no
                        // fill" gives "5:no fill".
                        mRewardVideoAdListener.onLoadErrorListener(adError.getErrorCode() + ":" + adError.getErrorMsg());
                    }

                }
            });
            rewardVideoAD.loadAD();
        }
    }


    /**
     * Second and last attempt. It mirrors loadRewardVideo branch for branch with the same
     * placement ids and reward settings, but every failure goes straight to onLoadErrorListener,
     * so a load never makes more than two requests. It is public and can be called directly, and
     * it then still records the "_D2" event.
     */
    public void loadRewardVideo2(final String adcode, AdMobChannel channel) {
        // Marks the retry in the report; adcode "home" becomes "home_D2". Exposure and click
        // events below use the same suffixes as the first attempt, so they do not tell the two
        // attempts apart.
        ReportUtil.getInstance().addEvent("AD", adcode + "_D2");
        Log.d(TAG, "loadRewardVideo: second request");
        if (channel == AdMobChannel.CSJ) {
            Log.d(TAG, "loadRewardVideo: " + channel.getCHANNEL() + ":csjcode:" + csjPosId);
            adSlot = new AdSlot.Builder()
                    .setCodeId(csjPosId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setImageAcceptedSize(1080, 1920)
                    //模板广告需要设置期望个性化模板广告的大小,单位dp,激励视频场景，只要设置的值大于0即可
                    .setExpressViewAcceptedSize(500, 500)
                    .setRewardName(rewardName)
                    .setRewardAmount(rewardCount)
                    .setUserID(userId)
                    .setOrientation(orientation)
                    .setMediaExtra("media_extra")
                    .build();

            // If the first attempt failed and CSJ was named as the fallback without an adNative,
            // the method ends here. The listener then hears neither the first error nor this one.
            if (adNative == null)
                return;

            adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

                @Override
                public void onError(int code, String message) {

                    Log.e(TAG, "Callback --> onError: " + code + ", " + message);
                    // Final failure for CSJ: only the message text is forwarded, as in the first
                    // attempt.
                    mRewardVideoAdListener.onLoadErrorListener(message);
                }

                @Override
                public void onRewardVideoCached() {
                    Log.d(TAG, "Callback --> onRewardVideoCached");
                    if (mTTAd == null) {
                        Log.e(TAG, "请求穿山甲广告失败");
                        return;
                    }

                    // Shows the ad stored by the load callback below, the same shared field the
                    // first attempt uses.
                    mTTAd.showRewardVideoAd((Activity) context);
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {

                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    Log.d(TAG, "Callback --> onRewardVideoAdLoad");

                    // Replaces any ad stored by the first attempt before the cached callback reads
                    // it.
                    mTTAd = ad;
                    mTTAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                            Log.d(TAG, "Callback --> rewardVideoAd show");
                            mRewardVideoAdListener.onShowVideoListener();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                            Log.d(TAG, "Callback --> rewardVideoAd bar click");
                            mRewardVideoAdListener.onADClickListener();
                        }

                        @Override
                        public void onAdClose() {
                            Log.d(TAG, "Callback --> rewardVideoAd close:begin send reward");
                            // As in the first attempt, completion is signalled on close regardless
                            // of the verify and skip callbacks.
                            mRewardVideoAdListener.onCompleteVideoListener();
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d(TAG, "Callback --> rewardVideoAd complete");
                        }

                        @Override
                        public void onVideoError() {
                            Log.e(TAG, "Callback --> rewardVideoAd error");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String message) {
                            Log.d(TAG, "Callback --> onRewardVerify");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                        }
                    });
                }
            });

        } else if (channel == AdMobChannel.BD) {
            Log.d(TAG, "loadRewardVideo: " + channel.getCHANNEL() + ":bdcode:" + bdPostId);
            // Replaces the BD ad object from the first attempt, if any.
            rewardVideoAd = new s(context, bdPostId, new s.a() {
                public void onAdLoaded() {

                }

                public void playCompletion() {
                    Log.d(TAG, "playCompletion:begin send reward");
                    // Both playCompletion and onAdClose call onCompleteVideoListener here too.
                    mRewardVideoAdListener.onCompleteVideoListener();
                }

                public void onAdShow() {
                    Log.d(TAG, "onAdShow: ");
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                    mRewardVideoAdListener.onShowVideoListener();
                }

                public void onAdClick() {
                    Log.d(TAG, "onAdClick: ");
                    // A click is recorded with ReportUtil only; onADClickListener is not called.
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                }

                public void onAdClose(float playScale) {
                    Log.d(TAG, "onAdClose:begin send reward");
                    mRewardVideoAdListener.onCompleteVideoListener();
                }

                public void onVideoDownloadSuccess() {

                }

                public void onVideoDownloadFailed() {

                }

                public void onAdSkip(float playScale) {
                    Log.d(TAG, "onAdSkip: ");

                }

                @Override
                public void onAdFailed(String reason) {
                    // Final failure: reason is forwarded unchanged.
                    mRewardVideoAdListener.onLoadErrorListener(reason);
                    Log.e(TAG, "onAdFailed:============ " + reason);
                }

                public void onRewardVerify(boolean rewardVerify) {

                }
            });
            rewardVideoAd.a();
        } else if (channel == AdMobChannel.SIGMOB) {
            Log.d(TAG, "loadRewardVideo: " + channel.getCHANNEL() + ":sigmob code:" + sigmobpostId);
            WindRewardAdRequest windRequest = new WindRewardAdRequest(sigmobpostId, new Date().toString(), null);
            // The cast throws ClassCastException for a non-Activity context here as well.
            windRewardedVideoAd = new WindRewardedVideoAd((Activity) context, windRequest);
            windRewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
                @Override
                public void onVideoAdLoadSuccess(String s) {
                    try {
                        if (windRewardedVideoAd != null) {
                            if (windRewardedVideoAd.isReady()) {
                                // As in the first attempt, a false isReady() or a swallowed
                                // IllegalArgumentException leaves the listener uncalled.
                                windRewardedVideoAd.show((Activity) context, null);
                            }
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoAdPreLoadSuccess(String s) {

                }

                @Override
                public void onVideoAdPreLoadFail(String s) {

                }

                @Override
                public void onVideoAdLoadError(WindAdError windAdError, String s) {
                    Log.e(TAG, "onError:============ " + windAdError.getErrorCode() + windAdError.getMessage());
                    // Same code-plus-message text as the first attempt, with no further fallback.
                    mRewardVideoAdListener.onLoadErrorListener(windAdError.getErrorCode() + windAdError.getMessage());
                }

                @Override
                public void onVideoAdPlayStart(String s) {
                    Log.d(TAG, "onVideoAdPlayStart: ");
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                    mRewardVideoAdListener.onShowVideoListener();
                }

                @Override
                public void onVideoAdPlayEnd(String s) {

                }

                @Override
                public void onVideoAdPlayError(WindAdError windAdError, String s) {

                }

                @Override
                public void onVideoAdClicked(String s) {
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                    Log.d(TAG, "Callback --> onVideoAdClicked");
                    mRewardVideoAdListener.onADClickListener();

                }

                @Override
                public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
                    Log.d(TAG, "onVideoAdClosed:begin send reward");
                    // Completion is signalled on close; windRewardInfo is not inspected.
                    mRewardVideoAdListener.onCompleteVideoListener();
                }
            });
            windRewardedVideoAd.loadAd();
        } else if (channel == AdMobChannel.KS) {
            Log.d(TAG, "loadRewardVideo: " + channel.getCHANNEL() + ":KS code:" + ksPosId);
            // ksPosId must parse as a long here too; an unconfigured one is reported as an error,
            // and the fallback throws NumberFormatException for non-numeric text.
            if (ksPosId == null || ksPosId.equals("")) {
                mRewardVideoAdListener.onLoadErrorListener("没有配置广告位code");
                return;
            }
            // This method is reached from the first SDK's failure callback, so a
            // NumberFormatException thrown here propagates out of that callback rather than to the
            // original caller of loadRewardVideo.
            long posId = Long.parseLong(ksPosId);
            KsScene scene = new KsScene.Builder(posId)
                    .build();

            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Log.e(TAG, "onError: " + code + ":" + msg);
                    // Code and message are joined with a colon, as in the first attempt.
                    mRewardVideoAdListener.onLoadErrorListener(code + ":" + msg);
                }

                @Override
                public void onRequestResult(int adNumber) {

                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> rewardVideoAdList) {

                    // A null or empty list ends this attempt with no listener call.
                    if (rewardVideoAdList != null && rewardVideoAdList.size() > 0) {
                        KsRewardVideoAd rewardVideoAd = rewardVideoAdList.get(0);
                        mRewardVideoAd = rewardVideoAd;
                        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onRewardVerify() {

                            }

                            @Override
                            public void onVideoPlayStart() {
                                Log.d(TAG, "onVideoPlayStart: ");
                                ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                                mRewardVideoAdListener.onShowVideoListener();
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                Log.d(TAG, "onVideoPlayEnd: ");
                            }

                            @Override
                            public void onVideoSkipToEnd(long playDuration) {


                            }

                            @Override
                            public void onVideoPlayError(int code, int extra) {

                            }

                            @Override
                            public void onPageDismiss() {

                                Log.d(TAG, "onPageDismiss:begin send reward");
                                // Completion is signalled when the page is dismissed.
                                mRewardVideoAdListener.onCompleteVideoListener();

                            }

                            @Override
                            public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                            }

                            @Override
                            public void onAdClicked() {
                                Log.d(TAG, "onAdClicked: ");
                                ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                                mRewardVideoAdListener.onADClickListener();
                            }
                        });
                        // Shown right after the interaction listener is attached.
                        rewardVideoAd.showRewardVideoAd((Activity) context, null);

                    }
                }

            });

        } else {
            Log.d(TAG, "loadRewardVideo:" + "gdtcode:" + postId);
            // Assigned before loadAD so onVideoCached can read the field.
            rewardVideoAD = new RewardVideoAD(context, postId, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    Log.d(TAG, "onAdLoaded: ");

                }

                @Override
                public void onVideoCached() {
                    // Displayed on the video-cached callback, as in the first attempt.
                    rewardVideoAD.showAD((Activity) context);
                }

                @Override
                public void onADShow() {
                    Log.d(TAG, "onADShow: ");
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Exposure");
                    mRewardVideoAdListener.onShowVideoListener();
                }

                @Override
                public void onADExpose() {
                    Log.d(TAG, "onADExpose: ");
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    Log.d(TAG, "onReward: ");
                }

                @Override
                public void onADClick() {
                    ReportUtil.getInstance().addEvent("AD", adcode + "_Clicked");
                    Log.d(TAG, "Callback --> onADClick click");
                    mRewardVideoAdListener.onADClickListener();
                }

                @Override
                public void onVideoComplete() {
                    Log.d(TAG, "onVideoComplete: ");
                }

                @Override
                public void onADClose() {
                    Log.d(TAG, "onADClose:begin send reward");
                    // Completion is signalled on close; onReward only logs.
                    mRewardVideoAdListener.onCompleteVideoListener();

                }

                @Override
                public void onError(AdError adError) {
                    Log.e(TAG, "onError:============ " + adError.getErrorMsg());
                    // Final failure in "code:msg" form, with no further fallback.
                    mRewardVideoAdListener.onLoadErrorListener(adError.getErrorCode() + ":" + adError.getErrorMsg());
                }
            });
            rewardVideoAD.loadAD();
        }
    }


    /**
     * Only the int from getOrientation() is kept, and a null orientation throws
     * NullPointerException. It returns this so the setters can be chained.
     */
    public RewardVideoView setOrientation(Orientation orientation) {
        this.orientation = orientation.getOrientation();
        return this;
    }

    /**
     * Any int is stored unchecked and takes effect on the next CSJ load.
     */
    public RewardVideoView setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
        return this;
    }

    /**
     * Stored unchecked, null included, and used on the next CSJ load.
     */
    public RewardVideoView setRewardName(String rewardName) {
        this.rewardName = rewardName;
        return this;
    }

    /**
     * Returns void, so it cannot end a chain of the other setters and must be called on its own.
     * Callbacks read the field when they fire, so replacing the listener mid-load redirects the
     * remaining events of that load to the new one.
     */
    public void setRewardVideoListener(RewardVideoAdListener listener) {
        this.mRewardVideoAdListener = listener;
    }

    /**
     * Stored unchecked and read only when a CSJ AdSlot is built.
     */
    public RewardVideoView setUserId(String userId) {
        this.userId = userId;
        return this;
    }

}
