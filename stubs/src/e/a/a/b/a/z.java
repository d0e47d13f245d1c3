package e.a.a.b.a;

/** Stand-in for the Baidu ad SDK's splash listener, under the name the code calls. */
public interface z {
    void onAdClick();

    void onADLoaded();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onLpClosed();

    void onAdCacheFailed();

    void onAdCacheSuccess();
}
