package e.a.a.b.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.StandIn;

/**
 * Stand-in for the Baidu ad SDK's interstitial, under the name the code calls: e(listener) sets
 * the listener, d() loads on the main thread, f(activity) shows the plain ad view over the
 * activity until a tap (click, then dismissed).
 */
public class o {
    private final Context context;
    private final String adPlaceId;
    private p listener;

    public o(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void e(p listener) {
        this.listener = listener;
    }

    public void d() {
        StandIn.post(() -> {
            if (StandIn.isEmpty(adPlaceId)) {
                listener.onAdFailed("adPlaceId is empty");
                return;
            }
            listener.onAdReady();
        });
    }

    public void f(Activity activity) {
        View view = StandIn.adView(context, "BD", adPlaceId);
        view.setOnClickListener(v -> {
            listener.onAdClick(this);
            StandIn.remove(v);
            listener.onAdDismissed();
        });
        StandIn.showOver(activity, view);
        listener.onAdPresent();
    }
}
