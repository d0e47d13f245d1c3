/*
 * Holds the settings for one task page: flags that switch page parts on, reward settings, a list
 * of AdChannelCodeVO ad entries and several double weights. Fields are only stored and returned;
 * no weight is normalised and no flag is checked here. The int flags default to 0, while channel,
 * module and isSdk are Integers that stay null until set, so only those three can tell absent from
 * zero. Two count fields have overloaded setters taking int or double, and both overloads write
 * the same double field.
 */
package com.xr.xrsdk.entity;

import com.xr.coresdk.entity.AdChannelCodeVO;

import java.util.List;

public class SdkBookTaskVO{

    /** 广告唯一标识 */
    private String appId;

    /** 是否显示奖励弹框 */
    private int isReward;

    /** 是否显示关闭按钮广告位 */
    private int hasClose;

    /** 是否显示Banner广告位 */
    private int hasBannerAd;

    /**
     * channel and module are boxed Integers, so unboxing an unset one into int throws
     * NullPointerException.
     */
    private Integer channel;

    private Integer module;

    /** 是否走sdk */
    private Integer isSdk;

    /** 通用广告配置 */
    private List<AdChannelCodeVO> ads;

    /**跳转地址*/
    private String url;

    private String syncUrl;

    /** 标题 */
    private String title;

    /** 是否分享 */
    private int hasShare;

    /** 激励视频名称 */
    private String rewardName;

    /** 激励类型 */
    private int rewardType;

    /** 激励时长 */
    private int rewardTime;

    //激励视频权重
    private double videoWeight;

    /**下载任务权重*/
    private double downloadWeight;
    /**
     * downloadWeight2 has its own accessors next to downloadWeight; nothing here ties the two
     * together or requires them to sum to any total.
     */
    private double downloadWeight2;
    //视频激励数量
    private double videoRewardCount;
    /**
     * downloadBannerWeight, like the other weights, is a double defaulting to 0.0 with no range
     * enforced, so negative or very large values are kept as given.
     */
    private double downloadBannerWeight;

    //首页广告权重
    private double homePageAdWeight;
    //非激励视频广告权重
    private double notRewardShowAdWeight;
    //插屏广告权重
    private double interactionWeight;

    /**
     * rewardCount is a double even though an int setter exists; whole counts up to 2^53 convert
     * exactly, so setRewardCount(3) stores 3.0.
     */
    private double rewardCount;

    public List<AdChannelCodeVO> getAds() {
        return ads;
    }

    public String getAppId() {
        return appId;
    }

    public Integer getChannel() {
        return channel;
    }

    public double getDownloadBannerWeight() {
        return downloadBannerWeight;
    }

    public double getDownloadWeight() {
        return downloadWeight;
    }

    public double getDownloadWeight2() {
        return downloadWeight2;
    }

    public int getHasBannerAd() {
        return hasBannerAd;
    }

    public int getHasClose() {
        return hasClose;
    }

    public int getHasShare() {
        return hasShare;
    }

    public double getHomePageAdWeight() {
        return homePageAdWeight;
    }

    public double getInteractionWeight() {
        return interactionWeight;
    }

    public int getIsReward() {
        return isReward;
    }

    public Integer getIsSdk() {
        return isSdk;
    }

    public Integer getModule() {
        return module;
    }

    public double getNotRewardShowAdWeight() {
        return notRewardShowAdWeight;
    }

    public double getRewardCount() {
        return rewardCount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardTime() {
        return rewardTime;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getSyncUrl() {
        return syncUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public double getVideoRewardCount() {
        return videoRewardCount;
    }

    public double getVideoWeight() {
        return videoWeight;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are seen through getAds.
     */
    public void setAds(List<AdChannelCodeVO> ads) {
        this.ads = ads;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setDownloadBannerWeight(double downloadBannerWeight) {
        this.downloadBannerWeight = downloadBannerWeight;
    }

    public void setDownloadWeight(double downloadWeight) {
        this.downloadWeight = downloadWeight;
    }

    public void setDownloadWeight2(double downloadWeight2) {
        this.downloadWeight2 = downloadWeight2;
    }

    public void setHasBannerAd(int hasBannerAd) {
        this.hasBannerAd = hasBannerAd;
    }

    public void setHasClose(int hasClose) {
        this.hasClose = hasClose;
    }

    public void setHasShare(int hasShare) {
        this.hasShare = hasShare;
    }

    public void setHomePageAdWeight(double homePageAdWeight) {
        this.homePageAdWeight = homePageAdWeight;
    }

    public void setInteractionWeight(double interactionWeight) {
        this.interactionWeight = interactionWeight;
    }

    public void setIsReward(int isReward) {
        this.isReward = isReward;
    }

    public void setIsSdk(Integer isSdk) {
        this.isSdk = isSdk;
    }

    public void setModule(Integer module) {
        this.module = module;
    }

    public void setNotRewardShowAdWeight(double notRewardShowAdWeight) {
        this.notRewardShowAdWeight = notRewardShowAdWeight;
    }

    /**
     * The overload is chosen at compile time by argument type: setRewardCount(3) binds to the int
     * version, while setRewardCount(3L) and setRewardCount(2.5) bind to this one, since long
     * widens to double but not to int. Both versions store the same field.
     */
    public void setRewardCount(double rewardCount) {
        this.rewardCount = rewardCount;
    }

    /**
     * The int is widened to double on assignment, and every int fits exactly, e.g.
     * Integer.MAX_VALUE becomes 2147483647.0.
     */
    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardTime(int rewardTime) {
        this.rewardTime = rewardTime;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setSyncUrl(String syncUrl) {
        this.syncUrl = syncUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Follows the same overload pattern as setRewardCount: setVideoRewardCount(2) takes the int
     * version and stores 2.0, and setVideoRewardCount(2.5) takes this one.
     */
    public void setVideoRewardCount(double videoRewardCount) {
        this.videoRewardCount = videoRewardCount;
    }

    public void setVideoRewardCount(int videoRewardCount) {
        this.videoRewardCount = videoRewardCount;
    }

    public void setVideoWeight(double videoWeight) {
        this.videoWeight = videoWeight;
    }
}
