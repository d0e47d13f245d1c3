/*
 * Tests the task centre web screen. AdManager opens TBSWebActivity for an app and a user, and the
 * page URL and ad codes load from the TestServer. The page's JavaScript bridge, jswxbrige, is
 * called by reflection to start a reward video, app-scheme and mini-program tasks, and the news,
 * novel and share modules. Task status is read back from the server's /sdkapi/task/list endpoint.
 * Geolocation prompts, the back key, and task lists that fail or answer after the activity is gone
 * are checked through the web view's shadow and the logs.
 */
package com.xr.xrsdk;

import static com.xr.test.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTADManager;
import com.sigmob.windad.WindAds;
import com.tencent.smtt.sdk.WebView;
import com.xr.coresdk.common.TogetherAdAlias;
import com.xr.sharesdk.NewsShareListActivity;
import com.xr.test.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import e.a.a.b.a.g;

@RunWith(RobolectricTestRunner.class)
public class TBSWebActivityTest {
    private String base;
    private Activity host;

    @Before
    public void setUp() {
        base = TestServer.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the task centre as a host app does, for the given app and user. */
    private ActivityController<TBSWebActivity> open(String appId, String userId) {
        // init runs before every open so AppInfo holds the app id under test. openNewsTaskList
        // then asks to start TBSWebActivity, which is built and set up from that intent.
        AdManager.getInstance().init(RuntimeEnvironment.getApplication(), appId, "wx-test");
        AdManager.getInstance().openNewsTaskList(host, userId);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TBSWebActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(TBSWebActivity.class, started).setup();
    }

    private static ShadowWebView web(Activity tbs) {
        WebView webView = tbs.findViewById(R.id.myWebView);
        // The TBS WebView's getView() is cast to the platform WebView so Robolectric's
        // ShadowWebView can report loads, bridges and history.
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    /**
     * Looks up a public bridge method taking args.length String parameters and invokes it, as page
     * JavaScript would; a missing method throws NoSuchMethodException.
     */
    private static void bridge(Activity tbs, String method, String... args) throws Exception {
        Object bridge = web(tbs).getJavascriptInterface("jswxbrige");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        bridge.getClass().getMethod(method, types).invoke(bridge, (Object[]) args);
    }

    private static boolean waiting(String userId, String taskId) {
        String list = TestServer.post("/sdkapi/task/list", "{\"appId\":\"xr-app\",\"userId\":\"" + userId + "\"}");
        // Only the text after the task's id and before the next "}" is searched, so status must
        // come after taskId in that task's JSON object. For example, "taskId":"103","status":1}
        // gives true for 103. The appId in the request is fixed to xr-app.
        return list.contains("\"taskId\":\"" + taskId + "\"") && list.split("\"taskId\":\"" + taskId + "\"")[1].split("}")[0].contains("\"status\":1");
    }

    @Test
    public void loadsTheHomePageAndTheAdCodes() {
        Activity tbs = open("xr-app", "u1").get();
        until(() -> web(tbs).getLastLoadedUrl() != null);
        // The home page URL is built from the server base and the app and user passed to open.
        assertEquals(base + "/pages/tasks.html?appId=xr-app&userId=u1&mainId=1", web(tbs).getLastLoadedUrl());
        // Ad codes arrive after the page loads, so the test waits for the CSJ reward id before
        // reading the other maps.
        until(() -> "c-reward".equals(TogetherAdAlias.idMapCsj.get("JH_REWARD_1")));
        assertEquals("7001", TogetherAdAlias.idMapKs.get("EXPRESS_LIST1_1"));
        // every network named in the codes is initialised with its app id, Kuaishou included
        until(() -> "6001".equals(WindAds.sharedAds().getAppId()));
        assertEquals("5000001", TTAdSdk.getAdManager().getAppId());
        assertEquals("1110001", GDTADManager.getInstance().getAppId());
        assertEquals("b0001", g.getInitialisedAppId());
        assertEquals("90001", KsAdSDK.getAppId());
    }

    /** The reward video is weighted to CSJ under JH_REWARD_1, the only network with an id for it. */
    @Test
    public void rewardVideoLeadsToWaitReceive() throws Exception {
        Activity tbs = open("xr-app", "u-video").get();
        until(() -> "c-reward".equals(TogetherAdAlias.idMapCsj.get("JH_REWARD_1")));
        // Only task 103 must reach status 1 on the server; 101 is checked to show that other tasks
        // are left unchanged.
        bridge(tbs, "openRewardVideo", "103");
        until(() -> waiting("u-video", "103"));
        assertFalse(waiting("u-video", "101"));
    }

    /** An installed app that opens the given scheme address. */
    private static void installApp(String uri) {
        // Registers a ResolveInfo for an ACTION_VIEW intent on the URI, so the package manager
        // resolves that scheme as if an app were installed.
        ResolveInfo game = new ResolveInfo();
        game.activityInfo = new ActivityInfo();
        game.activityInfo.packageName = "com.example.game";
        game.activityInfo.name = "Play";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), game);
    }

    @Test
    public void appSchemeTaskChecksTheTrialTimeOnReturn() throws Exception {
        installApp("xrgame://play");
        ActivityController<TBSWebActivity> controller = open("xr-app", "u-game");
        bridge(controller.get(), "openWXMiniByPath", "xrgame://play", "1", "105");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        until(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertEquals(Uri.parse("xrgame://play"), shadowOf(controller.get()).getNextStartedActivity().getData());

        // Pausing and resuming straight away is a return with almost no play time, so the
        // trial-time toast is shown and task 105 stays unreceived.
        controller.pause().resume();
        assertEquals("试玩时长不够，无法获取奖励", ShadowToast.getTextOfLatestToast());
        assertFalse(waiting("u-game", "105"));
    }

    /** The page names the task; the address opened is the one the task names, not the page's. */
    @Test
    public void appSchemeTaskOpensTheTasksOwnAddress() throws Exception {
        installApp("xrgame://play");
        installApp("xrother://open");
        ActivityController<TBSWebActivity> controller = open("xr-app", "u-scheme");
        bridge(controller.get(), "openWXMiniByPath", "xrother://open", "1", "105");
        until(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertEquals(Uri.parse("xrgame://play"), shadowOf(controller.get()).getNextStartedActivity().getData());
    }

    @Test
    public void locationIsGrantedToTheTaskPageOnly() {
        Activity tbs = open("xr-app", "u-geo").get();
        until(() -> web(tbs).getLastLoadedUrl() != null);
        List<Boolean> own = new ArrayList<>();
        List<Boolean> other = new ArrayList<>();
        android.webkit.WebChromeClient chrome = web(tbs).getWebChromeClient();
        // A prompt from the page's own origin must be answered only with allow true, and one from
        // another origin exactly once with false.
        chrome.onGeolocationPermissionsShowPrompt(base + "/", (origin, allow, retain) -> own.add(allow));
        chrome.onGeolocationPermissionsShowPrompt("https://other.example/", (origin, allow, retain) -> other.add(allow));
        assertTrue(own.contains(true) && !own.contains(false));
        assertEquals(List.of(false), other);
    }

    /** The task list answers after the user has left the page. */
    @Test
    public void leavingBeforeTheTaskListArrives() {
        AdManager.getInstance().init(RuntimeEnvironment.getApplication(), "xr-app", "wx-test");
        AdManager.getInstance().openNewsTaskList(host, "u-leave");
        // create then destroy ends the activity before the task list answers. The log line shows
        // the answer was still handled after the activity was destroyed.
        Robolectric.buildActivity(TBSWebActivity.class, shadowOf(host).getNextStartedActivity()).create().destroy();
        until(() -> ShadowLog.getLogsForTag("TBSWebActivity").stream().anyMatch(l -> l.msg.startsWith("加载任务成功")));
    }

    @Test
    public void miniProgramTaskWithNoTrialTimeIsReceivedOnReturn() throws Exception {
        ActivityController<TBSWebActivity> controller = open("xr-app", "u-mini");
        // With a page path and an id instead of a scheme, the bridge sends a mini-program request
        // through the WeChat SDK, which shows up as its sendReq log.
        bridge(controller.get(), "openWXMiniByPath", "pages/index/index?uid=", "gh_3f1c2a9d8e70", "106");
        until(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.contains("sendReq")));
        // Unlike task 105, this task needs no trial time, so returning at once still moves task
        // 106 to status 1.
        controller.pause().resume();
        until(() -> waiting("u-mini", "106"));
    }

    @Test
    public void bridgeOpensTheNewsNovelAndShareModules() throws Exception {
        Activity tbs = open("xr-app", "u2").get();
        bridge(tbs, "openNews", "101");
        assertEquals(NewsListActivity.class.getName(), shadowOf(tbs).getNextStartedActivity().getComponent().getClassName());
        // openNews stores its task id in XRNewsManager.subId.
        assertEquals("101", XRNewsManager.subId);
        bridge(tbs, "openNovel", "102");
        assertEquals(NovelListActivity.class.getName(), shadowOf(tbs).getNextStartedActivity().getComponent().getClassName());
        bridge(tbs, "openWXFX", "104");
        assertEquals(NewsShareListActivity.class.getName(), shadowOf(tbs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backGoesBackInThePageThenClosesWithoutHistory() {
        Activity tbs = open("xr-app", "u3").get();
        until(() -> web(tbs).getLastLoadedUrl() != null);
        String home = web(tbs).getLastLoadedUrl();
        // Two history entries give the shadow back history, so the back key goes back in the page
        // instead of finishing the activity.
        web(tbs).pushEntryToHistory(home);
        web(tbs).pushEntryToHistory(base + "/pages/other.html");
        tbs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(tbs.isFinishing());
        assertEquals(1, web(tbs).getGoBackInvocations());

        // A fresh activity with no pushed history finishes on back. Its URL differs from the first
        // only in the user id.
        Activity fresh = open("xr-app", "u4").get();
        until(() -> web(fresh).getLastLoadedUrl() != null);
        fresh.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(fresh.isFinishing());
        assertEquals(home.replace("u3", "u4"), web(fresh).getLastLoadedUrl());
    }

    @Test
    public void failedTaskListLeavesThePageUnloaded() {
        Activity tbs = open("unknown-app", "u5").get();
        until(() -> ShadowLog.getLogsForTag("TBSWebActivity").stream().anyMatch(l -> l.msg.startsWith("聚合任务参数不正确")));
        // When the server rejects the unknown app id, no URL is ever loaded into the web view.
        assertNull(web(tbs).getLastLoadedUrl());
    }
}
