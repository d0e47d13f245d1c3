package e.a.a.b.a;

import android.content.Context;

/**
 * Stand-in for the Baidu ad SDK's init config, under the name the code calls: new a_2() is the
 * builder, k(appId) sets the app id, j(context) builds the config, b() initialises the SDK.
 */
public class g_2 {
    private static String initialisedAppId;
    private final String appId;

    private g_2(String appId) {
        this.appId = appId;
    }

    public void b() {
        initialisedAppId = appId;
    }

    public static String getInitialisedAppId() {
        return initialisedAppId;
    }

    public static class a_2 {
        private String appId;

        public a_2 k(String appId) {
            this.appId = appId;
            return this;
        }

        public g_2 j(Context context) {
            return new g_2(appId);
        }
    }
}
