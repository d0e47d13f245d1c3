/*
 * A Fragment that shows two tab pages, "我的书架" and "阅读记录", in a ViewPager, with a top and a bottom
 * banner ad and a chance-based popup ad. newInstance stores the starting tab index in the
 * arguments, and onCreate copies it into histtype. onCreateView inflates the layout and calls
 * loadView, which wires the title bar and the tabs through init. It then calls loadAds, which
 * makes one shared ExpressView for both banners, builds the InteractionView and rolls once to
 * choose between an interstitial, a download dialog, a custom dialog or no ad. Each banner
 * callback puts the first ad of its returned list into the given container.
 */
package com.xr.xrsdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.WindNativeAdContainer;
import com.xr.coresdk.adview.ExpressView;
import com.xr.coresdk.adview.InteractionView;
import com.xr.coresdk.common.TogetherAdAlias;
import com.xr.coresdk.config.TogetherAd;
import com.xr.coresdk.entity.AdChannelCodeVO;
import com.xr.coresdk.listener.ExpressAdListener;
import com.xr.coresdk.listener.InteractionAdListener;
import com.xr.xrsdk.R;
import com.xr.xrsdk.XRNovelManager;
import com.xr.xrsdk.adapter.NativeAdDemoRender;
import com.xr.xrsdk.helper.XrDialogHelper;
import com.xr.xrsdk.util.DeviceUtil;
import com.xr.xrsdk.view.CommonBackTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 书架
 */
public class NovelHistoryFragment extends Fragment {
    private static final String TAG = "NovelHistoryFragment";
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM = "param";

    private View rootView;
    /**
     * activity and mContext both hold getActivity(); they are set in onCreateView and cleared
     * again in onDestroyView and onDestroy.
     */
    private Activity activity;
    private Context mContext;

    private CommonBackTitleBar titleBar;
    /**
     * Both banner containers are looked up in loadView before loadAds runs, so the ad callbacks
     * can capture them.
     */
    private FrameLayout topBannerContainer;
    private FrameLayout bottomBannerContainer;

    //标签布局
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FmPagerAdapter pagerAdapter;

    //广告
    private ExpressView expressBannerView;
    /**
     * Built in initInteractionAD; loadInteractionAD shows nothing while it is null.
     */
    private InteractionView interactionView;

    /**
     * Kept across view rebuilds, which is why init clears it before filling it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"我的书架", "阅读记录"};
    /**
     * Index of the tab to select, 0 unless the arguments hold another value.
     */
    private int histtype = 0;

    /**
     * Fragments and titles share one index order: 0 is "我的书架" and 1 is "阅读记录". A histtype outside
     * 0..1 matches neither loop, so no tab is picked here. A rebuilt view starts the pages anew.
     */
    private void init(View rootView) {
        tabLayout = rootView.findViewById(R.id.tablayout);
        viewPager = rootView.findViewById(R.id.viewpager);
        fragments.clear();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(BookHistoryTabFragment.newInstance(i));
            if (histtype == i) {
                // Passing true marks the matching tab as selected while the tabs are being added.
                tabLayout.addTab(tabLayout.newTab(), true);
            } else {
                tabLayout.addTab(tabLayout.newTab());
            }
        }
        // The second loop sets labels by index, so tab text comes from titles whatever the pager
        // does to the tabs here.
        tabLayout.setupWithViewPager(viewPager, false);
        pagerAdapter = new FmPagerAdapter(fragments, getFragmentManager());
        // Setting the adapter after setupWithViewPager links the pager to the tabs; the page count
        // is the size of fragments, which is titles.length.
        viewPager.setAdapter(pagerAdapter);

        for (int i = 0; i < titles.length; i++) {
            // getTabAt(i) must find a tab at every index below titles.length, one for each page.
            tabLayout.getTabAt(i).setText(titles[i]);
            if (histtype == i) {
                // Selecting again after the pager is linked also moves the pager to that page;
                // histtype 1 opens "阅读记录".
                tabLayout.getTabAt(i).select();
            }
        }

        // Fixed mode with fill gravity gives both tabs an equal share of the width.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    /**
     * 初始化插屏广告
     */
    private void initInteractionAD() {
        // Every network's id is looked up with the same key, "BOOK_INTER_" followed by
        // XRNovelManager.module.
        interactionView = new InteractionView(activity, TogetherAdAlias.idMapGdt.get("BOOK_INTER_" + XRNovelManager.module),
                TogetherAdAlias.idMapCsj.get("BOOK_INTER_" + XRNovelManager.module),
                TogetherAdAlias.idMapBd.get("BOOK_INTER_" + XRNovelManager.module),
                TogetherAdAlias.idMapKs.get("BOOK_INTER_" + XRNovelManager.module));
        interactionView.setCount(1);
        // Width and height are both passed as 300.0f, and buildView follows on the returned
        // object.
        interactionView.setExpressViewWidth(300.0f, 300.0f).buildView();
    }


    /**
     * Order matters: the ExpressView must exist before either banner load, and initInteractionAD
     * must run before loadInteractionAD reads interactionView.
     */
    private void loadAds() {
        expressBannerView = new ExpressView(mContext);
        loadTopBannerAD();
        loadBottomBannerAD();

        initInteractionAD();

        loadInteractionAD();
    }

    private void loadBottomBannerAD() {
        // Type 2 makes loadExpressContentAd use the bottom slot code; 260 is the height applied
        // only on the Kuaishou path.
        loadExpressContentAd(2, bottomBannerContainer, TogetherAdAlias.idMapCsj.get("BOOK_EXPRESS_BOTTOM_" + XRNovelManager.module)
                , TogetherAdAlias.idMapGdt.get("BOOK_EXPRESS_BOTTOM_" + XRNovelManager.module)
                , TogetherAdAlias.idMapKs.get("BOOK_EXPRESS_BOTTOM_" + XRNovelManager.module)
                , TogetherAdAlias.idMapSigmob.get("BOOK_EXPRESS_BOTTOM_" + XRNovelManager.module), 260);
    }

    /**
     * type 1 selects the top code and any other value selects the bottom code, so type 2 with
     * module M gives "BOOK_EXPRESS_BOTTOM_M". The four ids are passed in the order csj, gdt, ks,
     * sigmob.
     */
    private void loadExpressContentAd(int type, final FrameLayout ad_container, String idCsj, String idGdt, String idKs,
                                      String idSigmob, final int height) {
        String code = type == 1 ? "BOOK_EXPRESS_TOP_" + XRNovelManager.module : "BOOK_EXPRESS_BOTTOM_" + XRNovelManager.module;

        if (expressBannerView == null)
            return;
        expressBannerView.buildBanner(idCsj, idGdt, idKs, idSigmob, 1, 40);
        // The same code names the slot and fetches its weight from TogetherAd.getWeight; whichever
        // network answers fires its own load callback below.
        expressBannerView.loadExpressViewListener(code, TogetherAd.getWeight(code), new ExpressAdListener() {
            @Override
            public void onLoadADListener(List<TTNativeExpressAd> ads) {
                // Only the first ad in the list is used, and an empty or null list leaves the
                // container untouched.
                if (ads != null && !ads.isEmpty()) {
                    final TTNativeExpressAd ad = ads.get(0);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                            // The ad view is added only once rendering succeeds; clearing first
                            // makes a new ad replace the old one instead of stacking under it.
                            if (ad_container != null) {
                                ad_container.removeAllViews();
                                ad_container.addView(ad.getExpressAdView());
                            }

                        }
                    });
                    //调用render方法开始渲染广告
                    ad.render();
                }
            }

            @Override
            public void onLoadKSADListener(List<KsFeedAd> list) {
                if (list != null && !list.isEmpty()) {
                    final KsFeedAd ksFeedAd = list.get(0);
                    if (ad_container != null) {
                        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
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
                        // getFeedView may return null, and the view is only added while it has no
                        // parent, since Android lets a view sit in one parent at a time.
                        View view = ksFeedAd.getFeedView(mContext);
                        if (view != null && view.getParent() == null) {
                            ad_container.removeAllViews();
                            ad_container.addView(view);
                            // LayoutParams sizes are in pixels, so this container becomes 260 px
                            // high and as wide as its parent.
                            ad_container.getLayoutParams().height = height;
                            ad_container.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                    }
                }
            }

            @Override
            public void onErrorListener(String error) {
            }

            @Override
            public void onCloseListener() {
            }

            @Override
            public void onADClickListener() {
            }

            @Override
            public void onLoadGDTADListener(List<NativeExpressADView> list) {
                if (list != null && !list.isEmpty()) {
                    final NativeExpressADView ad = list.get(0);
                    if (ad_container != null) {
                        // Unlike the csj path, this ad is attached to the container before render
                        // is called.
                        ad_container.removeAllViews();
                        ad_container.addView(ad);
                        ad.render();
                    }
                }
            }

            @Override
            public void onLoadSIGMOBADListener(List<NativeADData> list) {
                if (list != null && !list.isEmpty()) {
                    Log.d(TAG, "AD_BOOK:" + list.size());
                    try {
                        NativeADData ad = list.get(0);
                        // The ad is bound into a fresh WindNativeAdContainer through
                        // NativeAdDemoRender, and that wrapper is what goes into the slot.
                        WindNativeAdContainer nativeAdContainer = new WindNativeAdContainer(mContext);
                        NativeAdDemoRender render = new NativeAdDemoRender();
                        // mContext is cast to Activity here; any exception in this block is caught
                        // and logged below, so a failed render leaves the slot as it was.
                        ad.connectAdToView((Activity) mContext, nativeAdContainer, render);

                        ad.setDislikeInteractionCallback((Activity) mContext, new NativeADData.DislikeInteractionCallback() {
                            @Override
                            public void onCancel() {
                                Log.d(TAG, "onADExposed: ");
                            }

                            @Override
                            public void onSelected(int size, String msg, boolean useForOtherAd) {
                                Log.d(TAG, "onSelected: " + size + ":" + msg + ":" + useForOtherAd);
                                // Picking a dislike reason empties the banner slot.
                                if (ad_container != null)
                                    ad_container.removeAllViews();
                            }

                            @Override
                            public void onShow() {
                                Log.d(TAG, "onShow: ");
                            }
                        });

                        if (ad_container != null) {
                            ad_container.removeAllViews();
                            ad_container.addView(nativeAdContainer);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "渲染广告失败" + e.getMessage());
                    }

                }
            }
        });
    }


    private void loadInteractionAD() {
        try {
            // One draw in [0,1) decides everything. With interactionWeight 0.6 and downloadWeight
            // 0.2, a draw of 0.7 shows nothing, 0.1 opens the download dialog, and 0.4 goes on to
            // the custom or network interstitial.
            double weight = Math.random();
            if (weight > XRNovelManager.interactionWeight || interactionView == null) {
                Log.d(TAG, "do not show InteractionAD");
                return;
            }
            // This test runs only after the interaction test passed, so the download dialog needs
            // a draw that is also no greater than interactionWeight.
            if (weight < XRNovelManager.downloadWeight) {
                openDownLoadAd();
                return;
            }

            Log.d(TAG, "show InteractionAD");

            String weightCode = "BOOK_INTER_" + XRNovelManager.module;
            // The custom config is looked up with the same slot code; without an entry no popup ad
            // is shown at all.
            AdChannelCodeVO adChannelCodeVO = TogetherAdAlias.idMapCustom.get(weightCode);
            if (adChannelCodeVO == null) {
                return;
            }
            String adType = adChannelCodeVO.getAdType();
            // adType "2" through "6" opens the custom ad dialog instead; any other value falls
            // through to the network interstitial.
            if ("2".equals(adType) || "3".equals(adType) || "4".equals(adType) || "5".equals(adType) || "6".equals(adType)) {
                openCustomAd(adChannelCodeVO);
                return;
            }

            // The listener only logs; closing or failing changes no state in this fragment.
            interactionView.loadInteractionView(weightCode, activity, TogetherAd.getWeight(weightCode), new InteractionAdListener() {
                @Override
                public void onADClickListener() {
                    Log.d(TAG, "点击广告");
                }

                @Override
                public void onCloseListener() {
                    Log.d(TAG, "loadInteractionView onCloseListener");
                }

                @Override
                public void onErrorListener(String error) {
                    Log.e(TAG, "loadInteractionView onErrorListener:" + error);
                }

                @Override
                public void onShowAD(View adView, int type) {
                    Log.d(TAG, "loadInteractionView onShowAD");
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "load load InteractionAD error:" + e.getMessage());
        }
    }


    private void loadTopBannerAD() {
        // Type 1 makes loadExpressContentAd use the top slot code, with the same 260 px height for
        // the Kuaishou path.
        loadExpressContentAd(1, topBannerContainer, TogetherAdAlias.idMapCsj.get("BOOK_EXPRESS_TOP_" + XRNovelManager.module)
                , TogetherAdAlias.idMapGdt.get("BOOK_EXPRESS_TOP_" + XRNovelManager.module)
                , TogetherAdAlias.idMapKs.get("BOOK_EXPRESS_TOP_" + XRNovelManager.module)
                , TogetherAdAlias.idMapSigmob.get("BOOK_EXPRESS_TOP_" + XRNovelManager.module), 260);
    }

    /**
     * Must run before loadAds, because it fills the banner container fields that the ad loads
     * capture.
     */
    private void loadView(View rootView) {
        bottomBannerContainer = rootView.findViewById(R.id.bottom_banner);
        topBannerContainer = rootView.findViewById(R.id.top_banner);
        titleBar = rootView.findViewById(R.id.tb_history);

        titleBar.setTitleText("我的");
        titleBar.getIv_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });

        init(rootView);
    }

    /**
     * 使用此工厂方法
     */
    public static NovelHistoryFragment newInstance(int param) {
        // param is the tab index that onCreate copies into histtype.
        NovelHistoryFragment fragment = new NovelHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments histtype keeps its default of 0, the shelf tab.
        if (getArguments() != null) {
            histtype = getArguments().getInt(ARG_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.xr_book_history_fragment, container, false);
        activity = getActivity();
        mContext = getActivity();

        DeviceUtil.getDeviceWidth(activity);

        // Both steps share one try, so if view setup throws, the ads are not loaded, yet the
        // inflated view is still returned.
        try {
            loadView(rootView);
            loadAds();
        } catch (Exception e) {
            Log.e(TAG, "初始化小说view失败" + e.getMessage());
        }
        return rootView;
    }

    private void openCustomAd(AdChannelCodeVO adChannelCodeVO) {
        try {
            // Mode "1" and a null argument are passed through unchanged; closing the dialog runs
            // an empty callback.
            XrDialogHelper.openCustomAdDialog(getActivity(), "1", adChannelCodeVO, null, new CustomAdDialogFragment.BtnClickListener() {
                @Override
                public void close() {

                }
            });
        } catch (Exception e) {
            Log.e(TAG, "openCustomAd failed:" + e.getMessage());
        } catch (Throwable throwable) {
            Log.e(TAG, "openCustomAd failed:" + throwable.getMessage());
        }

    }

    private void openDownLoadAd() {
        try {
            // No custom config is passed here, only mode "1"; failures are logged in the same way
            // as in openCustomAd.
            XrDialogHelper.openDownloadAdDialog(getActivity(), "1", null, null, new DownloadAdDialogFragment.BtnClickListener() {
                @Override
                public void close() {

                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } catch (Throwable throwable) {
            Log.e(TAG, "openDownLoadTask failed:" + throwable.getMessage());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mContext = null;
        activity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both fields are cleared here and again in onDestroy, so they are already null from the
        // moment the view is destroyed.
        mContext = null;
        activity = null;
    }
}
