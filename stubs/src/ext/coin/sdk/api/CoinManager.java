package ext.coin.sdk.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the coin-task service: each user has one open task of every type asked for (20
 * coins), until it is reported done. fetchTasks and reportTasks answer 0 on success, -1 without a
 * user.
 */
public class CoinManager {
    private static final int COINS = 20;
    private final Map<String, CoinTask> tasks = new HashMap<>();
    private final List<CoinTask> reported = new ArrayList<>();
    private int nextTaskId = 1;

    private CoinTask task(String userId, int taskType) {
        return tasks.computeIfAbsent(userId + ":" + taskType, key -> {
            CoinTask task = new CoinTask();
            task.taskId = nextTaskId++;
            task.taskType = taskType;
            task.orderId = taskType + "-" + userId + "-" + task.taskId;
            task.coinNum = COINS;
            task.status = 1;
            return task;
        });
    }

    public synchronized int fetchTasks(CoinRequest request, ArrayList<Integer> taskTypes, ArrayList<CoinTaskType> out) {
        if (request.userId == null || request.userId.isEmpty()) {
            return -1;
        }
        for (Integer taskType : taskTypes) {
            CoinTaskType type = new CoinTaskType();
            type.taskType = taskType;
            type.tasks.add(task(request.userId, taskType));
            out.add(type);
        }
        return 0;
    }

    public synchronized int reportTasks(CoinRequest request, ArrayList<CoinTask> done, ArrayList<CoinTaskReport> reports) {
        if (request.userId == null || request.userId.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < done.size(); i++) {
            CoinTask task = tasks.get(request.userId + ":" + done.get(i).taskType);
            boolean success = task != null && task.status == 1 && task.orderId.equals(done.get(i).orderId);
            if (success) {
                task.status = 2;
                reported.add(task);
            }
            if (i < reports.size()) {
                reports.get(i).orderId = done.get(i).orderId;
                reports.get(i).coinNum = success ? task.coinNum : 0;
                reports.get(i).success = success;
            }
        }
        return 0;
    }

    public synchronized List<CoinTask> getReportedTasks() {
        return new ArrayList<>(reported);
    }
}
