package sdk.ads.client.common.util;

import android.content.Context;

/** Stand-in for the sdk.ads ad service's display helper: dp to px. */
public class DisplayUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
