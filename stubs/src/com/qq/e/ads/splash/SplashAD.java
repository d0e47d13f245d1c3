package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.StandIn;

/**
 * Stand-in for the GDT (Tencent ad network) SDK's splash ad: fetchAndShowIn shows the plain ad
 * view in the container, ticks once a second and dismisses when the fetch delay has passed; a tap
 * is a click.
 */
public class SplashAD {
    private static final int SHOW_MILLIS = 3000;
    private final Context context;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        StandIn.post(() -> {
            if (StandIn.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "no posId"));
                return;
            }
            View view = StandIn.adView(context, "GDT", posId);
            view.setOnClickListener(v -> listener.onADClicked());
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            container.addView(view);
            listener.onADPresent();
            listener.onADExposure();
            for (int left = SHOW_MILLIS; left > 0; left -= 1000) {
                long millisLeft = left;
                StandIn.postDelayed(() -> listener.onADTick(millisLeft), SHOW_MILLIS - left);
            }
            StandIn.postDelayed(listener::onADDismissed, SHOW_MILLIS);
        });
    }
}
