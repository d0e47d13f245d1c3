package com.xr.xrsdk.vo;

/**
 * 任务中心配置中的子任务
 */
public class SdkGameSubTaskVO {
}
