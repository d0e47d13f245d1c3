/*
 * Turns a server-supplied list of ad code entries into static lookup tables that the rest of the
 * SDK reads. initAdCodeInfo walks the list once and keys every entry by its code type plus the
 * given channel alias. For each entry it records the network's app id and code id in that
 * network's map, the weight in a per-type weight table, an optional fallback network, and the
 * whole entry. All tables are shared static state. TogetherAd.getWeight and getSecondWeight read
 * the weight and fallback tables, so this method has to run before those lookups.
 */
package com.xr.coresdk.common;

import android.util.Log;

import com.xr.coresdk.config.AdMobChannel;
import com.xr.coresdk.entity.AdChannelCodeVO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TogetherAdAlias implements Serializable {
    //穿山甲
    public static Map<String,String> idMapCsj = new HashMap<String,String>();
    /**
     * Like idMapCsj above, each network map goes from the suffixed code type to that network's
     * code id; entries are only added or replaced, never removed.
     */
    public static Map<String,String> idMapGdt = new HashMap<String,String>();
    public static Map<String,String> idMapBd = new HashMap<String,String>();
    public static Map<String,String> idMapSigmob = new HashMap<String,String>();
    public static Map<String,String> idMapKs = new HashMap<String,String>();
    /**
     * Keeps the last AdChannelCodeVO seen for each suffixed code type, whatever its channel.
     */
    public static Map<String, AdChannelCodeVO> idMapCustom = new HashMap<String,AdChannelCodeVO>();

    /**
     * Each app id holds the value from the last list entry of that network and stays empty until
     * initAdCodeInfo meets one.
     */
    public static String GDT_APP_ID = "";
    public static String CSJ_APP_ID = "";
    public static String BD_APP_ID = "";
    public static String KS_APP_ID = "";
    public static String SIGMOB_APP_ID = "";
    public static String SIGMOB_APP_KEY = "";

    /**
     * Maps suffixed code type to channel name to weight; the whole map is replaced only when an
     * initAdCodeInfo run finishes its loop.
     */
    public static Map<String,Map<String, Integer>> codeWeightMap = new HashMap<String,Map<String, Integer>>();

    /**
     * Fallback network per suffixed code type; only the five known names are stored, and earlier
     * entries survive later runs.
     */
    public static Map<String,AdMobChannel> secondChannelMap = new HashMap<String, AdMobChannel>();

    public static final String AD_GAME_BANNER = "GAME_BANNER";
    public static final String AD_GAME_INTER ="GAME_INTER";
    public static final String AD_GAME_REWARD ="GAME_REWARD";
    public static final String AD_GAME_SPLASH = "GAME_SPLASH";

    public static final String AD_NEWS_REWARD ="NEWS_REWARD";

    public static final String AD_SPLASH = "SPLASH";
    public static final String AD_INTER = "INTER";
    public static final String AD_REWARD = "REWARD";
    public static final String AD_REWARD_TASK = "REWARD_TASK";
    public static final String AD_DOUBLE_REWARD = "DOUBLE_REWARD";
    public static final String AD_DOUBLE_EXPRESS = "DOUBLE_EXPRESS";

    public static final String AD_BOOK_SPLASH = "BOOK_SPLASH";
    public static final String AD_BOOK_INTER = "BOOK_INTER";
    public static final String AD_BOOK_EXPRESS_TOP = "BOOK_EXPRESS_TOP";
    public static final String AD_BOOK_EXPRESS_TOP2 = "BOOK_EXPRESS_TOP2";
    public static final String AD_BOOK_EXPRESS_TOP3 = "BOOK_EXPRESS_TOP3";
    public static final String AD_BOOK_EXPRESS_BOTTOM = "BOOK_EXPRESS_BOTTOM";
    public static final String AD_BOOK_EXPRESS_BOTTOM2 = "BOOK_EXPRESS_BOTTOM2";
    public static final String AD_BOOK_EXPRESS_BOTTOM3 = "BOOK_EXPRESS_BOTTOM3";
    public static final String AD_BOOK_EXPRESS_THREE = "BOOK_EXPRESS_THREE";
    public static final String AD_BOOK_EXPRESS_THREE2 = "BOOK_EXPRESS_THREE2";
    public static final String AD_BOOK_EXPRESS_LEFT_PIC = "BOOK_EXPRESS_LEFT_PIC";
    public static final String AD_BOOK_EXPRESS_LEFT_PIC2 = "BOOK_EXPRESS_LEFT_PIC2";
    public static final String AD_BOOK_EXPRESS_LEFT_PIC3 = "BOOK_EXPRESS_LEFT_PIC3";
    public static final String AD_BOOK_EXPRESS_CONTENT = "BOOK_EXPRESS_CONTENT";
    public static final String AD_BOOK_EXPRESS_CONTENT2 = "BOOK_EXPRESS_CONTENT2";
    public static final String AD_BOOK_EXPRESS_PIC = "BOOK_EXPRESS_PIC";

    public static final String AD_JH_REWARD = "JH_REWARD";


    public static final String AD_EXPRESS_CMID = "EXPRESS_CMID";
    public static final String AD_EXPRESS_CMID2 = "EXPRESS_CMID2";
    public static final String AD_EXPRESS_CMID3 = "EXPRESS_CMID3";
    public static final String AD_EXPRESS_CMID4 = "EXPRESS_CMID4";

    public static final String AD_EXPRESS_VIDEO = "EXPRESS_VIDEO";

    public static final String AD_EXPRESS_CUP = "EXPRESS_CUP";

    public static final String AD_EXPRESS_LIST1 = "EXPRESS_LIST1";
    public static final String AD_EXPRESS_LIST2 = "EXPRESS_LIST2";

    public static final String AD_CONTENT_BANNER = "CONTENT_BANNER";


    /**
     * A null list or a failing entry throws inside the try, is logged, and ends the run, leaving
     * earlier puts in place.
     */
    public static void initAdCodeInfo(List<AdChannelCodeVO> adCodeList,String channelAlias){
        try {
            Map<String,Map<String, Integer>> codeWeightMapTemp = new HashMap<>();
            for(AdChannelCodeVO vo : adCodeList){
                String channel = vo.getChannel();
                String channelAppId = vo.getChannelAppId();
                // With code type SPLASH and alias X the key is SPLASH_X, so the same type can hold
                // separate ids per alias.
                String codeType = vo.getCodeType()+"_"+channelAlias;
                String codeId = vo.getCodeId();
                // Unknown channel names skip every id map but still get a weight and an
                // idMapCustom entry below.
                if("CSJ".equals(channel)){
                    CSJ_APP_ID = channelAppId;
                    idMapCsj.put(codeType,codeId);
                }else if("GDT".equals(channel)){
                    GDT_APP_ID = channelAppId;
                    idMapGdt.put(codeType,codeId);
                }else if("BD".equals(channel)){
                    BD_APP_ID = channelAppId;
                    idMapBd.put(codeType,codeId);
                }
                else if("SIGMOB".equals(channel)){
                    SIGMOB_APP_ID = channelAppId;
                    SIGMOB_APP_KEY=vo.getAppKey();
                    idMapSigmob.put(codeType,codeId);
                }
                else if("KS".equals(channel)){
                    KS_APP_ID = channelAppId;
                    idMapKs.put(codeType,codeId);
                }

                // Groups weights by key, so two entries SPLASH_X/CSJ weight 2 and SPLASH_X/GDT
                // weight 1 give {CSJ=2, GDT=1}; a repeated channel for a key overwrites its
                // weight.
                Map<String, Integer> channelMap = codeWeightMapTemp.get(codeType);
                if(channelMap == null){
                    channelMap = new HashMap<>();
                    codeWeightMapTemp.put(codeType,channelMap);
                }
                channelMap.put(channel,vo.getCodeWeight());

                String secondChannel = vo.getSecondChannel();
                if(secondChannel != null && !"".equals(secondChannel)){
                    if("CSJ".equals(secondChannel)){
                        secondChannelMap.put(codeType, AdMobChannel.CSJ);
                    }else if("GDT".equals(secondChannel)){
                        secondChannelMap.put(codeType, AdMobChannel.GDT);
                    }
                    else if("BD".equals(secondChannel)){
                        secondChannelMap.put(codeType, AdMobChannel.BD);
                    }
                    else if("SIGMOB".equals(secondChannel)){
                        secondChannelMap.put(codeType, AdMobChannel.SIGMOB);
                    }
                    else if("KS".equals(secondChannel)){
                        secondChannelMap.put(codeType, AdMobChannel.KS);
                    }
                }
                // A later entry with the same key replaces the earlier one.
                idMapCustom.put(codeType,vo);
            }
            // The swap happens only after the loop finishes, so a mid-list failure keeps the
            // previous weights while the id maps may already be partly updated.
            codeWeightMap = codeWeightMapTemp;
        } catch (Exception e) {
            Log.e("TogetherAdAlias",""+e.getMessage());
        }

    }

}
