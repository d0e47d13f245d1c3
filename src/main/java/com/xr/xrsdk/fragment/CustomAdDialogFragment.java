/*
 * Non-cancelable dialog that promotes an app or link described by an AdChannelCodeVO from its
 * arguments, together with a feed ad loaded through ExpressView. onCreate reads the "code" and
 * "extra_data" arguments and picks the theme. onStart sizes the window, and onViewCreated calls
 * initView, which binds the views, starts the ad load, schedules the close button, fills the icon
 * and title, and creates the WeChat API used by the action button. The ad listener places the
 * first ad from whichever network answers into the express container. Closing notifies an optional
 * BtnClickListener before dismissing.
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
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.WindNativeAdContainer;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xr.coresdk.adview.ExpressView;
import com.xr.coresdk.common.AppInfo;
import com.xr.coresdk.common.TogetherAdAlias;
import com.xr.coresdk.config.TogetherAd;
import com.xr.coresdk.entity.AdChannelCodeVO;
import com.xr.coresdk.listener.ExpressAdListener;
import com.xr.coresdk.report.ReportUtil;
import com.xr.xrsdk.R;
import com.xr.xrsdk.adapter.NativeAdDemoRender;
import com.xr.xrsdk.util.CustomAdUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.Date;
import java.util.List;

public class CustomAdDialogFragment extends DialogFragment {

    private static final String TAG = "CustomAdDialogFragment";

    private ImageView iv_icon,iv_close;
    private TextView tv_title;
    private Context context;
    /**
     * module is set to "1" in onViewCreated, so the ad slot name built from it is
     * "DOUBLE_EXPRESS_1".
     */
    private String module,userId="",loginKey="",code;
    private ExpressView expressContentView;
    private BtnClickListener btnClickListener;
    /**
     * Created at the end of initView and used only when the action button is tapped with ad type
     * "3".
     */
    private IWXAPI api;
    private TextView tv_double;
    private FrameLayout mExpressContainer;
    /**
     * Read from the arguments in onCreate; it supplies the icon, the title and the action taken by
     * the action button.
     */
    private AdChannelCodeVO extra_data;

    public CustomAdDialogFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for Glide, ExpressView and the ad views; the Sigmob branch casts it to Activity.
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not dismiss the dialog; the close button calls dismiss
        // itself.
        setCancelable(false);
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments Bundle.
        code = getArguments().getString("code");
        extra_data = (AdChannelCodeVO) getArguments().getSerializable("extra_data");
        int theme = R.style.XRTheme_Design_NoActionBarDownloadAd;
        // Only the code "1" keeps the download-ad theme; any other value, null included, selects
        // the bottom-sheet theme.
        if ("1".equals(code)) {
            theme = R.style.XRTheme_Design_NoActionBarDownloadAd;
        } else {
            theme = R.style.XRTheme_Design_BottomSheetDialog_NoActionBar;
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the dialog window's size is set afterwards in onStart.
        return LayoutInflater.from(getActivity()).inflate(R.layout.xr_download_ad_info, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        expressContentView = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is 95% of the screen, e.g. a 1080 px wide display gives (int)(0.95 * 1080) =
            // 1026 px; height wraps the content.
            int width = (int) (0.95 * dm.widthPixels);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before initView, because loadExpressContentAd builds the slot name and
        // weight key from it.
        module = "1";
        initView(view);
        ReportUtil.getInstance().addEvent("Page", "WAKE_INTER");
    }

    private void initView(View view) {

        iv_icon = view.findViewById(R.id.iv_icon);
        tv_title = view.findViewById(R.id.tv_title);
        iv_close = view.findViewById(R.id.iv_close);
        tv_double = view.findViewById(R.id.tv_double);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickListener != null) {
                    btnClickListener.close();
                }

                dismiss();
            }
        });


        mExpressContainer = view.findViewById(R.id.express_container);
        String uid = AppInfo.userId;
        // When no user id is known, the current time in milliseconds is used for both userId and
        // loginKey.
        if (uid != null && !"".equals(uid)) {
            userId = AppInfo.userId;
            loginKey = AppInfo.loginKey + "";
        } else {
            Date date = new Date();
            long time = date.getTime();
            userId = time + "";
            loginKey = time + "";
        }
        // A failure creating ExpressView or starting the load is only logged; the dialog still
        // shows, just without an ad.
        try{
            expressContentView = new ExpressView(context);
            // The same "DOUBLE_EXPRESS_1" key is looked up in each network's id map, giving one ad
            // id per network for this slot.
            loadExpressContentAd(mExpressContainer, TogetherAdAlias.idMapCsj.get("DOUBLE_EXPRESS_1"),
                    TogetherAdAlias.idMapGdt.get("DOUBLE_EXPRESS_1"),
                    TogetherAdAlias.idMapKs.get("DOUBLE_EXPRESS_1"),
                    TogetherAdAlias.idMapSigmob.get("DOUBLE_EXPRESS_1"),
                    420);
        }catch (Exception e){
            Log.e(TAG,"展示广告失败");
        }

        try {
            // the close button shows up after a delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_close.setVisibility(View.VISIBLE);
                }
            }, 3 * 1000);
            RequestBuilder<Drawable> request = Glide.with(context).load("");
            request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
            request.apply(RequestOptions.placeholderOf(R.drawable.xr_loading2));
            request.apply(RequestOptions.errorOf(R.drawable.xr_loading2));
            request.into(iv_icon);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        // Any failure here is swallowed, so a missing extra_data or title leaves the dialog
        // without them and no log entry.
        try {
            iv_icon.setVisibility(View.VISIBLE);
            // Caches the icon on disk and shows the loading drawable both while loading and if
            // loading fails.
            RequestBuilder<Drawable> request = Glide.with(context).load(extra_data.getAdIcon());
            request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
            request.apply(RequestOptions.placeholderOf(R.drawable.xr_loading2));
            request.apply(RequestOptions.errorOf(R.drawable.xr_loading2));
            request.into(iv_icon);
            String app_desc = extra_data.getAdTitle();
            tv_title.setText(app_desc);
        } catch (Exception e) {
        }

        tv_double.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String operateType = extra_data.getAdType();
                    // Ad type "2" opens an app, "3" opens a mini program through api, and "4", "5"
                    // and "6" open the ad path URL; any other type does nothing.
                    if ("2".equals(operateType)) {
                        CustomAdUtil.openApp(context, extra_data, extra_data.getCodeType());
                    } else if ("3".equals(operateType)) {
                        CustomAdUtil.openMiniApp(api, extra_data, extra_data.getCodeType());
                    } else if ("4".equals(operateType)) {
                        CustomAdUtil.openHappByUrl(context, extra_data.getAdPath(), extra_data.getCodeType());
                    } else if ("5".equals(operateType)) {
                        CustomAdUtil.openHappByUrl(context, extra_data.getAdPath(), extra_data.getCodeType());
                    } else if ("6".equals(operateType)) {
                        CustomAdUtil.openHappByUrl(context, extra_data.getAdPath(), extra_data.getCodeType());
                    }
                } catch (Exception e) {
                    Log.e(TAG,"加载广告数据失败"+e.getMessage());
                }
            }

        });

        //初始化分享
        try {
            // Catches Throwable as well as Exception, so errors, not only exceptions, from the
            // WeChat SDK are logged instead of crashing the dialog.
            api = WXAPIFactory.createWXAPI(context, AppInfo.wxAppId, true);
            //将该appId注册到微信
            api.registerApp(AppInfo.wxAppId);
        } catch (Exception e) {
            Log.e(TAG, "Exception 初始化分享失败" + e.getMessage());
        } catch (Throwable e) {
            Log.e(TAG, "Throwable 初始化分享失败" + e.getMessage());
        }
    }

    /**
     * Returns without loading when ExpressView could not be created. Each network's callback uses
     * only the first ad in its list, ignores a null or empty list, and clears the container before
     * adding, so at most one ad is shown.
     */
    private void loadExpressContentAd(final FrameLayout ad_container, String adIdCsj, String adIdGdt, String adIdKs, String adIdSigmob, final int width) {
        if (expressContentView == null) {
            return;
        }
        expressContentView.buildBanner(adIdCsj, adIdGdt, adIdKs, adIdSigmob, 1, 40);
        expressContentView.loadExpressViewListener("DOUBLE_EXPRESS_" + module,
                TogetherAd.getWeight("DOUBLE_EXPRESS_" + module),
                new ExpressAdListener() {
                    @Override
                    public void onLoadADListener(List<TTNativeExpressAd> ttNativeExpressAdList) {
                        if (ttNativeExpressAdList == null || ttNativeExpressAdList.isEmpty()) {
                            return;
                        }
                        // The view is added only in onRenderSuccess, after render() finishes, so a
                        // failed render leaves the container unchanged.
                        final TTNativeExpressAd expresstad = ttNativeExpressAdList.get(0);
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
                                if (ad_container != null) {
                                    ad_container.removeAllViews();
                                    ad_container.addView(expresstad.getExpressAdView());
                                }
                            }

                        });
                        expresstad.render();
                    }

                    @Override
                    public void onLoadGDTADListener(List<NativeExpressADView> nativeExpressADViews) {
                        if (nativeExpressADViews == null || nativeExpressADViews.isEmpty()) {
                            return;
                        }
                        // Unlike the other branches, this ad view is attached first and then
                        // rendered in place.
                        NativeExpressADView nativeADView = nativeExpressADViews.get(0);
                        if (ad_container != null) {
                            ad_container.removeAllViews();
                            ad_container.addView(nativeADView);
                            nativeADView.render();
                        }
                    }

                    @Override
                    public void onLoadKSADListener(List<KsFeedAd> ksFeedAdList) {
                        if (ksFeedAdList == null || ksFeedAdList.isEmpty()) {
                            return;
                        }
                        KsFeedAd ksfeedad = ksFeedAdList.get(0);
                        if (ad_container != null) {
                            ksfeedad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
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
                            View view = ksfeedad.getFeedView(context);
                            // A View that already has a parent cannot be added to another one
                            // (addView throws IllegalStateException), so an attached feed view is
                            // skipped.
                            if (view != null && view.getParent() == null) {
                                ad_container.removeAllViews();
                                ad_container.addView(view);
                            }
                        }
                    }

                    @Override
                    public void onLoadSIGMOBADListener(List<NativeADData> nativeADDataList) {
                        if (nativeADDataList == null || nativeADDataList.isEmpty()) {
                            return;
                        }
                        Log.d(TAG, "AD_BOOK:" + nativeADDataList.size());
                        try {
                            NativeADData nativeAd = nativeADDataList.get(0);
                            // The ad is bound to a new WindNativeAdContainer through
                            // NativeAdDemoRender, and that container replaces the contents of the
                            // express container; if context is not an Activity the cast throws and
                            // the error is logged.
                            WindNativeAdContainer container = new WindNativeAdContainer(context);
                            NativeAdDemoRender render = new NativeAdDemoRender();
                            nativeAd.connectAdToView((Activity) context, container, render);
                            nativeAd.setDislikeInteractionCallback((Activity) context, new NativeADData.DislikeInteractionCallback() {
                                @Override
                                public void onSelected(int position, String value, boolean b) {
                                    Log.d(TAG, "onSelected: " + position + ":" + value + ":" + b);
                                    if (ad_container != null) {
                                        ad_container.removeAllViews();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    Log.d(TAG, "onADExposed: ");
                                }

                                @Override
                                public void onShow() {
                                    Log.d(TAG, "onShow: ");
                                }

                            });
                            if (ad_container != null) {
                                ad_container.removeAllViews();
                                ad_container.addView(container);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "渲染广告失败" + e.getMessage());
                        }
                    }

                    @Override
                    public void onErrorListener(String msg) {

                    }

                    @Override
                    public void onCloseListener() {

                    }

                    @Override
                    public void onADClickListener() {

                    }

                });
    }

    /**
     * The listener's close() runs before dismiss when the close button is tapped; if none is set,
     * the dialog is simply dismissed.
     */
    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    public interface BtnClickListener {
        void close();
    }

}
