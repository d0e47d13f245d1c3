/*
 * Builds a news-detail screen as a support Fragment. onCreateView binds the views, copies the
 * article key and share settings from XRNewsManager's static fields, starts the ad loads, requests
 * the article and sets up the share dialog. The article JSON goes through loadListData into three
 * renderers: the body HTML is cut into alternating TextViews and ImageViews, six recommended items
 * fill a fixed grid, and the hot list becomes realbeans, which NewsDetailAdapter shows. Provider
 * ads are either placed into FrameLayout slots or spliced into realbeans at adIndex when their
 * callbacks fire, so the list can change after it first appears. Opening another article writes
 * its key back into XRNewsManager and asks the host Activity, through NewsDetailCallBack, to show
 * a new detail page.
 */
package com.xr.xrsdk.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.xr.coresdk.adview.InteractionView;
import com.xr.coresdk.common.AppInfo;
import com.xr.coresdk.common.TogetherAdAlias;
import com.xr.coresdk.config.TogetherAd;
import com.xr.coresdk.entity.AdChannelCodeVO;
import com.xr.coresdk.httputils.CallBackUtil;
import com.xr.coresdk.httputils.UrlHttpUtil;
import com.xr.coresdk.listener.ExpressAdListener;
import com.xr.coresdk.listener.InteractionAdListener;
import com.xr.coresdk.report.ReportUtil;
import com.xr.xrsdk.CoralAdListener;
import com.xr.xrsdk.R;
import com.xr.xrsdk.XRNewsManager;
import com.xr.xrsdk.XRNovelManager;
import com.xr.xrsdk.XRShDownloader;
import com.xr.xrsdk.adapter.CustomAdAdapter;
import com.xr.xrsdk.adapter.NativeAdDemoRender;
import com.xr.xrsdk.adapter.NewsDetailAdapter;
import com.xr.xrsdk.adapter.OnItemClickListener;
import com.xr.xrsdk.common.AdInfo;
import com.xr.xrsdk.entity.CoralAd;
import com.xr.xrsdk.entity.DetailNewsBean;
import com.xr.xrsdk.entity.SdkFxTask;
import com.xr.xrsdk.helper.XrDialogHelper;
import com.xr.xrsdk.param.SdkFxQueryParam;
import com.xr.xrsdk.ui.AdContainer;
import com.xr.xrsdk.util.CustomAdUtil;
import com.xr.xrsdk.util.DateTimeUtil;
import com.xr.xrsdk.util.DesUtil;
import com.xr.xrsdk.util.SdkFxResultUtil;
import com.xr.xrsdk.util.WxShareUtil;
import com.xr.xrsdk.view.AutoLoadRecyclerView;
import com.xr.xrsdk.view.MaxRecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the view references, the share state and the merged hot-list rows. Most members are filled
 * in onCreateView and set to null in onDestroy, and several asynchronous callbacks check them for
 * null before touching the layout.
 */
public class NewsDetailFragment extends Fragment {
    private TextView news_title, hot_title,tj_title,tv_goon,news_title_source;
    private LinearLayout content_ll,content_tj_ll,content_hot_ll;
    /**
     * The first six are copied from XRNewsManager in onCreateView, and openDetail writes category,
     * hasFx, fxTitle and the two common values back unchanged so the next detail page inherits
     * them. nId, newsImage and newsFxTitle instead describe the hot-list share row that was tapped
     * last, and openWXweb reads them.
     */
    private String uniquekey,category,hasFx,fxTitle,COMMON_TITLE,COMMON_URL,nId,newsImage,newsFxTitle;
    private Context mContext;
    private MaxRecyclerView recyclerHotNews;
    private int pageSize=10,pageIndex=1;
    private NewsDetailAdapter newsAdapter;
    private CustomAdAdapter cupAdAdapter,cmidAdAdapter;
    /**
     * Four separate loaders. expressView and expressView2 feed the two in-list ad requests and
     * expressBannerView feeds the top slot. expressContentView is reused for every body slot from
     * EXPRESS_CMID to EXPRESS_CMID4, and each loadExpressContentAd call reconfigures it with new
     * ids and a new listener.
     */
    private ExpressView expressView,expressView2,expressBannerView,expressContentView;
    private InteractionView interactionView;
    private List<AdChannelCodeVO> cupAdInfos,cmidAdInfos;
    /**
     * contentContainer3 to contentContainer6 receive the body ads keyed EXPRESS_CMID, CMID2, CMID3
     * and CMID4 in that order, and titleContainer3 receives the EXPRESS_CUP ad or its custom
     * entry.
     */
    private FrameLayout contentContainer3,contentContainer4,contentContainer5,contentContainer6,titleContainer3;
    private AdContainer adContainer;
    /**
     * Body pieces whose target child index is 6 or more are parked here instead of being added to
     * content_ll. The tv_goon click inserts them later, in list order, starting at index 6.
     */
    private List<View> views =  new ArrayList<>();
    private boolean hasReward = false;
    private IWXAPI api;
    private Dialog dialog;
    private View view;
    /**
     * Starts empty. Once initFxData succeeds it holds the server-provided share link with a key
     * parameter, and openWXweb uses whatever value it has at click time.
     */
    private String ShareURL="";private ImageView iv_icon;
    private TextView tv_title,tv_title2;
    /**
     * Next position in realbeans where an incoming list ad is inserted. It starts at 0 and moves
     * by 5 when share rows are on, because each article then takes two rows, or by 3 otherwise, so
     * an ad lands after every second article. Both list loaders share it.
     */
    private int adIndex=0;
    /**
     * Time of the last tap on either share button. It is updated even by ignored taps, so the 1500
     * ms gap in initShareBoard is measured from the latest tap.
     */
    private long mOldTime;
    /**
     * Rows given to newsAdapter: hot articles (type 4 or 5), their share rows (type 9) and list
     * ads (types 6, 7, 8 and 10). The ad callbacks insert into this same list and then call
     * notifyDataSetChanged, and clickListener indexes it by adapter position.
     */
    private List<DetailNewsBean.ResultBean.HotDataBean> realbeans=new ArrayList<>();
    /**
     * Receives the outcome of each XRShDownloader task load. An available task is drawn into
     * adContainer by showAd. A missing task or a failed ad goes to loadSecond, which retries until
     * loadIndex passes 5. The remaining callbacks only log.
     */
    private CoralAdListener listener = new CoralAdListener() {
        @Override
        public void onTaskAvailable(CoralAd coralAd) {
            Log.d(TAG,"onTaskAvailable"+coralAd.getTitle());
            showAd(coralAd);
        }

        @Override
        public void onTaskNotAvailable(int code, String message) {
            Log.d(TAG,"onTaskNotAvailable"+message);
            loadSecond();
        }

        @Override
        public void onAdShow() {
            Log.d(TAG,"onAdShow");
        }

        @Override
        public void onAdFailed(String msg) {
            Log.d(TAG,"onAdFailed"+msg);
            loadSecond();
        }

        @Override
        public void onAdClicked() {
            Log.d(TAG,"onAdClicked");
        }

        @Override
        public void onAppActivated(String packageName) {
            Log.d(TAG,"onAppActivated:"+packageName);
        }

        @Override
        public void onAppDownloaded() {
            Log.d(TAG,"onAppDownloaded");
        }

        @Override
        public void onAppDownloading() {
            Log.d(TAG,"onAppDownloading");
        }

        @Override
        public void onAppInstalled() {
            Log.d(TAG,"onAppInstalled");
        }
    };
    private static final String TAG="NewsDetailFragment";
    /**
     * Counts task-load attempts. initDownload makes attempt 1, and loadSecond retries only while
     * the incremented value is 5 or less, so at most five loads happen before the card is hidden.
     */
    private int loadIndex=1;
    /**
     * Fills the task card through runOnUiThread, so the listener can call it from any thread. The
     * icon loads with Glide, using xr_loading2 as both placeholder and error image. Title and
     * description are set, and the CoralAd is handed to adContainer before the card is made
     * visible.
     */
    private void showAd(final CoralAd coralAd) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(mContext).load(coralAd.getIcon())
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters here. Every view is bound before the loads start, because their callbacks
     * write into these fields. The ad, article and share stages each have their own try, so a
     * failure in one still lets the others run and the root view return.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.xr_news_detail_fragment, container, false);
        try {
            // mContext is the host Activity. Later code casts it to Activity for the interstitial
            // and for NativeADData binding.
            mContext = getActivity();
        }catch (Exception e){
            Log.e(TAG,"加载view失败"+e.getMessage());
        }
        content_tj_ll = (LinearLayout)rootView.findViewById(R.id.content_tj_ll);
        tj_title = (TextView)rootView.findViewById(R.id.tj_title);
        hot_title = (TextView)rootView.findViewById(R.id.hot_title);
        tv_goon = (TextView)rootView.findViewById(R.id.tv_goon);
        news_title_source =(TextView)rootView.findViewById(R.id.news_title_source);
        content_ll = (LinearLayout)rootView.findViewById(R.id.content_ll);
        news_title = (TextView)rootView.findViewById(R.id.news_title);
        recyclerHotNews=rootView.findViewById(R.id.recyclerHotNews);
        // canScrollVertically returns false, so the hot list never scrolls by itself and its rows
        // move only with the layout that contains it.
        LinearLayoutManager manager = new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerHotNews.setLayoutManager(manager);
        // The adapter starts with no rows, and initHotList hands it realbeans later. Taps reach
        // clickListener with the adapter position, which matches the index in realbeans.
        newsAdapter = new NewsDetailAdapter(getContext(),null, clickListener);
        recyclerHotNews.setAdapter(newsAdapter);
        // A fresh list on every view creation, so pieces parked for an earlier view are never
        // reinserted into this one.
        views=new ArrayList<>();
        // Reveals the rest of the article. Every parked body piece is inserted into content_ll
        // from child index 6 onward, then the button hides and the event is reported. For example,
        // three parked views go to indexes 6, 7 and 8, ahead of whatever was already at 6.
        tv_goon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If nothing was parked, the click only hides the button and reports the event.
                if(views!=null&&!views.isEmpty()){
                    int index=6;
                    if(content_ll!=null){
                        for (View view:views){
                            content_ll.addView(view,index);
                            index++;
                        }
                    }

                }
                tv_goon.setVisibility(View.GONE);
                ReportUtil.getInstance().addEvent("Action","news:detail:more");
            }
        });
        contentContainer3=(FrameLayout)rootView.findViewById(R.id.content_container3);
        contentContainer4=(FrameLayout)rootView.findViewById(R.id.content_container4);
        contentContainer5=(FrameLayout)rootView.findViewById(R.id.content_container5);
        contentContainer6=(FrameLayout)rootView.findViewById(R.id.content_container6);
        titleContainer3=(FrameLayout)rootView.findViewById(R.id.title_container3);
        adContainer = (AdContainer)rootView.findViewById(R.id.ad_container);
        iv_icon = (ImageView)rootView.findViewById(R.id.iv_icon);
        tv_title = (TextView)rootView.findViewById(R.id.tv_title);
        tv_title2 = (TextView)rootView.findViewById(R.id.tv_title2);

        // Reads the article to show from XRNewsManager's static fields, so callers, including
        // openDetail, must set uniquekey and category before this view is created.
        uniquekey = XRNewsManager.uniquekey;
        category = XRNewsManager.category;
        hasFx = XRNewsManager.hasFx;
        fxTitle = XRNewsManager.fxTitle;
        COMMON_TITLE = XRNewsManager.COMMON_TITLE;
        COMMON_URL = XRNewsManager.COMMON_URL;
        try {

            // All four loaders are created before the init calls, because initContentAD and the
            // list loaders check them for null and skip loading when they are absent.
            expressView=new ExpressView(mContext);
            expressView2=new ExpressView(mContext);
            expressBannerView=new ExpressView(mContext);
            expressContentView=new ExpressView(mContext);
            // The interstitial goes first, then the slot ads, then the download task. An exception
            // in one stops the later ones in this try, but not the article or share stages.
            initInteractionAD();
            initContentAD();
            initDownload();
        }catch (Exception e){
            Log.e(TAG,"广告初始化异常"+e.getMessage());
        }
        try {
            // The article request is asynchronous. Its response later fills content_ll, the
            // recommendation grid and the hot list.
            initDetailInfo();
        }catch (Exception e){
            Log.e(TAG,"加载详情数据出错"+e.getMessage());
        }
        try {
            // api is created and registered before the share stage, because the share dialog and
            // the mini-app branch of the custom ad listeners both use it.
            api = WXAPIFactory.createWXAPI(mContext, AppInfo.wxAppId, true);
            api.registerApp(AppInfo.wxAppId);
            // Fetches the share link while the dialog is being built. Until the answer arrives,
            // ShareURL stays empty.
            initFxData();
            initShareBoard();
        }catch (Exception e){
            Log.e(TAG,"初始化分享失败"+e.getMessage());
        }
        ReportUtil.getInstance().addEvent("Page","news:detail");
        return rootView;
    }
    /**
     * Maps a tapped row back to realbeans. Types 4 and 5 open that article. Type 9, the share row,
     * stores its id, thumbnail and title for openWXweb and shows the share dialog. Ad rows (6, 7,
     * 8 and 10) and positions past the end of realbeans do nothing.
     */
    private OnItemClickListener clickListener = new OnItemClickListener() {
        public void onItemClick(View view, int position) {
            if(realbeans.size()>position){
                try{
                    DetailNewsBean.ResultBean.HotDataBean bean = realbeans.get(position);
                    int type=bean.getType();
                    switch (type){
                        case 4:
                        case 5:
                            openDetail(bean.getId());
                            break;
                        case 9:
                            nId=bean.getId();
                            newsImage=bean.getThumbnail_pic_s();
                            newsFxTitle=bean.getTitle();
                            // dialog is null if initShareBoard failed, and then the tap only
                            // records the row.
                            if(null!=dialog){
                                dialog.show();
                            }
                            break;
                    }
                }catch (Exception e){
                    Log.e(TAG,"load detail error"+e.getMessage());
                }

            }
        }
    };
    /**
     * Opens the single custom EXPRESS_CMID entry according to its adType. Type 2 goes to openApp,
     * 3 to openMiniApp through api, 4 and 6 to openHappByUrl, and 5 to openCommonH5ByUrl with its
     * title. The position is ignored because initContentAD puts exactly one entry in cmidAdInfos,
     * and other types do nothing.
     */
    private OnItemClickListener cmidAdClickListener = new OnItemClickListener() {
        public void onItemClick(View view, int position) {
            try{
                if(cmidAdInfos!=null){
                    // Exceptions from the open helpers are caught below and only logged, so a bad
                    // entry never reaches the host.
                    AdChannelCodeVO vo = cmidAdInfos.get(0);
                    String adType = vo.getAdType();
                    if("2".equals(adType)){
                        CustomAdUtil.openApp(mContext,vo,vo.getCodeType());
                    }else if("3".equals(adType)){
                        CustomAdUtil.openMiniApp(api,vo,vo.getCodeType());
                    }else if("4".equals(adType)){
                        CustomAdUtil.openHappByUrl(mContext,vo.getAdPath(),vo.getCodeType());
                    }
                    else if("5".equals(adType)){
                        CustomAdUtil.openCommonH5ByUrl(mContext,vo.getAdTitle(),vo.getAdPath(),vo.getCodeType());
                    } else if("6".equals(adType)){
                        CustomAdUtil.openHappByUrl(mContext,vo.getAdPath(),vo.getCodeType());
                    }
                }
            }catch (Exception e){
                Log.e(TAG,"加载介绍页数据失败"+e.getMessage());
            }

        }
    };
    /**
     * Same dispatch as cmidAdClickListener, applied to the single EXPRESS_CUP custom entry in
     * cupAdInfos.
     */
    private OnItemClickListener cupAdClickListener = new OnItemClickListener() {
        public void onItemClick(View view, int position) {
            try{
                if(cupAdInfos!=null){
                    AdChannelCodeVO vo = cupAdInfos.get(0);
                    String adType = vo.getAdType();
                    if("2".equals(adType)){
                        CustomAdUtil.openApp(mContext,vo,vo.getCodeType());
                    }else if("3".equals(adType)){
                        CustomAdUtil.openMiniApp(api,vo,vo.getCodeType());
                    }else if("4".equals(adType)){
                        CustomAdUtil.openHappByUrl(mContext,vo.getAdPath(),vo.getCodeType());
                    }
                    else if("5".equals(adType)){
                        CustomAdUtil.openCommonH5ByUrl(mContext,vo.getAdTitle(),vo.getAdPath(),vo.getCodeType());
                    } else if("6".equals(adType)){
                        CustomAdUtil.openHappByUrl(mContext,vo.getAdPath(),vo.getCodeType());
                    }
                }
            }catch (Exception e){
                Log.e(TAG,"加载介绍页数据失败"+e.getMessage());
            }

        }
    };

    /**
     * Turns the article HTML into views inside content_ll. Line breaks and a fixed set of tags are
     * stripped first, and each opening paragraph tag becomes a full-width space. Image tags are
     * then found and their URLs collected, and the text is split at each image so text and
     * pictures can be placed in turn from child index 3.
     */
    private void generContent(String pre) {
        pre=pre.replaceAll("\n","");
        // Replaces a doubled scheme prefix with plain http. The same replacement runs again after
        // the tags are stripped.
        pre=pre.replaceAll("https:http","http");
        pre=pre.replaceAll("<strong>","");
        pre=pre.replaceAll("</strong>","");
        pre=pre.replaceAll("<li>","");
        pre=pre.replaceAll("</li>","");
        pre=pre.replaceAll("<h1>","");
        pre=pre.replaceAll("</h1>","");
        pre=pre.replaceAll("<ol>","");
        pre=pre.replaceAll("</ol>","");
        pre=pre.replaceAll("<blockquote>","");
        pre=pre.replaceAll("</blockquote>","");
        pre=pre.replaceAll("<div data-page=\"turning\">","");
        pre=pre.replaceAll("https:http","http");
        // Empty paragraphs are removed before the closing tags, so they leave no stray indent. If
        // the closing tags went first, each empty pair would turn into an indent.
        pre=pre.replaceAll("<p></p>","");
        pre=pre.replaceAll("</p>","");
        pre=pre.replaceAll("<div>","");
        pre=pre.replaceAll("</div>","");
        // Each opening paragraph tag that is left becomes a full-width space, giving every
        // paragraph an indent. This step must run after the empty pairs are removed.
        pre=pre.replaceAll("<p>","　");

        // Matches an img tag whose src= or data-url= value is in double quotes and starts with
        // http, together with the rest of the tag up to its closing bracket.
        String regex="<img\\s*([^>]*)\\s*(data-url=|src=)\\\"(http|https://.*?/)(.*?)\\\"\\s*([^>]*)>";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(pre);
        List<String> list=new ArrayList<>();
        while(m.find()){
            String str = m.group();
            // the url ends at the quote that closes its attribute, whatever follows in the tag
            if(str.indexOf("src=")>0&&str.indexOf("\"",str.indexOf("src=")+5)>0){
                list.add(str.substring(str.indexOf("src=")+5,str.indexOf("\"",str.indexOf("src=")+5)));
            }else if(str.indexOf("data-url=")>0&&str.indexOf("\"",str.indexOf("data-url=")+10)>0){
                list.add(str.substring(str.indexOf("data-url=")+10,str.indexOf("\"",str.indexOf("data-url=")+10)));
            }
        }
        // text pieces between images alternate with the collected image urls
        String result = m.replaceAll("imageeeeeee");
        // Every image tag is replaced by a marker and the text is split on it, so split1[i] is the
        // text before image i. For example, text A, image, B, image, C gives the pieces A, B and C
        // and two URLs.
        String[] split1=result.split("imageeeeeee");
        // Body views start at child index 3 of content_ll. Indexes 6 and above are parked in views
        // behind the tv_goon button.
        int index=3;
        // With no marker the whole text becomes one TextView at index 3.
        if(split1==null||split1.length==1){
            generText(result,3);
        }else{
            // Text i goes to index and image i to index+1, and the next text takes the slot after
            // that. With two images: text0 at 3, image0 at 4, text1 at 5, image1 at 6 (parked),
            // text2 at 7 (parked). Past the last URL the index still moves by one.
            int j;
            for (int i = 0; i < split1.length; i++) {
                String ss = split1[i];
                j=index+1;
                // Each text piece is cut at its first <div, then at <a, then at </a, and whatever
                // follows in that piece is dropped.
                if(ss.contains("<div")){
                    ss=ss.substring(0,ss.indexOf("<div"));
                }
                if(ss.contains("<a")){
                    ss=ss.substring(0,ss.indexOf("<a"));
                }
                if(ss.contains("</a")){
                    ss=ss.substring(0,ss.indexOf("</a"));
                }
                generText(ss,index);

                // Pieces beyond the URL count get no image, so the remaining text simply follows
                // on.
                if(i<list.size()){
                    generImage(list.get(i),j);
                    index=j+1;
                }else{
                    index=j;
                }

            }
        }

    }
    /**
     * Creates a wrap-content ImageView with 20 px side margins and 5 px vertical margins. Its
     * Glide load is tied to this fragment's lifecycle and uses xr_loading2 as placeholder and
     * error image. An index below 6 is added at once, while 6 or more is parked and reveals
     * tv_goon.
     */
    private void generImage(String imageUrl,int index){
        ImageView iv = new ImageView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(20, 5, 20, 5);
        iv.setLayoutParams(lp);
        Glide.with(this).load(imageUrl)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .apply(RequestOptions.placeholderOf(R.drawable.xr_loading2))
                .apply(RequestOptions.errorOf(R.drawable.xr_loading2))
                .into(iv);
        // Same cut-off as generText, so text and pictures from index 6 onward appear together once
        // tv_goon is tapped.
        if(index>=6){
            views.add(iv);
            tv_goon.setVisibility(View.VISIBLE);
        }else{
            if(content_ll!=null){
                content_ll.addView(iv,index);
            }
        }

    }

    /**
     * Creates an 18 sp dark-grey TextView with 10 px side margins and 5 px vertical margins,
     * placed by the same rule as generImage: an index below 6 goes straight into content_ll, and 6
     * or more is parked and reveals tv_goon.
     */
    private void generText(String spre,int index){
        TextView tv = new TextView(mContext);
        tv.setTextSize(18);
        tv.setTextColor(Color.parseColor("#3F4146"));
        tv.setText(spre);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(10, 5, 10, 5);
        tv.setLayoutParams(lp);
        if(index>=6){
            views.add(tv);
            tv_goon.setVisibility(View.VISIBLE);
        }else{
            content_ll.addView(tv,index);
        }

    }

    /**
     * Posts the article key and category to the detail endpoint as query parameters. The category
     * is URL-encoded in UTF-8 so any character survives the query string, while uniquekey is
     * appended as it is. The response goes to loadListData, and a failed request or a bad response
     * is only logged, leaving the body empty.
     */
    private void initDetailInfo() {
        try {
            String encode = URLEncoder.encode(category,"UTF-8");
            UrlHttpUtil.post(AdInfo.SDK_NEWS_DETAIL_API_URL +"/news/detail"+"?urlKey="+AdInfo.SDK_NEWS_DETAIL_URLKEY+"&nId="+uniquekey+"&cat="+encode, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(int code, String err) {
                    Log.e(TAG,"加载数据失败:"+err);
                }
                @Override
                public void onResponse(String response) {
                    try {
                        // Parse and render errors are caught here, so one bad response cannot
                        // reach the HTTP helper.
                        loadListData(response);
                    } catch (Exception e) {
                        Log.e(TAG,"加载数据失败:"+e.getMessage());
                    }

                }
            });
        } catch (Exception e) {
            Log.e(TAG,"加载更多数据失败"+e.getMessage());
        }
    }
    /**
     * Parses the whole response with Gson into DetailNewsBean. When data is present it renders the
     * body, then the recommendations, then the hot list. Otherwise it shows a short toast centred
     * on screen. An empty response makes Gson return null, and the resulting exception is caught
     * in onResponse.
     */
    private void loadListData(String response){
        Gson gson = new Gson();
        DetailNewsBean bean = gson.fromJson(response, DetailNewsBean.class);
        if(bean.getData()!=null){
            // If any renderer throws, the ones after it are skipped, because the exception leaves
            // this method.
            initNewsContent(bean.getData().getNewsDetail());
            initLoveList(bean.getData().getLoveList());
            initHotList(bean.getData().getHotList());
        }else{
            Toast toast = Toast.makeText(mContext, "加载出错，请稍后重试", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    /**
     * Loads a task of type 103 with a probability equal to downloadWeight3. Math.random() is in
     * [0,1), so a weight of 0.3 loads about three times in ten, a weight of 1 or more always
     * loads, and a weight of 0 never does. The result arrives at listener and counts as attempt 1.
     */
    private void initDownload() {
        double v = Math.random();
        if(v<XRNewsManager.downloadWeight3&&XRNewsManager.downloadWeight3!=0){
            new XRShDownloader(mContext)
                    .taskType(103)
                    .userId(AppInfo.userId)
                    .loginKey(AppInfo.loginKey)
                    .excludeInstalledPackage(AppInfo.excludeInstalledPackage)
                    .load(listener);
        }
    }
    /**
     * Releases what the fragment built. It dismisses the share dialog, destroys the interstitial,
     * empties every container and drops the parked views. Fields are set to null so that late
     * callbacks which check for null skip their work instead of adding to a discarded layout.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping the loaders also stops the ad init methods from starting new requests if they
        // are ever reached again.
        expressView=null;expressView2=null;expressBannerView=null;expressContentView=null;
        if(dialog!=null){
            dialog.dismiss();
        }
        view=null;dialog=null;
        if(views!=null){
            views.clear();
            views=null;
        }
        if(contentContainer4!=null){
            contentContainer4.removeAllViews();
            contentContainer4=null;
        }
        if(contentContainer5!=null){
            contentContainer5.removeAllViews();
            contentContainer5=null;
        }
        if(contentContainer6!=null){
            contentContainer6.removeAllViews();
            contentContainer6=null;
        }
        if(contentContainer3!=null){
            contentContainer3.removeAllViews();
            contentContainer3=null;
        }
        if(titleContainer3!=null){
            titleContainer3.removeAllViews();
            titleContainer3=null;
        }
        if(interactionView!=null){
            // InteractionView has its own teardown, which must run before the reference is
            // dropped.
            interactionView.destory();
            interactionView=null;
        }
        if(content_ll!=null){
            content_ll.removeAllViews();
            content_ll=null;
        }
        if(content_tj_ll!=null){
            content_tj_ll.removeAllViews();
            content_tj_ll=null;
        }
        if(content_hot_ll!=null){
            content_hot_ll.removeAllViews();
            content_hot_ll=null;
        }
    }

    /**
     * Fills the top slot (EXPRESS_CUP) and the first body slot (EXPRESS_CMID) with either a custom
     * entry or a provider ad. It then always requests provider ads for the CMID2, CMID3 and CMID4
     * slots. Every key is the slot name plus '_' and XRNewsManager.module. A top or first body
     * slot with no custom entry at all gets nothing, not even a provider ad.
     */
    private void initContentAD() {
        AdChannelCodeVO adChannelCodeVO = TogetherAdAlias.idMapCustom.get("EXPRESS_CUP_" + XRNewsManager.module);
        if(adChannelCodeVO!=null) {
            String adType = adChannelCodeVO.getAdType();
            // adType values 2 to 6 mark a custom entry shown in a one-row RecyclerView. Any other
            // value falls back to provider ads under the same slot key.
            if ("2".equals(adType) || "3".equals(adType) || "4".equals(adType)|| "5".equals(adType)|| "6".equals(adType)) {
                cupAdInfos = new ArrayList<>();
                cupAdInfos.add(adChannelCodeVO);
                // The one-item list lets the click listener always read index 0, whatever position
                // it receives.
                cupAdAdapter = new CustomAdAdapter(getContext(), cupAdInfos, cupAdClickListener);
                AutoLoadRecyclerView recyclerView = new AutoLoadRecyclerView(mContext);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(cupAdAdapter);
                // The slot is emptied first, so it holds only this list even if it already had a
                // child.
                titleContainer3.removeAllViews();
                titleContainer3.addView(recyclerView);
                cupAdAdapter.notifyDataSetChanged();
                ReportUtil.getInstance().addEvent("Page","WAKE_EXPRESS_CUP");
            } else{

                // 260 is the pixel height applied to the slot when a KsFeedAd view is shown there.
                loadExpressBannerAd(titleContainer3,TogetherAdAlias.idMapCsj.get("EXPRESS_CUP_" + XRNewsManager.module),
                        TogetherAdAlias.idMapGdt.get("EXPRESS_CUP_" + XRNewsManager.module),
                        TogetherAdAlias.idMapKs.get("EXPRESS_CUP_" + XRNewsManager.module),
                        TogetherAdAlias.idMapSigmob.get("EXPRESS_CUP_" + XRNewsManager.module),
                        260);

            }
        }

        AdChannelCodeVO adChannelCodeVO2 = TogetherAdAlias.idMapCustom.get("EXPRESS_CMID_" + XRNewsManager.module);
        if(adChannelCodeVO2!=null) {
            String adType = adChannelCodeVO2.getAdType();
            // Same rule as the top slot: types 2 to 6 show the custom entry, and anything else
            // requests provider ads.
            if ("2".equals(adType) || "3".equals(adType) || "4".equals(adType)|| "5".equals(adType)|| "6".equals(adType)) {
                cmidAdInfos = new ArrayList<>();
                cmidAdInfos.add(adChannelCodeVO2);
                cmidAdAdapter = new CustomAdAdapter(getContext(), cmidAdInfos, cmidAdClickListener);
                AutoLoadRecyclerView recyclerView2 = new AutoLoadRecyclerView(mContext);
                recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView2.setAdapter(cmidAdAdapter);
                contentContainer3.removeAllViews();
                contentContainer3.addView(recyclerView2);
                cmidAdAdapter.notifyDataSetChanged();
                ReportUtil.getInstance().addEvent("Page","WAKE_EXPRESS_CMID");
            }else{
                loadExpressContentAd("EXPRESS_CMID",contentContainer3,TogetherAdAlias.idMapCsj.get("EXPRESS_CMID_" + XRNewsManager.module),
                        TogetherAdAlias.idMapGdt.get("EXPRESS_CMID_" + XRNewsManager.module),
                        TogetherAdAlias.idMapKs.get("EXPRESS_CMID_" + XRNewsManager.module),
                        TogetherAdAlias.idMapSigmob.get("EXPRESS_CMID_" + XRNewsManager.module),
                        260);

            }
        }


        // These three calls reuse expressContentView with different ids, and each listener
        // captures its own container, so every answer lands in the slot it was requested for.
        loadExpressContentAd("EXPRESS_CMID2",contentContainer4,TogetherAdAlias.idMapCsj.get("EXPRESS_CMID2_" + XRNewsManager.module),
                TogetherAdAlias.idMapGdt.get("EXPRESS_CMID2_" + XRNewsManager.module),
                TogetherAdAlias.idMapKs.get("EXPRESS_CMID2_" + XRNewsManager.module),
                TogetherAdAlias.idMapSigmob.get("EXPRESS_CMID2_" + XRNewsManager.module),
                260);

        loadExpressContentAd("EXPRESS_CMID3",contentContainer5,TogetherAdAlias.idMapCsj.get("EXPRESS_CMID3_" + XRNewsManager.module),
                TogetherAdAlias.idMapGdt.get("EXPRESS_CMID3_" + XRNewsManager.module),
                TogetherAdAlias.idMapKs.get("EXPRESS_CMID3_" + XRNewsManager.module),
                TogetherAdAlias.idMapSigmob.get("EXPRESS_CMID3_" + XRNewsManager.module),
                260);

        loadExpressContentAd("EXPRESS_CMID4",contentContainer6,TogetherAdAlias.idMapCsj.get("EXPRESS_CMID4_" + XRNewsManager.module),
                TogetherAdAlias.idMapGdt.get("EXPRESS_CMID4_" + XRNewsManager.module),
                TogetherAdAlias.idMapKs.get("EXPRESS_CMID4_" + XRNewsManager.module),
                TogetherAdAlias.idMapSigmob.get("EXPRESS_CMID4_" + XRNewsManager.module),
                260);
    }

    /**
     * One random draw decides both whether an interstitial shows and what kind. A value at or
     * below interactionWeight enables it, and within that, a value below downloadWeight opens the
     * download dialog instead. With weights 0.5 and 0.2, [0,0.2) opens the download dialog,
     * [0.2,0.5] opens the custom or provider interstitial, and anything above 0.5 shows nothing.
     */
    private void initInteractionAD() {
        double v = Math.random();
        if(v<=XRNewsManager.interactionWeight){
            if(v<XRNewsManager.downloadWeight){
                openDownLoadAd();
            }else{
                try {
                    AdChannelCodeVO adChannelCode = TogetherAdAlias.idMapCustom.get("INTER_" + XRNewsManager.module);
                    // Without a custom INTER_ entry nothing is shown, even for provider types.
                    if(adChannelCode!=null){
                        String adType = adChannelCode.getAdType();
                        // Custom entries (types 2 to 6) open as a dialog. Other types build an
                        // InteractionView that asks for one ad at 300 by 300 and loads it with the
                        // slot's weight.
                        if("2".equals(adType)||"3".equals(adType)||"4".equals(adType)||"5".equals(adType)|| "6".equals(adType)){
                            openCustomAd(adChannelCode);
                        }else{
                            // The ids are passed Gdt first, then Csj, Bd and Ks, an order that
                            // differs from the ExpressView calls.
                            interactionView = new InteractionView(mContext,TogetherAdAlias.idMapGdt.get("INTER_" + XRNewsManager.module),
                                    TogetherAdAlias.idMapCsj.get("INTER_" + XRNewsManager.module),TogetherAdAlias.idMapBd.get("INTER_" + XRNewsManager.module),
                                    TogetherAdAlias.idMapKs.get("INTER_" + XRNewsManager.module));
                            interactionView.setCount(1);
                            interactionView.setExpressViewWidth(300,300).buildView();
                            // The cast relies on mContext being the host Activity obtained in
                            // onCreateView.
                            interactionView.loadInteractionView("INTER_" + XRNewsManager.module, (Activity) mContext,
                                    TogetherAd.getWeight("INTER_" + XRNewsManager.module), new InteractionAdListener() {
                                        @Override
                                        public void onADClickListener() {
                                            Log.d(TAG,"点击广告");
                                        }

                                        @Override
                                        public void onCloseListener() {
                                            Log.e(TAG,"InteractionView onCloseListener");
                                        }

                                        @Override
                                        public void onErrorListener(String s) {
                                            Log.e(TAG,"InteractionView onErrorListener:"+s);
                                        }

                                        @Override
                                        public void onShowAD(View view, int materialType) {
                                            Log.d(TAG,"InteractionView onShowAD");
                                        }
                                    });
                        }
                    }
                }catch (Exception e){
                    Log.e(TAG,"加载插屏广告失败:"+e.getMessage());
                }
            }
        }
    }

    /**
     * Shows the download-task dialog with type "1" through XrDialogHelper, and its close callback
     * does nothing. Errors as well as exceptions are caught and logged, so a dialog failure does
     * not end view creation.
     */
    private void openDownLoadAd() {
        try {
            XrDialogHelper.openDownloadAdDialog(getActivity(), "1", null, null,new DownloadAdDialogFragment.BtnClickListener() {
                @Override
                public void close() {
                }
            });
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }catch (Throwable e){
            Log.e(TAG,"openDownLoadTask failed:"+e.getMessage());
        }
    }
    /**
     * Shows the custom INTER_ entry as a dialog with type "1", using the same catch-all logging as
     * openDownLoadAd. The close callback does nothing.
     */
    private void openCustomAd(AdChannelCodeVO adChannelCode) {
        try {

            XrDialogHelper.openCustomAdDialog(getActivity(), "1", adChannelCode, null, new CustomAdDialogFragment.BtnClickListener() {
                @Override
                public void close() {
                }
            });
        }catch (Exception e){
            Log.e(TAG,"openCustomAd failed:"+e.getMessage());
        }catch (Throwable e){
            Log.e(TAG,"openCustomAd failed:"+e.getMessage());
        }
    }


    /**
     * Builds the share dialog once per view, with no title bar and the XRShareBoard style. Cancel
     * closes it, and each share button closes it and calls openWXweb with "1" or "2". The dialog
     * is only shown from a type 9 row tap.
     */
    private void initShareBoard() {
        dialog = new Dialog(mContext, R.style.XRShareBoard);
        view= this.getLayoutInflater().inflate(R.layout.xr_ui_share_board,null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // cancel() rather than dismiss(), so any cancel listener on the dialog would also run.
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null!=dialog){
                    dialog.cancel();
                }
            }
        });
        view.findViewById(R.id.ll_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: a tap within 1500 ms of the previous share tap is ignored but still
                // moves mOldTime. Taps 1000 ms apart after the first therefore stay ignored until
                // a gap of 1500 ms.
                if (System.currentTimeMillis() - mOldTime < 1500) {
                    mOldTime = System.currentTimeMillis();
                } else {
                    mOldTime = System.currentTimeMillis();
                    if(null!=dialog){
                        dialog.cancel();
                    }
                    // The dialog is closed before sharing starts, so it is not left open behind
                    // the share screen.
                    openWXweb("1");
                }
            }
        });
        view.findViewById(R.id.ll_share_wxcircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same debounce as the chat button, sharing the same mOldTime, so a fast tap on
                // either button blocks the other.
                if ( System.currentTimeMillis() - mOldTime < 1500) {
                    mOldTime = System.currentTimeMillis();
                } else {
                    mOldTime = System.currentTimeMillis();
                    if(null!=dialog){
                        dialog.cancel();
                    }
                    openWXweb("2");
                }
            }
        });
    }

    /**
     * Sets the title, then reads publishTime as epoch milliseconds and shows it as yyyy-MM-dd
     * HH:mm in the device's default time zone. A non-numeric value throws NumberFormatException
     * before the body is built, and that exception also skips the recommendations and hot list in
     * loadListData.
     */
    private void initNewsContent(DetailNewsBean.ResultBean.NewsDetail newsDetail) {
        String content = newsDetail.getContent();
        news_title.setText(newsDetail.getTitle());
        long time = Long.parseLong(newsDetail.getPublishTime());
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        news_title_source.setText( ""+sdf.format(date));
        // The body is rendered last, after the title and time are already on screen.
        generContent(content);
    }

    /**
     * Fills the six-cell recommendation grid, but only when exactly six items arrive. Any other
     * count leaves tj_title hidden and adds nothing. Each cell shows the first cover and the first
     * six characters of the title plus "...", so "abcdefgh" becomes "abcdef..." and "abc" becomes
     * "abc...". Tapping a picture opens that item.
     */
    private void initLoveList(final List<DetailNewsBean.ResultBean.LoveDataBean> lists) {
        try{
            View item_news_tjlist_view = View.inflate(mContext, R.layout.xr_news_item_tjlist, null);
            if(lists!=null&&!lists.isEmpty()){
                // Exactly six is required because the code reads indexes 0 to 5 without further
                // checks.
                if(lists.size()==6){
                    tj_title.setVisibility(View.VISIBLE);
                    for (DetailNewsBean.ResultBean.LoveDataBean bean:lists) {
                        if(bean.getCovers()!=null){
                            // covers is a bracketed, comma-separated list. The brackets are
                            // removed and only the first entry is kept, overwriting the bean's own
                            // field, so "[u1,u2]" becomes "u1".
                            String[] split = bean.getCovers().replace("[", "").replace("]", "").split(",");
                            if(split!=null){
                                bean.setCovers(split[0]);
                            }
                        }

                    }
                    String image1=lists.get(0).getCovers();
                    String image2=lists.get(1).getCovers();
                    String image3=lists.get(2).getCovers();
                    String s1 = lists.get(0).getTitle().substring(0, Math.min(6, lists.get(0).getTitle().length())) + "...";
                    String s2 = lists.get(1).getTitle().substring(0, Math.min(6, lists.get(1).getTitle().length())) + "...";
                    String s3 = lists.get(2).getTitle().substring(0, Math.min(6, lists.get(2).getTitle().length())) + "...";
                    TextView tv1 = (TextView)item_news_tjlist_view.findViewById(R.id.tj01);
                    TextView tv2 = (TextView)item_news_tjlist_view.findViewById(R.id.tj02);
                    TextView tv3 = (TextView)item_news_tjlist_view.findViewById(R.id.tj03);
                    tv1.setText(s1);tv2.setText(s2);tv3.setText(s3);
                    ImageView iv1 = (ImageView)item_news_tjlist_view.findViewById(R.id.image01);
                    Glide.with(this).load(image1)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .apply(RequestOptions.placeholderOf(R.drawable.xr_loading2))
                            .apply(RequestOptions.errorOf(R.drawable.xr_loading2))
                            .into(iv1);
                    ImageView iv2 = (ImageView)item_news_tjlist_view.findViewById(R.id.image02);
                    Glide.with(this).load(image2)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .apply(RequestOptions.placeholderOf(R.drawable.xr_loading2))
                            .apply(RequestOptions.errorOf(R.drawable.xr_loading2))
                            .into(iv2);
                    ImageView iv3 = (ImageView)item_news_tjlist_view.findViewById(R.id.image03);
                    Glide.with(this).load(image3)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .apply(RequestOptions.placeholderOf(R.drawable.xr_loading2))
                            .apply(RequestOptions.errorOf(R.drawable.xr_loading2))
                            .into(iv3);
                    String image4=lists.get(3).getCovers();
                    String image5=lists.get(4).getCovers();
                    String image6=lists.get(5).getCovers();
                    String s4 = lists.get(3).getTitle().substring(0, Math.min(6, lists.get(3).getTitle().length()))+ "...";
                    String s5 = lists.get(4).getTitle().substring(0, Math.min(6, lists.get(4).getTitle().length()))+ "...";
                    String s6 = lists.get(5).getTitle().substring(0, Math.min(6, lists.get(5).getTitle().length()))+ "...";
                    // The ids are copied into final locals so the click listeners below can
                    // capture them.
                    final String id1=lists.get(0).getId();final String id2=lists.get(1).getId();final String id3=lists.get(2).getId();
                    final String id4=lists.get(3).getId();final String id5=lists.get(4).getId();final String id6=lists.get(5).getId();
                    TextView tv4 = (TextView)item_news_tjlist_view.findViewById(R.id.tj04);
                    TextView tv5 = (TextView)item_news_tjlist_view.findViewById(R.id.tj05);
                    TextView tv6 = (TextView)item_news_tjlist_view.findViewById(R.id.tj06);
                    tv4.setText(s4);tv5.setText(s5);tv6.setText(s6);
                    ImageView iv4 = (ImageView)item_news_tjlist_view.findViewById(R.id.image04);
                    Glide.with(this).load(image4)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .apply(RequestOptions.placeholderOf(R.drawable.xr_loading2))
                            .apply(RequestOptions.errorOf(R.drawable.xr_loading2))
                            .into(iv4);
                    ImageView iv5 = (ImageView)item_news_tjlist_view.findViewById(R.id.image05);
                    Glide.with(this).load(image5)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .apply(RequestOptions.placeholderOf(R.drawable.xr_loading2))
                            .apply(RequestOptions.errorOf(R.drawable.xr_loading2))
                            .into(iv5);
                    ImageView iv6 = (ImageView)item_news_tjlist_view.findViewById(R.id.image06);
                    Glide.with(this).load(image6)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .apply(RequestOptions.placeholderOf(R.drawable.xr_loading2))
                            .apply(RequestOptions.errorOf(R.drawable.xr_loading2))
                            .into(iv6);
                    // Only the pictures are clickable; the title TextViews have no listener.
                    iv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDetail(id1);
                        }
                    });
                    iv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDetail(id2);
                        }
                    });
                    iv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDetail(id3);
                        }
                    });
                    iv4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDetail(id4);
                        }
                    });
                    iv5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDetail(id5);
                        }
                    });
                    iv6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDetail(id6);
                        }
                    });

                    // The grid is added only after every cell is set, so a failure midway, caught
                    // below, leaves the section empty.
                    if(null!=content_tj_ll){
                        content_tj_ll.addView(item_news_tjlist_view);
                    }
                }
            }

        }catch (Exception e){
            Log.e(TAG,"加载推荐数据失败:"+e.getMessage());
        }
    }
    /**
     * Does not navigate by itself. It writes the new key into XRNewsManager, carries over this
     * page's category, share flag and common values, and then asks the host Activity to open a new
     * detail if it implements NewsDetailCallBack. Otherwise only the static fields change.
     */
    private void openDetail(String unikey) {
        XRNewsManager.uniquekey=unikey;
        XRNewsManager.category=category;
        XRNewsManager.hasFx=hasFx;
        XRNewsManager.fxTitle=fxTitle;
        XRNewsManager.COMMON_TITLE=COMMON_TITLE;
        XRNewsManager.COMMON_URL=COMMON_URL;
        if(getActivity() instanceof NewsDetailCallBack){
            ((NewsDetailCallBack) getActivity()).openNewDetail();
        }
    }

    /**
     * Starts both list ad loaders, then converts each hot item. Three or more covers give a
     * three-picture row (type 4), and fewer give a single-picture row (type 5) built from the
     * first cover. With hasFx "1", every article is followed by a type 9 share row that copies its
     * id, title and first picture. The merged list then goes to the adapter, and a null list only
     * logs.
     */
    private void initHotList(List<DetailNewsBean.ResultBean.HotDataBean> list) {
        // The ad loaders start before realbeans is filled. Their inserts only succeed while
        // adIndex is within the list at the time each answer arrives.
        initExpressThreeAd();
        initExpressThreeAd2();
        try{

            hot_title.setVisibility(View.VISIBLE);
            for (int i=0;i<list.size();i++) {
                DetailNewsBean.ResultBean.HotDataBean hotDataBean = list.get(i);
                // A null covers value is treated as an empty string, which splits into one empty
                // entry, so the item becomes type 5 with an empty thumbnail. "[a,b,c]" gives a, b
                // and c and type 4.
                String[] split = (hotDataBean.getCovers() == null ? "" : hotDataBean.getCovers()).replace("[", "").replace("]", "").split(",");
                if(split!=null&&split.length>=3){
                    hotDataBean.setThumbnail_pic_s(split[0]);
                    hotDataBean.setThumbnail_pic_s02(split[1]);
                    hotDataBean.setThumbnail_pic_s03(split[2]);
                    hotDataBean.setType(4);
                }else{
                    hotDataBean.setThumbnail_pic_s(split[0]);
                    hotDataBean.setType(5);
                }
                realbeans.add(hotDataBean);
                // Reads XRNewsManager.hasFx directly, the same static the ad callbacks use to
                // decide how far to move adIndex.
                if("1".equals(XRNewsManager.hasFx)){
                    DetailNewsBean.ResultBean.HotDataBean fx = new DetailNewsBean.ResultBean.HotDataBean();
                    fx.setType(9);
                    fx.setId(hotDataBean.getId());
                    fx.setTitle(hotDataBean.getTitle());
                    fx.setThumbnail_pic_s(hotDataBean.getThumbnail_pic_s());
                    // The share row carries the shared fxTitle from XRNewsManager, while its own
                    // title is the article's.
                    fx.setFxTitle(XRNewsManager.fxTitle);
                    realbeans.add(fx);
                }
            }
            // Passes realbeans to the adapter, so the list that the ad callbacks insert into is
            // also the one the adapter was given.
            if(null!=newsAdapter){
                newsAdapter.setNewData(realbeans);
                newsAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            Log.e(TAG,"新闻数据加载失败"+e.getMessage());
        }

    }


    /**
     * Requests list ads for the EXPRESS_LIST1 slot and splices each one into realbeans at adIndex,
     * tagged by its type: 6 for TTNativeExpressAd, 7 for NativeExpressADView, 8 for KsFeedAd and
     * 10 for NativeADData. Nothing is requested when no provider id is configured or expressView
     * is null.
     */
    private void initExpressThreeAd() {
        try {

            String adCsj = TogetherAdAlias.idMapCsj.get("EXPRESS_LIST1_"+XRNewsManager.module);
            String adGdt = TogetherAdAlias.idMapGdt.get("EXPRESS_LIST1_"+XRNewsManager.module);
            String adKs = TogetherAdAlias.idMapKs.get("EXPRESS_LIST1_"+XRNewsManager.module);
            String adSigmob = TogetherAdAlias.idMapSigmob.get("EXPRESS_LIST1_"+XRNewsManager.module);
            Log.d(TAG,"load AD_EXPRESS_LIST1:"+adCsj+adGdt+":"+adKs+":"+adSigmob);
            if(null!=expressView){
                // All four ids missing means the slot is not configured, so no request is made.
                if(adCsj==null&&adGdt==null&&adKs==null&&adSigmob==null){
                    Log.d(TAG,"AD_EXPRESS_LIST1 NOT CONFIG");
                }else{
                    expressView.buildBanner(adCsj,adGdt,adKs,adSigmob,2,0);
                    expressView.loadExpressViewListener("EXPRESS_LIST1_"+XRNewsManager.module, TogetherAd.getWeight("EXPRESS_LIST1_"+XRNewsManager.module), new ExpressAdListener() {
                        @Override
                        public void onADClickListener() {
                        }
                        @Override
                        public void onCloseListener() {
                        }

                        @Override
                        public void onErrorListener(String err) {
                            Log.d(TAG,"获取三图广告失败："+err);
                        }


                        @Override
                        public void onLoadADListener(List<TTNativeExpressAd> data){
                            // Every returned ad becomes its own row. After the loop, the adapter
                            // is refreshed once.
                            if (data!=null&&!data.isEmpty()){
                                try{
                                    Log.d(TAG,"获取三图广告数："+data.size());
                                    for (TTNativeExpressAd ttNativeExpressAd : data) {
                                        DetailNewsBean.ResultBean.HotDataBean adBean = new DetailNewsBean.ResultBean.HotDataBean();
                                        adBean.setType(6);
                                        adBean.setNativeExpressAd(ttNativeExpressAd);
                                        if(null!=realbeans){
                                            // An ad is inserted only when adIndex is within the
                                            // list, and an index equal to the size appends at the
                                            // end. Otherwise it is dropped and adIndex stays put.
                                            // Without share rows, four articles and adIndex 0 give
                                            // the ad at 0 and adIndex 3, and the next ad lands at
                                            // 3: ad, a1, a2, ad, a3, a4.
                                            if(realbeans.size()>=adIndex){
                                                realbeans.add(adIndex,adBean);
                                                if("1".equals(XRNewsManager.hasFx)){
                                                    adIndex=adIndex+5;
                                                }else{
                                                    adIndex=adIndex+3;
                                                }
                                            }
                                        }
                                    }
                                    if(null!=newsAdapter){
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }catch (Exception e){
                                    Log.e(TAG,"渲染广告失败"+e.getMessage());
                                }

                            }else{
                                Log.d(TAG,"获取三图广告失败");
                            }

                        }

                        @Override
                        public void onLoadGDTADListener(List<NativeExpressADView> data) {
                            // Same splice for NativeExpressADView as type 7. The views are not
                            // rendered here, and the adapter gets them as they are.
                            if(data!=null&&!data.isEmpty()){
                                try{
                                    Log.d(TAG,"获取三图广告数："+data.size());
                                    for (NativeExpressADView nativeExpressADView : data) {
                                        DetailNewsBean.ResultBean.HotDataBean adBean = new DetailNewsBean.ResultBean.HotDataBean();
                                        adBean.setType(7);
                                        adBean.setNativeExpressADView(nativeExpressADView);
                                        if(null!=realbeans){
                                            if(realbeans.size()>=adIndex){
                                                realbeans.add(adIndex,adBean);
                                                if("1".equals(XRNewsManager.hasFx)){
                                                    adIndex=adIndex+5;
                                                }else{
                                                    adIndex=adIndex+3;
                                                }
                                            }
                                        }
                                    }
                                    if(null!=newsAdapter){
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }catch (Exception e){
                                    Log.e(TAG,"渲染广告失败"+e.getMessage());
                                }
                            }else{
                                Log.d(TAG,"没有获取三图广告");
                            }

                        }

                        @Override
                        public void onLoadKSADListener(List<KsFeedAd> list) {
                            // Same splice for KsFeedAd as type 8, using the shared adIndex step.
                            if(list!=null&&!list.isEmpty()){
                                try{
                                    Log.d(TAG,"获取三图广告数："+list.size());
                                    for (KsFeedAd ksFeedAd:list){
                                        DetailNewsBean.ResultBean.HotDataBean adBean = new DetailNewsBean.ResultBean.HotDataBean();
                                        adBean.setType(8);
                                        adBean.setKsFeedAd(ksFeedAd);
                                        if(null!=realbeans){
                                            if(realbeans.size()>=adIndex){
                                                realbeans.add(adIndex,adBean);
                                                if("1".equals(XRNewsManager.hasFx)){
                                                    adIndex=adIndex+5;
                                                }else{
                                                    adIndex=adIndex+3;
                                                }
                                            }
                                        }
                                    }
                                    if(null!=newsAdapter){
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }catch (Exception e){
                                    Log.e(TAG,"渲染广告失败"+e.getMessage());
                                }
                            }else{
                                Log.d(TAG,"没有获取三图广告");
                            }
                        }

                        @Override
                        public void onLoadSIGMOBADListener(List<NativeADData> list) {
                            // Same splice for NativeADData as type 10. Unlike the other callbacks,
                            // an empty result is not logged.
                            if(list!=null&&!list.isEmpty()){
                                try{
                                    for (NativeADData nativeADData:list){
                                        DetailNewsBean.ResultBean.HotDataBean adBean = new DetailNewsBean.ResultBean.HotDataBean();
                                        adBean.setType(10);
                                        adBean.setSigmobAd(nativeADData);
                                        if(null!=realbeans){
                                            if(realbeans.size()>=adIndex){
                                                realbeans.add(adIndex,adBean);
                                                if("1".equals(XRNewsManager.hasFx)){
                                                    adIndex=adIndex+5;
                                                }else{
                                                    adIndex=adIndex+3;
                                                }
                                            }
                                        }
                                    }
                                    if(null!=newsAdapter){
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }catch (Exception e){
                                    Log.e(TAG,"渲染广告失败"+e.getMessage());
                                }
                            }
                        }
                    });

                }

            }

        }catch (Exception e){
            Log.e(TAG,"加载广告失败"+e.getMessage());
        }

    }
    /**
     * Same as initExpressThreeAd, but for the EXPRESS_LIST2 slot with expressView2. Both loaders
     * share adIndex and realbeans, so whichever answers first takes the earlier positions.
     */
    private void initExpressThreeAd2() {
        try {

            String adCsj = TogetherAdAlias.idMapCsj.get("EXPRESS_LIST2_"+XRNewsManager.module);
            String adGdt = TogetherAdAlias.idMapGdt.get("EXPRESS_LIST2_"+XRNewsManager.module);
            String adKs = TogetherAdAlias.idMapKs.get("EXPRESS_LIST2_"+XRNewsManager.module);
            String adSigmob = TogetherAdAlias.idMapSigmob.get("EXPRESS_LIST2_"+XRNewsManager.module);
            Log.d(TAG,"load AD_EXPRESS_LIST2:"+adCsj+adGdt+":"+adKs+":"+adSigmob);
            if(null!=expressView2){
                if(adCsj==null&&adGdt==null&&adKs==null&&adSigmob==null){
                    Log.d(TAG,"AD_EXPRESS_LIST2 NOT CONFIG");
                }else{
                    // expressView2 is a separate instance, so this request runs alongside the
                    // LIST1 request instead of replacing it.
                    expressView2.buildBanner(adCsj,adGdt,adKs,adSigmob,2,0);
                    expressView2.loadExpressViewListener("EXPRESS_LIST2_"+XRNewsManager.module, TogetherAd.getWeight("EXPRESS_LIST2_"+XRNewsManager.module), new ExpressAdListener() {
                        @Override
                        public void onADClickListener() {
                        }
                        @Override
                        public void onCloseListener() {
                        }

                        @Override
                        public void onErrorListener(String err) {
                            Log.d(TAG,"获取三图广告失败："+err);
                        }

                        @Override
                        public void onLoadADListener(List<TTNativeExpressAd> data){
                            if (data!=null&&!data.isEmpty()){
                                try{
                                    Log.d(TAG,"获取三图广告数："+data.size());
                                    for (TTNativeExpressAd ttNativeExpressAd : data) {
                                        DetailNewsBean.ResultBean.HotDataBean adBean = new DetailNewsBean.ResultBean.HotDataBean();
                                        adBean.setType(6);
                                        adBean.setNativeExpressAd(ttNativeExpressAd);
                                        if(null!=realbeans){
                                            // The same bounds rule and step as LIST1. Because
                                            // adIndex is shared, LIST2 ads continue the pattern
                                            // after LIST1's last insert.
                                            if(realbeans.size()>=adIndex){
                                                realbeans.add(adIndex,adBean);
                                                if("1".equals(XRNewsManager.hasFx)){
                                                    adIndex=adIndex+5;
                                                }else{
                                                    adIndex=adIndex+3;
                                                }
                                            }
                                        }
                                    }
                                    if(null!=newsAdapter){
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }catch (Exception e){
                                    Log.e(TAG,"渲染广告失败"+e.getMessage());
                                }

                            }else{
                                Log.d(TAG,"获取三图广告失败");
                            }

                        }

                        @Override
                        public void onLoadGDTADListener(List<NativeExpressADView> data) {
                            if(data!=null&&!data.isEmpty()){
                                try{
                                    Log.d(TAG,"获取三图广告数："+data.size());
                                    for (NativeExpressADView nativeExpressADView : data) {
                                        DetailNewsBean.ResultBean.HotDataBean adBean = new DetailNewsBean.ResultBean.HotDataBean();
                                        adBean.setType(7);
                                        adBean.setNativeExpressADView(nativeExpressADView);
                                        if(null!=realbeans){
                                            if(realbeans.size()>=adIndex){
                                                realbeans.add(adIndex,adBean);
                                                if("1".equals(XRNewsManager.hasFx)){
                                                    adIndex=adIndex+5;
                                                }else{
                                                    adIndex=adIndex+3;
                                                }
                                            }
                                        }
                                    }
                                    if(null!=newsAdapter){
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }catch (Exception e){
                                    Log.e(TAG,"渲染广告失败"+e.getMessage());
                                }
                            }else{
                                Log.d(TAG,"没有获取三图广告");
                            }

                        }

                        @Override
                        public void onLoadKSADListener(List<KsFeedAd> list) {
                            if(list!=null&&!list.isEmpty()){
                                try{
                                    Log.d(TAG,"获取三图广告数："+list.size());
                                    for (KsFeedAd ksFeedAd:list){
                                        DetailNewsBean.ResultBean.HotDataBean adBean = new DetailNewsBean.ResultBean.HotDataBean();
                                        adBean.setType(8);
                                        adBean.setKsFeedAd(ksFeedAd);
                                        if(null!=realbeans){
                                            if(realbeans.size()>=adIndex){
                                                realbeans.add(adIndex,adBean);
                                                if("1".equals(XRNewsManager.hasFx)){
                                                    adIndex=adIndex+5;
                                                }else{
                                                    adIndex=adIndex+3;
                                                }
                                            }
                                        }
                                    }
                                    if(null!=newsAdapter){
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }catch (Exception e){
                                    Log.e(TAG,"渲染广告失败"+e.getMessage());
                                }
                            }else{
                                Log.d(TAG,"没有获取三图广告");
                            }
                        }

                        @Override
                        public void onLoadSIGMOBADListener(List<NativeADData> list) {
                            if(list!=null&&!list.isEmpty()){
                                try{
                                    for (NativeADData nativeADData:list){
                                        DetailNewsBean.ResultBean.HotDataBean adBean = new DetailNewsBean.ResultBean.HotDataBean();
                                        adBean.setType(10);
                                        adBean.setSigmobAd(nativeADData);
                                        if(null!=realbeans){
                                            if(realbeans.size()>=adIndex){
                                                realbeans.add(adIndex,adBean);
                                                if("1".equals(XRNewsManager.hasFx)){
                                                    adIndex=adIndex+5;
                                                }else{
                                                    adIndex=adIndex+3;
                                                }
                                            }
                                        }
                                    }
                                    if(null!=newsAdapter){
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }catch (Exception e){
                                    Log.e(TAG,"渲染广告失败"+e.getMessage());
                                }
                            }
                        }
                    });

                }

            }

        }catch (Exception e){
            Log.e(TAG,"加载广告失败"+e.getMessage());
        }

    }





    /**
     * Starts another type 103 task load on the UI thread with the same listener, so its outcome
     * feeds back into showAd or loadSecond. If the fragment is detached, getActivity() is null and
     * the exception is only logged.
     */
    private void retryDownload()  {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new XRShDownloader(mContext)
                            .taskType(103)
                            .userId(AppInfo.userId)
                            .loginKey(AppInfo.loginKey)
                            .excludeInstalledPackage(AppInfo.excludeInstalledPackage)
                            .load(listener);
                }
            });
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }

    /**
     * Counts one more attempt and retries while the count is 5 or less, otherwise it hides the
     * card. Starting from 1, failures raise it to 2, 3, 4 and 5 with a retry each, and the next
     * failure reaches 6 and hides it.
     */
    private void loadSecond() {
        loadIndex++;
        if (loadIndex <= 5) {
            retryDownload();
        }else{
            adContainer.setVisibility(View.GONE);
        }
    }
    /**
     * Loads one provider ad for a body slot keyed idType plus '_' and module, shows only the first
     * ad returned, and replaces whatever the container holds. TTNativeExpressAd is added after
     * onRenderSuccess. NativeExpressADView is added and then rendered. KsFeedAd's view gets the
     * given height and full width. NativeADData is bound into a WindNativeAdContainer through
     * NativeAdDemoRender.
     */
    private void loadExpressContentAd(String idType, final FrameLayout ad_container, String adCsj, String adGdt,String adKs,String adSigmob, final int height) {
        if(null!=expressContentView){
            expressContentView.buildBanner(adCsj,adGdt,adKs,adSigmob,1,10);
            expressContentView.loadExpressViewListener(idType+"_" + XRNewsManager.module, TogetherAd.getWeight(idType+"_" + XRNewsManager.module), new ExpressAdListener() {
                @Override
                public void onADClickListener() {
                }
                @Override
                public void onCloseListener() {

                }

                @Override
                public void onErrorListener(String s) {

                }
                @Override
                public void onLoadADListener(List<TTNativeExpressAd> data){
                    if(data!=null&&!data.isEmpty()){
                        final TTNativeExpressAd ttNativeExpressAd = data.get(0);
                        // The express view is attached only after rendering succeeds. A render
                        // failure just logs and leaves the slot as it was.
                        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {

                            }

                            @Override
                            public void onAdShow(View view, int type) {

                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                Log.e(TAG,"onRenderFail:"+msg);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                if(ad_container!=null){
                                    ad_container.removeAllViews();
                                    ad_container.addView(ttNativeExpressAd.getExpressAdView());
                                }

                            }
                        });
                        // render() starts the asynchronous render whose result arrives at the
                        // listener set above.
                        ttNativeExpressAd.render();
                    }
                }

                @Override
                public void onLoadGDTADListener(List<NativeExpressADView> data) {
                    if(data!=null&&!data.isEmpty()){
                        NativeExpressADView nativeExpressADView = data.get(0);
                        if(null!=ad_container){
                            ad_container.removeAllViews();
                            ad_container.addView(nativeExpressADView);
                            // render() is called after addView, once the view is in the layout.
                            nativeExpressADView.render();
                        }
                    }

                }

                @Override
                public void onLoadKSADListener(List<KsFeedAd> list) {
                    if(list!=null&&!list.isEmpty()){
                        KsFeedAd ksFeedAd = list.get(0);
                        if(ad_container!=null){
                            // The interaction callbacks are set before the feed view is requested
                            // and are all empty.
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
                            View feedView = ksFeedAd.getFeedView(mContext);
                            // A feed view that already has a parent is skipped, because adding a
                            // View that has a parent throws IllegalStateException.
                            if (feedView != null&&feedView.getParent()==null) {
                                ad_container.removeAllViews();
                                ad_container.addView(feedView);
                                // The height is set in pixels on the container's existing layout
                                // params, and every caller here passes 260. The width fills the
                                // parent.
                                ad_container.getLayoutParams().height=height;
                                ad_container.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
                            }
                        }
                    }
                }

                @Override
                public void onLoadSIGMOBADListener(List<NativeADData> list) {
                    if (list!=null&&!list.isEmpty()){
                        Log.d(TAG,"AD_BOOK:"+list.size());
                        try {
                            NativeADData nativeAdData = list.get(0);
                            WindNativeAdContainer container = new WindNativeAdContainer(mContext);
                            NativeAdDemoRender adRenderContent = new NativeAdDemoRender();
                            // connectAdToView and the dislike callback both need an Activity, so
                            // mContext must be the host Activity.
                            nativeAdData.connectAdToView((Activity) mContext, container, adRenderContent);
                            nativeAdData.setDislikeInteractionCallback((Activity) mContext, new NativeADData.DislikeInteractionCallback() {
                                @Override
                                public void onSelected(int i, String s, boolean b) {
                                    Log.d(TAG, "onSelected: " + i + ":" + s + ":" + b);
                                    // Choosing a dislike reason empties the slot, with no
                                    // replacement ad.
                                    if(null != ad_container){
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
                            // The filled WindNativeAdContainer replaces any earlier child of the
                            // slot.
                            if (null != ad_container) {
                                ad_container.removeAllViews();
                                ad_container.addView(container);
                            }
                        }catch (Exception e){
                            Log.e(TAG,"渲染广告失败"+e.getMessage());
                        }
                    }
                }
            });
        }

    }

    /**
     * Applies the same rendering rules as loadExpressContentAd, but always uses expressBannerView
     * and the EXPRESS_CUP key, so it serves only the top slot.
     */
    private void loadExpressBannerAd(final FrameLayout ad_container, String adCsj,String adGdt,String adKs,String adSigmob, final int height) {
        if(null!=expressBannerView){
            expressBannerView.buildBanner(adCsj,adGdt,adKs,adSigmob,1,10);
            expressBannerView.loadExpressViewListener("EXPRESS_CUP_"+XRNewsManager.module, TogetherAd.getWeight("EXPRESS_CUP_"+XRNewsManager.module), new ExpressAdListener() {
                @Override
                public void onADClickListener() {
                }
                @Override
                public void onCloseListener() {

                }

                @Override
                public void onErrorListener(String s) {

                }
                @Override
                public void onLoadADListener(List<TTNativeExpressAd> data){
                    if(data!=null&&!data.isEmpty()){
                        final TTNativeExpressAd ttNativeExpressAd = data.get(0);
                        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {

                            }

                            @Override
                            public void onAdShow(View view, int type) {

                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                Log.e(TAG,"onRenderFail:"+msg);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                if(ad_container!=null){
                                    ad_container.removeAllViews();
                                    ad_container.addView(ttNativeExpressAd.getExpressAdView());
                                }

                            }
                        });
                        // As in the body slots, the view appears only after onRenderSuccess.
                        ttNativeExpressAd.render();
                    }
                }

                @Override
                public void onLoadGDTADListener(List<NativeExpressADView> data) {
                    if(data!=null&&!data.isEmpty()){
                        NativeExpressADView nativeExpressADView = data.get(0);
                        if(null!=ad_container){
                            ad_container.removeAllViews();
                            ad_container.addView(nativeExpressADView);
                            nativeExpressADView.render();
                        }
                    }

                }

                @Override
                public void onLoadKSADListener(List<KsFeedAd> list) {
                    if(list!=null&&!list.isEmpty()){
                        KsFeedAd ksFeedAd = list.get(0);
                        if(ad_container!=null){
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
                            View feedView = ksFeedAd.getFeedView(mContext);
                            // The parent check and size rules match the body slots: a view that
                            // already has a parent is skipped, and a new one gets the given height
                            // and full width.
                            if (feedView != null&&feedView.getParent()==null) {
                                ad_container.removeAllViews();
                                ad_container.addView(feedView);
                                ad_container.getLayoutParams().height=height;
                                ad_container.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
                            }
                        }
                    }
                }

                @Override
                public void onLoadSIGMOBADListener(List<NativeADData> list) {
                    if(list!=null&&!list.isEmpty()) {
                        try {
                            NativeADData nativeAdData = list.get(0);
                            WindNativeAdContainer container = new WindNativeAdContainer(mContext);
                            NativeAdDemoRender adRenderContent = new NativeAdDemoRender();
                            nativeAdData.connectAdToView((Activity) mContext, container, adRenderContent);
                            nativeAdData.setDislikeInteractionCallback((Activity) mContext, new NativeADData.DislikeInteractionCallback() {
                                @Override
                                public void onSelected(int i, String s, boolean b) {
                                    Log.d(TAG, "onSelected: " + i + ":" + s + ":" + b);
                                    if(null != ad_container){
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
                            if (null != ad_container) {
                                ad_container.removeAllViews();
                                ad_container.addView(container);
                            }
                        }catch (Exception e){
                            Log.e(TAG,"渲染广告失败"+e.getMessage());
                        }

                    }
                }
            });
        }

    }






    /**
     * Implemented by a host Activity that can open a fresh detail page. openDetail calls it after
     * updating XRNewsManager, so the implementation should read the new key from there.
     */
    public interface NewsDetailCallBack{
         void openNewDetail();
    }

    /**
     * Posts a JSON body holding only the app id to the share-config endpoint. A successful answer
     * goes to generUrl, while a failure is logged and leaves ShareURL empty.
     */
    private void initFxData() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type","application/json");
        Gson gson = new Gson();
        SdkFxQueryParam sdkFxQueryParam = new SdkFxQueryParam();
        sdkFxQueryParam.setAppId(AppInfo.appId);
        String json = gson.toJson(sdkFxQueryParam);
        UrlHttpUtil.postJson("http://shareapi.example/shareapi/sdkfx/find", json, headers, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(int code, String errorMessage) {
                Log.e(TAG,"加载分享数据失败:"+AppInfo.appId+":"+ errorMessage);
            }

            @Override
            public void onResponse(String response) {
                try {
                    generUrl(response);
                }catch (Exception e){
                    Log.e(TAG,"初始化分享数据失败:"+AppInfo.appId+":"+ e.getMessage());
                }

            }
        });
    }

    /**
     * Accepts the answer only when code equals 200 and result is present. It then stores the URL
     * and appends the key through loadUrl. A null code compares unequal, so any other outcome only
     * logs and keeps ShareURL unchanged.
     */
    private void generUrl(String response) {
        Gson gson = new Gson();
        SdkFxResultUtil sdkFxResultUtil = gson.fromJson(response, SdkFxResultUtil.class);
        Integer code = sdkFxResultUtil.getCode();
        if(new Integer(200).equals(code)){
            SdkFxTask result = sdkFxResultUtil.getResult();
            if(result!=null){
                ShareURL=result.getUrl();
                loadUrl();
            }else{
                Log.e(TAG,"分享参数不正确:"+AppInfo.appId);
            }
        }else{
            Log.e(TAG,"分享参数不正确:"+AppInfo.appId);
        }
    }

    /**
     * Appends a key parameter, made by passing "date:appId:userId" through DesUtil.encrypt, to
     * ShareURL. It joins with '&' when the URL already has a query and with '?' otherwise, so
     * "p?a=1" gets "&key=..." and "p" gets "?key=...". The result always has a query.
     */
    private void loadUrl() {
        Charset defaultCharset = Charset.forName("UTF8");
        String key="CHANGEME";
        String currentDate = DateTimeUtil.getCurrentDate();
        String message=currentDate+":"+AppInfo.appId+":"+AppInfo.userId;
        String shkey = DesUtil.encrypt(message,defaultCharset,key);
        if(ShareURL.contains("?")){
            ShareURL=ShareURL+"&key="+shkey;
        }else{
            ShareURL=ShareURL+"?key="+shkey;
        }
    }
    /**
     * Shares the last tapped article through WxShareUtil, using the row's thumbnail and its title,
     * or a fixed default title when none was recorded. The article id is appended with '&', which
     * relies on loadUrl having already added a query. flag is "1" from the chat button and "2"
     * from the wxcircle button.
     */
    private void openWXweb(String flag) {
        String title = (newsFxTitle==null)? "和我一起来阅读分享赚钱吧！":newsFxTitle;
        String fxurl = ShareURL+"&nId="+nId;
        try {
            // Errors from the share helper are caught and logged, so a failed share leaves the
            // page as it was.
            WxShareUtil.toShareWeb(api,mContext,flag,fxurl,title,title,newsImage);
        }catch (Exception e){
            Log.e(TAG,"分享失败:"+ e.getMessage());
        }
    }
}
