package sdk.ads.client.core.api;

import sdk.ads.client.core.api.model.AdItem;
import sdk.ads.engine.core.AdData;

/** Stand-in for the sdk.ads ad service's host callback: the host opens an ad's app-detail page or H5 page. */
public interface AdCallback {
    void openAppDetailPage(AdItem item, AdData data);

    void openH5(String url);
}
