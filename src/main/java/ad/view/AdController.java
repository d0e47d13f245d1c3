/*
 * Starts ad loading for a list of targets, finds the client item that matches a loaded ad, and
 * turns numbered events into report records handed to the shared reporter.
 */
package ad.view;

import android.util.Log;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

import sdk.ads.client.core.api.model.AdItem;
import sdk.ads.engine.core.AdData;
import sdk.ads.engine.core.AdLoader;
import sdk.ads.engine.core.AdReporter;
import sdk.ads.engine.core.AdTarget;
import sdk.ads.engine.core.LoadListener;
import sdk.ads.engine.core.report.model.ReportRecord;

public class AdController {

    public List<AdTarget> ads;
    public AdLoader loader;

    public void loadAds(List<AdTarget> targets, LoadListener listener) {
        // Null or empty lists return before any state changes, so the previous targets and loader
        // stay in place.
        if (targets == null || targets.size() == 0) return;
        this.ads = targets;
        Log.d("sharkImplLog", targets.get(0).toString());
        // Each call replaces the loader field with a new loader.
        loader = new AdLoader(targets);
        loader.setListener(listener);
        loader.start();
    }

    /**
     * Returns the first item whose matches test accepts the ad, or null when none does or the list
     * is empty.
     */
    public AdItem findMatch(AdData ad, List<AdItem> items) {
        for (AdItem item: items) {
            if (item.matches(ad)) return item;
        }
        return null;
    }

    /**
     * Compares by reference and skips items without a native ad, so a null argument never matches
     * and the result is null.
     */
    public AdItem findByNativeAd(NativeUnifiedADData nativeAd, List<AdItem> items) {
        for(AdItem item: items) {
            if (item.nativeAd != null) {
                if (nativeAd == item.nativeAd) return item;
            }
        }
        return null;
    }

    // Maps an event flag to its report type; unknown flags are not reported
    public void reportEvent(int event, String aid, String did, int slotId) {
        int type;
        switch (event) {
            case 0:
                type = 11;
                break;
            case 1:
                type = 12;
                break;
            case 2:
                type = 13;
                break;
            case 8:
                type = 14;
                break;
            case 16:
                type = 15;
                break;
            case 32:
                type = 16;
                break;
            case 64:
                type = 17;
                break;
            default:
                return;
        }

        // For example, event 8 becomes type 14, sent as a success with an empty code and a zero
        // bid.
        sendReport(type, true, "", aid, did, 0, slotId);
    }

    public void sendReport(int type, boolean success, String code, String aid, String did, double bid, int slotId) {
        ReportRecord item = new ReportRecord();
        // The timestamp is in whole seconds, and the slot id is sent as text.
        item.timestamp = System.currentTimeMillis() / 1000L;
        item.aid = aid;
        item.slotId = slotId + "";
        item.did = did;
        item.type = type;
        item.success = success;
        item.code = code;
        // The bid is divided by 100, so 250 is reported as 2.5.
        item.bid = bid / 100;
        AdReporter.getInstance().report(item);
    }

}
