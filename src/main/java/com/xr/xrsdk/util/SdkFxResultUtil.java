package com.xr.xrsdk.util;

import com.xr.xrsdk.entity.SdkFxTask;

/**
 * 分享配置 sdkfx/find 返回结果
 */
public class SdkFxResultUtil {
    private Integer code;
    private SdkFxTask result;

    public Integer getCode() {
        return code;
    }

    public SdkFxTask getResult() {
        return result;
    }
}
