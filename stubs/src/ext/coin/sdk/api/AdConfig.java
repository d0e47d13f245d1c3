package ext.coin.sdk.api;

import android.os.Bundle;

/** Stand-in for the coin-task service's ad config: the task type and its extras (ad count, channel). */
public class AdConfig {
    final int taskType;
    final Bundle extras;

    public AdConfig(int taskType, Bundle extras) {
        this.taskType = taskType;
        this.extras = extras;
    }

    public enum AdConfigKey {
        AD_NUM, AD_CHANNEL_NO
    }

    @Override
    public String toString() {
        return "AdConfig{taskType=" + taskType + ", extras=" + extras + "}";
    }
}
