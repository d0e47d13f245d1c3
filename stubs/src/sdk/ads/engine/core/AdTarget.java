package sdk.ads.engine.core;

import java.util.ArrayList;

/** Stand-in for the sdk.ads ad engine's request target: app, slot, wanted ad-type ids and size. */
public class AdTarget {
    public int appId;
    public int slotId;
    public ArrayList<Integer> adTypeIds;
    public int width;
    public int height;

    @Override
    public String toString() {
        return "AdTarget{appId=" + appId + ", slotId=" + slotId + ", adTypeIds=" + adTypeIds + ", " + width + "x" + height + "}";
    }
}
