package ext.ad.sdk.download.core.entity;

/** Stand-in for the download-ad service's slot: position id, optional ad-type ids and size. */
public class AdSlot {
    public final int slotId;
    public final Integer[] adTypeIds;
    public final int width;
    public final int height;

    public AdSlot(int slotId, Integer[] adTypeIds, int width, int height) {
        this.slotId = slotId;
        this.adTypeIds = adTypeIds;
        this.width = width;
        this.height = height;
    }
}
