/*
 * Feeds TogetherAdAlias.initAdCodeInfo a list of channel codes parsed from JSON and checks the
 * static maps it fills, each keyed by the code type, an underscore and the suffix passed as the
 * second argument.
 */
package com.xr.coresdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xr.coresdk.config.AdMobChannel;
import com.xr.coresdk.entity.AdChannelCodeVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TogetherAdAliasTest {

    /**
     * Gson reads this JSON leniently, so the unquoted names and single-quoted strings in the tests
     * parse.
     */
    static List<AdChannelCodeVO> codes(String json) {
        return new Gson().fromJson(json, new TypeToken<List<AdChannelCodeVO>>() {}.getType());
    }

    @Test
    public void initAdCodeInfoKeysCodesByTypeAndAlias() {
        // With suffix 7, the SPLASH codes land under SPLASH_7, the INTER code under INTER_7 and
        // the CUSTOM code under CUSTOM_7.
        TogetherAdAlias.initAdCodeInfo(codes("["
                + "{channel:'CSJ',channelAppId:'csj-app',codeType:'SPLASH',codeId:'c1',codeWeight:3,secondChannel:'GDT'},"
                + "{channel:'GDT',channelAppId:'gdt-app',codeType:'SPLASH',codeId:'g1',codeWeight:1},"
                + "{channel:'SIGMOB',channelAppId:'sm-app',appKey:'sm-key',codeType:'INTER',codeId:'s1',codeWeight:2},"
                + "{channel:'OTHER',codeType:'CUSTOM',codeId:'x1',codeWeight:5,adType:'5'}]"), "7");

        assertEquals("c1", TogetherAdAlias.idMapCsj.get("SPLASH_7"));
        assertEquals("g1", TogetherAdAlias.idMapGdt.get("SPLASH_7"));
        assertEquals("s1", TogetherAdAlias.idMapSigmob.get("INTER_7"));
        assertEquals("csj-app", TogetherAdAlias.CSJ_APP_ID);
        assertEquals("sm-key", TogetherAdAlias.SIGMOB_APP_KEY);
        // Both SPLASH codes share one weight map keyed by channel name, holding CSJ 3 and GDT 1.
        assertEquals(Integer.valueOf(3), TogetherAdAlias.codeWeightMap.get("SPLASH_7").get("CSJ"));
        assertEquals(Integer.valueOf(1), TogetherAdAlias.codeWeightMap.get("SPLASH_7").get("GDT"));
        // The secondChannel text becomes the matching AdMobChannel constant; a code without one
        // leaves no entry for its key.
        assertSame(AdMobChannel.GDT, TogetherAdAlias.secondChannelMap.get("SPLASH_7"));
        assertFalse(TogetherAdAlias.secondChannelMap.containsKey("INTER_7"));
        // an unknown channel is weighted and kept as a custom code, with no id map entry
        assertEquals(Integer.valueOf(5), TogetherAdAlias.codeWeightMap.get("CUSTOM_7").get("OTHER"));
        // adType '5' is kept on the custom entry as the string "5".
        assertEquals("5", TogetherAdAlias.idMapCustom.get("CUSTOM_7").getAdType());
        assertFalse(TogetherAdAlias.idMapGdt.containsKey("CUSTOM_7"));
    }
}
