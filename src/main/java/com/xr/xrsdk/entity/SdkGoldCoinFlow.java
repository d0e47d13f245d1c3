/*
 * Records one change to a user's gold coin balance: the amount, the balance before and after, its
 * source, a flow type, a remark and a creation time. It only stores and returns values; nothing
 * here computes flowAfter from flowBefore and goldCoin or checks that the three agree.
 */
package com.xr.xrsdk.entity;

public class SdkGoldCoinFlow {
    private String dataId;
    private String appId;
    private String userId;
    private String dataSrc;
    /**
     * The three amounts are Double wrappers, so each is null until set and unboxing an unset one
     * throws NullPointerException.
     */
    private Double goldCoin;
    private Double flowBefore;
    private Double flowAfter;
    /**
     * The time is kept as a String; no parsing or format check happens here.
     */
    private String createTime;
    private String remark;
    /**
     * Primitive int, so an unset flow type reads 0 and cannot be told apart from an explicit 0.
     */
    private int flowType;

    public String getAppId() {
        return appId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDataId() {
        return dataId;
    }

    public String getDataSrc() {
        return dataSrc;
    }

    public Double getFlowAfter() {
        return flowAfter;
    }

    public Double getFlowBefore() {
        return flowBefore;
    }

    public int getFlowType() {
        return flowType;
    }

    public Double getGoldCoin() {
        return goldCoin;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setDataSrc(String dataSrc) {
        this.dataSrc = dataSrc;
    }

    public void setFlowAfter(Double flowAfter) {
        this.flowAfter = flowAfter;
    }

    public void setFlowBefore(Double flowBefore) {
        this.flowBefore = flowBefore;
    }

    public void setFlowType(int flowType) {
        this.flowType = flowType;
    }

    public void setGoldCoin(Double goldCoin) {
        this.goldCoin = goldCoin;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
