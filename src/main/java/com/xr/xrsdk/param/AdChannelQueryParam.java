/*
 * Carries only appId, which can be set but not read back through the class.
 */
package com.xr.xrsdk.param;

/**
 * adchannel/find 请求参数
 */
public class AdChannelQueryParam {
    private String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
