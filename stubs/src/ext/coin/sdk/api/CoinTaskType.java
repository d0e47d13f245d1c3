package ext.coin.sdk.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the coin-task service's tasks of one type. */
public class CoinTaskType {
    public int taskType;
    public List<CoinTask> tasks = new ArrayList<>();
}
