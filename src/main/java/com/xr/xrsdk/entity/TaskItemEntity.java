/*
 * One coin task row made of four display strings, exposed only through getters and with no logic
 * of its own.
 */
package com.xr.xrsdk.entity;

/**
 * 赚金币任务列表的一项：图标、标题、副标题、奖励
 */
public class TaskItemEntity {
    private String dataSrc;
    private String title;
    private String subtitle;
    private String rewardGoldCoinYuan;

    public String getDataSrc() {
        return dataSrc;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getRewardGoldCoinYuan() {
        return rewardGoldCoinYuan;
    }
}
