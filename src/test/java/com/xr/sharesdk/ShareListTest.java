/*
 * Runs the news share flow end to end against the stub server: it opens the list, waits for
 * articles, picks a shareable row, shares it through the dialog, checks the intent sent to the
 * chat app and then closes the page. Robolectric records started activities instead of launching
 * them, so each intent is read from a shadow and then either built into an activity or inspected.
 */
package com.xr.sharesdk;

import static com.xr.test.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xr.test.TestServer;
import com.xr.test.WeChatInstalled;
import com.xr.xrsdk.AdManager;
import com.xr.xrsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeChatInstalled.class, instrumentedPackages = WeChatInstalled.CLASS)
public class ShareListTest {

    @Test
    public void listsArticlesAndSharesOneToWeChatWithItsIdAndCover() {
        // start sets xr.server, so the SDK's requests go to the stub server.
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AdManager.getInstance().init(app, "xr-app", "wx-test");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareManager.getInstance().openNewsShareList(host, "u-share");
        Intent started = shadowOf(host).getNextStartedActivity();
        // The page is built from the intent the host started, as Robolectric does not launch it.
        Activity page = Robolectric.buildActivity(NewsShareListActivity.class, started).setup().get();

        RecyclerView list = page.findViewById(R.id.recyclerNews);
        // Articles load from the stub server on another thread; until pumps the looper until at
        // least 20 rows exist.
        until(() -> list.getAdapter().getItemCount() >= 20);
        View shareRow = null;
        for (int i = 0; i < list.getChildCount() && shareRow == null; i++) {
            // Takes the first on-screen row of view type 9, the row the share click is aimed at;
            // if none is on screen, shareRow stays null and the click below throws.
            if (list.getAdapter().getItemViewType(list.getChildAdapterPosition(list.getChildAt(i))) == 9) {
                shareRow = list.getChildAt(i);
            }
        }
        shareRow.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_wechat).performClick();
        // The share intent is started from the application and may only come after other threads
        // finish, so the test waits for it.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        String url = toWeChat.getExtras().getString("_wxwebpageobject_webpageUrl");
        // The link carries the app id given to init, a key of word characters and dashes with
        // optional padding, and an article id from gn01 to gn10.
        assertTrue(url, url.matches("http://share\\.example/news/share\\?appId=xr-app&key=[\\w-]+=*&nId=gn(0[1-9]|10)"));
        byte[] thumbData = toWeChat.getExtras().getByteArray("_wxobject_thumbdata");
        Bitmap thumb = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);
        // The 120x160 cover, fitted into WeChat's 150-pixel thumbnail.
        assertEquals(113, thumb.getWidth());
        // The longer side, 160, becomes 150, and 120 × 150 / 160 = 112.5 rounds to 113.
        assertEquals(150, thumb.getHeight());

        // The back arrow finishes the page.
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}
