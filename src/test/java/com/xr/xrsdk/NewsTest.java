/*
 * Drives the news module under Robolectric against the local TestServer. It opens the news home
 * from a host activity, checks the feed's article, share and ad rows, and follows paging and
 * refresh. It also opens article details and related articles, the H5 page used when IS_SDK is
 * false, the custom interstitial, the share board and the load-error toast. setUp starts the
 * server and seeds ad codes and XRNewsManager statics before each test. Several tests change
 * further statics such as uniquekey and IS_SDK, and use until to poll for results that arrive
 * asynchronously.
 */
package com.xr.xrsdk;

import static com.xr.test.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.xr.coresdk.common.TogetherAdAlias;
import com.xr.coresdk.entity.AdChannelCodeVO;
import com.xr.test.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private Activity host;

    @Before
    public void setUp() {
        TestServer.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Seeds two list ad codes, one per channel and code type, each with weight 1, so the feed
        // has codes for its ad rows.
        TogetherAdAlias.initAdCodeInfo(new Gson().fromJson("[{channel:'CSJ',codeType:'EXPRESS_LIST1',codeId:'c-list1',codeWeight:1},"
                + "{channel:'GDT',codeType:'EXPRESS_LIST2',codeId:'g-list2',codeWeight:1}]", new TypeToken<List<AdChannelCodeVO>>() {}.getType()), "1");
        // hasFx and category are static and are read by the news screens; the H5 test expects this
        // category, percent-encoded, in its cat parameter.
        XRNewsManager.hasFx = "1";
        XRNewsManager.category = "国内";
    }

    /**
     * Opens the news home the way a host app would, then starts the activity it asked for. Fails
     * if openSDKNews launched anything other than NewsListActivity.
     */
    private Activity openNewsHome() {
        XRNewsManager.getInstance().openSDKNews(host, "u-news", "key", "1", null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(NewsListActivity.class, started).setup().get();
    }

    /**
     * Reads the view type of every adapter item, including rows that are not laid out, unlike
     * row(), which looks only at attached children.
     */
    private static List<Integer> types(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

    /** The first row on screen of one of the given view types. */
    private static View row(RecyclerView list, Integer... types) {
        // Only attached children are searched, so a matching row scrolled off screen is not found
        // and the AssertionError below is thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The adapter's int view type is autoboxed to Integer, so contains compares by value
            // against the boxed varargs.
            if (List.of(types).contains(list.getAdapter().getItemViewType(list.getChildAdapterPosition(child)))) {
                return child;
            }
        }
        throw new AssertionError("no row shown of types " + List.of(types));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void feedShowsArticlesShareRowsAndAdsThenRefreshesAndLoadsMore() {
        Activity news = openNewsHome();
        RecyclerView list = news.findViewById(R.id.recyclerNews);
        // Polls until the first page of 25 items is in the adapter. The counts below must then add
        // up exactly: 10 article rows of types 4 or 5, 10 share rows of type 9, and 2 plus 3 rows
        // of types 6 and 7, so 10 + 10 + 2 + 3 = 25.
        until(() -> list.getAdapter().getItemCount() == 25);
        List<Integer> types = types(list);
        assertEquals(10, types.stream().filter(t -> t == 4 || t == 5).count());
        // Both article layouts must appear, not only one of the two.
        assertTrue(types.contains(4) && types.contains(5));
        assertEquals(10, types.stream().filter(t -> t == 9).count());
        assertEquals(2, types.stream().filter(t -> t == 6).count());
        assertEquals(3, types.stream().filter(t -> t == 7).count());

        SmartRefreshLayout refresh = news.findViewById(R.id.listRefreshLayout);
        // Loading more appends a second page, so the count doubles to 50. Waiting for state None
        // ensures the load has finished before the refresh starts.
        refresh.autoLoadMore();
        until(() -> list.getAdapter().getItemCount() == 50 && refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        // A refresh replaces the list with a fresh first page, so the count falls back to 25.
        until(() -> list.getAdapter().getItemCount() == 25 && !refresh.isRefreshing());
    }

    @Test
    public void tappingAnArticleOpensItsDetailThenARelatedArticle() {
        Activity news = openNewsHome();
        RecyclerView list = news.findViewById(R.id.recyclerNews);
        // Waits only for most of the first page, since a single article row on screen is all this
        // test needs.
        until(() -> list.getAdapter().getItemCount() >= 20);
        View article = row(list, 4, 5);
        String title = text(article, R.id.title);
        article.performClick();
        Intent started = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDetailInfoActivity.class.getName(), started.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(NewsDetailInfoActivity.class, started).setup().get();
        // The detail loads asynchronously. When the title inside fl_novel equals the tapped row's
        // title, the same article was opened.
        until(() -> title.equals(text(detail.findViewById(R.id.fl_novel), R.id.news_title)));
        LinearLayout body = detail.findViewById(R.id.content_ll);
        // Child 3 of content_ll must be a TextView containing the title, so this test pins the
        // body's child order.
        assertTrue(((TextView) body.getChildAt(3)).getText().toString().contains(title));

        LinearLayout related = detail.findViewById(R.id.content_tj_ll);
        until(() -> related.getChildCount() > 0);
        String next = text(related, R.id.tj01);
        // Tapping the first related item's image reloads the detail in place; no new activity is
        // expected.
        related.findViewById(R.id.image01).performClick();
        // Waits for a non-empty title that differs from the first article's, so a title cleared
        // between loads does not end the wait.
        until(() -> !text(detail.findViewById(R.id.fl_novel), R.id.news_title).isEmpty()
                && !title.equals(text(detail.findViewById(R.id.fl_novel), R.id.news_title)));
        // Any "..." is stripped from the related title, and only a prefix match is required.
        assertTrue(text(detail.findViewById(R.id.fl_novel), R.id.news_title).startsWith(next.replace("...", "")));
    }

    /** gn05's image tag ends in an attribute and "/>". */
    @Test
    public void articleImageTakesItsPlaceWhateverEndsItsTag() {
        // The detail is built without an intent, so the article it loads comes from the static
        // uniquekey.
        XRNewsManager.uniquekey = "gn05";
        Activity detail = Robolectric.buildActivity(NewsDetailInfoActivity.class).setup().get();
        LinearLayout body = detail.findViewById(R.id.content_ll);
        until(() -> body.getChildCount() > 5);
        // Child 4 must be the image from gn05's tag, and more than five children show that text
        // continues after it.
        assertTrue(body.getChildAt(4) instanceof ImageView);
    }

    @Test
    public void outsideTheSdkAnArticleOpensAsAnH5Page() {
        Activity news = openNewsHome();
        // IS_SDK is switched only after the news home is open, so it is false only for the tap
        // below.
        XRNewsManager.IS_SDK = false;
        RecyclerView list = news.findViewById(R.id.recyclerNews);
        until(() -> list.getAdapter().getItemCount() >= 20);
        row(list, 4, 5).performClick();
        Intent started = shadowOf(news).getNextStartedActivity();
        assertEquals(CommonWebAdActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("COMMON_URL");
        // The URL must carry the article's nId and the setUp category, percent-encoded, on the H5
        // detail path.
        assertTrue(url, url.matches("http://articles\\.example/h5/#/detail\\?urlKey=xrsdk&nId=gn\\d+&cat=%E5%9B%BD%E5%86%85"));

        Activity h5 = Robolectric.buildActivity(CommonWebAdActivity.class, started).setup().get();
        assertEquals("新闻", text(h5.findViewById(R.id.titlebar), R.id.tv_title));
        com.tencent.smtt.sdk.WebView web = h5.findViewById(R.id.myWebView);
        // The TBS WebView's getView() is cast to the platform WebView so the shadow can report the
        // last URL loaded.
        assertEquals(url, shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
    }

    @Test
    public void articleOpensTheCustomInterstitialConfiguredForTheNewsModule() {
        // Replaces the setUp codes with a single OTHER-channel interstitial code that carries a
        // title and a page path, so it is the only interstitial the detail screen can use.
        TogetherAdAlias.initAdCodeInfo(new Gson().fromJson("[{channel:'OTHER',codeType:'INTER',adType:'5',adTitle:'活动页',adPath:'http://h5.example/a',codeWeight:1}]",
                new TypeToken<List<AdChannelCodeVO>>() {}.getType()), "1");
        // These statics decide which ad the detail screen shows. With these values the test
        // expects the dialog fragment tagged custom_ad_dialog.
        XRNovelManager.module = "2";
        XRNewsManager.interactionWeight = 1;
        XRNewsManager.downloadWeight = 0;
        XRNewsManager.uniquekey = "gn03";
        FragmentActivity detail = Robolectric.buildActivity(NewsDetailInfoActivity.class).setup().get();
        until(() -> detail.getSupportFragmentManager().findFragmentByTag("custom_ad_dialog") != null);
        View dialog = detail.getSupportFragmentManager().findFragmentByTag("custom_ad_dialog").getView();
        assertEquals("活动页", text(dialog, R.id.tv_title));
        // interactionWeight is put back to 0 so later tests in the same JVM see the default again.
        XRNewsManager.interactionWeight = 0;
    }

    @Test
    public void shareRowOpensTheShareBoard() {
        Activity news = openNewsHome();
        RecyclerView list = news.findViewById(R.id.recyclerNews);
        until(() -> list.getAdapter().getItemCount() >= 20);
        row(list, 9).performClick();
        // The share board is a Dialog, taken as the latest one Robolectric recorded.
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        assertTrue(board.findViewById(R.id.ll_share_wechat).isShown());
    }

    @Test
    public void unknownArticleShowsTheLoadErrorToast() {
        XRNewsManager.uniquekey = "no-such-article";
        Robolectric.buildActivity(NewsDetailInfoActivity.class).setup();
        // The toast appears only after the lookup fails, so the test polls for it.
        until(() -> "加载出错，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
