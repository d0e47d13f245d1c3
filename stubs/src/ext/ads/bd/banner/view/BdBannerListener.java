package ext.ads.bd.banner.view;

import org.json.JSONObject;

/** Stand-in for the Baidu ad SDK's banner listener, under the name the code calls. */
public interface BdBannerListener {
    void onAdReady(BdBannerView view);

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdFailed(String reason);

    void onAdClose(JSONObject info);

    void onAdSwitch();
}
