/*
 * Exercises the dialogs opened through XrDialogHelper in a FragmentActivity under Robolectric.
 * Each test opens a dialog, lets the main looper run, finds the fragment by its tag, and reads or
 * taps its views. Static state is set before opening: ad code info, XRNewsManager fields and
 * AppInfo.userId. Results are read from the events list, the coin service's reported tasks,
 * started intents and captured log lines. Each download test uses its own user id, so its
 * reported-task check can match its own order id prefix.
 */
package com.xr.xrsdk.fragment;

import static com.xr.test.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xr.coresdk.common.AppInfo;
import com.xr.coresdk.common.TogetherAdAlias;
import com.xr.coresdk.entity.AdChannelCodeVO;
import com.xr.xrsdk.R;
import com.xr.xrsdk.XRNewsManager;
import com.xr.xrsdk.adapter.CustomAdAdapter;
import com.xr.xrsdk.helper.XrDialogHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ext.coin.sdk.api.CoinManager;
import ext.coin.sdk.api.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * The controller is kept so tests can pause and resume the activity, which stands for the user
     * leaving and coming back.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Idling the main looper first lets the dialog's commit run so the fragment can be found. If
     * the tag is missing, findFragmentByTag gives null and getView throws NullPointerException.
     */
    private View shown(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The container's last child is taken as the card's click area, the same child the downloader
     * test taps on AdContainer.
     */
    private static void clickCard(View root) {
        ViewGroup card = root.findViewById(R.id.ad_container);
        card.getChildAt(card.getChildCount() - 1).performClick();
    }

    private static AdChannelCodeVO vo(String json) {
        return new Gson().fromJson(json, AdChannelCodeVO.class);
    }

    @Test
    public void taskFinishDoubleRewardPlaysTheVideoThenPaysOut() throws Exception {
        // Registers a single GDT code of weight 1 for DOUBLE_REWARD, so that is the only code the
        // double-reward video can use.
        TogetherAdAlias.initAdCodeInfo(new Gson().fromJson("[{channel:'GDT',codeType:'DOUBLE_REWARD',codeId:'g-double',codeWeight:1}]",
                new TypeToken<List<AdChannelCodeVO>>() {}.getType()), "1");
        XRNewsManager.module = "1";
        XRNewsManager.videoWeight = 1;
        // The double-reward title is read from this static field and shown after the 看视频再得：
        // prefix, as the tv_double check below expects.
        XRNewsManager.DOUBLE_REWARD_TITLE = "100金币";
        XrDialogHelper.openTaskFinishDialog(activity, "1", "50金币", null, () -> events.add("videoReward"));
        View root = shown("task_finish_dialog");
        assertEquals("50金币", text(root, R.id.tv_two));
        assertEquals("看视频再得：100金币", text(root, R.id.tv_double));

        // The first tap starts the reward video, and the button then reads 领取奖励. After a 2100 ms
        // sleep the second tap must fire the video reward callback once and remove the dialog.
        root.findViewById(R.id.tv_double).performClick();
        until(() -> "领取奖励".equals(text(root, R.id.tv_double)));
        Thread.sleep(2100);
        root.findViewById(R.id.tv_double).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("videoReward"), events);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("task_finish_dialog"));
    }

    @Test
    public void downloadCardBindsTheTaskAdThenRetriesUntilContinue() {
        AppInfo.userId = "u-card";
        // The card title changing to the task's title shows that the task ad has been bound.
        XrDialogHelper.openDownloadAdDialog(activity, "1", null, null, () -> events.add("close"));
        View root = shown("download_ad_dialog");
        until(() -> "下载游戏99501593".equals(text(root, R.id.tv_title)));
        clickCard(root);
        // The tap must lead to a coin report whose order id starts with the task type and this
        // user id, 103-u-card-.
        until(() -> ServiceManager.getService(CoinManager.class).getReportedTasks().stream().anyMatch(t -> t.orderId.startsWith("103-u-card-")));

        // A second open for the same user has no task left, so it must end on 继续阅读. Tapping that
        // must fire only the close callback.
        XrDialogHelper.openDownloadAdDialog(activity, "1", null, null, () -> events.add("close"));
        View again = shown("download_ad_dialog");
        until(() -> "继续阅读".equals(text(again, R.id.tv_double)));
        again.findViewById(R.id.tv_double).performClick();
        assertEquals(List.of("close"), events);
    }

    @Test
    public void downloadRewardPaysOnceTheAppIsActivatedAndTheUserReturns() {
        AppInfo.userId = "u-reward";
        XRNewsManager.DOUBLE_REWARD_TITLE = "翻倍";
        XrDialogHelper.openDownloadAdRewardDialog(activity, "1", "+0.3元", null, new DownloadAdRewardDialogFragment.BtnClickListener() {
            public void adReward() { events.add("adReward"); }
            public void close() { events.add("close"); }
        });
        View root = shown("download_ad_reward_dialog");
        assertEquals("+0.3元", text(root, R.id.tv_reward));
        assertEquals("翻倍", text(root, R.id.tv_two));
        until(() -> "下载游戏99501593".equals(text(root, R.id.tv_title)));
        // Pausing and resuming before the card is tapped must pay nothing, because no task has
        // been activated yet.
        controller.pause().resume();
        assertTrue(events.isEmpty());

        clickCard(root);
        until(() -> !ServiceManager.getService(CoinManager.class).getReportedTasks().isEmpty()
                && ServiceManager.getService(CoinManager.class).getReportedTasks().stream().anyMatch(t -> t.orderId.startsWith("103-u-reward-")));
        // The return to the activity after the report is what pays out: adReward must fire once
        // and the dialog must be gone.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("adReward"), events);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("download_ad_reward_dialog"));
    }

    /**
     * Matches Robolectric's captured Log lines by tag and message prefix.
     */
    private static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(start));
    }

    /** Both download dialogs closed before their task arrives. */
    @Test
    public void aTaskArrivingAfterTheDialogClosedIsDropped() {
        AppInfo.userId = "u-closed";
        XrDialogHelper.openDownloadAdDialog(activity, "1", null, null, () -> events.add("close"));
        XrDialogHelper.openDownloadAdRewardDialog(activity, "1", "+0.3元", null, null);
        FragmentManager fm = activity.getSupportFragmentManager();
        // Commits both show transactions now, so both fragments can be found by tag and dismissed
        // before their tasks arrive.
        fm.executePendingTransactions();
        ((DialogFragment) fm.findFragmentByTag("download_ad_dialog")).dismiss();
        ((DialogFragment) fm.findFragmentByTag("download_ad_reward_dialog")).dismiss();
        fm.executePendingTransactions();
        // Waits for both late onTaskAvailable log lines, so the assertion below runs only after
        // the tasks reached the closed dialogs.
        until(() -> logged("DownloadAdDialog", "onTaskAvailable") && logged("DownloadTaskDialog", "onTaskAvailable"));
        assertFalse(logged("XRShDownloader", "3:"));
    }

    @Test
    public void customAdOpensItsTarget() {
        // The ad's adPath is expected to come back as the data of an ACTION_VIEW intent when
        // tv_double is tapped.
        XrDialogHelper.openCustomAdDialog(activity, "1", vo("{adType:'4',adTitle:'快应用推荐',adPath:'hap://app/com.example.quick',codeType:'INTER'}"),
                null, () -> events.add("close"));
        View root = shown("custom_ad_dialog");
        assertEquals("快应用推荐", text(root, R.id.tv_title));
        root.findViewById(R.id.tv_double).performClick();
        // Robolectric records started activities instead of launching them, so the intent can be
        // read back here.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("hap://app/com.example.quick"), opened.getData());
    }

    @Test
    public void customAdAdapterBindsEachStyle() {
        List<AdChannelCodeVO> ads = new ArrayList<>();
        // Styles 1 to 3 each inflate a different row. Style 1 has no title view, while styles 2
        // and 3 show a title and a description.
        ads.add(vo("{adStyle:'1',adTitle:'大图'}"));
        ads.add(vo("{adStyle:'2',adTitle:'左图右文',adDesc:'描述二'}"));
        ads.add(vo("{adStyle:'3',adTitle:'左文右图',adDesc:'描述三'}"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new CustomAdAdapter(activity, ads, (v, position) -> events.add("click " + position)));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, list.getChildCount());
        assertTrue(list.getChildAt(0).findViewById(R.id.title) == null);
        assertEquals("左图右文", text(list.getChildAt(1), R.id.title));
        assertEquals("描述三", text(list.getChildAt(2), R.id.desc));
        // The listener receives the adapter position, so tapping the third row records click 2.
        list.getChildAt(2).performClick();
        assertEquals(List.of("click 2"), events);
    }
}
