/*
 * Shows a dialog that the user cannot cancel. It offers one download task and a banner ad, and
 * reports back once the task's app is activated. After onAttach stores the context, onViewCreated
 * reads the arguments and initView binds the views, requests a type 103 task through
 * XRShDownloader and loads the express banner into express_container. The shared CoralAdListener
 * fills the dialog when a task arrives and retries the request once on failure. On activation it
 * sets hasReward, which the next onResume turns into an adReward callback and a dismiss. The close
 * button appears only after a three-second delay.
 */
package com.xr.xrsdk.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.WindNativeAdContainer;
import com.xr.coresdk.adview.ExpressView;
import com.xr.coresdk.common.AppInfo;
import com.xr.coresdk.common.TogetherAdAlias;
import com.xr.coresdk.config.TogetherAd;
import com.xr.coresdk.listener.ExpressAdListener;
import com.xr.coresdk.report.ReportUtil;
import com.xr.xrsdk.CoralAdListener;
import com.xr.xrsdk.R;
import com.xr.xrsdk.XRNewsManager;
import com.xr.xrsdk.XRNovelManager;
import com.xr.xrsdk.XRShDownloader;
import com.xr.xrsdk.adapter.NativeAdDemoRender;
import com.xr.xrsdk.entity.CoralAd;
import com.xr.xrsdk.entity.RequestTaskFinishBody;
import com.xr.xrsdk.ui.AdContainer;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.Date;
import java.util.List;

public class DownloadAdRewardDialogFragment extends DialogFragment {

    private static final String TAG = "DownloadTaskDialog";

    private ImageView iv_icon, img, iv_close;
    private TextView tv_title, tv_reward, tv_two;
    private RequestTaskFinishBody requestTaskFinishBody;
    private Context context;
    private AdContainer adContainer;
    private String extra_data;
    private String code;
    /**
     * Set by the first onAppDownloading, so the downloading toast is shown only once per dialog
     * instance.
     */
    private boolean loading;
    /**
     * Receives adReward when an activated task is noticed on resume, and close when the close
     * button is tapped; it may stay null, and each use checks for that.
     */
    private BtnClickListener btnClickListener;

    public interface BtnClickListener {
        void adReward();

        void close();
    }

    /**
     * Loads and hosts the express banner; it is created in initView and cleared in onDestroy.
     */
    private ExpressView expressContentView;
    private FrameLayout mExpressContainer;

    /**
     * Allows one retry: loadSecond clears it on the first onAdFailed, so later failures request
     * nothing more.
     */
    private boolean hasLoad=true;
    /**
     * Shared by the first task request and the retry, so both results drive the same dialog state.
     */
    private CoralAdListener listener = new CoralAdListener() {
        @Override
        public void onTaskAvailable(CoralAd coralAd) {
            Log.d(TAG, "onTaskAvailable" + coralAd.getTitle());
            showAd(coralAd);
        }

        @Override
        public void onTaskNotAvailable(int code, String msg) {
            Log.d(TAG, "onTaskNotAvailable" + msg);
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClicked() {
            Log.d(TAG, "onAdClicked");
        }

        @Override
        public void onAppDownloading() {
            Log.d(TAG, "onAppDownloading");
            if (!loading) {
                loading = true;
                Toast.makeText(context, "下载中，请稍后", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onAppDownloaded() {
            Log.d(TAG, "onAppDownloaded");
        }

        @Override
        public void onAppInstalled() {
            Log.d(TAG, "onAppInstalled");
        }

        @Override
        public void onAppActivated(String orderId) {
            Log.d(TAG, "onAppActivated:" + orderId);
            // Marks the reward as earned for onResume; clearing isFirst here means even the first
            // resume after activation counts.
            hasReward = true;
            isFirst = false;
            // Records the activation time as milliseconds since the epoch.
            rewardTime = new Date().getTime();
        }

        @Override
        public void onAdFailed(String msg) {
            Log.d(TAG, "onAdFailed" + msg);
            // A failed request leads to at most one retry through loadSecond.
            loadSecond();
        }
    };
    private String module;
    /**
     * Weighted length of str: each character in U+4E00..U+9FA5 counts 2 and every other char
     * counts 1, so "ab" followed by two such ideographs gives 1+1+2+2 = 6. Each step takes a
     * one-char substring and tests it with a regex.
     */
    public static int String_length(String str) {
        int lenByte = 0;
        for (int i = 0; i < str.length(); i++) {
            String temp = str.substring(i, i + 1);
            //汉字按两个长度计算
            if (temp.matches("[\u4e00-\u9fa5]")) {
                lenByte += 2;
            } else {
                lenByte += 1;
            }
        }
        return lenByte;
    }

    /**
     * Binds views, fills static text and starts both loads; it needs context, code, extra_data and
     * module set first, which onAttach and onViewCreated do before it runs.
     */
    private void initView(View view) {
        adContainer = view.findViewById(R.id.ad_container);
        iv_icon = view.findViewById(R.id.iv_icon);
        tv_title = view.findViewById(R.id.tv_title);
        tv_reward = view.findViewById(R.id.tv_reward);
        iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickListener != null) {
                    btnClickListener.close();
                }
                dismiss();
            }
        });
        img = view.findViewById(R.id.img);
        tv_two = view.findViewById(R.id.tv_two);
        tv_reward.setText(extra_data);
        if ("1".equals(code)) {
            tv_two.setText(XRNewsManager.DOUBLE_REWARD_TITLE);
        } else {
            tv_two.setText(XRNovelManager.DOUBLE_REWARD_TITLE);
        }
        mExpressContainer = (FrameLayout) view.findViewById(R.id.express_container);
        // Requests one download task of type 103 for the current AppInfo user; the outcome arrives
        // in listener, through onTaskAvailable or onAdFailed.
        new XRShDownloader(context)
                .taskType(103)
                .userId(AppInfo.userId)
                .loginKey(AppInfo.loginKey)
                .excludeInstalledPackage(AppInfo.excludeInstalledPackage)
                .load(listener);

        // Any exception while creating or loading the banner is only logged, so the dialog still
        // shows without it.
        try {
            expressContentView = new ExpressView(context);
            loadExpressContentAd(mExpressContainer, TogetherAdAlias.idMapCsj.get("DOUBLE_EXPRESS_1"), TogetherAdAlias.idMapGdt.get("DOUBLE_EXPRESS_1"), TogetherAdAlias.idMapKs.get("DOUBLE_EXPRESS_1"), TogetherAdAlias.idMapSigmob.get("DOUBLE_EXPRESS_1"),420);
        }catch (Exception e){
            Log.e(TAG, "展示广告失败");
        }
        try {
            // The no-arg Handler binds to the calling thread's looper, here the main thread during
            // onViewCreated, so the close button is shown 3000 ms later on that thread. Because
            // the dialog is not cancelable, this keeps it open for at least three seconds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_close.setVisibility(View.VISIBLE);
                }
            },3000L);
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }

    }

    /**
     * 加载模板广告
     */
    private void loadExpressContentAd(FrameLayout ad_container, String csjAdId, String gdtAdId, String ksAdId, String sigmobAdId, int maxWidth) {
        // Skips the load when the view reference has been cleared.
        if (expressContentView != null){
            expressContentView.buildBanner(csjAdId,gdtAdId,ksAdId,sigmobAdId,1,40);
            // The slot key is DOUBLE_EXPRESS_ plus module, so with module "1" from onViewCreated
            // it is DOUBLE_EXPRESS_1, and its weight comes from TogetherAd. Whichever callback
            // below fires, only the first ad in its list is used, and it replaces what the
            // container held.
            expressContentView.loadExpressViewListener("DOUBLE_EXPRESS_" + module, TogetherAd.getWeight("DOUBLE_EXPRESS_" + module), new ExpressAdListener() {
                @Override
                public void onLoadADListener(List<TTNativeExpressAd> ads) {
                    // A null or empty list is ignored, leaving the container unchanged.
                    if (ads != null && !ads.isEmpty()) {
                        TTNativeExpressAd expresstad = ads.get(0);
                        expresstad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int i) {
                            }

                            @Override
                            public void onAdShow(View view, int i) {
                            }

                            @Override
                            public void onRenderFail(View view, String s, int i) {
                                Log.e(TAG, "onRenderFail:" + s);
                            }

                            @Override
                            public void onRenderSuccess(View view, float v, float v1) {
                                //获取广告view后添加到容器中
                                if (ad_container != null) {
                                    // Clearing first keeps a single ad in the container even if
                                    // rendering succeeds more than once.
                                    ad_container.removeAllViews();
                                    ad_container.addView(expresstad.getExpressAdView());
                                }
                            }
                        });

                        //调用render方法进行渲染
                        expresstad.render();
                    }
                }

                @Override
                public void onLoadGDTADListener(List<NativeExpressADView> adView) {
                    if (adView != null && !adView.isEmpty()) {
                        NativeExpressADView expresstad = adView.get(0);
                        if (ad_container != null) {
                            ad_container.removeAllViews();
                            ad_container.addView(expresstad);
                            // This view is attached before render is called, unlike the
                            // TTNativeExpressAd path, which adds its view only in onRenderSuccess.
                            expresstad.render();
                        }
                    }
                }

                @Override
                public void onLoadKSADListener(List<KsFeedAd> ads) {
                    if (ads != null && !ads.isEmpty()) {
                        KsFeedAd ksExpressAd = ads.get(0);
                        if (ad_container != null) {
                            ksExpressAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                }

                                @Override
                                public void onAdShow() {
                                }

                                @Override
                                public void onDislikeClicked() {
                                }

                                @Override
                                public void onDownloadTipsDialogShow() {
                                }

                                @Override
                                public void onDownloadTipsDialogDismiss() {
                                }
                            });
                            View view = ksExpressAd.getFeedView(context);
                            if (view != null) {
                                // A feed view that already has a parent is not added again, since
                                // a View can have only one parent; the container then keeps its
                                // old content.
                                if (view.getParent() == null) {
                                    ad_container.removeAllViews();
                                    ad_container.addView(view);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onLoadSIGMOBADListener(List<NativeADData> ads) {
                    if (ads != null && !ads.isEmpty()) {
                        try {
                            NativeADData data = ads.get(0);
                            // The native data is bound into a new WindNativeAdContainer through
                            // NativeAdDemoRender, and that container then replaces the frame's
                            // content.
                            WindNativeAdContainer adContainer = new WindNativeAdContainer(context);
                            NativeAdDemoRender render = new NativeAdDemoRender();
                            // These casts need the attached context to be an Activity; otherwise
                            // the ClassCastException is caught and logged below.
                            data.connectAdToView((Activity) context, adContainer, render);
                            data.setDislikeInteractionCallback((Activity) context, new NativeADData.DislikeInteractionCallback() {
                                @Override
                                public void onShow() {
                                    Log.d(TAG, "onShow: ");
                                }

                                @Override
                                public void onSelected(int position, String value,boolean enforce) {
                                    Log.d(TAG, "onSelected: "+position+":"+value+":"+enforce);
                                    // Picking a dislike option removes the ad from the frame.
                                    if (ad_container != null) {
                                        ad_container.removeAllViews();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    Log.d(TAG, "onADExposed: ");
                                }
                            });
                            if (ad_container != null) {
                                ad_container.removeAllViews();
                                ad_container.addView(adContainer);
                            }
                        }catch (Exception e){
                            Log.e(TAG,"渲染广告失败"+e.getMessage());
                        }
                    }
                }

                @Override
                public void onErrorListener(String s) {
                }

                @Override
                public void onCloseListener() {
                }

                @Override
                public void onADClickListener() {
                }
            });
        }
    }


    /**
     * Repeats the initView request with the same settings and listener, but only on the first
     * call.
     */
    private void loadSecond() {
        if (hasLoad) {
            hasLoad = false;
            new XRShDownloader(context)
                    .taskType(103)
                    .userId(AppInfo.userId)
                    .loginKey(AppInfo.loginKey)
                    .excludeInstalledPackage(AppInfo.excludeInstalledPackage)
                    .load(listener);
        }
    }

    /**
     * True until the first onResume runs or the app is activated; while true, onResume only clears
     * it.
     */
    private boolean isFirst = true;
    private boolean rewardSuccess = false;
    private long rewardTime;
    private boolean hasReward;

    private void showAd(CoralAd coralAd) {
        // Task callbacks may arrive on another thread, so the views are changed on the UI thread.
        // A task that arrives after the dialog has closed is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The icon loads with full disk caching and uses the loading drawable as both
                // placeholder and error image.
                RequestBuilder<Drawable> request = Glide.with(context).load(coralAd.getIcon());
                request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
                request.apply(RequestOptions.placeholderOf(R.drawable.xr_loading2));
                request.apply(RequestOptions.errorOf(R.drawable.xr_loading2));
                request.into(iv_icon);
                String title = coralAd.getTitle();
                // Titles over 16 weighted units are cut to their first 8 chars plus "...". Nine
                // ideographs weigh 18 and become 8 ideographs and "...", while a 17-letter Latin
                // title becomes 8 letters and "...". A title weighing over 16 has at least 9
                // chars, since no char weighs more than 2, so substring(0, 8) stays in range.
                if (String_length(title) > 16) {
                    title = title.substring(0, 8) + "...";
                }
                tv_title.setText(title);
                // Hands the task to the AdContainer found under the ad_container id.
                adContainer.setAdModel(coralAd);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for Toast, Glide, the downloader and the ad views; it is the Context given at
        // attach and is never cleared in this class.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside taps cannot dismiss the dialog; it closes only through the
        // close button or a reward on resume.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.XRTheme_Design_NoActionBarDownload);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout params are not applied; onStart
        // sizes the window instead.
        return LayoutInflater.from(getActivity()).inflate(R.layout.xr_download_task_reward_info, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the banner view reference, so loadExpressContentAd would skip loading if reached
        // afterwards.
        expressContentView = null;
    }

    /**
     * The first resume only clears isFirst. A later resume, for instance on returning to this
     * screen, fires adReward and then dismisses, but only once onAppActivated has set hasReward.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            if (hasReward){
                if (btnClickListener != null){
                    btnClickListener.adReward();
                }
                dismiss();
            }
        }else {
            isFirst = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        //调整弹窗的宽高
        Dialog dialog = getDialog();
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is 95% of the screen width truncated to int, so 1080 px gives 1026 px, and
            // height wraps the content. Doing this in onStart applies it once the dialog window
            // exists.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are required. A code of "1" selects the news title, and any other value
        // selects the novel title, as in TaskFinishDialogFragment.
        code = getArguments().getString("code");
        extra_data = getArguments().getString("extra_data");

        // The serialized obj argument is cast to RequestTaskFinishBody and kept in a field.
        requestTaskFinishBody = (RequestTaskFinishBody) getArguments().getSerializable("obj");
        // module is assigned only here, before initView, so the banner slot key is always
        // DOUBLE_EXPRESS_1.
        module = "1";
        initView(view);
        // Reports a Page event named downloadadreward each time the view is created.
        ReportUtil.getInstance().addEvent("Page","downloadadreward");
    }

    /**
     * The listener must be set before the events fire to receive them; while it is null, both
     * callbacks are skipped.
     */
    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }
}
