package ext.coin.sdk.api;

/** Stand-in for the coin-task service's checked ad config: configured when it asks for ads on a channel. */
public class AdConfigHolder {
    final AdConfig config;

    public AdConfigHolder(AdConfig config) {
        this.config = config;
    }

    public static boolean isConfigured(AdConfigHolder holder) {
        return holder.config != null && holder.config.extras != null
                && holder.config.extras.getInt(AdConfig.AdConfigKey.AD_NUM.name()) > 0
                && holder.config.extras.getString(AdConfig.AdConfigKey.AD_CHANNEL_NO.name()) != null;
    }
}
