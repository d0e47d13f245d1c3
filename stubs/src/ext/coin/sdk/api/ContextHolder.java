package ext.coin.sdk.api;

import android.content.Context;

/** Stand-in for the coin-task service's holder of the application context (kept by the first ad load). */
public class ContextHolder {
    private static Context context;

    public static void setContext(Context value) {
        context = value.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
