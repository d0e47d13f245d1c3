/*
 * Checks that initialising the ad manager stores the host app id, the WeChat app id and the screen
 * width in the shared AppInfo fields, and that it then registers the app with WeChat by broadcast.
 * The WeChatInstalled shadow makes the open SDK's installed-app check pass, and the qualifiers
 * give a 360dp-wide screen.
 */
package com.xr.xrsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.xr.coresdk.common.AppInfo;
import com.xr.test.WeChatInstalled;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeChatInstalled.class, instrumentedPackages = WeChatInstalled.CLASS, qualifiers = "w360dp-h640dp")
public class AdManagerTest {

    @Test
    public void initKeepsTheIdsAndRegistersWithWeChat() {
        Application app = RuntimeEnvironment.getApplication();
        AdManager.getInstance().init(app, "xr-app", "wx0123456789");

        assertEquals("xr-app", AppInfo.appId);
        assertEquals("wx0123456789", AppInfo.wxAppId);
        // 360 comes from the w360dp qualifier in @Config, so changing the qualifier changes this
        // expectation.
        assertEquals(360, AppInfo.SCREEN_WIDTH);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The registration is taken to be the last broadcast sent, so init must send nothing after
        // it.
        Intent register = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER", register.getAction());
        assertTrue(register.getStringExtra("_mmessage_content").endsWith("appid=wx0123456789"));
    }
}
