package ext.coin.sdk.api;

/** Stand-in for the coin-task service's task: status 1 is open, 2 done. */
public class CoinTask {
    public int taskId;
    public int taskType;
    public String orderId;
    public int coinNum;
    public int status;
}
