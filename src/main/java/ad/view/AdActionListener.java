/*
 * Bridges ad engine click events to a client callback: an app-detail click wraps the ad data in a
 * new item and passes both on. With a null callback, every event is ignored.
 */
package ad.view;

import android.os.Bundle;

import sdk.ads.client.core.api.AdCallback;
import sdk.ads.client.core.api.model.AdItem;
import sdk.ads.engine.core.AdData;
import sdk.ads.engine.core.AdListener;

public class AdActionListener implements AdListener {

    public AdCallback callback;

    public AdActionListener(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAppDetailClick(AdData adData) {
        if (callback != null) {
            AdItem item = new AdItem(adData);
            callback.openAppDetailPage(item, adData);
        }
    }

    @Override
    public void onH5Click(String url, boolean inApp, int type, boolean deepLink, Bundle extras) {
        if (callback != null) {
            // Only the url is forwarded. The flags and bundle are ignored.
            callback.openH5(url);
        }
    }

    @Override
    public void onError(String code, String message) {

    }

}
