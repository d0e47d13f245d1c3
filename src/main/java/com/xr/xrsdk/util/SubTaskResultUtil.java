package com.xr.xrsdk.util;

import com.xr.xrsdk.entity.SubTask;

/**
 * task/findTask 返回结果
 */
public class SubTaskResultUtil {
    private Integer code;
    private SubTask result;

    public Integer getCode() {
        return code;
    }

    public SubTask getResult() {
        return result;
    }
}
