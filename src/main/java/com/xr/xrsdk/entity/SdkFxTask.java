/*
 * Share config that holds only the share page url, read through getUrl.
 */
package com.xr.xrsdk.entity;

/**
 * 分享配置：分享页地址
 */
public class SdkFxTask {
    private String url;

    public String getUrl() {
        return url;
    }
}
