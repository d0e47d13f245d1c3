/*
 * Carries only taskId, which can be set but not read back through the class.
 */
package com.xr.xrsdk.param;

/**
 * task/findTask 请求参数
 */
public class SubTaskQueryParam {
    private String taskId;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
