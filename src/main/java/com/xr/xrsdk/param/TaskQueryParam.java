/*
 * Carries appId and userId through setters only, with no getters and no checks.
 */
package com.xr.xrsdk.param;

/**
 * task/list 请求参数
 */
public class TaskQueryParam {
    private String appId;
    private String userId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
