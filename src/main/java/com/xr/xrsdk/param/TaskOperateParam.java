/*
 * Carries subId, userId and sId through setters only; sId is a boxed Long, so it stays null if
 * never set.
 */
package com.xr.xrsdk.param;

/**
 * task/waitReceive 请求参数
 */
public class TaskOperateParam {
    private String subId;
    private String userId;
    private Long sId;

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setsId(Long sId) {
        this.sId = sId;
    }
}
