package ext.coin.sdk.api;

/** Stand-in for the coin-task service's ad request parameters: the ad position, 0 when none is assigned. */
public class AdParams {
    public int positionId;
}
