/*
 * Shows a non-cancelable dialog that promotes one download task fetched through XRShDownloader,
 * with an express ad loaded through ExpressView in a container below it. Once the fragment is
 * attached and its view is created, initView binds the views, requests a task of type 103 and
 * starts the express ad load. Task results come back through the shared CoralAdListener: an
 * available task fills the icon, the title and AdContainer through showAd, while an unavailable or
 * failed one triggers a retry until the attempt limit, after which the button becomes a close
 * action. Each ad-list callback takes the first ad of its list and swaps it into the express
 * container. Both exits call BtnClickListener.close and then dismiss.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.xr.xrsdk.XRShDownloader;
import com.xr.xrsdk.adapter.NativeAdDemoRender;
import com.xr.xrsdk.entity.CoralAd;
import com.xr.xrsdk.ui.AdContainer;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.Date;
import java.util.List;

public class DownloadAdDialogFragment extends DialogFragment {
    /**
     * Host callback, run just before the dialog dismisses itself from the close icon or from the
     * button set up by loadEnd.
     */
    public interface BtnClickListener {
        void close();
    }

    private static final String TAG = "DownloadAdDialog";
    private AdContainer adContainer;
    private ImageView iv_icon;
    private TextView tv_title;
    /**
     * Read from the "code" argument in onCreate, where "1" selects the download-ad theme and any
     * other value, null included, selects the bottom-sheet theme.
     */
    private String code;
    private String extra_data;

    private BtnClickListener btnClickListener;
    private TextView tv_double;
    private ImageView iv_close;
    private FrameLayout mExpressContainer;
    /**
     * Set in onAttach, so it is non-null from then on; used for the downloader, Glide, the ad
     * views and, in the NativeADData path, cast to Activity.
     */
    private Context context;
    private ExpressView expressContentView;

    /**
     * Filled once in initView and then reused unchanged by every retry, so all requests from one
     * dialog share the same identity.
     */
    private String userId = "";
    private String loginKey = "";


    /**
     * Measures display width rather than char count: each char in the CJK unified ideograph range
     * counts 2 and every other char counts 1, so "ab中" gives 1 + 1 + 2 = 4; showAd compares this
     * result against 16.
     */
    public static int String_length(String value) {
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
        for (int i = 0; i < value.length(); i++) {
            /* 获取一个字符 */
            String temp = value.substring(i, i + 1);
            /* 判断是否为中文字符 */
            if (temp.matches(chinese)) {
                /* 中文字符长度为2 */
                valueLength += 2;
            } else {
                /* 其他字符长度为1 */
                valueLength += 1;
            }
        }
        return valueLength;
    }

    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }


    private void initView(View view) {
        adContainer = view.findViewById(R.id.ad_container);
        iv_icon = view.findViewById(R.id.iv_icon);
        tv_title = view.findViewById(R.id.tv_title);
        tv_double = view.findViewById(R.id.tv_double);
        iv_close = view.findViewById(R.id.iv_close);
        // Because onCreate makes the dialog non-cancelable, this icon and the button set in
        // loadEnd are the only ways the user can close it.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnClickListener != null) btnClickListener.close();
                dismiss();
            }
        });
        mExpressContainer = view.findViewById(R.id.express_container);

        // A null or empty AppInfo.userId counts as no logged-in user.
        if (AppInfo.userId != null && !"".equals(AppInfo.userId)) {
            userId = AppInfo.userId;
            loginKey = "" + AppInfo.loginKey;
        } else {
            // Without a logged-in user, the current timestamp serves as both user id and login key
            userId = "" + new Date().getTime();
            loginKey = userId;
        }
        // First task request; the result arrives later through listener, which either shows the
        // task or counts an attempt in loadSecond.
        XRShDownloader xrShDownloader = new XRShDownloader(context);
        xrShDownloader.taskType(103)
                .userId(userId)
                .loginKey(loginKey)
                .excludeInstalledPackage(AppInfo.excludeInstalledPackage)
                .load(this.listener);

        try {
            // Created before loadExpressContentAd because that method does nothing while
            // expressContentView is null; any exception here is only logged, so the close-icon
            // timer below still starts.
            expressContentView = new ExpressView(context);

            loadExpressContentAd(mExpressContainer,
                    TogetherAdAlias.idMapCsj.get("DOUBLE_EXPRESS_1"),
                    TogetherAdAlias.idMapGdt.get("DOUBLE_EXPRESS_1"),
                    TogetherAdAlias.idMapKs.get("DOUBLE_EXPRESS_1"),
                    TogetherAdAlias.idMapSigmob.get("DOUBLE_EXPRESS_1"),
                    420
            );


        } catch (Exception e) {
            Log.e(TAG, "展示广告失败");
        }

        try {
            // The Handler binds to the looper of the thread running initView, here the UI thread,
            // so the close icon is shown on that thread 3000 ms after the view is created.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_close.setVisibility(View.VISIBLE);
                }
            }, 3000);
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load("");

            requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
            requestBuilder.apply(RequestOptions.placeholderOf(R.drawable.xr_loading2));
            requestBuilder.apply(RequestOptions.errorOf(R.drawable.xr_loading2));

            requestBuilder.into(iv_icon);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * Number of task requests made so far; the request in initView counts as 1, so loadSecond
     * allows the values 2 to 5 as retries.
     */
    private int loadIndex = 1;

    /**
     * Repeats the request from initView on the UI thread; once the fragment is detached,
     * getActivity returns null, the resulting exception is caught and logged, and no request is
     * made.
     */
    private void retryDownload() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    XRShDownloader xrShDownloader = new XRShDownloader(context);
                    xrShDownloader.taskType(103)
                            .userId(userId)
                            .loginKey(loginKey)
                            .excludeInstalledPackage(AppInfo.excludeInstalledPackage)
                            .load(listener);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Terminal state once retries run out: the double button is relabelled and now closes the
     * dialog the same way the close icon does.
     */
    private void loadEnd() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_double.setText("继续阅读");
                    tv_double.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (btnClickListener != null) btnClickListener.close();
                            dismiss();
                        }
                    });
                }
            });

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    // Retries loading a task up to 5 attempts in total, then lets the user continue
    private void loadSecond() {
        if (++loadIndex <= 5) {
            retryDownload();
        } else {
            loadEnd();
        }
    }

    /**
     * Assigned by the field initializer during construction, so it is already set when initView
     * and retryDownload pass it to load.
     */
    private CoralAdListener listener = new CoralAdListener() {
        @Override
        public void onTaskAvailable(CoralAd coralAd) {
            //任务可用，就会回调这个方法
            Log.d(TAG, "onTaskAvailable" + coralAd.getTitle());
            showAd(coralAd);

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
        public void onAppActivated(String packageName) {
            Log.d(TAG, "onAppActivated:" + packageName);
        }

        //任务不可用的具体原因，日志的信息有时候有自解释作用
        @Override
        public void onTaskNotAvailable(int taskId, String msg) {
            Log.d(TAG, "onTaskNotAvailable" + msg);
            // Each unavailable or failed result uses up one attempt; after the fifth attempt in
            // total, loadEnd runs instead.
            loadSecond();
        }

        @Override
        public void onAdFailed(String msg) {
            Log.d(TAG, "onAdFailed" + msg);
            loadSecond();
        }
    };

    private void showAd(CoralAd coralAd) {
        // Listener callbacks can arrive off the UI thread, so all view updates are posted here.
        // A task that arrives after the dialog has closed is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iv_icon.setVisibility(View.VISIBLE);
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(coralAd.getIcon());
                requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
                requestBuilder.apply(RequestOptions.placeholderOf(R.drawable.xr_loading2));
                requestBuilder.apply(RequestOptions.errorOf(R.drawable.xr_loading2));
                requestBuilder.into(iv_icon);
                String titleStr = coralAd.getTitle();
                // Titles over 16 display units are cut to their first 8 chars, counted as chars,
                // not units; a 10-ideograph title measures 20 and becomes its first 8 ideographs
                // plus "...", and a 17-letter ASCII title becomes its first 8 letters plus "...".
                if (String_length(titleStr) > 16) {
                    titleStr = titleStr.substring(0, 8) + "...";
                }
                tv_title.setText(titleStr);
                // AdContainer receives the whole task model; the icon and title above are filled
                // separately from the same object.
                adContainer.setAdModel(coralAd);
            }
        });

    }


    /**
     * Loads the express ad under the key "DOUBLE_EXPRESS_" + module, so module must already be
     * set; onViewCreated sets it to "1" before calling initView.
     */
    private void loadExpressContentAd(FrameLayout mExpressContainer, String AD_EXPRESS_CSJ, String AD_EXPRESS_GDT, String AD_EXPRESS_KS, String AD_EXPRESS_SIGMOB, int h) {
        if (expressContentView != null) {
            expressContentView.buildBanner(AD_EXPRESS_CSJ, AD_EXPRESS_GDT, AD_EXPRESS_KS, AD_EXPRESS_SIGMOB, 1, 40);
            expressContentView.loadExpressViewListener("DOUBLE_EXPRESS_" + module, TogetherAd.getWeight("DOUBLE_EXPRESS_" + module), new ExpressAdListener() {
                @Override
                public void onADClickListener() {

                }

                @Override
                public void onCloseListener() {

                }

                @Override
                public void onErrorListener(String error) {

                }

                @Override
                public void onLoadADListener(List<TTNativeExpressAd> adList) {
                    // An empty or null list leaves the container unchanged; the other load
                    // callbacks apply the same rule.
                    if (adList == null || adList.isEmpty()) {
                        return;
                    }
                    TTNativeExpressAd expresstad = adList.get(0);
                    expresstad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {

                        }

                        @Override
                        public void onAdShow(View view, int type) {

                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            Log.e(TAG, "onRenderFail:" + msg);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // The ad view is added only after rendering succeeds, and
                            // removeAllViews first keeps a single ad in the container.
                            if (mExpressContainer != null) {
                                mExpressContainer.removeAllViews();
                                mExpressContainer.addView(expresstad.getExpressAdView());
                            }
                        }
                    });

                    expresstad.render();
                }

                @Override
                public void onLoadGDTADListener(List<NativeExpressADView> adList) {
                    if (adList == null || adList.isEmpty()) {
                        return;
                    }
                    NativeExpressADView adView = adList.get(0);
                    if (mExpressContainer != null) {
                        // Unlike the TTNativeExpressAd path, this view is added to the container
                        // before render is called.
                        mExpressContainer.removeAllViews();
                        mExpressContainer.addView(adView);
                        adView.render();
                    }
                }

                @Override
                public void onLoadKSADListener(List<KsFeedAd> adList) {
                    if (adList == null || adList.isEmpty()) {
                        return;
                    }
                    KsFeedAd ksAd = adList.get(0);

                    if (mExpressContainer != null) {
                        ksAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onDownloadTipsDialogDismiss() {//提示条关闭后回调
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {//提示条展示后回调
                            }

                            @Override
                            public void onAdClicked() {
                            }
                            @Override
                            public void onAdShow() {
                            }
                            @Override
                            public void onDislikeClicked() {
                            }

                        });
                        View ksFeedView =  ksAd.getFeedView(context);
                        // Android throws when a view that already has a parent is added to a
                        // second parent, so a feed view that is already attached is skipped and
                        // the container keeps its current content.
                        if(ksFeedView!=null && ksFeedView.getParent()==null) {
                            mExpressContainer.removeAllViews();
                            mExpressContainer.addView(ksFeedView);
                        }
                    }
                }

                @Override
                public void onLoadSIGMOBADListener(List<NativeADData> adList) {
                    if (adList == null || adList.isEmpty()) {
                        return;
                    }
                    Log.d(TAG, "AD_BOOK:" + adList.size());
                    try {
                        NativeADData sigmobAd = adList.get(0);
                        WindNativeAdContainer adContainer = new WindNativeAdContainer(context);
                        NativeAdDemoRender demoRender = new NativeAdDemoRender();
                        // Both calls cast context to Activity, so the host must be an Activity; a
                        // failed cast or connect is caught below and only logged.
                        sigmobAd.connectAdToView((Activity) context, adContainer, demoRender);
                        sigmobAd.setDislikeInteractionCallback((Activity) context, new NativeADData.DislikeInteractionCallback() {
                            @Override
                            public void onShow() {
                                Log.d(TAG, "onShow: ");
                            }

                            @Override
                            public void onSelected(int i, String s, boolean b) {
                                Log.d(TAG, "onSelected: " + i + ":" + s + ":" + b);
                                // Picking any dislike reason clears the ad from the container.
                                if (mExpressContainer != null) {
                                    mExpressContainer.removeAllViews();
                                }
                            }

                            @Override
                            public void onCancel() {
                                Log.d(TAG, "onADExposed: ");
                            }
                        });
                        if (mExpressContainer != null) {
                            mExpressContainer.removeAllViews();
                            mExpressContainer.addView(adContainer);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "渲染广告失败" + e.getMessage());
                    }
                }
            });
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches no longer dismiss the dialog.
        setCancelable(false);

        Bundle arguments = getArguments();
        // Assumes the host passed an arguments Bundle; without one, getArguments returns null and
        // these reads throw.
        code = arguments.getString("code");
        extra_data = arguments.getString("extra_data");
        setStyle(STYLE_NO_TITLE, "1".equals(code) ? R.style.XRTheme_Design_NoActionBarDownloadAd : R.style.XRTheme_Design_BottomSheetDialog_NoActionBar);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // Width is 95% of the screen, so a 1080 px wide display gives (int) 1026.0 = 1026 px,
            // and the height wraps the content.
            int width = (int) ((dm.widthPixels) * 0.95); //宽度设置为屏宽的95%
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);    //设置窗体宽度和高度
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the window size comes only from setLayout in onStart.
        return LayoutInflater.from(getActivity()).inflate(R.layout.xr_download_ad_info, null);
    }

    private String module;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initView, which builds the express ad key from module.
        module = "1";
        initView(view);
        ReportUtil.getInstance().addEvent("Page", "downloadad");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the reference; a later loadExpressContentAd call then does nothing because of
        // its null check.
        expressContentView = null;
    }

}
