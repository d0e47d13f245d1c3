package e.a.a.b.a;

import android.content.Context;

/**
 * Stand-in for the Baidu ad SDK's init config, under the name the code calls: new a() is the
 * builder, k(appId) sets the app id, j(context) builds the config, b() initialises the SDK.
 */
public class g {
    private static String initialisedAppId;
    private final String appId;

    private g(String appId) {
        this.appId = appId;
    }

    public void b() {
        initialisedAppId = appId;
    }

    public static String getInitialisedAppId() {
        return initialisedAppId;
    }

    public static class a {
        private String appId;

        public a k(String appId) {
            this.appId = appId;
            return this;
        }

        public g j(Context context) {
            return new g(appId);
        }
    }
}
