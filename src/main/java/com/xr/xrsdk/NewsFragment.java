/*
 * Shows a paged, pull-to-refresh list of news stories for one category, mixed with express ads of
 * four SDK types and, optionally, a share row after each story. initView reads the fragment
 * arguments, builds the two ad views, the WeChat API handle and the share dialog, then requests
 * the first page. getNewsData and getMoreNewsData post to the listing endpoint and pass the body
 * to loadNewsData, which picks up to ten stories in random order, writes them into realbeans and
 * starts both ad loaders. Ad callbacks insert their rows into that same list at adIndex, a shared
 * cursor that refresh resets and load-more moves to the end. Story clicks open a detail screen;
 * share-row clicks open a dialog whose buttons share a link built from ShareURL, which initFxData
 * fetches and generUrl and loadUrl complete with an encrypted key.
 */
package com.xr.xrsdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsFeedAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sigmob.windad.natives.NativeADData;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xr.coresdk.adview.ExpressView;
import com.xr.coresdk.common.AppInfo;
import com.xr.coresdk.common.TogetherAdAlias;
import com.xr.coresdk.config.TogetherAd;
import com.xr.coresdk.httputils.CallBackUtil;
import com.xr.coresdk.httputils.UrlHttpUtil;
import com.xr.coresdk.listener.ExpressAdListener;
import com.xr.xrsdk.adapter.NewsAdapter;
import com.xr.xrsdk.adapter.OnItemClickListener;
import com.xr.xrsdk.common.AdInfo;
import com.xr.xrsdk.entity.NewsBean;
import com.xr.xrsdk.entity.SdkFxTask;
import com.xr.xrsdk.param.SdkFxQueryParam;
import com.xr.xrsdk.util.DateTimeUtil;
import com.xr.xrsdk.util.DesUtil;
import com.xr.xrsdk.util.SdkFxResultUtil;
import com.xr.xrsdk.util.WxShareUtil;
import com.xr.xrsdk.view.AutoLoadRecyclerView;
import com.xr.xrsdk.view.ThreeBallRotationProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Fragment whose list state (realbeans, pageIndex, adIndex, isFirstLoad) lives in instance fields
 * and is changed by the refresh layout's listeners, by network callbacks and by ad callbacks.
 */
public class NewsFragment extends Fragment {

    private static final String TAG = "NewsFragment";
    //广告组件
    private ExpressView expressView,expressView2;
    /**
     * Set in initView to the host activity; the ad views, the WeChat API, the share dialog and
     * every Intent use it, so none of them can be built before initView runs.
     */
    private  Context mContext;
    /**
     * 用于记录上次点击时间
     */
    private long mOldTime;
    /**
     * Created and registered in initView, then passed to WxShareUtil by openWXweb for every share.
     */
    private IWXAPI api;
    /**
     * Share board built by initShareBoard; stays null if the sharing setup in initView throws, and
     * the share-row click then shows nothing.
     */
    private Dialog dialog;
    /**
     * Content view of the share dialog, not the list layout; onCreateView inflates that layout
     * into a local variable of the same name.
     */
    private View view;
    /**
     * Taken from the "name" argument (default "国内") and used both as the cat query value of
     * listing requests and in detail URLs.
     */
    private String category;  //类型
    private NewsAdapter newsAdapter;
    private AutoLoadRecyclerView recyclerNews;
    private SmartRefreshLayout listRefreshLayout;
    private ThreeBallRotationProgressBar threeBallRotationProgressBarTbs;
    /**
     * Sent as the pageIndex query value; refresh and load-more both add one before requesting, and
     * loadNewsData sets it to 6 after the first parsed page, so the second request asks for page
     * 7.
     */
    private int pageIndex = 1; //第几页
    private int pageSize = 10; //每页几条数据
    /**
     * True until the first page is parsed; it picks the loadNewsData branch that clears the list
     * without the ad destroy pass.
     */
    private boolean isFirstLoad = true;
    private String newsTitle;
    private String fxTitle;
    /**
     * Read from the arguments and only copied into XRNewsManager.hasFx by openDetail; the list
     * code itself tests XRNewsManager.hasFx, not this field.
     */
    private String hasFx;
    /**
     * Replaced by generUrl with the server's share URL, to which loadUrl then appends the key
     * parameter; openWXweb adds the story id.
     */
    private String ShareURL = "";
    /**
     * Position in realbeans where the next ad row is inserted; every ad callback of both slots
     * reads and advances it.
     */
    private int adIndex = 0;
    /**
     * nId, newsImage and newsFxTitle are filled when a share row is clicked and read by openWXweb
     * when a share button is pressed.
     */
    private String nId;
    private String newsImage;
    private String newsFxTitle;
    /**
     * Rows shown by the list, mixing stories (4, 5), ads (6, 7, 8, 10) and share rows (9); the
     * adapter is handed this list and click positions index into it.
     */
    private List<NewsBean.ResultBean.DataBean> realbeans = new ArrayList<>();

    public NewsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // 填充fragment界面到container中，第3个参数应该填false
        View view = inflater.inflate(R.layout.xr_news_list, container, false);
        // Builds the list view before initView runs, because initView starts the first request and
        // that request's callbacks use the adapter and refresh layout set up here.
        recyclerNews=(AutoLoadRecyclerView)view.findViewById(R.id.recyclerNews);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerNews.setLayoutManager(layoutManager);
        // Adapter starts with null data; rows arrive later through setNewData in loadNewsData, and
        // item clicks go to clickListener.
        newsAdapter=new NewsAdapter(getContext(),null,clickListener);
        recyclerNews.setHasFixedSize(true);
        recyclerNews.setNestedScrollingEnabled(false); //禁止嵌套滑动
        //设置适配器
        recyclerNews.setAdapter(newsAdapter);
        listRefreshLayout=(SmartRefreshLayout)view.findViewById(R.id.listRefreshLayout);
        threeBallRotationProgressBarTbs =(ThreeBallRotationProgressBar)view.findViewById(R.id.threeBallRotationProgressBarWeb);
        // Footer height, drag limit and content translation are visual settings; auto load-more
        // lets the load-more listener fire when the list nears its end without a pull.
        listRefreshLayout.setFooterHeight(30);
        listRefreshLayout.setHeaderMaxDragRate(1);
        listRefreshLayout.setEnableHeaderTranslationContent(false);
        listRefreshLayout.setEnableFooterTranslationContent(true);
        listRefreshLayout.setEnableAutoLoadMore(true);
        // Any exception from initView, for example a missing arguments Bundle, is only logged, so
        // the view comes back empty with the progress bar that initView showed still visible.
        try {
            initView();
        }catch (Exception e){
            Log.e(TAG,"加载view失败"+e.getMessage());
        }
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // 将临时变量清空

        super.onDestroyView();
        // Dropping listRefreshLayout makes network callbacks that arrive after the view is gone
        // skip finishRefresh and finishLoadMore; the progress bar reference is kept.
        expressView = null;
        expressView2 = null;
        listRefreshLayout = null;
        // The dialog is dismissed before its reference is dropped so its window is not left
        // showing for a destroyed view.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        view = null;
        adIndex=0;
        // Only ad rows of type 6 and 7 get a destroy call here; type 8 and 10 rows are just
        // removed by clear. An exception from one destroy ends the loop, but clear still runs
        // because it follows the catch.
        if(realbeans != null){
            try{
                for (NewsBean.ResultBean.DataBean dataBean : realbeans) {
                    // Type 6 rows hold a TTNativeExpressAd, type 7 rows a NativeExpressADView;
                    // both were stored by the ad callbacks below.
                    if (dataBean.getType() == 6) {  //广告销毁
                        dataBean.getNativeExpressAd().destroy();
                    }else if (dataBean.getType() == 7){
                        ((NativeExpressADView) dataBean.getNativeExpressADView()).destroy();
                    }
                }
            }catch (Exception ee){
                Log.e(TAG,"CLEAR ERROR");
            }
            realbeans.clear();
        }
    }

    @Override
    public void onDestroy() {
        // 将临时变量清空
        super.onDestroy();
        // Repeats the release of onDestroyView; when that already ran the list is empty and the
        // loop does nothing. Unlike onDestroyView, the dialog is not dismissed here.
        expressView = null;
        expressView2 = null;
        listRefreshLayout = null;
        dialog = null;
        view = null;
        adIndex=0;
        if(realbeans != null){
            try{
                for (NewsBean.ResultBean.DataBean dataBean : realbeans) {
                    if (dataBean.getType() == 6) {  //广告销毁
                        dataBean.getNativeExpressAd().destroy();
                    }else if (dataBean.getType() == 7){
                        ((NativeExpressADView) dataBean.getNativeExpressADView()).destroy();
                    }
                }
            }catch (Exception ee){
                Log.e(TAG,"CLEAR ERROR");
            }
            realbeans.clear();
        }
    }


    /**
     * @notes 初始化分享数据
     */
    private void initFxData(){
            // Posts a JSON body holding AppInfo.appId; a success goes to generUrl, a failure is
            // only logged and leaves ShareURL unchanged.
            Map<String, String> header = new HashMap<>();
            header.put("Content-Type", "application/json");
            Gson gson = new Gson();
            SdkFxQueryParam sdkFxQueryParam = new SdkFxQueryParam();
            sdkFxQueryParam.setAppId(AppInfo.appId);
            String requestJsonBody = gson.toJson(sdkFxQueryParam);
            // The request runs through UrlHttpUtil and reports back through the two callbacks
            // below; nothing waits for it, so the list may load before ShareURL is set.
            UrlHttpUtil.postJson("http://shareapi.example/shareapi/sdkfx/find", requestJsonBody, header, new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(int code,String msg) {
                        Log.e(TAG,"加载分享数据失败:"+AppInfo.appId+":"+msg);
                    }

                    @Override
                    public void onResponse(String response) {
                        try{
                            // Malformed JSON or a null parse result in generUrl throws, and the
                            // exception is caught and logged here.
                            generUrl(response);
                        }catch (Exception e){
                            Log.e(TAG,"初始化分享数据失败:"+AppInfo.appId+":"+e.getMessage());
                        }
                    }
                });
    }


    /**
     * 点击Item条目要做的动作
     */
    private OnItemClickListener clickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Positions come from the adapter while realbeans can change under ad and page
            // callbacks, so a position past the end is ignored.
            if(realbeans.size() > position){
                try{
                    NewsBean.ResultBean.DataBean dataBean=realbeans.get(position);
                    int itemType=dataBean.getType();
                    // Types 4 (three images) and 5 (single image) open the story by id; 9 is a
                    // share row; ad types 6, 7, 8 and 10 have no case and do nothing here.
                    switch (itemType){
                        case 4:  //三图
                        case 5:  //单图
                            openDetail(dataBean.getId());
                            break;
                        // Keeps the story's id, first thumbnail and title for openWXweb, which
                        // runs only after the user picks a target in the dialog shown next.
                        case 9:  //分享
                            nId=dataBean.getId();
                            newsImage=dataBean.getThumbnail_pic_s();
                            newsFxTitle=dataBean.getTitle();
                            if (dialog != null) {
                                dialog.show();
                            }
                            break;
                    }
                }catch (Exception e){
                    Log.e(TAG,"load detail error" + e.getMessage());
                }
            }
        }
    };


    /**
     * @notes 初始化数据
     */
    private void initView() {
        //显示圆形加载
        threeBallRotationProgressBarTbs.setVisibility(View.VISIBLE);
        //广告初始化
        try{
            // mContext must be set first. The first ExpressView needs a FragmentActivity; if the
            // host is not one, the cast throws, both ad views stay null and no ads load, while
            // news loading continues.
            this.mContext = getActivity();
            expressView = new ExpressView((FragmentActivity) mContext);
            expressView2 = new ExpressView(mContext);
        }catch (Exception ge){
            Log.e(TAG,"广告初始化异常" + ge.getMessage());
        }
        //分享初始化
        try{
            // Sharing has its own try so a failure here (null context, registration error) leaves
            // the dialog null but does not stop the news request below.
            api = WXAPIFactory.createWXAPI(mContext, AppInfo.wxAppId,true);
            api.registerApp(AppInfo.wxAppId);
            initFxData();
            initShareBoard();
        }catch (Exception we){
            Log.e(TAG,"初始化分享失败" + we.getMessage());
        }
        // Reads four arguments: "name" becomes category, "newstitle" the detail screen title, plus
        // "fxTitle" and "hasFx"; a null Bundle throws and is caught in onCreateView.
        Bundle bundle = getArguments();
        String category = bundle.getString("name", "国内");
        this.category = category;
        newsTitle = bundle.getString("newstitle","新闻");
        fxTitle = bundle.getString("fxTitle","");
        hasFx = bundle.getString("hasFx","");
        Log.d(TAG,"点击tab小标题为：" + "onActivityCreated: " + category);
        // Both listeners below capture the local category, so later requests keep the category
        // read here.
        listRefreshLayout.setEnableLoadMore(true);
        //加载更多
        listRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Starts ad placement at the current end of the list, which is where the next
                // page's first story will be appended.
                adIndex = realbeans != null ? realbeans.size() : 0;
                pageIndex=pageIndex+1;
                getMoreNewsData(category);
            }
        });
        listRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The rebuilt list starts at position 0, so ads restart there; pageIndex still
                // goes up by one, so a refresh after the first load (pageIndex 6) requests page 7,
                // not page 1.
                adIndex = 0;
                pageIndex=pageIndex+1;
                //刷新
                getNewsData(category);
            }
        });
        //刷新
        getNewsData(category);
    }


    /**
     * @Description 获取新闻数据
     * @param category
     */
    private void getNewsData(final String category) {
        try{
            // Encodes the category as UTF-8 for the query string; an exception here is caught
            // below, which also hides the progress bar.
            String categoryStr = URLEncoder.encode(category,"UTF-8");
            UrlHttpUtil.post(AdInfo.SDK_NEWS_DETAIL_API_URL+"/news/listing?urlKey="+AdInfo.SDK_NEWS_DETAIL_URLKEY+"&cat="+categoryStr+"&pageIndex="+pageIndex+"&pageSize="+pageSize, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(int code, String msg) {
                    Log.e(TAG,"加载数据失败:"+msg);
                    //隐藏tab加载圆形进度条
                    threeBallRotationProgressBarTbs.setVisibility(View.GONE);
                    // listRefreshLayout may already be null if onDestroyView ran while the request
                    // was in flight.
                    if (listRefreshLayout != null) {
                        listRefreshLayout.finishRefresh(true);
                    }
                }

                @Override
                public void onResponse(String response) {
                    // The refresh spinner is stopped and the progress bar hidden before parsing,
                    // so they end even when the body cannot be parsed.
                    if (listRefreshLayout != null) {
                        listRefreshLayout.finishRefresh(true);
                    }
                    //隐藏tab加载圆形进度条
                    threeBallRotationProgressBarTbs.setVisibility(View.GONE);
                    // false means a later refresh replaces the list instead of appending to it.
                    loadNewsData(response,false);
                }
            });
        }catch (Exception e){
            Log.e(TAG,"加载数据失败"+e.getMessage());
            threeBallRotationProgressBarTbs.setVisibility(View.GONE);
        }

    }

    /**
     * @Description 获取更多新闻
     * @param category
     */
    private void getMoreNewsData(final String category) {
        try{
            String categoryStr = URLEncoder.encode(category,"UTF-8");
            // Same request as getNewsData; only the callbacks differ: they finish load-more
            // instead of refresh, leave the progress bar alone and let loadNewsData append.
            UrlHttpUtil.post(AdInfo.SDK_NEWS_DETAIL_API_URL+"/news/listing?urlKey="+AdInfo.SDK_NEWS_DETAIL_URLKEY+"&cat="+categoryStr+"&pageIndex="+pageIndex+"&pageSize="+pageSize, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(int code, String msg) {
                    Log.e(TAG,"加载更多数据失败:"+msg);
                    if (listRefreshLayout != null) {
                        listRefreshLayout.finishLoadMore(true);
                    }
                }

                @Override
                public void onResponse(String response) {
                    if (listRefreshLayout != null) {
                        listRefreshLayout.finishLoadMore(true);
                    }
                    // true keeps the existing rows and appends the new page after them.
                    loadNewsData(response,true);
                }
            });
        }catch (Exception e){
            Log.e(TAG,"加载更多数据失败"+e.getMessage());
        }

    }

    /**
     * 解析新闻列表数据
     * @param response
     * @param isLoadMore
     */
    private void loadNewsData(String response,boolean isLoadMore) {
        //获取广告
        initExpressThreeAd();
        // Both ad slots are requested on every response, before and whether or not the body
        // parses; their callbacks place rows through the shared adIndex.
        initExpressThreeAd2();
        if(response != null){
            try{
                // Bodies starting with "404" are skipped; a body shorter than three characters
                // makes substring throw, which the catch below logs with the list unchanged.
                if(!response.substring(0,3).equals("404")){
                    Gson gson = new Gson();
                    NewsBean newsBean = gson.fromJson(response, NewsBean.class);
                    if(newsBean != null){
                        if (newsBean.getData() != null) {
                            if (newsBean.getData().getNewsList() != null) {
                                final List<NewsBean.ResultBean.DataBean> dataBeans = newsBean.getData().getNewsList();
                                // First page: the list is cleared without the destroy pass that
                                // later refreshes run.
                                if (isFirstLoad) {
                                    realbeans.clear();
                                    isFirstLoad = false;
                                    // pageIndex jumps to 6 here, so the first refresh or load-more
                                    // requests page 7.
                                    pageIndex = 6;
                                    pageSize = 10;
                                    // getRandoms gives min(size, 10) distinct indexes in random
                                    // order: 15 stories yield 10 of them shuffled, 4 stories yield
                                    // all 4 shuffled, 0 stories yield an empty array and only the
                                    // adapter update runs.
                                    int[] sequence = getRandoms(0,dataBeans.size()-1,dataBeans.size() > 10 ? 10 : dataBeans.size());
                                    for (int j = 0; j < sequence.length; j++) {
                                        NewsBean.ResultBean.DataBean newNewsDataBean = dataBeans.get(sequence[j]);
                                        // A covers value such as "[a,b,c]" loses its brackets and
                                        // is split on commas; three or more parts give a type 4
                                        // row with the first three images, fewer give type 5 with
                                        // the first, e.g. "[a,b]" becomes type 5 with a. A null
                                        // covers throws and stops this page's parse.
                                        String covers = newNewsDataBean.getCovers().replace("[", "").replace("]", "");
                                        String[] pics = covers.split(",");
                                        if (pics != null && pics.length >= 3) {
                                            newNewsDataBean.setThumbnail_pic_s(pics[0]);
                                            newNewsDataBean.setThumbnail_pic_s02(pics[1]);
                                            newNewsDataBean.setThumbnail_pic_s03(pics[2]);
                                            newNewsDataBean.setType(4);
                                        } else {
                                            newNewsDataBean.setThumbnail_pic_s(pics[0]);
                                            newNewsDataBean.setType(5);
                                        }
                                        // When XRNewsManager.hasFx is "1", each story is followed
                                        // by a type 9 row copying its id, title and first
                                        // thumbnail plus XRNewsManager.fxTitle, so rows alternate
                                        // story and share.
                                        realbeans.add(newNewsDataBean);
                                        //判断是否要分享
                                        if("1".equals(XRNewsManager.hasFx)){
                                            //分享
                                            NewsBean.ResultBean.DataBean newFxDataBean = new NewsBean.ResultBean.DataBean();
                                            newFxDataBean.setType(9);
                                            newFxDataBean.setId(newNewsDataBean.getId());
                                            newFxDataBean.setTitle(newNewsDataBean.getTitle());
                                            newFxDataBean.setThumbnail_pic_s(newNewsDataBean.getThumbnail_pic_s());
                                            newFxDataBean.setFxTitle(XRNewsManager.fxTitle);
                                            realbeans.add(newFxDataBean);
                                        }
                                    }
                                } else {
                                    // A refresh destroys type 6 and 7 ad objects and clears the
                                    // list before refilling it; load-more skips this and appends.
                                    if (!isLoadMore) {
                                        if(realbeans != null){
                                            try{
                                                for (NewsBean.ResultBean.DataBean dataBean : realbeans) {
                                                    if (dataBean.getType() == 6) {  //广告销毁
                                                        dataBean.getNativeExpressAd().destroy();
                                                    }else if (dataBean.getType() == 7){
                                                        ((NativeExpressADView) dataBean.getNativeExpressADView()).destroy();
                                                    }
                                                }
                                            }catch (Exception ee){
                                                Log.e(TAG,"CLEAR ERROR");
                                            }
                                            realbeans.clear();
                                        }
                                    }
                                    // Same selection and row building as the first-load branch
                                    // above.
                                    int[] sequence = getRandoms(0,dataBeans.size()-1,dataBeans.size() > 10 ? 10 : dataBeans.size());
                                    for (int j = 0; j < sequence.length; j++) {
                                        NewsBean.ResultBean.DataBean newNewsDataBean = dataBeans.get(sequence[j]);
                                        String covers = newNewsDataBean.getCovers().replace("[", "").replace("]", "");
                                        String[] pics = covers.split(",");
                                        if (pics != null && pics.length >= 3) {
                                            newNewsDataBean.setThumbnail_pic_s(pics[0]);
                                            newNewsDataBean.setThumbnail_pic_s02(pics[1]);
                                            newNewsDataBean.setThumbnail_pic_s03(pics[2]);
                                            newNewsDataBean.setType(4);
                                        } else {
                                            newNewsDataBean.setThumbnail_pic_s(pics[0]);
                                            newNewsDataBean.setType(5);
                                        }
                                        realbeans.add(newNewsDataBean);
                                        //判断是否要分享
                                        if("1".equals(XRNewsManager.hasFx)){
                                            //分享
                                            NewsBean.ResultBean.DataBean newFxDataBean = new NewsBean.ResultBean.DataBean();
                                            newFxDataBean.setType(9);
                                            newFxDataBean.setId(newNewsDataBean.getId());
                                            newFxDataBean.setTitle(newNewsDataBean.getTitle());
                                            newFxDataBean.setThumbnail_pic_s(newNewsDataBean.getThumbnail_pic_s());
                                            newFxDataBean.setFxTitle(XRNewsManager.fxTitle);
                                            realbeans.add(newFxDataBean);
                                        }
                                    }
                                }
                                // The adapter is handed realbeans and redrawn after each parsed
                                // page, even when the page added nothing.
                                if (newsAdapter != null) {
                                    newsAdapter.setNewData(realbeans);
                                    newsAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }catch (Exception e){
                Log.e(TAG,"新闻数据加载失败" + e.getMessage());
            }
        }

    }

    /**
     * 广告初始化
     */
    private void initExpressThreeAd(){
        try{
            // The slot key is "EXPRESS_LIST1_" plus XRNewsManager.module; it is looked up in four
            // id maps and also passed to TogetherAd.getWeight for this request.
            String EXPRESS_LIST1 = "EXPRESS_LIST1_"+ XRNewsManager.module;
            String csjId = TogetherAdAlias.idMapCsj.get(EXPRESS_LIST1);
            String gdtId = TogetherAdAlias.idMapGdt.get(EXPRESS_LIST1);
            String ksId = TogetherAdAlias.idMapKs.get(EXPRESS_LIST1);
            String sigmobId = TogetherAdAlias.idMapSigmob.get(EXPRESS_LIST1);
            Log.d(TAG,"load AD_EXPRESS_LIST1:" +csjId+gdtId+":"+ksId+":"+sigmobId);
            if(expressView != null){
                // Ads load when at least one of the four ids is configured; with all four null
                // only a log line is written, and with a null expressView nothing happens.
                if(csjId != null || gdtId != null || ksId != null || sigmobId != null){
                    expressView.buildBanner(csjId,gdtId,ksId,sigmobId, 2,0);
                    // Each typed callback wraps every ad it receives in a DataBean of its own type
                    // (6, 7, 8 or 10) and inserts it into realbeans at adIndex.
                    expressView.loadExpressViewListener(EXPRESS_LIST1,TogetherAd.getWeight(EXPRESS_LIST1), new ExpressAdListener() {
                        @Override
                        public void onCloseListener() {
                        }
                        @Override
                        public void onErrorListener(String msg) {
                            //获取广告失败回调
                            Log.d(TAG,"获取三图广告失败："+msg);
                        }
                        @Override
                        public void onADClickListener() {
                        }
                        @Override
                        public void onLoadADListener(List<TTNativeExpressAd> mTTList) {
                            // A null or empty list from this callback only logs; nothing is
                            // inserted.
                            if(mTTList != null && !mTTList.isEmpty()) {
                                try{
                                    Log.d(TAG,"获取三图广告数："+mTTList.size());
                                    for (TTNativeExpressAd TTNativeExpressAd : mTTList) {
                                        //穿山甲
                                        NewsBean.ResultBean.DataBean newNewsDataBean = new NewsBean.ResultBean.DataBean();
                                        newNewsDataBean.setType(6);
                                        newNewsDataBean.setNativeExpressAd(TTNativeExpressAd);
                                        if (realbeans != null) {
                                            // An ad is inserted only while adIndex is within the
                                            // list; once adIndex passes the end it is skipped,
                                            // adIndex stays put and the rest of the batch is
                                            // skipped too.
                                            if(realbeans.size() >= adIndex){
                                                realbeans.add(adIndex, newNewsDataBean);
                                                //判断是否要分享
                                                if("1".equals(XRNewsManager.hasFx)){
                                                    // Step 5 with share rows (ad plus two story/share
                                                    // pairs), 3 without (ad plus two stories). With 10
                                                    // stories and no share rows, three ads from 0 go to
                                                    // 0, 3 and 6: ad, s0, s1, ad, s2, s3, ad, s4.
                                                    adIndex = adIndex + 5;
                                                }else{
                                                    adIndex = adIndex + 3;
                                                }
                                            }
                                        }
                                    }
                                    // One redraw after the whole batch rather than per ad.
                                    if (newsAdapter != null) {
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }catch (Exception ke){
                                    Log.e(TAG,"渲染广告失败" + ke.getMessage());
                                }
                            }else{
                                Log.d(TAG,"获取三图广告失败");
                            }
                        }

                        @Override
                        public void onLoadGDTADListener(List<NativeExpressADView> mGDTList) {
                            if(mGDTList != null && !mGDTList.isEmpty()){
                                try{
                                    Log.d(TAG,"获取三图广告数："+mGDTList.size());
                                    for (NativeExpressADView mGDTView  : mGDTList) {
                                        //广点通
                                        NewsBean.ResultBean.DataBean newNewsDataBean = new NewsBean.ResultBean.DataBean();
                                        // Type 7 rows keep the NativeExpressADView itself, the
                                        // object the destroy passes cast back and destroy.
                                        newNewsDataBean.setType(7);
                                        newNewsDataBean.setNativeExpressADView(mGDTView);
                                        if (realbeans != null){
                                            if(realbeans.size() >= adIndex){
                                                realbeans.add(adIndex, newNewsDataBean);
                                                //判断是否要分享
                                                if("1".equals(XRNewsManager.hasFx)){
                                                    adIndex = adIndex + 5;
                                                }else{
                                                    adIndex = adIndex + 3;
                                                }
                                            }
                                        }
                                    }
                                    if (newsAdapter != null) {
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }catch (Exception ke){
                                    Log.e(TAG,"渲染广告失败" + ke.getMessage());
                                }
                            }else{
                                Log.d(TAG,"没有获取三图广告");
                            }
                        }
                        @Override
                        public void onLoadKSADListener(List<KsFeedAd> mKSList) {
                            if(mKSList != null && !mKSList.isEmpty()) {
                                try{
                                    Log.d(TAG,"获取三图广告数："+mKSList.size());
                                    for (KsFeedAd ksFeedAd : mKSList) {
                                        //快手
                                        NewsBean.ResultBean.DataBean newNewsDataBean = new NewsBean.ResultBean.DataBean();
                                        // Type 8 rows keep a KsFeedAd; no destroy pass in this
                                        // class touches them.
                                        newNewsDataBean.setType(8);
                                        newNewsDataBean.setKsFeedAd(ksFeedAd);
                                        if (realbeans != null){
                                            if(realbeans.size() >= adIndex){
                                                realbeans.add(adIndex, newNewsDataBean);
                                                //判断是否要分享
                                                if("1".equals(XRNewsManager.hasFx)){
                                                    adIndex = adIndex + 5;
                                                }else{
                                                    adIndex = adIndex + 3;
                                                }
                                            }
                                        }
                                    }
                                    if (newsAdapter != null) {
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }catch (Exception ke){
                                    Log.e(TAG,"渲染广告失败" + ke.getMessage());
                                }
                            }else{
                                Log.d(TAG,"没有获取三图广告");
                            }
                        }
                        @Override
                        public void onLoadSIGMOBADListener(List<NativeADData> mSIGMOBList) {
                            if(mSIGMOBList != null && !mSIGMOBList.isEmpty()){
                                try{
                                    for (NativeADData  mSIGMOBView : mSIGMOBList) {
                                        //Sigmob
                                        NewsBean.ResultBean.DataBean newNewsDataBean = new NewsBean.ResultBean.DataBean();
                                        // Type 10 rows keep a NativeADData; unlike the other
                                        // callbacks, this one logs neither the count nor an empty
                                        // list.
                                        newNewsDataBean.setType(10);
                                        newNewsDataBean.setSigmobAd(mSIGMOBView);
                                        if (realbeans != null){
                                            if(realbeans.size() >= adIndex){
                                                realbeans.add(adIndex, newNewsDataBean);
                                                //判断是否要分享
                                                if("1".equals(XRNewsManager.hasFx)){
                                                    adIndex = adIndex + 5;
                                                }else{
                                                    adIndex = adIndex + 3;
                                                }
                                            }
                                        }
                                    }
                                    if (newsAdapter != null) {
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }catch (Exception ke){
                                    Log.e(TAG,"渲染广告失败" + ke.getMessage());
                                }
                            }
                        }
                    });
                }else{
                    Log.d(TAG,"AD_EXPRESS_LIST1 NOT CONFIG");
                }
            }
        }catch (Exception e){
            Log.e(TAG,"加载广告失败" + e.getMessage());
        }
    }
    /**
     * 广告初始化
     */
    private void initExpressThreeAd2(){
        try{
            // Second ad slot with key "EXPRESS_LIST2_" plus the module; it differs from
            // initExpressThreeAd only in the key and in buildBanner's fifth argument.
            String EXPRESS_LIST2 = "EXPRESS_LIST2_"+ XRNewsManager.module;
            String csjId = TogetherAdAlias.idMapCsj.get(EXPRESS_LIST2);
            String gdtId = TogetherAdAlias.idMapGdt.get(EXPRESS_LIST2);
            String ksId = TogetherAdAlias.idMapKs.get(EXPRESS_LIST2);
            String sigmobId = TogetherAdAlias.idMapSigmob.get(EXPRESS_LIST2);
            Log.d(TAG,"load AD_EXPRESS_LIST2:" +csjId+gdtId+":"+ksId+":"+sigmobId);
            if(expressView2 != null){
                if(csjId != null || gdtId != null || ksId != null || sigmobId != null){
                    // Uses 3 where the first slot passes 2; the rest of the arguments match the
                    // first slot.
                    expressView2.buildBanner(csjId,gdtId,ksId,sigmobId, 3,0);
                    // Shares adIndex with the first slot, so ads from both slots land in whatever
                    // order their callbacks run, each advancing the same cursor.
                    expressView2.loadExpressViewListener(EXPRESS_LIST2,TogetherAd.getWeight(EXPRESS_LIST2),new ExpressAdListener() {
                        @Override
                        public void onCloseListener() {
                        }
                        @Override
                        public void onErrorListener(String msg) {
                            //获取广告失败回调
                            Log.d(TAG,"获取三图广告失败："+msg);
                        }
                        @Override
                        public void onADClickListener() {
                        }

                        @Override
                        public void onLoadADListener(List<TTNativeExpressAd> mTTList) {
                            if(mTTList != null && !mTTList.isEmpty()) {
                                try{
                                    Log.d(TAG,"获取三图广告数："+mTTList.size());
                                    for (TTNativeExpressAd TTNativeExpressAd : mTTList) {
                                        //穿山甲
                                        NewsBean.ResultBean.DataBean newNewsDataBean = new NewsBean.ResultBean.DataBean();
                                        newNewsDataBean.setType(6);
                                        newNewsDataBean.setNativeExpressAd(TTNativeExpressAd);
                                        if (realbeans != null) {
                                            if(realbeans.size() >= adIndex){
                                                realbeans.add(adIndex, newNewsDataBean);
                                                //判断是否要分享
                                                if("1".equals(XRNewsManager.hasFx)){
                                                    adIndex = adIndex + 5;
                                                }else{
                                                    adIndex = adIndex + 3;
                                                }
                                            }
                                        }
                                    }
                                    if (newsAdapter != null) {
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }catch (Exception ke){
                                    Log.e(TAG,"渲染广告失败" + ke.getMessage());
                                }
                            }else{
                                Log.d(TAG,"获取三图广告失败");
                            }
                        }

                        @Override
                        public void onLoadGDTADListener(List<NativeExpressADView> mGDTList) {
                            if(mGDTList != null && !mGDTList.isEmpty()){
                                try{
                                    Log.d(TAG,"获取三图广告数："+mGDTList.size());
                                    for (NativeExpressADView mGDTView  : mGDTList) {
                                        //广点通
                                        NewsBean.ResultBean.DataBean newNewsDataBean = new NewsBean.ResultBean.DataBean();
                                        newNewsDataBean.setType(7);
                                        newNewsDataBean.setNativeExpressADView(mGDTView);
                                        if (realbeans != null){
                                            if(realbeans.size() >= adIndex){
                                                realbeans.add(adIndex, newNewsDataBean);
                                                //判断是否要分享
                                                if("1".equals(XRNewsManager.hasFx)){
                                                    adIndex = adIndex + 5;
                                                }else{
                                                    adIndex = adIndex + 3;
                                                }
                                            }
                                        }
                                    }
                                    if (newsAdapter != null) {
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }catch (Exception ke){
                                    Log.e(TAG,"渲染广告失败" + ke.getMessage());
                                }
                            }else{
                                Log.d(TAG,"没有获取三图广告");
                            }
                        }
                        @Override
                        public void onLoadKSADListener(List<KsFeedAd> mKSList) {
                            if(mKSList != null && !mKSList.isEmpty()) {
                                try{
                                    Log.d(TAG,"获取三图广告数："+mKSList.size());
                                    for (KsFeedAd ksFeedAd : mKSList) {
                                        //快手
                                        NewsBean.ResultBean.DataBean newNewsDataBean = new NewsBean.ResultBean.DataBean();
                                        newNewsDataBean.setType(8);
                                        newNewsDataBean.setKsFeedAd(ksFeedAd);
                                        if (realbeans != null){
                                            if(realbeans.size() >= adIndex){
                                                realbeans.add(adIndex, newNewsDataBean);
                                                //判断是否要分享
                                                if("1".equals(XRNewsManager.hasFx)){
                                                    adIndex = adIndex + 5;
                                                }else{
                                                    adIndex = adIndex + 3;
                                                }
                                            }
                                        }
                                    }
                                    if (newsAdapter != null) {
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }catch (Exception ke){
                                    Log.e(TAG,"渲染广告失败" + ke.getMessage());
                                }
                            }else{
                                Log.d(TAG,"没有获取三图广告");
                            }
                        }
                        @Override
                        public void onLoadSIGMOBADListener(List<NativeADData> mSIGMOBList) {
                            if(mSIGMOBList != null && !mSIGMOBList.isEmpty()){
                                try{
                                    for (NativeADData  mSIGMOBView : mSIGMOBList) {
                                        //Sigmob
                                        NewsBean.ResultBean.DataBean newNewsDataBean = new NewsBean.ResultBean.DataBean();
                                        newNewsDataBean.setType(10);
                                        newNewsDataBean.setSigmobAd(mSIGMOBView);
                                        if (realbeans != null){
                                            if(realbeans.size() >= adIndex){
                                                realbeans.add(adIndex, newNewsDataBean);
                                                //判断是否要分享
                                                if("1".equals(XRNewsManager.hasFx)){
                                                    adIndex = adIndex + 5;
                                                }else{
                                                    adIndex = adIndex + 3;
                                                }
                                            }
                                        }
                                    }
                                    if (newsAdapter != null) {
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }catch (Exception ke){
                                    Log.e(TAG,"渲染广告失败" + ke.getMessage());
                                }
                            }
                        }
                    });
                }else{
                    Log.d(TAG,"AD_EXPRESS_LIST2 NOT CONFIG");
                }
            }
            }catch (Exception e){
            Log.e(TAG,"加载广告失败" + e.getMessage());
        }
    }



    /**
     * 初始化分享的弹框
     */
    private void initShareBoard() {
        // Builds the share dialog with the XRShareBoard style, no title bar and the inflated share
        // layout; its buttons are cancel, share to a friend and share to moments.
        dialog = new Dialog(mContext, R.style.XRShareBoard);
        view = getLayoutInflater().inflate(R.layout.xr_ui_share_board, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        //取消
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.cancel();
                }
            }
        });
        // Friend share: closes the dialog and shares with scene "1".
        view.findViewById(R.id.ll_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // mOldTime is shared by both share buttons and updated even on an ignored tap, so
                // taps 1000 ms apart keep being ignored: a tap at 0 runs, at 1000 is dropped, at
                // 2000 (1000 after the last) is dropped too.
                if ((currentTime - mOldTime) < 1500) {
                    mOldTime = System.currentTimeMillis();
                    return;
                } else {
                    mOldTime = System.currentTimeMillis();
                }
                if (dialog != null) {
                    dialog.cancel();
                }
                //微信好友  web
                openWXweb("1");
            }
        });
        // Moments share: same throttle and dialog close as above, with scene "2".
        view.findViewById(R.id.ll_share_wxcircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime1 = System.currentTimeMillis();
                if ((currentTime1 - mOldTime) < 1500) {
                    mOldTime = System.currentTimeMillis();
                    return;
                } else {
                    mOldTime = System.currentTimeMillis();
                }
                if (dialog != null) {
                    dialog.cancel();
                }
                //微信朋友圈 web
                openWXweb("2");
            }
        });
    }

    /**
     * @notes 跳转详情页
     * @param uniquekey
     */
    private void openDetail(String uniquekey) {
        // A null or empty id does nothing.
        if(uniquekey!=null&&!uniquekey.equals("")){
            // Inside the SDK the detail data goes through static fields of XRNewsManager rather
            // than Intent extras; setting XRNewsManager.hasFx here also changes whether later
            // loadNewsData calls add share rows.
            if(XRNewsManager.IS_SDK){
                try{
                    //从新闻模块内部打开
                    Intent i = new Intent(mContext, NewsDetailInfoActivity.class);
                    XRNewsManager.uniquekey=uniquekey;
                    XRNewsManager.category=category;
                    XRNewsManager.hasFx=hasFx;
                    XRNewsManager.fxTitle=fxTitle;
                    XRNewsManager.COMMON_TITLE=newsTitle;
                    // In this branch the category is not URL-encoded, the URL ends at "nId=" and
                    // the id travels separately in XRNewsManager.uniquekey.
                    XRNewsManager.COMMON_URL= AdInfo.SDK_NEWS_DETAIL_DOMAIN+"/#/detail?urlKey="+AdInfo.SDK_NEWS_DETAIL_URLKEY+"&cat="+category+"&nId=";
                    startActivity(i);
                }catch (Exception e){
                    Log.e(TAG,"加载详情页数据失败"+e.getMessage());
                }
            }else{
                try{
                    //外部webView打开
                    String urlName = URLEncoder.encode(category,"UTF-8");
                    Intent from=new Intent(mContext, CommonWebAdActivity.class);
                    from.putExtra("COMMON_URL", AdInfo.SDK_NEWS_DETAIL_DOMAIN+"/#/detail?urlKey="+AdInfo.SDK_NEWS_DETAIL_URLKEY+"&nId="+uniquekey+"&cat="+urlName);
                    from.putExtra("COMMON_TITLE",newsTitle);
                    startActivity(from);
                }catch (Exception e){
                    Log.e(TAG,"加载详情页数据失败"+e.getMessage());
                }
            }
        }
    }


    /**
     * @notes 分享
     * @param mTargetScene
     */
    private void openWXweb(String mTargetScene){
        // Falls back to a fixed title when the clicked share row had no title.
        String shareTitle = newsFxTitle == null ? "和我一起来阅读分享赚钱吧！" : newsFxTitle;
        // Always joins with "&" because loadUrl leaves ShareURL with a query string ("?key=" or
        // "&key=").
        String fxUrl = ShareURL+"&nId="+nId;
        try{
            // The same text goes in as both title and description, and the story's first thumbnail
            // URL as the image; any exception is logged and nothing is shared.
            WxShareUtil.toShareWeb(api,mContext,mTargetScene,fxUrl, shareTitle,shareTitle,newsImage);
        }catch (Exception we){
            Log.e(TAG,"分享失败:"+we.getMessage());
        }

    }


    /**
     * 随机一个范围内的数值
     * @param Min
     * @param Max
     * @return
     */
    public  int getRandom(int Min, int Max) {
        // Returns a value in Min..Max inclusive, e.g. (0, 4) gives 0 to 4; Max below Min makes
        // nextInt throw.
        Random random = new Random();
        return random.nextInt(Max-Min+1) + Min;
    }


    /**
     * 随机一个范围内的数值序列
     * @param Min
     * @param Max
     * @return
     */
    public  int[] getRandoms(int Min, int Max, int n) {
        // Draws n distinct values from Min..Max by taking random entries from a pool that shrinks
        // with each draw; e.g. (0, 4, 3) could give {3, 0, 4}. A negative n throws when this array
        // is created, before the range check.
        int[] result = new int[n];
        List list = new ArrayList();
        // Returns null when more values are asked for than the range holds; loadNewsData never
        // asks for more than the story count.
        if (n > Max-Min+1) {
            return null;
        }
        for (int i = Min; i <= Max; i++) { //初始化给定范围的待选数组
            list.add(i);
        }
        // list.remove(num) is called with an int, so it removes by position, dropping the drawn
        // value from the pool and preventing repeats.
        for (int i = 0; i < n; i++) {
            int num = getRandom(0, list.size() - 1);
            result[i] = (int) list.get(num);
            list.remove(num);
        }
        return result;
    }


    //处理返回的url
    private void generUrl(String response) {
        // Parses the body into SdkFxResultUtil; a body that is not JSON throws back to
        // initFxData's callback, which logs it.
        SdkFxResultUtil sdkFxResultUtil = new Gson().fromJson(response, SdkFxResultUtil.class);
        // Integer.equals tolerates a null code, which falls through to the error log like any code
        // other than 200.
        if (new Integer(200).equals(sdkFxResultUtil.getCode())) {
            SdkFxTask sdkFxTask = sdkFxResultUtil.getResult();
            if (sdkFxTask != null) {
                // ShareURL is replaced before loadUrl runs because loadUrl appends to it; a
                // missing result leaves ShareURL as it was.
                ShareURL = sdkFxTask.getUrl();
                loadUrl();
            } else {
                Log.e(TAG,"分享参数不正确:" + AppInfo.appId);
            }
        } else {
            Log.e(TAG,"分享参数不正确:" + AppInfo.appId);
        }

    }

    //填充加密的信息
    private void loadUrl() {
        Charset charset = Charset.forName("UTF8");
        String currDate = DateTimeUtil.getCurrentDate();
        // The plaintext is "date:appId:userId", encrypted by DesUtil with the fixed key literal
        // and UTF-8, then appended as key with "?" or "&" depending on whether ShareURL already
        // has "?": base becomes base?key=E, base?a=1 becomes base?a=1&key=E.
        String en = currDate + ":" + AppInfo.appId + ":" + AppInfo.userId;
        //加密
        String enCodeInfo = DesUtil.encrypt(en, charset, "XXXXXXXX");
        //URL连接
        ShareURL = ShareURL.contains("?") ? (ShareURL + "&key=" + enCodeInfo) : (ShareURL + "?key=" + enCodeInfo);
    }

}
