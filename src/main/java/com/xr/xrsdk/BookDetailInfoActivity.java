/*
 * Shows one book's detail page from values passed in the launching Intent, and lets the user start
 * reading or add the book to a shelf. onCreate runs loadView to bind views, fill the text and
 * cover and wire the buttons. It then runs loadShelf to disable the shelf button for a shelved
 * book, and initChapter, which posts the book id and stores the first chapter id for the read
 * button. Shelf and reading history are plain text files under the external storage "book"
 * directory, one underscore-joined record per line, keyed by a "<bookId>_" prefix. Top, bottom and
 * content ad slots are filled through one shared ExpressView, again on each resume after the
 * first.
 */
package com.xr.xrsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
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
import com.xr.coresdk.adview.ExpressView;
import com.xr.coresdk.common.TogetherAdAlias;
import com.xr.coresdk.config.TogetherAd;
import com.xr.coresdk.httputils.CallBackUtil;
import com.xr.coresdk.httputils.UrlHttpUtil;
import com.xr.coresdk.listener.ExpressAdListener;
import com.xr.coresdk.report.ReportUtil;
import com.xr.xrsdk.adapter.NativeAdDemoRender;
import com.xr.xrsdk.param.BookQueryParam;
import com.xr.xrsdk.util.BookChapterResultUtil;
import com.xr.xrsdk.util.DeviceUtil;
import com.xr.xrsdk.util.GlideRoundTransform;
import com.xr.xrsdk.view.CommonBackTitleBar;
import com.xr.xrsdk.vo.BookChapterListVO;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookDetailInfoActivity extends AppCompatActivity {
    private TextView title_tv;
    private CommonBackTitleBar titleBar;
    private TextView score_tv;
    private TextView author_tv;
    private TextView status_tv;
    private TextView type_tv;
    private TextView desc_tv;
    private ImageView image_iv;
    private TextView read_tv;
    private TextView shelf_tv;
    /**
     * Created once in loadView and shared by all three ad slots; each loadExpressContentAd call
     * passes that slot's ids to buildBanner before loading. Set to null in onDestroy, after which
     * ad loads are skipped.
     */
    private ExpressView expressBannerView;
    private FrameLayout bottomBannerContainer;
    private FrameLayout topBannerContainer;
    private FrameLayout contentBannerContainer;
    private LinearLayout ll_btn;
    private Context mContext;
    private Integer bookId;
    /**
     * Stays null until loadData stores the first chapter's id from the chapter list response; the
     * read button forwards whatever value it holds at tap time.
     */
    private Integer chapterId;
    private String title;
    /**
     * Text built from the double extra, e.g. 8.5 becomes "8.5" and a missing extra "0.0"; the same
     * text is written into shelf and history records.
     */
    private String score;
    private String author;
    private String desc;
    private String image;
    /**
     * 1 is shown as finished; any other value, including the default 0, is shown as still
     * serializing.
     */
    private int status;
    private String type;
    private double bookhot;
    private final static String TAG = "BookDetailInfoActivity";


    /**
     * Must run first in onCreate: requestWindowFeature has to come before setContentView, and
     * every view field that the other methods use is assigned here. The ad load has its own try so
     * that an ad failure still lets the book details be filled in.
     */
    private void loadView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xr_book_detail_info_activity);
        mContext = this;
        Intent intent = getIntent();
        titleBar = (CommonBackTitleBar) findViewById(R.id.returnTitlebar);
        title_tv = (TextView) findViewById(R.id.title);
        score_tv = (TextView) findViewById(R.id.score);
        author_tv = (TextView) findViewById(R.id.author);
        status_tv = (TextView) findViewById(R.id.status);
        type_tv = (TextView) findViewById(R.id.type);
        desc_tv = (TextView) findViewById(R.id.desc);
        image_iv = (ImageView) findViewById(R.id.image);
        read_tv = (TextView) findViewById(R.id.read_tv);
        shelf_tv = (TextView) findViewById(R.id.shelf_tv);
        bottomBannerContainer = findViewById(R.id.bottom_banner);
        topBannerContainer = findViewById(R.id.top_banner);
        contentBannerContainer = findViewById(R.id.content_banner);
        ll_btn= findViewById(R.id.ll_btn);
        try {
            expressBannerView = new ExpressView(mContext);
            loadExpressAd();
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
            title = intent.getStringExtra("booktitle");
            score = "" + intent.getDoubleExtra("bookscore", 0);
            author = intent.getStringExtra("bookauthor");
            status = intent.getIntExtra("bookstatus", 0);
            type = intent.getStringExtra("booktype");
            desc = intent.getStringExtra("bookdesc");
            image = intent.getStringExtra("bookicon");
            bookhot = intent.getDoubleExtra("bookhot", 0);
            title_tv.setText(title);
            score_tv.setText(score + "分");
            author_tv.setText(author);
            // Defaults to 0 when the extra is absent, and that 0 is then used as the key for the
            // shelf, the history and the chapter request.
            bookId = intent.getIntExtra("bookid", 0);
            if (status == 1) {
                status_tv.setText("完结");
            } else {
                status_tv.setText("连载中");
            }
            type_tv.setText(type);
            desc_tv.setText(desc);
            // The Referer map is built inside getHeaders, so each cover request sends whatever
            // XRNovelManager.referer holds when the headers are asked for.
            GlideUrl glideUrl = new GlideUrl(image, new Headers() {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Referer", XRNovelManager.referer);
                    return headers;
                }
            });
            // Options are applied one by one to the same builder before into(): all cache forms go
            // to disk, the error drawable is shown both while loading and on failure, and
            // GlideRoundTransform rounds the corners.
            RequestBuilder<Drawable> builder = Glide.with(mContext).load(glideUrl);
            builder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
            builder.apply(RequestOptions.placeholderOf(R.drawable.xr_ui_pic_error));

            builder.apply(RequestOptions.errorOf(R.drawable.xr_ui_pic_error));
            builder.apply(RequestOptions.bitmapTransform(new GlideRoundTransform(mContext, 5)));
            builder.into(image_iv);

            titleBar.setTitleText(intent.getStringExtra("booktitle"));
            titleBar.getIv_back().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // History is recorded before the reader opens; the reader gets the author and title as
            // displayed, plus the stored id, chapter id, description and cover URL.
            read_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveRead();
                    Intent intent = new Intent(mContext, BookContentInfoActivity.class);
                    intent.putExtra("bookauthor", author_tv.getText());
                    intent.putExtra("booktitle", title_tv.getText());
                    intent.putExtra("bookid", bookId);
                    intent.putExtra("chapterid", chapterId);
                    intent.putExtra("bookdesc", desc);
                    intent.putExtra("bookimage", image);
                    startActivity(intent);
                }
            });

            // Each tap appends a shelf record; after a successful write saveBook disables the
            // button, so the same screen cannot append a second time.
            shelf_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveBook();
                }
            });
        try {
            Handler handler = new Handler();
            // The Handler is created on the main thread here, so the button row is made visible on
            // the UI thread one second after loadView.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ll_btn.setVisibility(View.VISIBLE);
                }
            }, 1000);
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }

    /**
     * Disables the shelf button when the book is already listed: a line of the file starts with
     * "<bookId>_", so bookId 42 looks for "\n42_" and a record of book 142 does not match. A
     * missing or unreadable file leaves the button enabled.
     */
    private void loadShelf() {
        try {
            String filePath = Environment.getExternalStorageDirectory().getPath() + "/book/shelf.txt";
            File file = new File(filePath);
            String content = "";
            try {
                if (file.exists()) {
                    InputStream instream = new FileInputStream(file);
                    InputStreamReader inputreader = new InputStreamReader(instream);
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line;
                    while ((line = buffreader.readLine()) != null) {
                        content += line + "\n";
                    }
                    instream.close();
                    // Prefixing the content with a newline lets the first line match the same
                    // "\n<id>_" pattern as all the later lines.
                    if (("\n" + content).contains("\n" + bookId + "_")) {
                        shelf_tv.setEnabled(false);
                        shelf_tv.setText("已加入书架");
                    }
                }
            } catch (FileNotFoundException e) {
                Log.e(TAG, e.getMessage());
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the book id as JSON to the chapter list endpoint. Failures are only logged and leave
     * chapterId null; exceptions thrown while parsing the response are caught too, so a malformed
     * reply is also only logged.
     */
    private void initChapter() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        Gson gson = new Gson();
        BookQueryParam request = new BookQueryParam();
        request.setUrlKey("");
        request.setBookId(bookId + "");
        UrlHttpUtil.postJson("http://api.novelhost.example/bookapi/book/chapterlist", gson.toJson(request), headers, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(int code, String errorMessage) {
                Log.e(TAG, "加载小说数据失败:" + errorMessage);
            }

            @Override
            public void onResponse(String response) {
                try {
                    loadData(response);
                } catch (Exception e) {
                    Log.e(TAG, "初始化小说数据失败" + e.getMessage());
                }
            }
        });
    }


    /**
     * Only a code equal to 200 is accepted; Integer.equals also gives false for a null code rather
     * than throwing. From the nested list, only the first entry's chapter id is kept, as the
     * starting point for reading.
     */
    private void loadData(String response) {
        BookChapterResultUtil result = new Gson().fromJson(response, BookChapterResultUtil.class);
        if (new Integer(200).equals(result.getCode())) {
            BookChapterListVO list = result.getResult();
            if (list != null) {
                chapterId = list.getData().getData().get(0).getChapterId();
            }
        }
    }

    /**
     * Creates the book directory and shelf.txt when missing, then appends one record. The record
     * starts with a newline and joins id, title, author, score, status, type, cover, bookhot and
     * description with underscores, e.g. "\n42_Title_Author_8.5_1_…"; loadShelf matches only the
     * leading "42_". A creation failure is only logged, and the append is still attempted.
     */
    private void saveBook() {
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/book";
        File dir = new File(filePath);
        File fileShelf = new File(filePath + "/shelf.txt");
        if (!dir.exists()) {
            dir.mkdirs();
            try {
                fileShelf.createNewFile();
            } catch (Exception e) {
                Log.e(TAG, "------书架创建异常---");
            }
        } else {
            if (!fileShelf.exists()) {
                try {
                    fileShelf.createNewFile();
                } catch (Exception e) {
                    Log.e(TAG, "------书架创建异常---");
                }
            }
        }
        try {
            // The true flag opens the file in append mode, so earlier records are kept.
            FileOutputStream outStream = new FileOutputStream(fileShelf, true);
            String content = "\n" + bookId + "_" + title + "_" + author + "_" + score + "_" + status + "_" + type + "_" + image + "_" + bookhot + "_" + desc;
            outStream.write(content.getBytes());
            outStream.close();
            // The button is disabled only after the write succeeds; on an IO error it stays
            // enabled and no toast is shown.
            shelf_tv.setEnabled(false);
            shelf_tv.setText("已加入书架");
            Toast.makeText(mContext, "添加书架成功！", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Appends a history record in the same format as saveBook, but only when hasRead finds no line
     * for this book id, so opening the reader repeatedly writes one record. Every failure is
     * caught and logged, so the click handler still opens the reader.
     */
    private void saveRead() {
        try {
            if (!hasRead()) {
                String filePath = Environment.getExternalStorageDirectory().getPath() + "/book";
                File dir = new File(filePath);
                File fileHistory = new File(filePath + "/history.txt");
                if (!dir.exists()) {
                    dir.mkdirs();
                    try {
                        fileHistory.createNewFile();
                    } catch (Exception e) {
                        Log.e(TAG, "------阅读历史创建异常---");
                    }
                } else {
                    if (!fileHistory.exists()) {
                        try {
                            fileHistory.createNewFile();
                        } catch (Exception e) {
                            Log.e(TAG, "------阅读历史创建异常---");
                        }
                    }
                }
                try {
                    FileOutputStream outStream = new FileOutputStream(fileHistory, true);
                    //新加一行
                    String content = "\n" + bookId + "_" + title + "_" + author + "_" + score + "_" + status + "_" + type + "_" + image + "_" + bookhot + "_" + desc;
                    outStream.write(content.getBytes());
                    outStream.close();
                } catch (FileNotFoundException e) {
                    Log.e(TAG, e.getMessage());
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Requests the slots in the order bottom, top, content through the same ExpressView; an
     * exception in one of them stops the remaining slots in this call.
     */
    private void loadExpressAd() {
        try {
            loadBottomBannerAD();
            loadTopBannerAD();
            loadContentAd();
        } catch (Exception e) {
            Log.e(TAG, "加载广告失败" + e.getMessage());
        }
    }

    private void loadContentAd() {
        // Each slot's ids come from four TogetherAdAlias maps keyed by the slot name plus "_" and
        // XRNovelManager.module; the last argument is the container height, which is set only in
        // the onLoadKSADListener path.
        loadExpressContentAd("BOOK_EXPRESS_PIC", contentBannerContainer, TogetherAdAlias.idMapCsj.get("BOOK_EXPRESS_PIC_" + XRNovelManager.module), TogetherAdAlias.idMapGdt.get("BOOK_EXPRESS_PIC_" + XRNovelManager.module), TogetherAdAlias.idMapKs.get("BOOK_EXPRESS_PIC_" + XRNovelManager.module), TogetherAdAlias.idMapSigmob.get("BOOK_EXPRESS_PIC_" + XRNovelManager.module),460);
    }

    private void loadTopBannerAD() {
        loadExpressContentAd("BOOK_EXPRESS_TOP2", topBannerContainer, TogetherAdAlias.idMapCsj.get("BOOK_EXPRESS_TOP2_" + XRNovelManager.module), TogetherAdAlias.idMapGdt.get("BOOK_EXPRESS_TOP2_" + XRNovelManager.module), TogetherAdAlias.idMapKs.get("BOOK_EXPRESS_TOP2_" + XRNovelManager.module), TogetherAdAlias.idMapSigmob.get("BOOK_EXPRESS_TOP2_" + XRNovelManager.module),260);
    }

    private void loadBottomBannerAD() {
        loadExpressContentAd("BOOK_EXPRESS_BOTTOM2", bottomBannerContainer, TogetherAdAlias.idMapCsj.get("BOOK_EXPRESS_BOTTOM2_" + XRNovelManager.module), TogetherAdAlias.idMapGdt.get("BOOK_EXPRESS_BOTTOM2_" + XRNovelManager.module), TogetherAdAlias.idMapKs.get("BOOK_EXPRESS_BOTTOM2_" + XRNovelManager.module), TogetherAdAlias.idMapSigmob.get("BOOK_EXPRESS_BOTTOM2_" + XRNovelManager.module),260);
    }


    /**
     * Does nothing once expressBannerView is null. Otherwise it passes the ids to buildBanner and
     * starts a load whose weight comes from TogetherAd.getWeight with the same slot key. Each load
     * callback shows only the first ad of its list and empties ad_container before adding it, so a
     * newer ad replaces an older one.
     */
    private void loadExpressContentAd(final String adposition,final FrameLayout ad_container, String csjId, String gdtId, String ksId, String sigmobId,final int height_dp) {
        if (expressBannerView != null) {
            expressBannerView.buildBanner(csjId, gdtId, ksId, sigmobId,1,40);
            expressBannerView.loadExpressViewListener(adposition+"_"+XRNovelManager.module, TogetherAd.getWeight(adposition+"_"+XRNovelManager.module), new ExpressAdListener() {
                @Override
                public void onLoadADListener(List<TTNativeExpressAd> list) {
                    if (list!=null&&!list.isEmpty()){
                        final TTNativeExpressAd expresstad = list.get(0);
                        // The TTNativeExpressAd view is added only once rendering succeeds;
                        // render() below starts that, and a render failure only logs, leaving the
                        // container as it was.
                        expresstad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                                if (ad_container != null) {
                                    ad_container.removeAllViews();
                                    ad_container.addView(expresstad.getExpressAdView());
                                }
                            }
                        });
                        expresstad.render();
                    }
                }

                @Override
                public void onCloseListener() {

                }

                @Override
                public void onErrorListener(String msg) {

                }

                @Override
                public void onADClickListener() {

                }

                @Override
                public void onLoadGDTADListener(List<NativeExpressADView> list) {
                    // Unlike the TTNativeExpressAd path, this view is put into the container first
                    // and then rendered in place.
                    if (list!=null&&(!list.isEmpty())){
                        NativeExpressADView ad = list.get(0);
                        if (ad_container!=null){
                            ad_container.removeAllViews();
                            ad_container.addView(ad);
                            ad.render();
                        }
                    }
                }

                @Override
                public void onLoadKSADListener(List<KsFeedAd> list) {
                    if (list!=null&&!list.isEmpty()) {
                        final KsFeedAd ksAd = list.get(0);
                        if (ad_container != null) {
                            ksAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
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
                                public void onDownloadTipsDialogDismiss() {

                                }

                                @Override
                                public void onDownloadTipsDialogShow() {

                                }
                            });
                            View ksAdView = ksAd.getFeedView(mContext);
                            // The feed view is added only when it has no parent, because a View
                            // already attached elsewhere cannot be added again; the container then
                            // gets height_dp as its height and -1, which is MATCH_PARENT, as its
                            // width.
                            if (ksAdView != null && ksAdView.getParent() == null) {
                                ad_container.removeAllViews();
                                ad_container.addView(ksAdView);
                                ad_container.getLayoutParams().height=height_dp;
                                ad_container.getLayoutParams().width=-1;
                            }
                        }
                    }
                }

                @Override
                public void onLoadSIGMOBADListener(List<NativeADData> list) {
                    if (list != null && !list.isEmpty()) {
                        Log.d(TAG, "AD_BOOK:" + list.size());
                        try {
                            final NativeADData adBannerSigmob = list.get(0);
                            WindNativeAdContainer container = new WindNativeAdContainer(mContext);
                            NativeAdDemoRender renderer = new NativeAdDemoRender();
                            // The ad is bound into a new WindNativeAdContainer by
                            // NativeAdDemoRender; the casts of mContext to Activity hold because
                            // mContext is this activity.
                            adBannerSigmob.connectAdToView((Activity) mContext, container, renderer);
                            adBannerSigmob.setDislikeInteractionCallback((Activity) mContext, new NativeADData.DislikeInteractionCallback() {
                                @Override
                                public void onSelected(int position, String value, boolean enforce) {
                                    Log.d(TAG, "onSelected: " + position + ":" + value + ":" + enforce);
                                    // Picking a dislike option empties the container, so the ad
                                    // disappears.
                                    if (ad_container!=null){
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
                            if (ad_container!=null) {
                                ad_container.removeAllViews();
                                ad_container.addView(container);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "渲染广告失败" + e.getMessage());
                        }
                    }
                }
            });
        }

    }

    /**
     * Order matters: loadView assigns the views and bookId that loadShelf and initChapter read.
     * One try covers all four steps, so a failure in loadView skips the shelf check and the
     * chapter request, while the home page callback and the page report still run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, ":onCreate()");
        super.onCreate(savedInstanceState);
        try {
            loadView();
            loadShelf();
            initChapter();
            DeviceUtil.getDeviceWidth(this);
        } catch (Exception e) {
            Log.e(TAG, "打开小说详情页失败" + e.getMessage());
        }
        if (XRNovelManager.getInstance().getNovelHomePageCallBack()!=null) {
            XRNovelManager.getInstance().getNovelHomePageCallBack().isHomePage(true);
        }

        ReportUtil.getInstance().addEvent("Page", "book:desc");
        Log.d(TAG, ":onCreate() end");
    }

    /**
     * The first onResume follows onCreate, which has already requested ads, so it only sets
     * hasResume; each later resume requests all three slots again.
     */
    @Override
    public void onResume() {
        Log.d(TAG, ":onResume()");
        super.onResume();
        if (hasResume){
           loadExpressAd();
        }else {
           hasResume= true;
        }
    }

    @Override
    public void onPause() {
        Log.d(TAG, ":onPause()");
        super.onPause();
    }

    @Override
    public void onRestart() {
        Log.d(TAG, ":onRestart()");
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, ":onDestroy()");
        super.onDestroy();
        // Once this is null, any later loadExpressContentAd call returns without loading.
        if (expressBannerView != null) {
            expressBannerView = null;
        }
    }

    /**
     * Returns true only when history.txt exists, is read without error, and has a line starting
     * with "<bookId>_".
     * A missing file or a read error gives false.
     */
    private boolean hasRead() {
        try {
            String filePath = Environment.getExternalStorageDirectory().getPath() + "/book/history.txt";
            File file = new File(filePath);
            String content = "";
            try {
                if (file.exists()) {
                    InputStream instream = new FileInputStream(file);
                    InputStreamReader inputreader = new InputStreamReader(instream);
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line;
                    while ((line = buffreader.readLine()) != null) {
                        content += line + "\n";
                    }
                    instream.close();
                    // The same leading newline as in loadShelf lets a record on the first line be
                    // found.
                    if (("\n" + content).contains("\n" + bookId + "_")) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } catch (FileNotFoundException e) {
                Log.e(TAG, e.getMessage());
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * False until the first onResume has passed; only resumes after that reload the ads.
     */
    private boolean hasResume=false;
}
