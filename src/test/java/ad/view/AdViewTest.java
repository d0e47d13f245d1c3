/*
 * Robolectric tests for the ad view code: building load targets from slots and a type table,
 * loading and reporting through AdController, forwarding clicks through AdActionListener, and the
 * timing of CarouselAdView and SplashAdView. Work those classes post to the main looper only runs
 * when a test drives it with idle or idleFor, so each test advances the looper before it asserts.
 * Callbacks record short strings in one list, and most assertions compare that list's order and
 * length.
 */
package ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.xr.test.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.ads.client.core.api.AdCallback;
import sdk.ads.client.core.api.model.AdItem;
import sdk.ads.client.core.api.model.AdSlot;
import sdk.ads.engine.core.AdData;
import sdk.ads.engine.core.AdReporter;
import sdk.ads.engine.core.AdTarget;
import sdk.ads.engine.core.report.model.ReportRecord;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
    /**
     * Each test's callbacks append here; JUnit builds a new test instance per method, so the list
     * starts empty in every test.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void loadAdsHandsEachTargetToTheLoader() {
        // Slot 7 has no type ids of its own and takes 295 from the table for key 3, slot 8 keeps
        // its own 999, and both get slot id 42, giving the two events checked below, one per
        // target.
        List<AdTarget> targets = AdTypeTable.buildAllItems(Arrays.asList(
                new AdSlot(7, null, 640, 100), new AdSlot(8, new Integer[]{999}, 320, 50)), 3, 42);
        new AdController().loadAds(targets, (target, ad) -> events.add(target.appId + ":" + target.slotId + ":" + ad.adTypeId));
        // Drains the main looper before checking, so any callbacks that loadAds posted there have
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("7:42:295", "8:42:999"), events);
    }

    @Test
    public void buildItemsPrefersTheSlotsTypeIds() {
        // Key 5 with no slot type ids yields the table's three ids; slot ids, when given, replace
        // them, and a key with no table entry, such as 12, leaves the list null.
        AdTarget fromTable = AdTypeTable.buildItems(new AdSlot(1, null, 10, 20), 5, 9).get(0);
        assertEquals(Arrays.asList(297, 298, 312), fromTable.adTypeIds);
        AdTarget fromSlot = AdTypeTable.buildItems(new AdSlot(1, new Integer[]{1, 2}, 10, 20), 5, 9).get(0);
        assertEquals(Arrays.asList(1, 2), fromSlot.adTypeIds);
        // The slot id comes from the third argument, not from the slot.
        assertEquals(9, fromSlot.slotId);
        assertNull(AdTypeTable.buildItems(new AdSlot(1, null, 10, 20), 12, 9).get(0).adTypeIds);
    }

    @Test
    public void reportEventMapsStatusFlagsAndSkipsUnknownOnes() {
        // The reporter is a singleton, so records kept by earlier tests are cleared first.
        List<ReportRecord> records = AdReporter.getInstance().records;
        records.clear();
        AdController controller = new AdController();
        // Nine flags go in but only seven records, typed 11 to 17 in order, come out, so two of
        // the flags produce no record.
        int[] flags = {0, 1, 2, 4, 8, 16, 32, 64, 128};
        for (int flag : flags) {
            controller.reportEvent(flag, "a", "d", 5);
        }
        List<Integer> types = new ArrayList<>();
        for (ReportRecord r : records) {
            types.add(r.type);
        }
        assertEquals(List.of(11, 12, 13, 14, 15, 16, 17), types);
        // The int slot id 5 is stored as the string "5".
        assertEquals("5", records.get(0).slotId);

        // A price of 250 is stored as a bid of 2.5, that is divided by 100.
        controller.sendReport(3, false, "E1", "a", "d", 250, 6);
        assertEquals(2.5, records.get(records.size() - 1).bid, 0);
    }

    @Test
    public void actionListenerForwardsClicksToTheHost() {
        AdData data = new AdData();
        List<Object> opened = new ArrayList<>();
        AdActionListener listener = new AdActionListener(new AdCallback() {
            public void openAppDetailPage(AdItem item, AdData d) { opened.add(item); }
            public void openH5(String url) { opened.add(url); }
        });
        // onAppDetailClick reaches openAppDetailPage with an item built around the clicked data,
        // and onH5Click passes the URL on unchanged.
        listener.onAppDetailClick(data);
        listener.onH5Click("http://h5.example/a", false, 0, false, null);
        assertTrue(((AdItem) opened.get(0)).matches(data));
        assertEquals("http://h5.example/a", opened.get(1));
        // With no callback a click has nothing to forward and must return without throwing.
        new AdActionListener(null).onAppDetailClick(data);
    }

    @Test
    public void findMatchAndFindByNativeAd() {
        AdData data = new AdData();
        AdItem item = new AdItem(data);
        item.nativeAd = () -> "info";
        AdController controller = new AdController();
        // The first candidate wraps a different AdData, so only the item built on data matches.
        assertSame(item, controller.findMatch(data, List.of(new AdItem(new AdData()), item)));
        // Here the first candidate shares data but has no nativeAd, so the lookup matches by
        // nativeAd reference rather than by data, and a different supplier finds nothing.
        assertSame(item, controller.findByNativeAd(item.nativeAd, List.of(new AdItem(data), item)));
        assertNull(controller.findByNativeAd(() -> "other", List.of(item)));
    }

    @Test
    public void carouselAdvancesAndWraps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CarouselAdView carousel = new CarouselAdView(activity, null) {
            @Override
            public void onItemShown(CarouselItem item) {
                events.add(String.valueOf(item.ad.adTypeId));
            }
        };
        // Items are set directly, each with a ready bitmap, so this test needs no server.
        carousel.items = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            CarouselAdView.CarouselItem item = carousel.new CarouselItem();
            item.ad = new AdData();
            item.ad.adTypeId = i;
            item.bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            carousel.items.add(item);
        }
        carousel.interval = 2;
        carousel.showCurrent();
        // With a 2-second interval, 8 seconds of looper time show items at 0, 2, 4, 6 and 8
        // seconds: 1, 2, 3, then a wrap to 1 and 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(List.of("1", "2", "3", "1", "2"), events);
        // After release the cycle stops: another 8 seconds add nothing, so the count stays at 5.
        carousel.release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(5, events.size());
    }

    @Test
    public void carouselLoadsAnItemsImageThroughImageLoaderUsingTheAltImageFor307() {
        String base = TestServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Bitmap> shown = new ArrayList<>();
        CarouselAdView carousel = new CarouselAdView(activity, null) {
            @Override
            public void onItemShown(CarouselItem item) {
                shown.add(item.bitmap);
            }
        };
        CarouselAdView.CarouselItem item = carousel.new CarouselItem();
        item.ad = new AdData();
        item.ad.adTypeId = 307;
        // Nothing listens on port 1, so only the alt image can produce a bitmap; type 307 must
        // pick altImageUrl for the item to be shown.
        item.ad.imageUrl = "http://127.0.0.1:1/missing.png";
        item.ad.altImageUrl = base + "/images/alt.png";
        carousel.items = new ArrayList<>(List.of(item));
        carousel.showCurrent();
        // The image arrives on another thread, so until pumps the main looper until onItemShown
        // has run.
        TestServer.until(() -> !shown.isEmpty());
        // The width is that of the served alt image, and the same bitmap object is kept on the
        // item.
        assertEquals(120, shown.get(0).getWidth());
        assertSame(shown.get(0), item.bitmap);
    }

    @Test
    public void carouselReleasedWhileItsImageLoadsShowsNothing() throws Exception {
        String base = TestServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CarouselAdView carousel = new CarouselAdView(activity, null) {
            @Override
            public void onItemShown(CarouselItem item) {
                events.add("shown");
            }
        };
        CarouselAdView.CarouselItem item = carousel.new CarouselItem();
        item.ad = new AdData();
        item.ad.imageUrl = base + "/images/alt.png";
        carousel.items = new ArrayList<>(List.of(item));
        carousel.showCurrent();
        // Release comes straight after the load starts, before the image can arrive.
        carousel.release();
        // Polls with real sleeps, up to 3000 times 5 ms, until the load result is queued as
        // message 1 on the carousel's handler; only then is the looper drained, so the result is
        // handled after release.
        for (int i = 0; i < 3000 && !carousel.handler.hasMessages(1); i++) {
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The loaded bitmap is still kept on the item, but a released carousel shows nothing.
        assertTrue(item.bitmap != null && events.isEmpty());
    }

    @Test
    @Config(instrumentedPackages = "ad.view")
    public void splashAdViewTicksThenDismissesAfterFiveSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashAdView splash = new SplashAdView(activity, null) {
            @Override
            public void showImage(Bitmap bitmap) {
                events.add("image");
            }
        };
        splash.listener = new SplashADListener() {
            public void onADDismissed() { events.add("dismissed"); }
            public void onNoAD(AdError adError) { events.add("noAD"); }
            public void onADPresent() { events.add("present"); }
            public void onADClicked() { events.add("clicked"); }
            public void onADTick(long millisUntilFinished) { events.add("tick"); }
            public void onADExposure() { events.add("exposure"); }
            public void onADLoaded(long expireTimestamp) { events.add("loaded"); }
        };
        // Puts message 1 carrying a 1×1 bitmap on the splash handler, so no image is fetched.
        splash.handler.obtainMessage(1, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)).sendToTarget();
        // At 4900 ms the list holds image and present, then exactly 17 ticks and nothing else; the
        // dismissal has not come yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(List.of("image", "present"), events.subList(0, 2));
        assertEquals(17, events.size() - 2);
        assertTrue(events.stream().skip(2).allMatch("tick"::equals));
        // Another 400 ms passes the five-second mark, and the last event is the dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("dismissed", events.get(events.size() - 1));
    }
}
