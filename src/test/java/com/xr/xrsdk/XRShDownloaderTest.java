/*
 * Drives the download-task flow under Robolectric: a downloader is set up for task type 103 and
 * loaded, and the listener's recorded callbacks are compared with the expected sequence. The first
 * test binds the handed ad into an AdContainer and taps its top child. It expects the download,
 * install and activation callbacks, checks that the coin service reported the same order id, and
 * checks that a second load for the same user answers not available with code 2. The second test
 * binds a RecyclerView row twice and counts the children of its ad container.
 */
package com.xr.xrsdk;

import static com.xr.test.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xr.xrsdk.adapter.DownLoadTaskAdapter;
import com.xr.xrsdk.entity.CoralAd;
import com.xr.xrsdk.ui.AdContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ext.coin.sdk.api.CoinManager;
import ext.coin.sdk.api.CoinTask;
import ext.coin.sdk.api.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class XRShDownloaderTest {
    /**
     * Each listener callback appends a short tag here, so a test can assert both which callbacks
     * ran and in what order.
     */
    private final List<String> events = new ArrayList<>();
    private CoralAd coralAd;

    private final CoralAdListener listener = new CoralAdListener() {
        public void onTaskAvailable(CoralAd ad) { coralAd = ad; events.add("available"); }
        public void onTaskNotAvailable(int code, String msg) { events.add("not available " + code); }
        public void onAdShow() { events.add("show"); }
        public void onAdClicked() { events.add("click"); }
        public void onAdFailed(String msg) { events.add("failed"); }
        public void onAppDownloading() { events.add("downloading"); }
        public void onAppDownloaded() { events.add("downloaded"); }
        public void onAppInstalled() { events.add("installed"); }
        public void onAppActivated(String orderId) { events.add("activated " + orderId); }
    };

    /**
     * Both tests load with the same settings apart from the user id. The user id reappears inside
     * the order id that the first test checks.
     */
    private void load(Activity activity, String userId) {
        new XRShDownloader(activity).taskType(103).userId(userId).loginKey("key").excludeInstalledPackage(true).load(listener);
    }

    @Test
    public void handsACoralAdForTheOpenTaskAndReportsItOnInstall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        load(activity, "u-dl");
        until(() -> coralAd != null);
        assertEquals("下载游戏99501593", coralAd.getTitle());
        assertEquals("com.example.game99501593", coralAd.getPackageName());

        AdContainer card = new AdContainer(activity);
        activity.setContentView(card);
        card.setAdModel(coralAd);
        until(() -> events.contains("show"));
        ((FrameLayout) card.getChildAt(card.getChildCount() - 1)).performClick();
        until(() -> events.stream().anyMatch(e -> e.startsWith("activated")));
        // The expected order id joins the task type, the user id and the reported task's id with
        // dashes, as in 103-u-dl-<taskId>. The task id is read from the first entry of the
        // reported-task list.
        String orderId = "103-u-dl-" + ServiceManager.getService(CoinManager.class).getReportedTasks().get(0).taskId;
        assertEquals(List.of("available", "show", "click", "downloading", "downloaded", "installed", "activated " + orderId), events);
        CoinTask reported = ServiceManager.getService(CoinManager.class).getReportedTasks().get(0);
        assertEquals(orderId, reported.orderId);

        events.clear();
        load(activity, "u-dl");
        until(() -> !events.isEmpty());
        // Loading again for the same user after the task was reported must answer not available
        // with code 2 rather than hand out the same ad again.
        assertTrue(events.get(0), events.get(0).equals("not available 2"));
    }

    /** A task card row bound again, as after scrolling, keeps its content and one click area. */
    @Test
    public void aReboundTaskRowKeepsOneClickArea() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        load(activity, "u-row");
        until(() -> coralAd != null);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new DownLoadTaskAdapter(activity, new ArrayList<>(List.of(coralAd))));
        activity.setContentView(list);
        // until polls until the list has laid out its single row, so the holder lookup below finds
        // it.
        until(() -> list.getChildCount() == 1);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // bindViewHolder is called directly on the holder that is already bound, so position 0 is
        // bound twice without any scrolling.
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals(2, ((ViewGroup) row.itemView.findViewById(R.id.native_ad_container)).getChildCount());
    }
}
