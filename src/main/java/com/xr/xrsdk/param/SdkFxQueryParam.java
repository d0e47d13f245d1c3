/*
 * Carries only appId for the share config request; it can be set but not read back.
 */
package com.xr.xrsdk.param;

/**
 * 分享配置 sdkfx/find 请求参数
 */
public class SdkFxQueryParam {
    private String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
