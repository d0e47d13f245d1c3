/*
 * Tests how TogetherAd picks a channel from the static weight and fallback maps in
 * TogetherAdAlias, and how it sets up GDT. The tests fill those maps directly rather than through
 * initAdCodeInfo.
 */
package com.xr.coresdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.qq.e.comm.managers.GDTADManager;
import com.xr.coresdk.common.TogetherAdAlias;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TogetherAdTest {

    @Test
    public void getWeightPicksOnlyWeightedChannelsAndGdtForUnknownCode() {
        Map<String, Integer> weights = new HashMap<>();
        weights.put("CSJ", 2);
        weights.put("GDT", 0);
        weights.put("KS", 3);
        weights.put("BD", null);
        // A fresh map replaces any weights already there, so only these four entries count.
        TogetherAdAlias.codeWeightMap = new HashMap<>();
        TogetherAdAlias.codeWeightMap.put("SPLASH_1", weights);

        Set<AdMobChannel> picked = EnumSet.noneOf(AdMobChannel.class);
        // Over 300 draws only CSJ and KS ever come out, so a weight of 0 or null is never picked.
        for (int i = 0; i < 300; i++) {
            picked.add(TogetherAd.getWeight("SPLASH_1"));
        }
        assertEquals(EnumSet.of(AdMobChannel.CSJ, AdMobChannel.KS), picked);
        // A code with no weight entry, such as SPLASH without a suffix, falls back to GDT.
        assertSame(AdMobChannel.GDT, TogetherAd.getWeight("SPLASH"));
    }

    @Test
    public void gdtInitsFirstOnAnInstanceWithoutContext() {
        // Setting up GDT with this app id is visible through GDTADManager afterwards.
        new TogetherAd().initTencentSetting(RuntimeEnvironment.getApplication(), "1110002", MarketChannelEnum.GDT, false);
        assertEquals("1110002", GDTADManager.getInstance().getAppId());
    }

    @Test
    public void getSecondWeightIsTheConfiguredFallbackOrNull() {
        TogetherAdAlias.secondChannelMap.put("INTER_1", AdMobChannel.SIGMOB);
        assertSame(AdMobChannel.SIGMOB, TogetherAd.getSecondWeight("INTER_1"));
        // A code missing from the map has no fallback and returns null.
        assertNull(TogetherAd.getSecondWeight("INTER_2"));
    }
}
