package ext.ad.sdk.download.core;

/** Stand-in for the download-ad service's error. */
public class AdError2 {
    public final String message;

    public AdError2(String message) {
        this.message = message;
    }
}
