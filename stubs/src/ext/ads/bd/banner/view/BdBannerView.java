package ext.ads.bd.banner.view;

import android.content.Context;
import android.widget.FrameLayout;

import org.json.JSONObject;

import standin.StandIn;

/**
 * Stand-in for the Baidu ad SDK's banner view, under the name the code calls: once on screen it
 * loads and shows the plain ad view (ready, show); a tap is a click, a long press closes it.
 */
public class BdBannerView extends FrameLayout {
    private final String adPlaceId;
    private BdBannerListener listener;

    public BdBannerView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }

    public void setListener(BdBannerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0 || listener == null) {
            return;
        }
        if (StandIn.isEmpty(adPlaceId)) {
            listener.onAdFailed("adPlaceId is empty");
            return;
        }
        addView(StandIn.adView(getContext(), "BD", adPlaceId));
        setOnClickListener(v -> listener.onAdClick(new JSONObject()));
        setOnLongClickListener(v -> {
            removeAllViews();
            listener.onAdClose(new JSONObject());
            return true;
        });
        listener.onAdReady(this);
        listener.onAdShow(new JSONObject());
    }
}
