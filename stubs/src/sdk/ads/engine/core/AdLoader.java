package sdk.ads.engine.core;

import java.util.List;

import standin.StandIn;

/**
 * Stand-in for the sdk.ads ad engine's loader: start() answers on the main thread with one ad per
 * target, of the target's first ad-type id.
 */
public class AdLoader {
    private final List<AdTarget> targets;
    private LoadListener listener;

    public AdLoader(List<AdTarget> targets) {
        this.targets = targets;
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    public void start() {
        StandIn.post(() -> {
            for (AdTarget target : targets) {
                AdData ad = new AdData();
                ad.adTypeId = target.adTypeIds == null || target.adTypeIds.isEmpty() ? 0 : target.adTypeIds.get(0);
                listener.onAdLoaded(target, ad);
            }
        });
    }
}
