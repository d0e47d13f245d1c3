package sdk.ads.engine.core;

/** Stand-in for the sdk.ads ad engine's load listener: one ad per target. */
public interface LoadListener {
    void onAdLoaded(AdTarget target, AdData ad);
}
