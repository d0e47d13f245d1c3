/*
 * Carries four text values for a query: appId, module, sign and time. Nothing here builds or
 * checks sign against the others, so each value is stored and returned exactly as set.
 */
package com.xr.xrsdk.entity;

public class SHQueryParam {
    private String appId;
    private String module;
    private String sign;
    private String time;

    public String getAppId() {
        return appId;
    }

    public String getModule() {
        return module;
    }

    public String getSign() {
        return sign;
    }

    public String getTime() {
        return time;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
