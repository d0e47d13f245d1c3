/*
 * Builds load targets for ad slots. Each target takes its type id list from the slot when the slot
 * has one, and otherwise from a static table keyed by ad type. Types 2 and 8 map to empty lists.
 */
package ad.view;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.ads.client.core.api.model.AdSlot;
import sdk.ads.engine.core.AdTarget;

public class AdTypeTable {

    public static SparseArray<ArrayList<Integer>> adTypeIds = new SparseArray<>();

    static {
        adTypeIds.append(1, new ArrayList<>(Arrays.asList(294, 308)));

        adTypeIds.append(2, new ArrayList<>(Arrays.asList()));

        adTypeIds.append(3, new ArrayList<>(Arrays.asList(295, 300, 301, 303)));

        adTypeIds.append(4, new ArrayList<>(Arrays.asList(296)));

        adTypeIds.append(5, new ArrayList<>(Arrays.asList(297, 298, 312)));

        adTypeIds.append(6, new ArrayList<>(Arrays.asList(306, 307)));

        adTypeIds.append(7, new ArrayList<>(Arrays.asList(310, 311)));

        adTypeIds.append(8, new ArrayList<>());

        adTypeIds.append(9, new ArrayList<>(Arrays.asList(258)));
    }

    /**
     * Copies the fields as given; the list object itself is stored in the target, not a copy of
     * it.
     */
    public static AdTarget buildItem(int appId, int slotId, ArrayList<Integer> adTypeIds, int width, int height) {
        AdTarget target = new AdTarget();
        target.appId = appId;
        target.slotId = slotId;
        target.adTypeIds = adTypeIds;
        target.width = width;
        target.height = height;
        return target;
    }

    public static ArrayList<AdTarget> buildItems(AdSlot slot, int adType, int slotId) {
        ArrayList<Integer> typeIds = AdTypeTable.adTypeIds.get(adType);
        // A slot's own ids override the table entry; when neither exists, an ad type missing from
        // the table gives a null list.
        if (slot.adTypeIds != null) {
            typeIds = new ArrayList<Integer>(Arrays.asList(slot.adTypeIds));
        }

        ArrayList<AdTarget> items = new ArrayList<>();
        // The result always holds exactly one target for the one slot.
        AdTarget item = buildItem(slot.appId, slotId, typeIds, slot.width, slot.height);
        items.add(item);
        return items;
    }

    /**
     * Produces one target per slot, in slot order, all sharing the given ad type and slot id; an
     * empty slot list gives an empty result.
     */
    public static ArrayList<AdTarget> buildAllItems(List<AdSlot> slots, int adType, int slotId) {
        ArrayList<AdTarget> items = new ArrayList<>();
        for (AdSlot slot: slots) {
            items.addAll(buildItems(slot, adType, slotId));
        }
        return items;
    }
}
