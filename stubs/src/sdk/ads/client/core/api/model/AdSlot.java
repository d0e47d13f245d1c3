package sdk.ads.client.core.api.model;

/** Stand-in for the sdk.ads ad service's slot: app id, optional ad-type ids and size. */
public class AdSlot {
    public int appId;
    public Integer[] adTypeIds;
    public int width;
    public int height;

    public AdSlot(int appId, Integer[] adTypeIds, int width, int height) {
        this.appId = appId;
        this.adTypeIds = adTypeIds;
        this.width = width;
        this.height = height;
    }
}
