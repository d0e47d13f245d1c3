/*
 * Hosts a task web page in a WebView and links it to native reward flows. On create it fetches the
 * task list to build the home URL, and fetches ad channel codes to set up the ad SDKs. The page
 * then calls the JSInterface methods to open news, novels, sharing, a rewarded video, or an
 * external app or mini program. Shared fields carry the chosen sub-task id, a launch time and two
 * flags from those calls to onResume, which checks elapsed time against rewardTime and reports the
 * sub-task as waiting to be claimed. Each report's callback then reloads the home URL.
 */
package com.xr.xrsdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.xr.coresdk.adview.RewardVideoView;
import com.xr.coresdk.common.AppInfo;
import com.xr.coresdk.common.TogetherAdAlias;
import com.xr.coresdk.config.MarketChannelEnum;
import com.xr.coresdk.config.Orientation;
import com.xr.coresdk.config.TogetherAd;
import com.xr.coresdk.entity.AdChannelCodeVO;
import com.xr.coresdk.httputils.CallBackUtil;
import com.xr.coresdk.httputils.UrlHttpUtil;
import com.xr.coresdk.listener.RewardVideoAdListener;
import com.xr.sharesdk.ShareManager;
import com.xr.xrsdk.entity.DetailNewsBean;
import com.xr.xrsdk.entity.UserMainTaskVO;
import com.xr.xrsdk.param.AdChannelQueryParam;
import com.xr.xrsdk.param.SubTaskQueryParam;
import com.xr.xrsdk.param.TaskOperateParam;
import com.xr.xrsdk.param.TaskQueryParam;
import com.xr.xrsdk.util.AdCodeResultUtil;
import com.xr.xrsdk.util.ObjectUtil;
import com.xr.xrsdk.util.OpenUtil;
import com.xr.xrsdk.util.SdkTaskResultUtil;
import com.xr.xrsdk.util.SubTaskResultUtil;
import com.xr.xrsdk.util.WebSettingUtil;
import com.xr.xrsdk.view.NewsTitleBar;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TBSWebActivity extends Activity {
    private static final String TAG = "TBSWebActivity";
    private IWXAPI api;

    /**
     * Static, so the last finished page URL is shared by all instances of this activity; the title
     * bar arrow compares it with URL, and onResume reloads it after a module returns.
     */
    private static String CurrentURL = "";
    private WebView myWebView;
    private Context mContext;
    /**
     * Home task page built by generUrl; it stays empty until the task list reply arrives, so the
     * arrow, back key and report callbacks reload an empty string before then.
     */
    private static String URL = "";
    /**
     * Holds two kinds of timestamp: the moment an external app or mini program was launched, read
     * by onResume, and the last back press, read by onKeyDown; each writer overwrites the other's
     * value.
     */
    private long mOldTime;
    private String cuurentPath;
    private String cuurentMiniId;
    /**
     * Sub-task id from the latest page call; it is sent with findTask and with both waitReceive
     * reports.
     */
    private String cuurentSubId;
    /**
     * The detail page URL cut down to its urlKey, nId and cat parameters; written by
     * onPageFinished.
     */
    private static String ShareURL = "";
    private View view;
    private NewsTitleBar titleBar;
    /**
     * Time of the last accepted rewarded-video request, used only by the 1.5 second debounce in
     * openVideoAD.
     */
    private long oldTime;
    private String newsImage;
    private String newsTitle;
    /**
     * Set when an external app or mini program is launched; onResume then checks the time spent
     * away and clears it.
     */
    private boolean isOpenMini;
    /**
     * Set when a native module is opened; onResume reloads CurrentURL and clears it, but only if
     * isOpenMini was not set, since that flag is checked first.
     */
    private boolean isOpenMudel;
    /**
     * Minimum number of whole seconds the user must stay away before a launch counts; getTaskData
     * replaces it with the task's amount and resets it to 30 when the reply is not code 200.
     */
    private Integer rewardTime = 30;

    private RewardVideoView rewardVideoView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * load exposes this to page script under the name jswxbrige; every method first records the
     * sub-task id. Only openRewardVideo posts its work to the UI thread; the others call into the
     * activity directly from the bridge thread.
     */
    public final class JSInterface {
        private JSInterface() {
        }

        @JavascriptInterface
        @SuppressLint({"JavascriptInterface"})
        public void openNews(String taskId) {
            cuurentSubId = taskId;
            isOpenMudel = true;
            openNewsModule();
        }

        @JavascriptInterface
        @SuppressLint({"JavascriptInterface"})
        public void openNovel(String taskId) {
            cuurentSubId = taskId;
            isOpenMudel = true;
            openNovelModule();
        }

        @JavascriptInterface
        @SuppressLint({"JavascriptInterface"})
        public void openRewardVideo(String taskId) {
            // Both flags are cleared so that, when the video closes, onResume neither times a
            // launch nor reloads the page; the reward is reported from the completion callback
            // instead.
            isOpenMini = false;
            isOpenMudel = false;
            cuurentSubId = taskId;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    openVideoAD();
                }
            });
        }

        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        public void openWXFX(String taskId) {
            cuurentSubId = taskId;
            isOpenMudel = true;
            openWXFxModule();
        }

        @JavascriptInterface
        @SuppressLint({"JavascriptInterface"})
        public void openWXMiniByPath(String path, String miniId, String taskId) {
            // The path and mini id are kept only for getTaskData's reply, which chooses between a
            // URL scheme launch and a mini program launch.
            cuurentPath = path;
            cuurentMiniId = miniId;
            cuurentSubId = taskId;
            getTaskData();
        }
    }


    /**
     * Must run before the loadData reply arrives, because generUrl loads URL only when myWebView
     * already exists.
     */
    private void load() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xr_tbs_activity);
        titleBar = (NewsTitleBar) findViewById(R.id.titlebar);
        titleBar.setTitleText("读读赚");
        titleBar.getIv_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow leaves the activity only from the home page; from any other page it
                // jumps straight to URL instead of stepping back through history.
                if (URL.equals(CurrentURL)) {
                    ((Activity) mContext).finish();
                } else {
                    myWebView.loadUrl(URL);
                }
            }
        });
        myWebView = (WebView) findViewById(R.id.myWebView);
        //初始化设置
        WebSettingUtil.setSetting(myWebView.getSettings(), getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        //设置WebViewClient以及响应
        myWebView.setWebChromeClient(new BaseWebChromeClient());
        myWebView.setWebViewClient(webViewClient);
        myWebView.addJavascriptInterface(new JSInterface(), "jswxbrige");


    }


    private WebViewClient webViewClient = new WebViewClient() {
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        }

        @TargetApi(21)
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            String url = request.getUrl().toString();
            try {
                if (url.startsWith("hap://")) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            // Any other URL is loaded in this same view and reported as handled.
            webView.loadUrl(url);
            return true;
        }

        // Same routing for the older callback that passes the URL as a string.
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                if (url.startsWith("hap://")) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            webView.loadUrl(url);
            return true;
        }

        public void onPageFinished(WebView webView, String url) {
            // Every finished page is recorded, so the back arrow and onResume always work from the
            // latest one.
            CurrentURL = url;
            if (CurrentURL.contains("detail?")) {
                String[] splits = url.split("\\?");
                String params = "";
                if (splits.length >= 2) {
                    String params_detail = splits[1];
                    String[] paramList = params_detail.split("\\&");
                    for (int i = 0; i < paramList.length; i++) {
                        // Keeps parameters whose text contains urlKey=, nId= or cat=, unless it
                        // also contains mainId=. For example,
                        // "h/detail?urlKey=a&mainId=1&nId=5&x=2" gives params "urlKey=a&nId=5" and
                        // ShareURL "h/detail?urlKey=a&nId=5".
                        if ((paramList[i].contains("urlKey=") || paramList[i].contains("nId=") || paramList[i].contains("cat=")) && !paramList[i].contains("mainId=")) {
                            params += paramList[i] + "&";
                        }
                    }
                    if (params.length() > 0) {
                        // Drops the trailing & that the loop adds after the last kept parameter.
                        params = params.substring(0, params.length() - 1);
                        ShareURL = splits[0] + "?" + params;
                    }
                }
                // Called even when nothing matched; in that case the request goes out with an
                // empty query after "detail?".
                loadNewsDeatilInfo(params);
            }

        }
    };

    /**
     * Fills newsTitle and newsImage from the detail reply; any parse failure or missing field is
     * only logged.
     */
    private void loadNewsDeatilInfo(String params) {
        UrlHttpUtil.post("http://articles.example/news/detail?" + params, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(int code, String errorMessage) {
                Log.e(TAG, "加载数据失败:" + errorMessage);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    DetailNewsBean info = gson.fromJson(response, DetailNewsBean.class);
                    if (info.getData() != null) {
                        DetailNewsBean.ResultBean.NewsDetail resultBeanDetail = info.getData().getNewsDetail();
                        if (resultBeanDetail != null) {
                            newsTitle = resultBeanDetail.getTitle();
                            // The covers text is read as a bracketed, comma-separated list, and
                            // the first item is taken: "[a.jpg,b.jpg]" becomes "a.jpg".
                            String[] covers = resultBeanDetail.getCovers().replace("[", "").replace("]", "").split(",");
                            if (covers != null) {
                                newsImage = covers[0];
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "加载数据失败:" + e.getMessage());
                }
            }
        });
    }

    public class BaseWebChromeClient extends WebChromeClient {
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // 只允许任务页自身的域名获取位置（默认实现会允许所有域名）
            boolean own = String.valueOf(Uri.parse(origin).getHost()).equals(Uri.parse(URL).getHost());
            // The answer is given before the default handler runs, with retain false so it is not
            // remembered. A null host becomes the text "null", which never equals a null host, so
            // while URL is empty no origin is allowed.
            callback.invoke(origin, own, false);
            if (own) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The new-window request is answered with this same WebView, so pages opened in a new
            // window load in place.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(webView);
            resultMsg.sendToTarget();
            return true;
        }
    }

    /**
     * Scene "1" opens the configured path as a VIEW intent, but only if OpenUtil accepts it, and
     * starts the timer that onResume reads. Scene "2" loads the task URL in the page. Any other
     * scene, or scene "1" with an invalid path, shows a toast asking the user to download the app
     * first.
     */
    private void openAppByUrlScheme(String scene, String url) {
        try {
            if ("1".equals(scene) && OpenUtil.schemeValid(mContext, cuurentPath)) {
                isOpenMini = true;
                isOpenMudel = false;
                mOldTime = (new Date()).getTime();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(cuurentPath + ""));
                startActivity(intent);
            } else if ("2".equals(scene)) {
                myWebView.loadUrl(url);
            } else {
                Toast.makeText(this, "请先下载后再体验", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e(TAG, "唤醒失败");
        }
    }

    private void openNewsModule() {
        try {
            isOpenMini = false;
            XRNewsManager.subId = cuurentSubId;
            // The sub-task id is passed to the manager through its static field before the module
            // opens; the bridge has already set isOpenMudel, so onResume reloads the page on
            // return.
            XRNewsManager.getInstance().openSDKNews(this, AppInfo.userId, AppInfo.key, "1", null);
        } catch (Exception e) {
            Log.e(TAG, "打开新闻失败！");
        }
    }

    private void openNovelModule() {
        try {
            isOpenMini = false;
            XRNovelManager.subId = cuurentSubId;
            // Same handover as the news module, using the novel manager's static subId.
            XRNovelManager.getInstance().openNovelList(this, AppInfo.userId, AppInfo.key, "1", null);
        } catch (Exception e) {
            Log.e(TAG, "打开小说失败！");
        }
    }


    private void openVideoAD() {
        try {
            long nowTime = (new Date()).getTime();
            //1.5秒内的重复点击不处理
            if ((nowTime - oldTime) < 1500) {
                return;
            }
            oldTime = nowTime;
            // A video is attempted only if at least one of the first three channel maps has a
            // JH_REWARD_1 id; the Sigmob and Ks ids are passed along but do not count toward this
            // check.
            if (!ObjectUtil.isEmpty(TogetherAdAlias.idMapGdt.get("JH_REWARD" + "_" + 1)) ||
                    !ObjectUtil.isEmpty(TogetherAdAlias.idMapCsj.get("JH_REWARD" + "_" + 1)) ||
                    !ObjectUtil.isEmpty(TogetherAdAlias.idMapBd.get("JH_REWARD" + "_" + 1))) {
                isOpenMini = false;
                isOpenMudel = false;
                rewardVideoView = new RewardVideoView(mContext, TogetherAdAlias.idMapGdt.get("JH_REWARD" + "_" + 1), TogetherAdAlias.idMapCsj.get("JH_REWARD" + "_" + 1), TogetherAdAlias.idMapBd.get("JH_REWARD" + "_" + 1), TogetherAdAlias.idMapSigmob.get("JH_REWARD" + "_" + 1), TogetherAdAlias.idMapKs.get("JH_REWARD" + "_" + 1));
                rewardVideoView.setOrientation(Orientation.VERTICAL);
                rewardVideoView.setRewardCount(1);
                rewardVideoView.setRewardName("金币");
                rewardVideoView.setUserId(AppInfo.userId);
                rewardVideoView.setRewardVideoListener(new RewardVideoAdListener() {
                    @Override
                    public void onADClickListener() {
                        Log.d(TAG, "点击广告");
                    }

                    @Override
                    public void onCompleteVideoListener() {
                        Log.d(TAG, "播放完成成功");
                        try {
                            // Only a completed video reports the sub-task; load errors just show a
                            // toast and leave the task unchanged.
                            saveWaitOpenVideoReceive();
                        } catch (Exception e) {
                            Log.e(TAG, "设置任务状态出错:" + e.getMessage());
                        }

                    }

                    @Override
                    public void onLoadErrorListener(String s) {
                        Log.e(TAG, "加载激励视频失败：" + s);
                        Toast.makeText(mContext, "视频还没有准备好！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onShowVideoListener() {
                        Log.d(TAG, "显示激励视频：");
                    }
                });
                rewardVideoView.loadRewardVideo("JH_REWARD", TogetherAd.getWeight("JH_REWARD_1"), TogetherAd.getSecondWeight("JH_REWARD_1"));
            } else {
                Toast.makeText(mContext, "视频还没有准备好！", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e(TAG, "加载激励失败失败" + e.getMessage());
        }

    }

    private void openWXFxModule() {
        try {
            isOpenMini = false;
            // isOpenMudel was set by the bridge, so returning from the share list reloads
            // CurrentURL.
            ShareManager.getInstance().openNewsShareList(this, AppInfo.userId);
        } catch (Exception e) {
            Log.e(TAG, "打开微信分享失败！");
        }
    }

    //打开微信小程序
    private void openWXMini() {
        try {
            WXLaunchMiniProgram.Req miniProgramReq = new WXLaunchMiniProgram.Req();
            isOpenMini = true;
            // The launch time is taken before the request is sent, so onResume measures from here.
            mOldTime = (new Date()).getTime();
            // The user id is appended to the stored path itself, so cuurentPath keeps the suffix
            // after this call.
            cuurentPath += AppInfo.userId; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            miniProgramReq.userName = cuurentMiniId; // 填小程序原始id
            miniProgramReq.path = cuurentPath;                    ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
            miniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            // Uses the handle created in onCreate; a failure to send is only logged, and
            // isOpenMini stays true.
            api.sendReq(miniProgramReq);

        } catch (Exception e) {
            Log.e(TAG, "唤醒小程序失败" + e.getMessage());
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // mContext is set first because the back arrow, toasts and ad view all use it.
        mContext = this;
        isOpenMini = false;
        isOpenMudel = false;
        initTaskDialog();

        // Created before load so that any later mini program launch has a handle.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), AppInfo.wxAppId);
        try {
            // load runs first so myWebView exists before the two async replies; a failure in any
            // of the three steps is logged and the rest are skipped.
            load();
            loadData();
            initAdCode();
        } catch (Exception e) {
            Log.e(TAG, "初始化聚合任务失败" + e.getMessage());
        }

    }

    /**
     * Asks for this app and user's main task; generUrl turns the reply into the home URL.
     */
    private void loadData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("Content-Type", "application/json");
        Gson gson = new Gson();
        TaskQueryParam queryParam = new TaskQueryParam();
        queryParam.setAppId(AppInfo.appId);
        queryParam.setUserId(AppInfo.userId);
        UrlHttpUtil.postJson("https://tasks.example/sdkapi/task/list", gson.toJson(queryParam), maps, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(int code, String errorMessage) {
                Log.e(TAG, "加载任务出错:" + errorMessage);
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "加载任务成功:" + response);
                generUrl(response);
            }
        });
    }

    /**
     * Asks for this app's ad channel codes; loadCode handles the reply, and any exception there is
     * caught and logged.
     */
    private void initAdCode() {
        Map<String, String> maps = new HashMap<>();
        maps.put("Content-Type", "application/json");
        Gson gson = new Gson();
        AdChannelQueryParam queryParam = new AdChannelQueryParam();
        queryParam.setAppId(AppInfo.appId);
        UrlHttpUtil.postJson("https://tasks.example/sdkapi/adchannel/find", gson.toJson(queryParam), maps, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(int code, String errorMessage) {
                Log.e(TAG, "加载AD code数据失败:" + errorMessage);
            }

            @Override
            public void onResponse(String response) {
                try {
                    loadCode(response);
                } catch (Exception e) {
                    Log.e(TAG, "加载聚合任务广告信息失败" + e.getMessage());
                }
            }
        });
    }

    /**
     * Ad SDKs are set up only for code 200 with a non-empty code list; any other reply only logs,
     * and initAdAndLoad is not run.
     */
    private void loadCode(String response) {
        Gson gson = new Gson();
        AdCodeResultUtil result = gson.fromJson(response, AdCodeResultUtil.class);
        if (new Integer(200).equals(result.getCode())) {
            List<AdChannelCodeVO> codes = result.getResult();
            if (codes != null && !codes.isEmpty()) {
                TogetherAdAlias.initAdCodeInfo(codes, "1");
                initAdAndLoad();
                return;
            }
        }
        Log.e(TAG, "广告参数不正确！");

    }

    /**
     * Fetches the sub-task's configuration so that its amount and launch details come from the
     * server rather than from the page.
     */
    private void getTaskData() {

        Map<String, String> maps = new HashMap<>();
        maps.put("Content-Type", "application/json");
        Gson gson = new Gson();
        SubTaskQueryParam queryParam = new SubTaskQueryParam();
        queryParam.setTaskId(cuurentSubId);
        UrlHttpUtil.postJson("https://tasks.example/sdkapi/task/findTask", gson.toJson(queryParam), maps, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(int code, String errorMessage) {
                Log.e(TAG, "获取子任务信息出错:" + errorMessage);
                // On network failure the home page is reloaded, and nothing is launched.
                if (myWebView != null) {
                    myWebView.loadUrl(URL);
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    SubTaskResultUtil result = gson.fromJson(response, SubTaskResultUtil.class);
                    if (new Integer(200).equals(result.getCode()) && result.getResult() != null) {
                        rewardTime = result.getResult().getAmount();
                        // A mini id of "1" marks a URL scheme task; any other value is treated as
                        // a mini program id.
                        if ("1".equals(cuurentMiniId)) {
                            // 唤起的地址以任务配置为准，不用页面传来的路径
                            cuurentPath = result.getResult().getPath();
                            String scene = result.getResult().getScene();
                            String url = result.getResult().getUrl();
                            openAppByUrlScheme(scene, url);
                        } else {
                            openWXMini();
                        }
                    } else {
                        // On a non-200 reply or a missing result nothing is launched, and only the
                        // threshold is reset.
                        rewardTime = 30;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "获取任务数据失败：" + e.getMessage());
                }
            }
        });
    }

    /**
     * Builds URL from the home page in the reply, for example homePage "h/home", appId "a1" and
     * userId "u9" give "h/home?appId=a1&userId=u9&mainId=1". Any other reply only logs.
     */
    private void generUrl(String response) {
        Gson gson = new Gson();
        SdkTaskResultUtil result = gson.fromJson(response, SdkTaskResultUtil.class);
        if (new Integer(200).equals(result.getCode())) {
            UserMainTaskVO mainTaskVO = result.getResult();
            if (mainTaskVO != null) {
                URL = mainTaskVO.getHomePage() + "?appId=" + AppInfo.appId + "&userId=" + AppInfo.userId + "&mainId=1";
                if (myWebView != null) {
                    myWebView.loadUrl(URL);
                }
                return;
            }
        }
        Log.e(TAG, "聚合任务参数不正确:" + AppInfo.appId);
    }

    /**
     * Reports a timed app or mini program launch as waiting to be claimed. The body is subId,
     * userId and sId 1, and the home page is reloaded whether the call succeeds or fails.
     */
    private void saveWaitReadReceive() {
        Map<String, String> maps = new HashMap<>();
        maps.put("Content-Type", "application/json");
        Gson gson = new Gson();
        TaskOperateParam taskOperateParam = new TaskOperateParam();
        taskOperateParam.setSubId(cuurentSubId);
        taskOperateParam.setUserId(AppInfo.userId);
        taskOperateParam.setsId(1L);
        UrlHttpUtil.postJson("https://tasks.example/sdkapi/task/waitReceive", gson.toJson(taskOperateParam), maps, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(int code, String errorMessage) {
                Log.e(TAG, "待领取状态设置出错:" + errorMessage);
                if (myWebView != null) {
                    myWebView.loadUrl(URL);
                }
            }

            @Override
            public void onResponse(String response) {
                if (myWebView != null) {
                    myWebView.loadUrl(URL);
                }
            }
        });
    }

    /**
     * Same request and reload as saveWaitReadReceive, but it also logs the reply; it is reached
     * from the rewarded-video completion callback.
     */
    private void saveWaitOpenVideoReceive() {
        Map<String, String> maps = new HashMap<>();
        maps.put("Content-Type", "application/json");
        Gson gson = new Gson();
        TaskOperateParam taskOperateParam = new TaskOperateParam();
        taskOperateParam.setSubId(cuurentSubId);
        taskOperateParam.setUserId(AppInfo.userId);
        taskOperateParam.setsId(1L);
        UrlHttpUtil.postJson("https://tasks.example/sdkapi/task/waitReceive", gson.toJson(taskOperateParam), maps, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(int code, String errorMessage) {
                Log.e(TAG, "待领取状态设置出错:" + errorMessage);
                if (myWebView != null) {
                    myWebView.loadUrl(URL);
                }
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "待领取状态设置成功:" + response);
                if (myWebView != null) {
                    myWebView.loadUrl(URL);
                }
            }
        });
    }


    private void initTaskDialog() {

    }


    @Override
    public void onDestroy() {
        // Blanking and clearing the view before it is detached and destroyed; setting the field to
        // null makes the later network callbacks skip their reloads through their null checks.
        if (myWebView != null) {
            myWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            myWebView.clearHistory();
            ((ViewGroup) myWebView.getParent()).removeView(myWebView);
            myWebView.destroy();
            myWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; other keys use the default behaviour.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        long millis = System.currentTimeMillis() - mOldTime;
        // A second back press within 1.5 seconds of the last one, or of a launch, clears history
        // and returns to URL. For example, presses 800 ms apart reload the home page, and presses
        // 3 s apart step back.
        if (millis < 1500) {
            myWebView.clearHistory();
            myWebView.loadUrl(URL);
        } else if (myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            ((Activity) mContext).finish();
        }
        // Recorded after every back press, including the one that finishes, so the next press
        // measures from here.
        mOldTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public void onResume() {
        // Returning from a launch: the whole seconds away are compared with rewardTime. For
        // example, 29.9 s away is counted as 29, which is below 30, so a toast is shown and the
        // timer restarts; 30 s or more reports the sub-task.
        if (isOpenMini) {
            isOpenMini = false;
            long time = (new Date()).getTime();
            long mm = (time - mOldTime) / 1000;
            Log.d(TAG, "体验时间：" + mm + "秒");
            if (mm < rewardTime) {
                mOldTime = (new Date()).getTime();
                Toast.makeText(this, "试玩时长不够，无法获取奖励", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    saveWaitReadReceive();
                } catch (Exception e) {
                    Log.e(TAG, "待领取状态设置出错:" + e.getMessage());
                }

            }
        } else if (isOpenMudel) {
            isOpenMudel = false;
            if (myWebView != null) {
                myWebView.loadUrl(CurrentURL);
            }
        }
        super.onResume();
    }

    /**
     * Sets up the five ad channels with the app ids and key held in TogetherAdAlias; it runs only
     * after loadCode has accepted a code list.
     */
    private void initAdAndLoad() {
        new TogetherAd()
                .initOceanAdMobSetting(this, TogetherAdAlias.CSJ_APP_ID)
                .initTencentSetting(this, TogetherAdAlias.GDT_APP_ID, MarketChannelEnum.GDT, false)
                .initBaiduSetting(this, TogetherAdAlias.BD_APP_ID)
                .initSigmobSetting(this, TogetherAdAlias.SIGMOB_APP_ID, TogetherAdAlias.SIGMOB_APP_KEY)
                .initKaiShouSetting(this, TogetherAdAlias.KS_APP_ID);
    }

}
