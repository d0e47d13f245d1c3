/*
 * Shows a book home tab: a three-column grid of recommended books, a ranked list of at most ten
 * books with ad entries mixed in, three banner slots and a download-task card, and opens detail,
 * shelf, history or category screens on taps. Loading depends on visibility. setUserVisibleHint
 * and onCreateView start the book request, banners and download task once, guarded by
 * alreadyLoadThreeAd. The list ads start once, guarded by alreadyLoadAd, either from the
 * visibility hint or from loadData after the books arrive. The server response flows from initData
 * through loadData into realbeans and endbeans, which the adapters and the click listeners read by
 * position. All banner and list ads load through one shared ExpressView, and the download card
 * retries through CoralAdListener a fixed number of times before it is hidden.
 */
package com.xr.xrsdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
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
import com.xr.coresdk.httputils.CallBackUtil;
import com.xr.coresdk.httputils.UrlHttpUtil;
import com.xr.coresdk.listener.ExpressAdListener;
import com.xr.coresdk.report.ReportUtil;
import com.xr.xrsdk.BookCategoryActivity;
import com.xr.xrsdk.BookDetailInfoActivity;
import com.xr.xrsdk.BookHistoryActivity;
import com.xr.xrsdk.CoralAdListener;
import com.xr.xrsdk.R;
import com.xr.xrsdk.XRNovelManager;
import com.xr.xrsdk.XRShDownloader;
import com.xr.xrsdk.adapter.BookListAdapter;
import com.xr.xrsdk.adapter.BookRecommendAdapter;
import com.xr.xrsdk.adapter.CustomAdAdapter;
import com.xr.xrsdk.adapter.NativeAdDemoRender;
import com.xr.xrsdk.adapter.OnItemClickListener;
import com.xr.xrsdk.entity.BookInfo;
import com.xr.xrsdk.entity.CoralAd;
import com.xr.xrsdk.param.BookQueryParam;
import com.xr.xrsdk.ui.AdContainer;
import com.xr.xrsdk.util.BookListResultUtil;
import com.xr.xrsdk.util.CustomAdUtil;
import com.xr.xrsdk.view.AutoLoadRecyclerView;
import com.xr.xrsdk.vo.BookListVO;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most fields are filled in onCreateView, so every load method here assumes onCreateView has
 * already run.
 */
public class BookFragment extends Fragment {
    /**
     * Last visibility value passed to setUserVisibleHint. onCreateView and loadData read it to
     * decide whether to start loading.
     */
    public boolean isVisibleToUserInFrag;
    /**
     * Set once the two list-ad loads have started. Nothing in this class clears it, so the list
     * ads load at most once per fragment instance.
     */
    public boolean alreadyLoadAd;
    /**
     * Guards the one-time start of initData, loadBottomBannerAD and initDownload, shared by
     * setUserVisibleHint and onCreateView.
     */
    public boolean alreadyLoadThreeAd;
    private static final String ARG_PARAM = "param";
    private static final String TAG = "BookFragment";
    /**
     * Taken from the arguments in onCreate and stays 0 without them. initData sends it plus one as
     * the gender filter.
     */
    private int mParam;
    /**
     * The hosting activity, captured in onCreateView. It is used for intents, Glide, the
     * downloader and the cast to Activity that the NativeADData path needs.
     */
    private Context mContext;
    /**
     * Created and registered in onCreateView. customAdClickListener passes it on for adType "3".
     */
    private IWXAPI api;
    private AutoLoadRecyclerView recyclerRecommends;
    private BookRecommendAdapter booksAdapter;
    private BookListAdapter bookListAdapter;
    private CustomAdAdapter customAdAdapter;
    private AutoLoadRecyclerView recyclerEnds;
    private LinearLayout ll_shelf, ll_history, ll_rank, ll_category;
    /**
     * Starts as six placeholders and is then replaced by the server's editor list.
     * recommendClickListener indexes into whatever list this field holds at tap time.
     */
    private List<BookInfo> realbeans = new ArrayList<>();
    /**
     * Rank books with ad entries spliced in. The same list object is handed to bookListAdapter, so
     * rankClickListener positions count ad rows too.
     */
    private List<BookInfo> endbeans = new ArrayList<>();
    /**
     * Filled and shown by showAd. loadSecond hides it once the retries run out.
     */
    private AdContainer adContainer;
    private ImageView iv_icon;
    private TextView tv_title,tv_title2;
    private TextView llNeedToSkip;
    private NestedScrollView scrollView;
    private FrameLayout rankBannerContainer3;
    private FrameLayout recommendBannerContainer;
    private FrameLayout recommendBannerContainer2;
    /**
     * Created by initad. Every banner and list-ad load calls buildBanner on this one instance
     * before requesting its ads.
     */
    private ExpressView expressBannerView;
    /**
     * Single-entry list holding the custom banner config. customAdClickListener always reads entry 0.
     */
    private List<AdChannelCodeVO> customAdInfos;
    public BookFragment(){

    }
    /**
     * Set by setSelectSt. setUserVisibleHint loads only after it is true, while onCreateView does
     * not check it.
     */
    public boolean isSlectTab= false;
    public void setSelectSt(){
        isSlectTab = true;
    }

    /**
     * Stores param in the arguments Bundle so onCreate can read it back into mParam after the
     * fragment is recreated.
     */
    public static BookFragment newInstance(int param) {
        BookFragment fragment = new BookFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUserFragment) {
        super.setUserVisibleHint(isVisibleToUserFragment);
        if (isVisibleToUserInFrag!=isVisibleToUserFragment) {
            isVisibleToUserInFrag = isVisibleToUserFragment;
            // Before onCreateView has run there are no views to load into: onCreateView starts
            // the loads itself when it finds the tab visible.
            if (isVisibleToUserInFrag&&isSlectTab&&getView()!=null) {
                // fragment可见时加载数据
                Log.d("BookFragment", "tab visible:isSlectTab:"+isSlectTab);
                // First visible selection after the view exists: the book request, the banners and
                // the download task start together, and the flag stops both this path and
                // onCreateView from repeating them.
                if (!alreadyLoadThreeAd) {
                    alreadyLoadThreeAd = true;
                    initData();
                    loadBottomBannerAD();
                    initDownload();
                }
                // The list ads go between the rank books, so they start here only once the books
                // are in; otherwise loadData starts them when the response arrives while the tab
                // is visible. This flag keeps both paths from running.
                if (!alreadyLoadAd&&!endbeans.isEmpty()) {
                    alreadyLoadAd = true;
                    loadExpressListAd();
                    loadExpressListAd2();
                }else{
                    Log.d("BookFragment", "tab alreadyLoadAd or no books yet");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam = getArguments().getInt(ARG_PARAM);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "book:onCreateView :onCreateView");
        mContext = this.getActivity();
        View root = inflater.inflate(R.layout.xr_book_fragment_tab, container, false);
        ll_shelf = root.findViewById(R.id.ll_shelf);
        ll_history = root.findViewById(R.id.ll_history);
        ll_rank = root.findViewById(R.id.ll_rank);
        ll_category = root.findViewById(R.id.ll_category);
        llNeedToSkip =  root.findViewById(R.id.end_title);
        scrollView = root.findViewById(R.id.ss_ll);
        recommendBannerContainer = root.findViewById(R.id.recommend_banner);
        recommendBannerContainer2 = root.findViewById(R.id.recommend_banner2);
        rankBannerContainer3 = root.findViewById(R.id.rank_banner);
        recyclerRecommends = root.findViewById(R.id.recyclerRecommends);
        // Three columns, so the six placeholders fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3);
        recyclerRecommends.setLayoutManager(layoutManager);
        booksAdapter = new BookRecommendAdapter(getContext(), null,recommendClickListener);
        // Nested scrolling is turned off on both lists so the outer NestedScrollView scrolls the
        // whole page as one.
        recyclerRecommends.setHasFixedSize(true);
        recyclerRecommends.setNestedScrollingEnabled(false);
        recyclerRecommends.setAdapter(booksAdapter);
        recyclerEnds = root.findViewById(R.id.recyclerEnds);
        LinearLayoutManager layoutManagerend = new LinearLayoutManager(getContext());
        recyclerEnds.setLayoutManager(layoutManagerend);
        bookListAdapter = new BookListAdapter(getContext(), null,rankClickListener);
        recyclerEnds.setHasFixedSize(true);
        recyclerEnds.setNestedScrollingEnabled(false);
        recyclerEnds.setAdapter(bookListAdapter);
        adContainer = root.findViewById(R.id.ad_container);
        iv_icon = root.findViewById(R.id.iv_icon);
        tv_title = root.findViewById(R.id.tv_title);
        tv_title2 = root.findViewById(R.id.tv_title2);
        // Six placeholder books with id 0 keep the grid laid out until data arrives.
        // recommendClickListener treats id 0 as not ready.
        for (int i=0;i<6;i++){
            BookInfo bookInfo = new BookInfo();
            bookInfo.setBookId(0);
            bookInfo.setBookName("...");
            bookInfo.setHeat(0.0);
            realbeans.add(bookInfo);
        }
        booksAdapter.setNewData(realbeans);
        booksAdapter.notifyDataSetChanged();
        // Must run before the visible-tab block below, because the banner loads skip everything
        // while expressBannerView is null.
        initad();
        initclick();
        // Covers the case where the visibility hint arrived before the view existed and
        // setUserVisibleHint skipped the loads.
        if (isVisibleToUserInFrag) {
            if(!alreadyLoadThreeAd){
                alreadyLoadThreeAd = true;
                initData();
                loadBottomBannerAD();
                initDownload();
            }
        }
        // Both Exception and Throwable are caught, so a failure here only logs and leaves api as
        // whatever was assigned. The tab still shows.
        try {
            api = WXAPIFactory.createWXAPI(mContext, AppInfo.wxAppId, true);
            api.registerApp(AppInfo.wxAppId);
        } catch (Exception e) {
            Log.e(TAG, "Exception 初始化分享失败"+e.getMessage());
        } catch (Throwable e) {
            Log.e(TAG, "Throwable 初始化分享失败"+e.getMessage());
        }
        return root;
    }

    /**
     * Posts the query as JSON and hands the response text to loadData. Any exception thrown while
     * parsing or applying the result is caught and logged in onResponse, so a bad response leaves
     * the placeholders in place.
     */
    private void initData(){
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Content-Type", "application/json");
        Gson gson = new Gson();
        BookQueryParam bookQueryParam = new BookQueryParam();
        // The gender filter is mParam plus one as a string, for example param 1 gives "1" + 1 =
        // "2".
        bookQueryParam.setGender((this.mParam+1)+"");
        bookQueryParam.setName("");
        bookQueryParam.setState("");
        bookQueryParam.setType("");
        bookQueryParam.setUrlKey("");
        UrlHttpUtil.postJson("http://api.novel-service.example/bookapi/book/booklist", gson.toJson(bookQueryParam), headMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(int code, String errorMessage) {
                Log.e(TAG, "加载小说数据失败:" + errorMessage);
            }
            @Override
            public void onResponse(String response) {
                try {
                    loadData(response);
                } catch (Exception e) {
                    Log.e(TAG, "初始化小说数据失败"+e.getMessage());
                }
            }
        });

    }


    /**
     * Starts the download task only for a random share of calls. Math.random() returns a value in
     * [0, 1), so a weight of 0.3 starts it about 30% of the time, and a weight of 0 never does.
     */
    private void initDownload() {
        double w = Math.random();
        if(XRNovelManager.downloadWeight3!=0&&w<XRNovelManager.downloadWeight3){
            XRShDownloader xrShDownload = new XRShDownloader(mContext);
            // Results come back through listener, which shows the card or retries through
            // loadSecond.
            xrShDownload.taskType(103).userId(AppInfo.userId)
                    .loginKey(AppInfo.loginKey)
                    .excludeInstalledPackage(AppInfo.excludeInstalledPackage
                    ).load(listener);
        }
    }

    /**
     * Only creates the shared ad view. It holds no ad until one of the load methods calls
     * buildBanner on it.
     */
    private void initad() {
        expressBannerView = new ExpressView(mContext);
    }

    /**
     * Shelf and history open the same activity and differ only in the "type" extra: 0 for the
     * shelf, 1 for history.
     */
    private void initclick() {
        ll_shelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //书架
                Intent intent = new Intent(mContext, BookHistoryActivity.class);
                intent.putExtra("type",0);
                startActivity(intent);
            }
        });
        ll_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //浏览历史
                Intent intent = new Intent(mContext, BookHistoryActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
        ll_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分类
                Intent intent = new Intent(mContext, BookCategoryActivity.class);
                startActivity(intent);

            }
        });
        // The rank entry scrolls this page to the rank section instead of starting another screen.
        ll_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //排行榜
                scrollToRank();

            }
        });

    }

    /**
     * Fills both lists from one response and starts the list ads if the tab is visible. A missing
     * result or a code other than 200 only logs, and the lists keep their current contents.
     */
    private void loadData(String response) {
        Gson gson = new Gson();
        // A malformed body makes Gson throw. The exception is caught by the onResponse caller.
        BookListResultUtil bookListResultUtil = gson.fromJson(response, BookListResultUtil.class);
        // Comparing from the constant side means a null code fails the test instead of throwing.
        if (new Integer(200).equals(bookListResultUtil.getCode())) {
            BookListVO bookListVO = bookListResultUtil.getResult();
            if (bookListVO != null) {
                // Replaces the field's reference instead of copying into the old list. The adapter
                // gets the new list below, and recommendClickListener reads the field, so both see
                // the new data.
                realbeans = bookListVO.getEditorList();
                if(realbeans!=null){
                    realbeans.remove(0);
                    realbeans.remove(1);
                    realbeans.remove(2);
                    realbeans.remove(3);
                }
                if (booksAdapter != null) {
                    booksAdapter.setNewData(realbeans);
                    booksAdapter.notifyDataSetChanged();
                }

                // A null rank list makes the loop below throw, and the caller logs it after the
                // grid has already been updated.
                List<BookInfo> completes = bookListVO.getRankList();
                int i = 0;
                // Cleared in place because bookListAdapter already holds this list object.
                endbeans.clear();
                // Keeps at most the first ten books. With 25 entries, i reaches 11 on the eleventh
                // and the loop stops with 10 added.
                for (BookInfo bookInfo : completes) {
                    i++;
                    if (i > 10) {
                        break;
                    }
                    endbeans.add(bookInfo);
                }
                if (bookListAdapter != null) {
                    bookListAdapter.setNewData(endbeans);
                    bookListAdapter.notifyDataSetChanged();
                }
                // This is the second start path for the list ads. It runs when the books arrive
                // while the tab is visible, and alreadyLoadAd keeps it from running again after
                // setUserVisibleHint.
                if(isVisibleToUserInFrag && !alreadyLoadAd) {
                    alreadyLoadAd = true;
                    loadExpressListAd();
                    loadExpressListAd2();
                }else{
                    Log.d(TAG, "tab invisible or alreadyLoadAd");
                }
            }else{
                Log.e(TAG, "未获得相关数据:" + AppInfo.appId);
            }
        }else{
            Log.e(TAG, "未获得相关数据:" + AppInfo.appId);
        }
    }


    /**
     * Drives the download card. An available task is shown through showAd, and "not available" or
     * a failure both go to loadSecond for another attempt. The other callbacks only log.
     */
    private CoralAdListener listener = new CoralAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");

        }

        @Override
        public void onAdClicked() {
            Log.d(TAG, "onAdClicked");
        }

        @Override
        public void onTaskAvailable(CoralAd coralAd) {
            Log.d(TAG, "onTaskAvailable"+coralAd.getTitle());
            showAd(coralAd);
        }

        @Override
        public void onTaskNotAvailable(int code, String msg) {
            Log.d(TAG, "onTaskNotAvailable"+msg);
            loadSecond();
        }

        @Override
        public void onAdFailed(String msg) {
            Log.d(TAG, "onAdFailed"+msg);
            loadSecond();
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
            Log.d(TAG, "onAppActivated:"+packageName);
        }
    };
    /**
     * Counts download attempts, with the first load already counted as 1.
     */
    private int loadIndex = 1;

    /**
     * Each failure increments the count first. Retries run at counts 2 through 5, which is four
     * retries after the first load. The sixth failure hides the card.
     */
    private void loadSecond() {
        loadIndex++;
        if (loadIndex<=5) {
            retryDownload();
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }
    /**
     * Starts the same task request as initDownload, but posted to the UI thread through the
     * activity. Any exception raised while posting, such as a missing activity, is logged instead
     * of thrown.
     */
    private void retryDownload(){
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    XRShDownloader xrShDownload = new XRShDownloader(mContext);
                    xrShDownload.taskType(103).userId(AppInfo.userId)
                            .loginKey(AppInfo.loginKey)
                            .excludeInstalledPackage(AppInfo.excludeInstalledPackage
                            ).load(listener);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }
    /**
     * Every view update is posted to the UI thread through the activity. The card becomes visible
     * only after its icon, texts and model are set.
     */
    private void showAd(CoralAd coralAd) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The same drawable serves as placeholder and error image, so a failed icon load
                // looks like a pending one.
                Glide.with(mContext)
                        .load(coralAd.getIcon())
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .apply(RequestOptions.placeholderOf(R.drawable.xr_loading2))
                        .apply(RequestOptions.errorOf(R.drawable.xr_loading2))
                        .into(iv_icon);
                tv_title.setText(coralAd.getTitle());
                tv_title2.setText(coralAd.getDescription());
                adContainer.setAdModel(coralAd);
                adContainer.setVisibility(View.VISIBLE);

            }
        });
    }
    /**
     * Fills three banner slots. The first slot uses a custom ad when a config with adType "2" to
     * "6" exists, and network ads otherwise; with no config it is not touched. The second and
     * third slots always request network ads.
     */
    private void loadBottomBannerAD(){
        String FIXED_CHANNEL_ID3 = "BOOK_EXPRESS_THREE_"+XRNovelManager.module;
        AdChannelCodeVO adChannelCodeVO = TogetherAdAlias.idMapCustom.get(FIXED_CHANNEL_ID3);
        Log.d(TAG, "load AD_BOOK_EXPRESS_THREE");

        if(adChannelCodeVO!=null){
            String adType = adChannelCodeVO.getAdType();
            // Only these types get the one-item custom list. Any other adType falls through to
            // network ads for the same slot.
            if("2".equals(adType)||"3".equals(adType)||"4".equals(adType)||"5".equals(adType)||"6".equals(adType)){
                customAdInfos = new ArrayList<>();
                customAdInfos.add(adChannelCodeVO);
                customAdAdapter = new CustomAdAdapter(getContext(), customAdInfos,customAdClickListener);
                RecyclerView recyclerAd = new AutoLoadRecyclerView(mContext);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                recyclerAd.setLayoutManager(layoutManager);
                recyclerAd.setAdapter(customAdAdapter);
                // Clearing first means a repeated call replaces the custom list instead of
                // stacking another one.
                recommendBannerContainer.removeAllViews();
                recommendBannerContainer.addView(recyclerAd);
                customAdAdapter.notifyDataSetChanged();
                ReportUtil.getInstance().addEvent("Page", "WAKE_BOOK_EXPRESS_THREE");

            }else{
                // The alias passed here gets "_" plus the module appended inside
                // loadExpressContentAd, giving the same key that is used for the id lookups.
                loadExpressContentAd(
                        "BOOK_EXPRESS_THREE",
                        recommendBannerContainer,
                        TogetherAdAlias.idMapCsj.get("BOOK_EXPRESS_THREE_"+XRNovelManager.module),
                        TogetherAdAlias.idMapGdt.get("BOOK_EXPRESS_THREE_"+XRNovelManager.module),
                        TogetherAdAlias.idMapKs.get("BOOK_EXPRESS_THREE_"+XRNovelManager.module),
                        TogetherAdAlias.idMapSigmob.get("BOOK_EXPRESS_THREE_"+XRNovelManager.module),
                        260);

            }
        }

        loadExpressContentAd(
                "BOOK_EXPRESS_THREE2",
                recommendBannerContainer2,
                TogetherAdAlias.idMapCsj.get("BOOK_EXPRESS_THREE2_"+XRNovelManager.module),
                TogetherAdAlias.idMapGdt.get("BOOK_EXPRESS_THREE2_"+XRNovelManager.module),
                TogetherAdAlias.idMapKs.get("BOOK_EXPRESS_THREE2_"+XRNovelManager.module),
                TogetherAdAlias.idMapSigmob.get("BOOK_EXPRESS_THREE2_"+XRNovelManager.module),
                260);
        loadExpressContentAd(
                "BOOK_EXPRESS_LEFT_PIC2",
                rankBannerContainer3,
                TogetherAdAlias.idMapCsj.get("BOOK_EXPRESS_LEFT_PIC2_"+XRNovelManager.module),
                TogetherAdAlias.idMapGdt.get("BOOK_EXPRESS_LEFT_PIC2_"+XRNovelManager.module),
                TogetherAdAlias.idMapKs.get("BOOK_EXPRESS_LEFT_PIC2_"+XRNovelManager.module),
                TogetherAdAlias.idMapSigmob.get("BOOK_EXPRESS_LEFT_PIC2_"+XRNovelManager.module),
                260);

    }

    /**
     * Loads one ad for a banner slot and shows only the first ad each network returns. Each path
     * clears the container before adding its view. height_param is applied only on the KsFeedAd
     * path.
     */
    private void loadExpressContentAd(String alais,FrameLayout ad_container_param, String csjAdId, String gdtAdId,String ksAdCode, String sigmobAdCode,int height_param) {
        if(expressBannerView!=null){
            expressBannerView.buildBanner(csjAdId, gdtAdId, ksAdCode,sigmobAdCode, 1, 40);
            // The same alias-plus-module key selects the weight passed to the loader.
            expressBannerView.loadExpressViewListener(alais+"_"+XRNovelManager.module, TogetherAd.getWeight(alais+"_"+XRNovelManager.module), new ExpressAdListener() {
                @Override
                public void onLoadADListener(final List<TTNativeExpressAd> ttNativeExpressAds) {
                    if(ttNativeExpressAds!=null&&!ttNativeExpressAds.isEmpty()) {
                        // Only the first ad is used. It is added to the container only after it
                        // renders successfully.
                        final TTNativeExpressAd expresstad = ttNativeExpressAds.get(0);
                        expresstad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int i) {
                            }

                            @Override
                            public void onAdShow(View view, int i) {

                            }

                            @Override
                            public void onRenderFail(View view, String s, int i) {
                                Log.e(TAG, "onRenderFail:"+s);
                            }

                            @Override
                            public void onRenderSuccess(View view, float v, float v1) {
                                if (ad_container_param != null) {
                                    ad_container_param.removeAllViews();
                                    ad_container_param.addView(expresstad.getExpressAdView());
                                }
                            }
                        });
                        // Rendering triggers the interaction listener above, where the view is
                        // added or a failure is logged.
                        expresstad.render();
                    }
                }

                @Override
                public void onLoadGDTADListener(List<NativeExpressADView> list) {
                    if(list!=null&&!list.isEmpty()) {
                        NativeExpressADView nativeExpressADView = list.get(0);
                        if (ad_container_param != null) {
                            ad_container_param.removeAllViews();
                            ad_container_param.addView(nativeExpressADView);
                            // This view is added first and rendered afterwards, the reverse of the
                            // TTNativeExpressAd path.
                            nativeExpressADView.render();
                        }
                    }
                }

                @Override
                public void onLoadKSADListener(List<KsFeedAd> list) {

                    if(list!=null&&!list.isEmpty()) {
                        KsFeedAd feedAd = list.get(0);
                        if (ad_container_param != null) {
                            feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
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
                            View view = feedAd.getFeedView(mContext);
                            // A view can have only one parent in Android, so a view that is
                            // already attached is skipped instead of being added again.
                            if (view != null && view.getParent() == null) {
                                ad_container_param.removeAllViews();
                                ad_container_param.addView(view);
                                // Sets the height to height_param pixels (260 from the callers)
                                // and the width to match the parent, only after the view is added.
                                ad_container_param.getLayoutParams().height = height_param;
                                ad_container_param.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            }
                        }
                    }

                }

                @Override
                public void onLoadSIGMOBADListener(List<NativeADData> list) {
                    if(list!=null&&!list.isEmpty()) {

                        //在合适的位置渲染的时候调用如下代码将自渲染的广告view加入到这个布局中
                        try{
                            NativeADData adData = list.get(0);
                            WindNativeAdContainer windNativeAdContainer = new WindNativeAdContainer(mContext);
                            //自渲染，完全自主控制广告的页面布局
                            NativeAdDemoRender myAdRender = new NativeAdDemoRender();
                            // The cast relies on mContext being the hosting activity, as captured
                            // in onCreateView.
                            adData.connectAdToView((Activity) mContext, windNativeAdContainer, myAdRender);
                            adData.setDislikeInteractionCallback((Activity) mContext, new NativeADData.DislikeInteractionCallback() {
                                @Override
                                public void onShow() {
                                    Log.d(TAG, "onShow: ");
                                }

                                @Override
                                public void onSelected(int i, String s, boolean b) {
                                    Log.d(TAG, "onSelected: "+ i+":"+s+":"+b);
                                    // Choosing a dislike reason empties the slot.
                                    if (ad_container_param != null) {
                                        ad_container_param.removeAllViews();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    Log.d(TAG, "onADExposed: ");
                                }
                            });
                            // The self-rendered container is added only after it is connected to
                            // the ad and its dislike callback is set.
                            if (ad_container_param != null) {
                                ad_container_param.removeAllViews();
                                ad_container_param.addView(windNativeAdContainer);
                            }
                        }catch (Exception e) {
                            Log.e(TAG, "渲染广告失败"+e.getMessage());
                        }
                    }else{
                        Log.d(TAG, "AD_BOOK_EXPRESS_THREE");

                    }
                }


                @Override
                public void onErrorListener(String msg) {
                    Log.d(TAG, "load AD_BOOK_EXPRESS_THREE error："+msg);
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
     * Every item opens entry 0 of customAdInfos, whatever the position, because that list holds one
     * entry. adType picks how it opens, and types "4" and "6" both open by URL.
     */
    private OnItemClickListener customAdClickListener = new OnItemClickListener() {
        // customAdInfos stays null until loadBottomBannerAD takes the custom path, and in that
        // case a tap does nothing. Exceptions from the open helpers are logged.
        @Override
        public void onItemClick(View view, int position) {
            try {
                if(customAdInfos!=null){
                    AdChannelCodeVO adChannelCodeVO = customAdInfos.get(0);
                    String adType = adChannelCodeVO.getAdType();
                    if("2".equals(adType)){
                        String codeType = adChannelCodeVO.getCodeType();
                        CustomAdUtil.openApp(mContext,adChannelCodeVO,codeType);
                    }else if("3".equals(adType)){
                        // Uses the api registered in onCreateView.
                        CustomAdUtil.openMiniApp(api,adChannelCodeVO,adChannelCodeVO.getCodeType());
                    }else if("4".equals(adType)){
                        CustomAdUtil.openHappByUrl(mContext,adChannelCodeVO.getAdPath(),adChannelCodeVO.getCodeType());
                    }else if("5".equals(adType)){
                        CustomAdUtil.openCommonH5ByUrl(mContext,adChannelCodeVO.getAdTitle(),adChannelCodeVO.getAdPath(),adChannelCodeVO.getCodeType());
                    }else if("6".equals(adType)){
                        CustomAdUtil.openHappByUrl(mContext,adChannelCodeVO.getAdPath(),adChannelCodeVO.getCodeType());
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, "加载介绍页数据失败"+e.getMessage());
            }

        }
    };
    /**
     * position indexes realbeans directly, so it matches the grid only as long as the adapter
     * shows that same list.
     */
    private OnItemClickListener recommendClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            try {
                BookInfo bookInfo = realbeans.get(position);
                // intValue unboxes the id, so a book with a null id throws here and is logged by
                // the catch below instead of opening a screen.
                if(bookInfo.getBookId().intValue()==0){
                    Toast.makeText(mContext,"内容还没有准备好，请稍后重试！",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The detail screen receives the book fields as separate extras under these keys,
                // and rankClickListener sends the same keys.
                Intent intent = new Intent(mContext, BookDetailInfoActivity.class);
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
                Log.e(TAG, "加载介绍页数据失败"+e.getMessage());
            }

        }
    };
    /**
     * position counts the ad entries spliced into endbeans, because the adapter shows that same
     * list.
     */
    private OnItemClickListener rankClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            try {
                BookInfo bookInfo = endbeans.get(position);
                Intent intent = new Intent(mContext, BookDetailInfoActivity.class);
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
                Log.e(TAG, "加载介绍页数据失败"+e.getMessage());
            }

        }
    };
    /**
     * Scrolls to the top coordinate of the rank title view, measured in its parent's layout.
     */
    private void scrollToRank() {
        scrollView.scrollTo(0, llNeedToSkip.getTop());
    }

    /**
     * Shared by both list-ad loaders and never reset, so whichever callback arrives second
     * continues from where the first stopped. After each insert it moves three places, leaving two
     * books between ads.
     */
    private int adIndex = 0;
    /**
     * Splices ads from the LEFT_PIC3 config into the rank list. Each network's ads get their own
     * type number, and the adapter is refreshed once after all are inserted.
     */
    private void loadExpressListAd2(){
        try {
            String adleftPicId = "BOOK_EXPRESS_LEFT_PIC3_"+XRNovelManager.module;
            String FIXED_CHANNEL_ID = "AD_BOOK_EXPRESS_LEFT_PIC3";
            String csjAdId = TogetherAdAlias.idMapCsj.get(adleftPicId);
            String gdtAdId = TogetherAdAlias.idMapGdt.get(adleftPicId);
            String ksAdCode = TogetherAdAlias.idMapKs.get(adleftPicId);
            String sigmobAdCode = TogetherAdAlias.idMapSigmob.get(adleftPicId);
            Log.d(TAG, "load "+FIXED_CHANNEL_ID+":"+csjAdId+gdtAdId+":"+ksAdCode+":"+sigmobAdCode);
            if(expressBannerView!=null) {
                // With no id configured for any network, the method returns before touching the
                // shared view.
                if(csjAdId==null&&gdtAdId==null&&ksAdCode==null&&sigmobAdCode==null){
                    Log.d(TAG, "AD_BOOK_EXPRESS_LEFT_PIC3 NOT CONFIG");
                    return;
                }
                // Reconfigures the shared ExpressView for this placement before loading it.
                expressBannerView.buildBanner(csjAdId, gdtAdId, ksAdCode,sigmobAdCode, 3, 0);
                expressBannerView.loadExpressViewListener(adleftPicId, TogetherAd.getWeight(adleftPicId), new ExpressAdListener() {
                    @Override
                    public void onLoadADListener(List<TTNativeExpressAd> ttNativeExpressAds) {
                        if (ttNativeExpressAds!=null&&!ttNativeExpressAds.isEmpty()) {
                            try {
                                Log.d(TAG, "AD_BOOK_EXPRESS_LEFT_PIC3："+ttNativeExpressAds.size());
                                for (TTNativeExpressAd ttNativeExpressAd:ttNativeExpressAds
                                ) {
                                    BookInfo bookInfo = new BookInfo();
                                    // Type 6 marks an entry that carries a TTNativeExpressAd, the
                                    // same value loadExpressListAd uses.
                                    bookInfo.setType(6);
                                    bookInfo.setNativeExpressAd(ttNativeExpressAd);
                                    // List.add accepts an index up to the size, where it appends;
                                    // a larger index would throw. With 10 books, ads go to 0, 3,
                                    // 6, 9, 12 and 15, the list then has 16 entries, and a seventh
                                    // ad is skipped because 16 < 18.
                                    if(endbeans!=null&& endbeans.size()>=adIndex) {
                                        endbeans.add(adIndex, bookInfo);
                                        adIndex = adIndex+3;
                                    }
                                }
                                // One refresh after the loop covers every inserted ad.
                                if (bookListAdapter != null) {
                                    bookListAdapter.setNewData(endbeans);
                                    bookListAdapter.notifyDataSetChanged();
                                }

                            }catch (Exception e) {
                                Log.e(TAG, "渲染广告失败"+e.getMessage());
                            }
                        }else{
                            Log.d(TAG, "AD_BOOK_EXPRESS_LEFT_PIC3");
                        }
                    }

                    @Override
                    public void onLoadGDTADListener(List<NativeExpressADView> list) {
                        if(list!=null&&!list.isEmpty()) {
                            try {
                                Log.d(TAG, "AD_BOOK_EXPRESS_LEFT_PIC3："+list.size());
                                for (NativeExpressADView nativeExpressADView:list
                                ) {
                                    BookInfo bookInfo = new BookInfo();
                                    // Type 7 marks an entry carrying a NativeExpressADView.
                                    bookInfo.setType(7);
                                    bookInfo.setNativeExpressADView(nativeExpressADView);
                                    // The same bounds rule and three-step spacing as the
                                    // TTNativeExpressAd path, sharing adIndex.
                                    if(endbeans!=null&& endbeans.size()>=adIndex) {
                                        endbeans.add(adIndex, bookInfo);
                                        adIndex = adIndex+3;
                                    }
                                }
                                if (bookListAdapter != null) {
                                    bookListAdapter.setNewData(endbeans);
                                    bookListAdapter.notifyDataSetChanged();
                                }

                            }catch (Exception e) {
                                Log.e(TAG, "渲染广告失败"+e.getMessage());
                            }
                        }else{
                            Log.d(TAG, "AD_BOOK_EXPRESS_LEFT_PIC3");
                        }
                    }

                    @Override
                    public void onLoadKSADListener(List<KsFeedAd> list) {
                        if(list!=null&&!list.isEmpty()) {
                            try {
                                Log.d(TAG, "AD_BOOK_EXPRESS_LEFT_PIC3："+list.size());
                                for (KsFeedAd feedAd:list
                                ) {
                                    BookInfo bookInfo = new BookInfo();
                                    // Type 8 marks an entry carrying a KsFeedAd.
                                    bookInfo.setType(8);
                                    bookInfo.setKsFeedAd(feedAd);
                                    if(endbeans!=null&& endbeans.size()>=adIndex) {
                                        endbeans.add(adIndex, bookInfo);
                                        adIndex = adIndex+3;
                                    }
                                }
                                if (bookListAdapter != null) {
                                    bookListAdapter.setNewData(endbeans);
                                    bookListAdapter.notifyDataSetChanged();
                                }

                            }catch (Exception e) {
                                Log.e(TAG, "渲染广告失败"+e.getMessage());
                            }
                        }else{
                            Log.d(TAG, "AD_BOOK_EXPRESS_LEFT_PIC3");
                        }
                    }

                    @Override
                    public void onLoadSIGMOBADListener(List<NativeADData> list) {

                        if(list!=null&&!list.isEmpty()) {
                            try {
                                Log.d(TAG, "AD_BOOK_EXPRESS_LEFT_PIC："+list.size());
                                for (NativeADData nativeADData:list
                                ) {
                                    BookInfo bookInfo = new BookInfo();
                                    // Type 9 marks an entry carrying NativeADData.
                                    bookInfo.setType(9);
                                    bookInfo.setSigmobAd(nativeADData);
                                    if(endbeans!=null&& endbeans.size()>=adIndex) {
                                        endbeans.add(adIndex, bookInfo);
                                        adIndex = adIndex+3;
                                    }
                                }
                                if (bookListAdapter != null) {
                                    bookListAdapter.setNewData(endbeans);
                                    bookListAdapter.notifyDataSetChanged();
                                }

                            }catch (Exception e) {
                                Log.e(TAG, "渲染广告失败"+e.getMessage());
                            }
                        }else{
                            Log.d(TAG, "AD_BOOK_EXPRESS_LEFT_PIC");
                        }
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        // A load error leaves endbeans and adIndex unchanged.
                        Log.d(TAG, "load "+FIXED_CHANNEL_ID+" error："+msg);
                    }
                    @Override
                    public void onCloseListener() {
                    }
                    @Override
                    public void onADClickListener() {
                    }

                });
            }
        } catch (Exception e) {
            Log.e(TAG, "加载广告失败"+e.getMessage());
        }
    }

    /**
     * Same splicing as loadExpressListAd2, but for the LEFT_PIC config. Both are started together,
     * so whichever ads arrive first take the slots from adIndex 0.
     */
    private void loadExpressListAd(){
        try {
            String adleftPicId = "BOOK_EXPRESS_LEFT_PIC_"+XRNovelManager.module;
            String FIXED_CHANNEL_ID = "AD_BOOK_EXPRESS_LEFT_PIC";
            String csjAdId = TogetherAdAlias.idMapCsj.get(adleftPicId);
            String gdtAdId = TogetherAdAlias.idMapGdt.get(adleftPicId);
            String ksAdCode = TogetherAdAlias.idMapKs.get(adleftPicId);
            String sigmobAdCode = TogetherAdAlias.idMapSigmob.get(adleftPicId);
            Log.d(TAG, "load "+FIXED_CHANNEL_ID+":"+csjAdId+gdtAdId+":"+ksAdCode+":"+sigmobAdCode);
            if(expressBannerView!=null) {
                // Returns before buildBanner when no network has an id for this placement, leaving
                // the shared view's previous setup in place.
                if(csjAdId==null&&gdtAdId==null&&ksAdCode==null&&sigmobAdCode==null){
                    Log.d(TAG, "AD_BOOK_EXPRESS_LEFT_PIC NOT CONFIG");
                    return;
                }
                // Both list loaders build with the same two numbers, unlike the banner slots,
                // which use 1 and 40.
                expressBannerView.buildBanner(csjAdId, gdtAdId, ksAdCode,sigmobAdCode, 3, 0);
                expressBannerView.loadExpressViewListener(adleftPicId, TogetherAd.getWeight(adleftPicId), new ExpressAdListener() {
                    @Override
                    public void onLoadADListener(List<TTNativeExpressAd> ttNativeExpressAds) {
                        if (ttNativeExpressAds!=null&&!ttNativeExpressAds.isEmpty()) {
                            try {
                                Log.d(TAG, "AD_BOOK_EXPRESS_LEFT_PIC："+ttNativeExpressAds.size());
                                for (TTNativeExpressAd ttNativeExpressAd:ttNativeExpressAds
                                ) {
                                    BookInfo bookInfo = new BookInfo();
                                    // Type 6 for a TTNativeExpressAd entry, matching
                                    // loadExpressListAd2.
                                    bookInfo.setType(6);
                                    bookInfo.setNativeExpressAd(ttNativeExpressAd);
                                    // Inserts at adIndex only while it does not exceed the list
                                    // size, then moves three places on.
                                    if(endbeans!=null&& endbeans.size()>=adIndex) {
                                        endbeans.add(adIndex, bookInfo);
                                        adIndex = adIndex+3;
                                    }
                                }
                                if (bookListAdapter != null) {
                                    bookListAdapter.setNewData(endbeans);
                                    bookListAdapter.notifyDataSetChanged();
                                }

                            }catch (Exception e) {
                                Log.e(TAG, "渲染广告失败"+e.getMessage());
                            }
                        }else{
                            Log.d(TAG, "AD_BOOK_EXPRESS_LEFT_PIC");
                        }
                    }

                    @Override
                    public void onLoadGDTADListener(List<NativeExpressADView> list) {
                        if(list!=null&&!list.isEmpty()) {
                            try {
                                Log.d(TAG, "AD_BOOK_EXPRESS_LEFT_PIC："+list.size());
                                for (NativeExpressADView nativeExpressADView:list
                                ) {
                                    BookInfo bookInfo = new BookInfo();
                                    // Type 7 for a NativeExpressADView entry.
                                    bookInfo.setType(7);
                                    bookInfo.setNativeExpressADView(nativeExpressADView);
                                    if(endbeans!=null&& endbeans.size()>=adIndex) {
                                        endbeans.add(adIndex, bookInfo);
                                        adIndex = adIndex+3;
                                    }
                                }
                                if (bookListAdapter != null) {
                                    bookListAdapter.setNewData(endbeans);
                                    bookListAdapter.notifyDataSetChanged();
                                }

                            }catch (Exception e) {
                                Log.e(TAG, "渲染广告失败"+e.getMessage());
                            }
                        }else{
                            Log.d(TAG, "AD_BOOK_EXPRESS_LEFT_PIC");
                        }
                    }

                    @Override
                    public void onLoadKSADListener(List<KsFeedAd> list) {
                        if(list!=null&&!list.isEmpty()) {
                            try {
                                Log.d(TAG, "AD_BOOK_EXPRESS_LEFT_PIC："+list.size());
                                for (KsFeedAd feedAd:list
                                     ) {
                                    BookInfo bookInfo = new BookInfo();
                                    // Type 8 for a KsFeedAd entry.
                                    bookInfo.setType(8);
                                    bookInfo.setKsFeedAd(feedAd);
                                    if(endbeans!=null&& endbeans.size()>=adIndex) {
                                        endbeans.add(adIndex, bookInfo);
                                        adIndex = adIndex+3;
                                    }
                                }
                                if (bookListAdapter != null) {
                                    bookListAdapter.setNewData(endbeans);
                                    bookListAdapter.notifyDataSetChanged();
                                }

                            }catch (Exception e) {
                                Log.e(TAG, "渲染广告失败"+e.getMessage());
                            }
                        }else{
                            Log.d(TAG, "AD_BOOK_EXPRESS_LEFT_PIC");
                        }
                    }

                    @Override
                    public void onLoadSIGMOBADListener(List<NativeADData> list) {
                        if(list!=null&&!list.isEmpty()) {
                            try {
                                Log.d(TAG, "AD_BOOK_EXPRESS_LEFT_PIC："+list.size());
                                for (NativeADData nativeADData:list
                                ) {
                                    BookInfo bookInfo = new BookInfo();
                                    // Type 9 for a NativeADData entry.
                                    bookInfo.setType(9);
                                    bookInfo.setSigmobAd(nativeADData);
                                    if(endbeans!=null&& endbeans.size()>=adIndex) {
                                        endbeans.add(adIndex, bookInfo);
                                        adIndex = adIndex+3;
                                    }
                                }
                                // The adapter gets the same list again after the inserts and is
                                // told to redraw everything.
                                if (bookListAdapter != null) {
                                    bookListAdapter.setNewData(endbeans);
                                    bookListAdapter.notifyDataSetChanged();
                                }

                            }catch (Exception e) {
                                Log.e(TAG, "渲染广告失败"+e.getMessage());
                            }
                        }else{
                            Log.d(TAG, "AD_BOOK_EXPRESS_LEFT_PIC");
                        }
                    }


                    @Override
                    public void onErrorListener(String msg) {
                        // A failed load only logs, so the rank list keeps the books and any ads
                        // already spliced in.
                        Log.d(TAG, "load "+FIXED_CHANNEL_ID+" error："+msg);
                    }
                    @Override
                    public void onCloseListener() {
                    }
                    @Override
                    public void onADClickListener() {
                    }

                });
            }
        } catch (Exception e) {
            Log.e(TAG, "加载广告失败"+e.getMessage());
        }
    }

}
