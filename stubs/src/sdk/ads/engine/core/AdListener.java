package sdk.ads.engine.core;

import android.os.Bundle;

/** Stand-in for the sdk.ads ad engine's click and error listener. */
public interface AdListener {
    void onAppDetailClick(AdData adData);

    void onH5Click(String url, boolean inApp, int type, boolean deepLink, Bundle extras);

    void onError(String code, String message);
}
