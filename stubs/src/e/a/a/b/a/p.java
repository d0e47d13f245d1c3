package e.a.a.b.a;

/** Stand-in for the Baidu ad SDK's interstitial listener, under the name the code calls. */
public interface p {
    void onAdReady();

    void onAdPresent();

    void onAdClick(o ad);

    void onAdFailed(String reason);

    void onAdDismissed();
}
