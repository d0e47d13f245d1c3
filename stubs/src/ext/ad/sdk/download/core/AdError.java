package ext.ad.sdk.download.core;

/** Stand-in for the download-ad service's error. */
public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
