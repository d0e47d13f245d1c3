package e.a.a.b.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

/**
 * Stand-in for the Baidu ad SDK's splash ad, under the name the code calls: f() loads on the main
 * thread, g(container) shows the plain ad view and dismisses it three seconds later; a tap is a
 * click.
 */
public class x {
    private static final int SHOW_MILLIS = 3000;
    private final Context context;
    private final String adPlaceId;
    private final z listener;

    public x(Context context, String adPlaceId, z listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void f() {
        StandIn.post(() -> {
            if (StandIn.isEmpty(adPlaceId)) {
                listener.onAdFailed("adPlaceId is empty");
                return;
            }
            listener.onAdCacheSuccess();
            listener.onADLoaded();
        });
    }

    public void g(ViewGroup container) {
        View view = StandIn.adView(context, "BD", adPlaceId);
        view.setOnClickListener(v -> listener.onAdClick());
        container.addView(view);
        listener.onAdPresent();
        StandIn.postDelayed(listener::onAdDismissed, SHOW_MILLIS);
    }
}
