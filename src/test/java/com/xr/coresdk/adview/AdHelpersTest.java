/*
 * Drives each ad helper view, from splash and express to banner, interstitial, full-screen video
 * and reward video, through a load on a chosen AdMobChannel under Robolectric, and checks what
 * reaches its listener and what appears on screen. Every listener turns its callbacks into short
 * strings in one list, so a test asserts the order and count of events. A shown ad is found by
 * label, and its expected text is the channel name and the code id. Several tests cover the
 * fallback to a second channel and the error sent when no code id is set.
 */
package com.xr.coresdk.adview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.sigmob.windad.natives.NativeADData;
import com.xr.coresdk.config.AdMobChannel;
import com.xr.coresdk.config.Orientation;
import com.xr.coresdk.listener.BannerAdListener;
import com.xr.coresdk.listener.ExpressAdListener;
import com.xr.coresdk.listener.FullVideoAdListener;
import com.xr.coresdk.listener.InteractionAdListener;
import com.xr.coresdk.listener.RewardVideoAdListener;
import com.xr.coresdk.listener.SplashAdLisener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {
    /**
     * Rebuilt for every test by setUp; splash and banner ads go into container, while
     * interstitials are read from the activity's content view, where they sit after container.
     */
    private Activity activity;
    private FrameLayout container;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Runs every task already due on the main looper without advancing its clock, so results the
     * helpers posted there are delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts at the group's last child, the most recently added view, and follows first children
     * down to a TextView; an empty group gives a null child and the final getText call throws, and
     * a leaf that is not a TextView fails the cast.
     */
    private static String label(ViewGroup group) {
        View child = group.getChildAt(group.getChildCount() - 1);
        while (child instanceof ViewGroup) {
            child = ((ViewGroup) child).getChildAt(0);
        }
        return ((TextView) child).getText().toString();
    }

    /**
     * Each listener factory tags errors as error: followed by the message, so tests can compare
     * the exact text.
     */
    private SplashAdLisener splashListener() {
        return new SplashAdLisener() {
            public void onErrorListener(String msg) { events.add("error:" + msg); }
            public void onADClickListener() { events.add("click"); }
            public void onSkipListener() { events.add("skip"); }
            public void onADLoaded() { events.add("loaded"); }
            public void onADTick(long millisLeft) { events.add("tick"); }
        };
    }

    private RewardVideoAdListener rewardListener() {
        return new RewardVideoAdListener() {
            public void onLoadErrorListener(String msg) { events.add("error:" + msg); }
            public void onShowVideoListener() { events.add("show"); }
            public void onADClickListener() { events.add("click"); }
            public void onCompleteVideoListener() { events.add("complete"); }
        };
    }

    private InteractionAdListener interstitialListener() {
        return new InteractionAdListener() {
            public void onADClickListener() { events.add("click"); }
            public void onCloseListener() { events.add("close"); }
            public void onErrorListener(String msg) { events.add("error:" + msg); }
            public void onShowAD(View view, int type) { events.add("show"); }
        };
    }

    @Test
    public void splashShowsOnGdtThenEnds() {
        // The GDT id is the first id argument; the label shows the channel and the id that was
        // loaded.
        new SplashView(activity, "g-splash", "", "", "", "", 5)
                .loadSplashView("SPLASH_1", activity, AdMobChannel.GDT, null, container, splashListener());
        idle();
        assertEquals("GDT g-splash", label(container));
        container.getChildAt(0).performClick();
        // Three seconds of looper time run the countdown to its end: loaded comes first, a click
        // and at least one tick are recorded, and skip closes the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("loaded", events.get(0));
        assertTrue(events.contains("click"));
        assertTrue(events.contains("tick"));
        assertEquals("skip", events.get(events.size() - 1));
    }

    @Test
    public void splashOnCsjEndsInAContainerAlreadyOnScreen() {
        assertTrue(container.isAttachedToWindow());
        new SplashView(activity, "", "c-splash", "", "", "", 5)
                .loadSplashView("SPLASH_1", activity, AdMobChannel.CSJ, null, container, splashListener());
        idle();
        assertEquals("CSJ c-splash", label(container));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // On CSJ nothing but skip reaches the listener: no loaded, click or tick event.
        assertEquals(List.of("skip"), events);
    }

    /** No id for the network chosen: CSJ express, Kuaishou splash, Kuaishou as the splash's fallback. */
    @Test
    public void aMissingIdIsReportedAsAnError() {
        new ExpressView(activity).buildBanner("", "", "", "", 1, 40)
                .loadExpressViewListener("EXPRESS_LIST2_1", AdMobChannel.CSJ, new ExpressAdListener() {
                    public void onErrorListener(String msg) { events.add("error:" + msg); }
                    public void onLoadADListener(List<TTNativeExpressAd> ads) { events.add("csj"); }
                    public void onLoadKSADListener(List<KsFeedAd> ads) { events.add("ks"); }
                    public void onLoadSIGMOBADListener(List<NativeADData> ads) { events.add("sigmob"); }
                    public void onLoadGDTADListener(List<NativeExpressADView> ads) { events.add("gdt"); }
                });
        new SplashView(activity, "", "", "", "", "", 5)
                .loadSplashView("SPLASH_1", activity, AdMobChannel.KS, null, container, splashListener());
        new SplashView(activity, "", "", "", "", null, 5)
                .loadSplashView("SPLASH_1", activity, AdMobChannel.SIGMOB, AdMobChannel.KS, container, splashListener());
        idle();
        // Three loads give three identical errors, so the third load, whose first channel also
        // lacks an id, reports once and not once per channel.
        assertEquals(Collections.nCopies(3, "error:没有配置广告位code"), events);
    }

    @Test
    public void splashFallsBackToSecondChannelWhenFirstFails() {
        // The SIGMOB id is empty, so the load moves on to CSJ, whose id is the second argument.
        new SplashView(activity, "", "c-splash", "", "", "", 5)
                .loadSplashView("SPLASH_1", activity, AdMobChannel.SIGMOB, AdMobChannel.CSJ, container, splashListener());
        idle();
        assertEquals("CSJ c-splash", label(container));
        // Falling back is silent: the first channel's failure sends no error.
        assertTrue(events.isEmpty());
    }

    @Test
    public void bannerShowsOnCsjAfterRender() {
        // The CSJ id is the second argument; the size is 320 by 50 and the view goes into
        // container.
        new BannerView(activity, "", "c-banner", "", container).setExpressViewWidth(320, 50).buildBanner()
                .loadBannerViewListener("BANNER_1", AdMobChannel.CSJ, new BannerAdListener() {
                    public void onErrorListener(String msg) { events.add("error:" + msg); }
                    public void onADClickListener() { events.add("click"); }
                    public void onShowBanner(float width, float height) { events.add("show"); }
                    public void onCloseListener() { events.add("close"); }
                });
        idle();
        assertEquals("CSJ c-banner#1", label(container));
        container.getChildAt(0).performClick();
        // show is recorded once the banner has rendered, and the click on the container's first
        // child follows it.
        assertEquals(List.of("show", "click"), events);
    }

    @Test
    public void expressLoadsTheAskedNumberOfKsAds() {
        KsAdSDK.init(activity, new SdkConfig.Builder().appId("ks-app").build());
        // The third id is the KS code and 2 is the number of ads asked for; the listener receives
        // a list of that size, recorded as ks:2.
        new ExpressView(activity).buildBanner("", "", "9001", "", 2, 40)
                .loadExpressViewListener("EXPRESS_LIST1_1", AdMobChannel.KS, new ExpressAdListener() {
                    public void onErrorListener(String msg) { events.add("error:" + msg); }
                    public void onLoadADListener(List<TTNativeExpressAd> ads) { events.add("csj"); }
                    public void onLoadKSADListener(List<KsFeedAd> ads) { events.add("ks:" + ads.size()); }
                    public void onLoadSIGMOBADListener(List<NativeADData> ads) { events.add("sigmob"); }
                    public void onLoadGDTADListener(List<NativeExpressADView> ads) { events.add("gdt"); }
                });
        idle();
        assertEquals(List.of("ks:2"), events);
    }

    @Test
    public void interstitialShowsOnBaiduAndReportsClick() {
        // The BD id is the third argument; the interstitial is added to the activity's content
        // view after container, so label reads it there.
        new InteractionView(activity, "", "", "b-inter", "").setCount(1).setExpressViewWidth(300, 300).buildView()
                .loadInteractionView("INTER_1", activity, AdMobChannel.BD, interstitialListener());
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("BD b-inter", label(content));
        // Clicking the ad's view on BD reports a click.
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertEquals(List.of("click"), events);
    }

    @Test
    public void interstitialOnGdtReportsItsClose() {
        new InteractionView(activity, "g-inter", "", "", "").setCount(1).setExpressViewWidth(300, 300).buildView()
                .loadInteractionView("INTER_1", activity, AdMobChannel.GDT, interstitialListener());
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("GDT g-inter", label(content));
        // The same click on the GDT view reports close, not click.
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertEquals(List.of("close"), events);
    }

    private FullVideoAdListener fullVideoListener() {
        return new FullVideoAdListener() {
            public void onLoadErrorListener(String msg) { events.add("error:" + msg); }
            public void onShowVideoListener() { events.add("show"); }
            public void onADClickListener() { events.add("click"); }
            public void onCompleteVideoListener() { events.add("complete"); }
        };
    }

    @Test
    public void fullVideoPlaysOnCsj() {
        // With auto-show set to true, loading on CSJ plays the video at once, so one idle yields
        // show and complete.
        FullVideoView fullVideo = new FullVideoView(activity, "", "c-full", "").setOrientation(Orientation.VERTICAL);
        fullVideo.setFullVideoListener(fullVideoListener());
        fullVideo.loadFullVideo("FULL_1", AdMobChannel.CSJ, true);
        idle();
        assertEquals(List.of("show", "complete"), events);
    }

    /** Without auto-show, a show asked for before the video is cached leaves it to be shown once it is. */
    @Test
    public void fullVideoAskedForTooEarlyShowsOnceCached() {
        FullVideoView fullVideo = new FullVideoView(activity, "", "c-full", "").setOrientation(Orientation.VERTICAL);
        fullVideo.setFullVideoListener(fullVideoListener());
        fullVideo.loadFullVideo("FULL_1", AdMobChannel.CSJ, false);
        // showAD returns false while the load is still queued on the looper and true once idle has
        // run it; the events record exactly one playback.
        assertFalse(fullVideo.showAD());
        idle();
        assertTrue(fullVideo.showAD());
        idle();
        assertEquals(List.of("show", "complete"), events);
    }

    @Test
    public void rewardVideoPlaysOnSigmob() {
        // The SIGMOB id is the fourth argument; the reward count, name and user id are set before
        // loading, and null means no second channel.
        RewardVideoView reward = new RewardVideoView(activity, "", "", "", "s-reward", "")
                .setOrientation(Orientation.VERTICAL).setRewardCount(1).setRewardName("金币").setUserId("u1");
        reward.setRewardVideoListener(rewardListener());
        reward.loadRewardVideo("JH_REWARD_1", AdMobChannel.SIGMOB, null);
        idle();
        assertEquals(List.of("show", "complete"), events);
    }

    @Test
    public void rewardVideoFallsBackOnceThenReportsTheError() {
        RewardVideoView reward = new RewardVideoView(activity, "", "c-reward", "", "", "");
        reward.setRewardVideoListener(rewardListener());
        // GDT has no id, so the load falls back to CSJ and plays with no error reported.
        reward.loadRewardVideo("JH_REWARD_1", AdMobChannel.GDT, AdMobChannel.CSJ);
        idle();
        assertEquals(List.of("show", "complete"), events);

        events.clear();
        // An instance initialiser on an anonymous subclass sets the listener inline; every id is
        // empty, so GDT and then SIGMOB both fail.
        new RewardVideoView(activity, "", "", "", "", "") {{ setRewardVideoListener(rewardListener()); }}
                .loadRewardVideo("JH_REWARD_1", AdMobChannel.GDT, AdMobChannel.SIGMOB);
        idle();
        // A single event, an error, ends the attempt after both channels fail, so the fallback is
        // tried only once.
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("error:"));
    }
}
