package ext.coin.sdk.api;

/** Stand-in for the coin-task service's report slot, filled by reportTasks with the result of one task. */
public class CoinTaskReport {
    public String orderId;
    public int coinNum;
    public boolean success;
}
