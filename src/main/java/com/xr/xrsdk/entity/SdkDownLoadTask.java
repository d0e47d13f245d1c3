/*
 * Carries the settings of one download task: ids and keys as text, URLs, an ad weight and
 * category, a close-button flag and reward settings. Every field is an object type, so each reads
 * null until its setter runs, and the accessors store and return values without checks.
 */
package com.xr.xrsdk.entity;

public class SdkDownLoadTask {
    private static final long serialVersionUID = 1L;

    /** ID */
    private String appId;

    /** 名称 */
    private String title;

    /**
     * appKey, appSecret and signKey are plain Strings returned unchanged by their getters; nothing
     * in this class masks or encodes them.
     */
    private String appKey;

    private String appSecret;

    private String signKey;

    private String appChannel;

    /** 广告权重 */
    private Double adWeight;

    /**
     * shUrl and syncUrl are unchecked text; no URL parsing or encoding happens here.
     */
    private String shUrl;

    private String syncUrl;

    /** 广告类别 */
    private Integer adCategory;

    /** 是否显示关闭按钮 */
    private Integer hasClose;

    private Integer isReward;

    private String rewardName;

    /**
     * rewardNum is an Integer and rewardCount a Double; they are stored independently and nothing
     * here keeps them consistent.
     */
    private Integer rewardNum;

    private Integer rewardType;

    private Integer rewardTime;

    /**
     * rewardCount and adWeight are boxed Doubles, so auto-unboxing an unset one, e.g. double w =
     * getAdWeight(), throws NullPointerException.
     */
    private Double rewardCount;

    public Integer getAdCategory() {
        return adCategory;
    }

    public Double getAdWeight() {
        return adWeight;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public Integer getHasClose() {
        return hasClose;
    }

    public Integer getIsReward() {
        return isReward;
    }

    public Double getRewardCount() {
        return rewardCount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public Integer getRewardNum() {
        return rewardNum;
    }

    public Integer getRewardTime() {
        return rewardTime;
    }

    public Integer getRewardType() {
        return rewardType;
    }

    public String getShUrl() {
        return shUrl;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getSyncUrl() {
        return syncUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setAdCategory(Integer adCategory) {
        this.adCategory = adCategory;
    }

    /**
     * Accepts any Double, including null, negative values and NaN, and stores it as given.
     */
    public void setAdWeight(Double adWeight) {
        this.adWeight = adWeight;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setHasClose(Integer hasClose) {
        this.hasClose = hasClose;
    }

    public void setIsReward(Integer isReward) {
        this.isReward = isReward;
    }

    public void setRewardCount(Double rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardNum(Integer rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setRewardTime(Integer rewardTime) {
        this.rewardTime = rewardTime;
    }

    public void setRewardType(Integer rewardType) {
        this.rewardType = rewardType;
    }

    public void setShUrl(String shUrl) {
        this.shUrl = shUrl;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setSyncUrl(String syncUrl) {
        this.syncUrl = syncUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
