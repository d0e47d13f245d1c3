package com.xr.xrsdk.entity;

import java.io.Serializable;

/**
 * 奖励弹框随参数 "obj" 传入的任务完成信息
 */
public class RequestTaskFinishBody implements Serializable {
}
