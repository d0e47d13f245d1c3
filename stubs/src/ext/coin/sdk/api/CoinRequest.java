package ext.coin.sdk.api;

/** Stand-in for the coin-task service's request: who asks. */
public class CoinRequest {
    public String userId;
    public String loginKey;
}
