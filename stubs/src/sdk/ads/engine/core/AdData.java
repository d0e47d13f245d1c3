package sdk.ads.engine.core;

/** Stand-in for the sdk.ads ad engine's ad: its style id and images. */
public class AdData {
    public int adTypeId;
    public String imageUrl;
    public String altImageUrl;
}
