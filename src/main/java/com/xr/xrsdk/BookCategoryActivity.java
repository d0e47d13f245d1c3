/*
 * Shows a grid of book categories above a list of books fetched from a search API, and fills two
 * banner slots plus an optional interstitial or dialog ad. Picking a category sets the gender and
 * type filters and posts the search again; only the reply to the most recent request replaces the
 * list, which is capped at 20 books. Tapping a book opens the detail screen, passing the book's
 * fields as intent extras. Every ad slot is keyed by a prefix plus XRNovelManager.module, and each
 * network's unit ID for that key comes from the TogetherAdAlias maps.
 */
package com.xr.xrsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsFeedAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.WindNativeAdContainer;
import com.xr.coresdk.adview.ExpressView;
import com.xr.coresdk.adview.InteractionView;
import com.xr.coresdk.common.TogetherAdAlias;
import com.xr.coresdk.config.TogetherAd;
import com.xr.coresdk.entity.AdChannelCodeVO;
import com.xr.coresdk.httputils.CallBackUtil;
import com.xr.coresdk.httputils.UrlHttpUtil;
import com.xr.coresdk.listener.ExpressAdListener;
import com.xr.coresdk.listener.InteractionAdListener;
import com.xr.coresdk.report.ReportUtil;
import com.xr.xrsdk.adapter.BookListAdapter;
import com.xr.xrsdk.adapter.CategoryListAdapter;
import com.xr.xrsdk.adapter.NativeAdDemoRender;
import com.xr.xrsdk.adapter.OnItemClickListener;
import com.xr.xrsdk.entity.BookCategoryItemEntity;
import com.xr.xrsdk.entity.BookInfo;
import com.xr.xrsdk.fragment.CustomAdDialogFragment;
import com.xr.xrsdk.fragment.DownloadAdDialogFragment;
import com.xr.xrsdk.helper.XrDialogHelper;
import com.xr.xrsdk.param.BookQueryParam;
import com.xr.xrsdk.util.BookSearchResultUtil;
import com.xr.xrsdk.util.DeviceUtil;
import com.xr.xrsdk.view.AutoLoadRecyclerView;
import com.xr.xrsdk.view.CommonBackTitleBar;
import com.xr.xrsdk.vo.BookSearchListVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookCategoryActivity extends AppCompatActivity {
    private static final String TAG = "BookCategoryActivity";
    private CommonBackTitleBar titleBar;
    private AutoLoadRecyclerView recycler_categorylist;
    /**
     * Filled in loadView with ten entries: index 0 is the unfiltered item, then the four female
     * types (gender "2"), then the five male types (gender "1"); click positions index this list
     * directly.
     */
    private List<BookCategoryItemEntity> categorylist = new ArrayList<>();
    private CategoryListAdapter categoryListAdapter;
    private BookListAdapter bookListAdapter;
    private Context mcontext;
    /**
     * Array order sets grid order; the male types come after the female ones, so they occupy
     * positions 5 to 9.
     */
    private String[] maleTypes = {"男生都市", "男生玄幻", "男生悬疑", "男生仙侠", "男生游戏"};
    private String[] femaleTypes = {"现代言情", "古代言情", "职场言情", "都市婚姻"};
    private AutoLoadRecyclerView recyclerEnds;
    /**
     * Holds the books currently displayed, at most 20, and is the very list handed to the adapter.
     */
    private List<BookInfo> endbeans = new ArrayList<>();
    /**
     * Nothing in this class changes the page fields, so every request asks for page 1 with a page
     * size of 20.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /** The query of the last request sent; only its reply fills the list. */
    private String lastQuery;
    /**
     * Empty strings are sent as-is and mean no filter; the category click listener sets both
     * fields together.
     */
    private String gender = "";
    private String type = "";
    //信息流广告
    private ExpressView expressBannerView;
    //插屏广告
    private InteractionView interactionView;
    //横幅广告容器
    private FrameLayout bottomBannerContainer;
    //横幅广告容器2
    private FrameLayout topBannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The order matters: loadView sets mcontext and the banner containers that loadAds
            // relies on, and initData needs the book adapter to exist. An exception skips the
            // remaining steps, but the home-page callback and report below still run.
            loadView();
            initData();
            loadAds();
            //获取屏幕宽
            DeviceUtil.getDeviceWidth(this);
        } catch (Exception e) {
            Log.e(TAG, "初始化小说数据失败" + e.getMessage());
        }
        // The home-page callback is optional; when one is registered it is told this screen is
        // showing.
        if(XRNovelManager.getInstance().getNovelHomePageCallBack()!=null){
            XRNovelManager.getInstance().getNovelHomePageCallBack().isHomePage(true);
        }
        ReportUtil.getInstance().addEvent("Page","book:type");
    }

    private void loadAds() {
        //初始化【信息流】广告
        expressBannerView = new ExpressView(mcontext);
        //加载【信息流】广告
        loadTopBannerAD();
        // The interstitial view is built before the load step, which returns early when
        // interactionView is null.
        loadBottomBannerAD();
        //初始化【插屏】广告
        initInteractionAD();
        //加载插屏广告
        loadInteractionAD();
    }

    private void loadInteractionAD() {
        try {
            //概率计算展示广告
            double weight = Math.random();
            if (weight > XRNovelManager.interactionWeight || interactionView==null) {
                Log.d(TAG, "do not show InteractionAD");
                return;
            }
            // This is checked only after the draw has passed the interstitial threshold, so the
            // download dialog's real chance is the smaller of the two weights.
            if (weight<XRNovelManager.downloadWeight) {
                openDownLoadAd();
                return;
            }
            Log.d(TAG, "show InteractionAD");
            // With no custom entry for this key, nothing is shown at all, even though
            // interactionView was built from the per-network maps.
            if(TogetherAdAlias.idMapCustom.get("BOOK_INTER_" + XRNovelManager.module) != null){
                AdChannelCodeVO adContent = TogetherAdAlias.idMapCustom.get("BOOK_INTER_" + XRNovelManager.module);
                String adType = adContent.getAdType();
                // Ad types "2" to "6" open the custom dialog; any other value, including null,
                // falls through to the network interstitial.
                if("2".equals(adType) || "3".equals(adType) || "4".equals(adType) || "5".equals(adType) || "6".equals(adType)){
                    openCustomAd(adContent);
                }else {
                    //加载插屏广告
                    interactionView.loadInteractionView("BOOK_INTER_" + XRNovelManager.module, this, TogetherAd.getWeight("BOOK_INTER_" + XRNovelManager.module), new InteractionAdListener() {
                        @Override
                        public void onShowAD(View view, int interactionType) {
                            Log.d(TAG, "loadInteractionView onShowAD");
                        }

                        @Override
                        public void onADClickListener() {
                            Log.d(TAG, "点击广告");
                        }

                        @Override
                        public void onErrorListener(final String errMessage) {
                            Log.e(TAG, "loadInteractionView onErrorListener:" + errMessage);
                        }

                        @Override
                        public void onCloseListener() {
                            Log.d(TAG, "loadInteractionView onCloseListener");
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "load load InteractionAD error:" + e.getMessage());
        }
    }

    private void initInteractionAD() {
        // Each network's unit ID is looked up under the same BOOK_INTER_ key; a network without an
        // entry gets null.
        interactionView = new InteractionView(this,
                TogetherAdAlias.idMapGdt.get("BOOK_INTER_" + XRNovelManager.module),
                TogetherAdAlias.idMapCsj.get("BOOK_INTER_" + XRNovelManager.module),
                TogetherAdAlias.idMapBd.get("BOOK_INTER_" + XRNovelManager.module),
                TogetherAdAlias.idMapKs.get("BOOK_INTER_" + XRNovelManager.module)
        );
        // One ad is requested, and the express size passed is 300 by 300.
        interactionView.setCount(1);
        interactionView.setExpressViewWidth(300, 300).buildView();
    }

    private void openCustomAd(AdChannelCodeVO adContent) {
        try {
            //启动广告
            XrDialogHelper.openCustomAdDialog(this, "1", adContent, null, new CustomAdDialogFragment.BtnClickListener() {
                @Override
                public void close() {
                }
            });
        } catch (Exception e) {
            // Exceptions and Errors are caught separately but both are only logged, so a failing
            // dialog never crashes the screen.
            Log.e(TAG,"openCustomAd failed:"+e.getMessage());
        }catch (Throwable e) {
            Log.e(TAG,"openCustomAd failed:"+e.getMessage());
        }
    }

    private void openDownLoadAd() {
        try {
            //启动广告
            XrDialogHelper.openDownloadAdDialog(this, "1", null,null, new DownloadAdDialogFragment.BtnClickListener() {
                @Override
                public void close() {
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }catch (Throwable e) {
            Log.e(TAG, "openDownLoadTask failed:"+e.getMessage());
        }
    }

    private void loadTopBannerAD() {
        // The four IDs are looked up under the same TOP key that loadExpressContentAd rebuilds
        // from type 1.
        String csjId = TogetherAdAlias.idMapCsj.get("BOOK_EXPRESS_TOP_" + XRNovelManager.module);
        String gdtId = TogetherAdAlias.idMapGdt.get("BOOK_EXPRESS_TOP_" + XRNovelManager.module);
        String ksId = TogetherAdAlias.idMapKs.get("BOOK_EXPRESS_TOP_" + XRNovelManager.module);
        String sigmobId = TogetherAdAlias.idMapSigmob.get("BOOK_EXPRESS_TOP_" + XRNovelManager.module);
        //加载【信息流】横幅广告
        loadExpressContentAd(1, topBannerContainer, csjId, gdtId, ksId, sigmobId,260);
    }

    /**
     * Mirrors the top banner, but with type 2 and the BOTTOM key, filling the bottom container.
     */
    private void loadBottomBannerAD() {
        String csjId = TogetherAdAlias.idMapCsj.get("BOOK_EXPRESS_BOTTOM_" + XRNovelManager.module);
        String gdtId = TogetherAdAlias.idMapGdt.get("BOOK_EXPRESS_BOTTOM_" + XRNovelManager.module);
        String ksId = TogetherAdAlias.idMapKs.get("BOOK_EXPRESS_BOTTOM_" + XRNovelManager.module);
        String sigmobId = TogetherAdAlias.idMapSigmob.get("BOOK_EXPRESS_BOTTOM_" + XRNovelManager.module);
        //加载【信息流】横幅广告
        loadExpressContentAd(2, bottomBannerContainer, csjId, gdtId, ksId, sigmobId,260);
    }

    private void loadView() {
        // This must come before setContentView, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.xr_book_category_activity);
        // mcontext is set here, not in a field initialiser, and loadAds builds its ExpressView
        // from it.
        mcontext = this;
        //底部横幅广告
        bottomBannerContainer = findViewById(R.id.bottom_banner);
        //横幅广告2
        topBannerContainer = findViewById(R.id.top_banner);
        titleBar = findViewById(R.id.tb_category);
        titleBar.setTitleText("书籍分类");
        // The back handler is set on the exposed icon directly, so a click always finishes this
        // screen.
        titleBar.getIv_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mcontext).finish();
            }
        });
        //初始化数据
        BookCategoryItemEntity anyTypeItem = new BookCategoryItemEntity();
        // The unfiltered item starts selected to match the initially empty gender and type; its
        // own gender is never set.
        anyTypeItem.setSelected(true);
        anyTypeItem.setType("不限");
        categorylist.add(anyTypeItem);
        for (int i = 0; i < femaleTypes.length; i++) {
            BookCategoryItemEntity categoryItemEntity = new BookCategoryItemEntity();
            categoryItemEntity.setGender("2");
            categoryItemEntity.setType(femaleTypes[i]);
            categoryItemEntity.setSelected(false);
            categorylist.add(categoryItemEntity);
        }
        for (int i = 0; i < maleTypes.length; i++) {
            BookCategoryItemEntity categoryItemEntity = new BookCategoryItemEntity();
            categoryItemEntity.setGender("1");
            categoryItemEntity.setType(maleTypes[i]);
            categoryItemEntity.setSelected(false);
            categorylist.add(categoryItemEntity);
        }
        recycler_categorylist = findViewById(R.id.recycler_categorylist);
        // Five columns hold the ten categories in two rows.
        GridLayoutManager categoryLayoutManager = new GridLayoutManager(mcontext, 5);
        recycler_categorylist.setLayoutManager(categoryLayoutManager);
        categoryListAdapter = new CategoryListAdapter(mcontext, categorylist, categoryClickListener);
        recycler_categorylist.setAdapter(categoryListAdapter);
        categoryListAdapter.notifyDataSetChanged();

        recyclerEnds = findViewById(R.id.recycler_booklist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext);
        recyclerEnds.setLayoutManager(layoutManager);
        // The book adapter starts with no data; loadData supplies endbeans once a reply arrives.
        bookListAdapter = new BookListAdapter(mcontext, null, bookClickListener);
        recyclerEnds.setHasFixedSize(true);
        // Nested scrolling is turned off, so the book list does not pass its scrolling on to an
        // enclosing scroll container.
        recyclerEnds.setNestedScrollingEnabled(false);
        recyclerEnds.setAdapter(bookListAdapter);
    }

    private void initData() {
        // Each request is rebuilt from the current gender and type, with empty name, state and URL
        // key and the fixed page fields.
        Map<String, String> readhead = new HashMap<>();
        readhead.put("Content-Type", "application/json");
        Gson gson0 = new Gson();
        BookQueryParam param = new BookQueryParam();
        param.setGender(gender);
        param.setName("");
        param.setState("");
        param.setType(type);
        param.setUrlKey("");
        param.setPageIndex(pageIndex);
        param.setPageSize(pageSize);
        String json = gson0.toJson(param);
        // lastQuery is recorded before posting so every reply can compare its own JSON against it.
        // For example, if category A and then B are tapped, lastQuery holds B's JSON, so A's late
        // reply does not match and is dropped. Tapping the same category twice produces equal
        // JSON, so both replies get through.
        lastQuery = json;
        UrlHttpUtil.postJson("http://api.novel.example/bookapi/book/searchlist", json, readhead, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(int code, String errorMessage) {
                // A failed request is only logged, and the list keeps whatever it showed before.
                Log.e(TAG, "加载小说数据失败:" + errorMessage);
            }

            @Override
            public void onResponse(String response) {
                // Parse or data errors in the response are only logged, so the previous list stays
                // on screen. A reply to an older query than the last one sent is dropped.
                if (!json.equals(lastQuery)) {
                    return;
                }
                try {
                    loadData(response);
                } catch (Exception e) {
                    Log.e(TAG, "初始化小说数据失败" + e.getMessage());
                }
            }
        });
    }

    private void loadData(String response) {
        Gson gson = new Gson();
        BookSearchResultUtil resultBean = gson.fromJson(response, BookSearchResultUtil.class);
        // The code is compared as an Integer, so a missing code fails this check the same way as
        // any value other than 200.
        if (!new Integer(200).equals(resultBean.getCode())) {
            Log.e(TAG, "未获得相关小说数据");
            return;
        }
        BookSearchListVO listVO = resultBean.getResult();
        if (listVO == null) {
            Log.e(TAG, "未获得相关小说数据");
            return;
        }
        List<BookInfo> infos = listVO.getData();
        // The old books are cleared only after the reply has passed both checks above.
        endbeans.clear();
        int m=0;
        for (BookInfo bookInfo : infos) {
            // m is incremented before the test, so items 1 to 20 are added and the 21st ends the
            // loop; for example, 35 results keep the first 20.
            if(++m>20){
                break;
            }
            endbeans.add(bookInfo);
        }
        if (bookListAdapter != null) {
            // The adapter receives endbeans itself, so the positions bookClickListener receives index
            // that same list.
            bookListAdapter.setNewData(endbeans);
            bookListAdapter.notifyDataSetChanged();
        }
    }

    private OnItemClickListener categoryClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The tapped entry is taken before all entries are cleared, then reselected, so
            // exactly one category is highlighted.
            BookCategoryItemEntity categoryItemEntity = categorylist.get(position);
            for (BookCategoryItemEntity item : categorylist) {
                item.setSelected(false);
            }
            categoryItemEntity.setSelected(true);
            // The unfiltered item clears both filters; any other item copies its own gender and
            // type, so each search has at most one gender and one type.
            if ("不限".equals(categoryItemEntity.getType())) {
                gender = "";
                type = "";

            } else {
                gender = categoryItemEntity.getGender();
                type = categoryItemEntity.getType();
            }
            categoryListAdapter.notifyDataSetChanged();
            // The list jumps to the top at once, but its contents change only when the new reply
            // arrives.
            recyclerEnds.scrollToPosition(0);
            initData();
        }
    };

    private OnItemClickListener bookClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            try {
                // The position indexes endbeans, the same list the adapter shows; a stale or
                // out-of-range position throws and is only logged.
                BookInfo bookInfo = endbeans.get(position);
                // Each book field goes out as a separate string-keyed extra, and the detail screen
                // must read the same keys.
                Intent intent = new Intent(mcontext, BookDetailInfoActivity.class);
                intent.putExtra("booktitle", bookInfo.getBookName());
                intent.putExtra("bookauthor", bookInfo.getAuthorName());
                intent.putExtra("bookstatus", bookInfo.getState());
                intent.putExtra("booktype", bookInfo.getBookType());
                intent.putExtra("bookscore", bookInfo.getScore());
                intent.putExtra("bookicon", bookInfo.getBookPic());
                intent.putExtra("bookdesc", bookInfo.getIntro());
                intent.putExtra("bookid", bookInfo.getBookId());
                intent.putExtra("bookhot", bookInfo.getHeat());
                startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, "加载介绍页数据失败" + e.getMessage());
            }
        }
    };

    private void loadExpressContentAd(int type, final FrameLayout ad_container, String csjCode, final String gdtCode, String ksCode, String sigmobCode, int height) {
        String locationId = "";
        // Type 1 selects the top slot; any other value selects the bottom one.
        if(type == 1) {
            locationId = "BOOK_EXPRESS_TOP_" + XRNovelManager.module;
        }else {
            locationId = "BOOK_EXPRESS_BOTTOM_" + XRNovelManager.module;
        }
        if (expressBannerView== null) {
            return;
        }
        // The shared ExpressView is reconfigured with this slot's unit IDs on every call, just
        // before its load is started.
        expressBannerView.buildBanner(csjCode, gdtCode, ksCode, sigmobCode,1,40);
        // The load is weighted by the value TogetherAd gives for this slot's location key.
        expressBannerView.loadExpressViewListener(locationId, TogetherAd.getWeight(locationId), new ExpressAdListener() {
            @Override
            public void onLoadADListener(List<TTNativeExpressAd> mTTAdList) {
                //穿山甲广告
                if (mTTAdList == null || mTTAdList.isEmpty()) {
                    return;
                }
                // Only the first csj ad is used; its view is added only after rendering succeeds,
                // replacing anything already in the container.
                final TTNativeExpressAd ttAd = mTTAdList.get(0);
                ttAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {                    }
                    @Override
                    public void onAdShow(View view, int type) {                    }
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e(TAG, "onRenderFail:" + msg);
                    }
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (ad_container != null) {
                            ad_container.removeAllViews();
                            ad_container.addView(ttAd.getExpressAdView());
                        }

                    }
                });
                //渲染穿山甲广告
                ttAd.render();
            }

            @Override
            public void onLoadGDTADListener(List<NativeExpressADView> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                //广点通广告
                NativeExpressADView nativeExpressADView = list.get(0);
                if (ad_container != null) {
                    ad_container.removeAllViews();
                    ad_container.addView(nativeExpressADView);
                    nativeExpressADView.render();
                }
            }

            @Override
            public void onErrorListener(String message) {
            }

            @Override
            public void onLoadKSADListener(List<KsFeedAd> mFeedAdList) {
                if (mFeedAdList == null || mFeedAdList.isEmpty()) {
                    return;
                }
                // Only the first ks ad is used, and the listener is attached before its view is
                // requested.
                KsFeedAd ksFeedAd = mFeedAdList.get(0);
                if (ad_container != null) {
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {    }
                        @Override
                        public void onAdShow() {    }
                        @Override
                        public void onDislikeClicked() {    }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    });
                    View adView = ksFeedAd.getFeedView(mcontext);
                    // A view that already has a parent is skipped, because Android's addView
                    // throws when a child already belongs to another parent.
                    if (adView == null || adView.getParent() != null) {
                        return;
                    }
                    ad_container.removeAllViews();
                    ad_container.addView(adView);
                    // Layout params are in pixels, so the container gets a fixed height of 260 px
                    // at full width.
                    ad_container.getLayoutParams().height = height;
                    ad_container.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }

            @Override
            public void onCloseListener() {
            }

            @Override
            public void onLoadSIGMOBADListener(List<NativeADData> nativeADDataList) {
                try {
                    if (nativeADDataList != null && nativeADDataList.size() > 0) {
                        // Only the first sigmob ad is used; it is bound into a new container drawn
                        // by NativeAdDemoRender, which then replaces the slot's content.
                        final NativeADData nativeADData = nativeADDataList.get(0);
                        WindNativeAdContainer windNativeAdContainer =  new WindNativeAdContainer(mcontext);
                        NativeAdDemoRender windNativeAdRender = new NativeAdDemoRender();
                        nativeADData.connectAdToView((Activity) mcontext, windNativeAdContainer, windNativeAdRender);
                        ((NativeADData) nativeADData).setDislikeInteractionCallback((Activity) mcontext, new NativeADData.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value, boolean fromUser) {
                                Log.d(TAG, "onSelected: "+position+":"+value+":"+fromUser);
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
                            ad_container.addView(windNativeAdContainer);
                        }
                    }
                }catch (Exception e) {
                    // Binding or adding the sigmob ad can fail; such errors are only logged and
                    // leave the slot as it was.
                    Log.e(TAG, "渲染广告失败" + e.getMessage());
                }
            }
        });
    }
}
