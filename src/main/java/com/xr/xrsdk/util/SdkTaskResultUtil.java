package com.xr.xrsdk.util;

import com.xr.xrsdk.entity.UserMainTaskVO;

/**
 * task/list 返回结果
 */
public class SdkTaskResultUtil {
    private Integer code;
    private UserMainTaskVO result;

    public Integer getCode() {
        return code;
    }

    public UserMainTaskVO getResult() {
        return result;
    }
}
