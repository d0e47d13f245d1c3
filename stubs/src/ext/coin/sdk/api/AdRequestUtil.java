package ext.coin.sdk.api;

/** Stand-in for the coin-task service's request builder: no ad position is assigned to any task type here. */
public class AdRequestUtil {
    public static AdParams buildParams(AdConfigHolder holder) {
        return new AdParams();
    }
}
