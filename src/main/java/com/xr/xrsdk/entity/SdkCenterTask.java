/*
 * Describes one task-centre module: its identifiers and titles, exchange type and unit, a splash
 * weight, a list of SdkGameSubTaskVO sub-tasks, a list of AdChannelCodeVO ad entries, ad codes and
 * reward settings. Every member is a plain accessor pair that stores or returns its field
 * unchanged. Integer and other object fields read null until set, while splashWeight is a
 * primitive double that starts at 0.0.
 */
package com.xr.xrsdk.entity;

import com.xr.coresdk.entity.AdChannelCodeVO;
import com.xr.xrsdk.vo.SdkGameSubTaskVO;

import java.util.List;

//任务中心模块
public class SdkCenterTask {

    /** 广告唯一标识*/
    private String appId;

    /**模块*/
    private Integer module;

    /**模块名称*/
    private String name;

    /**模块标题*/
    private String title;

    /**兑换类型*/
    private String exchangeType;

    /**兑换单位*/
    private String unit;

    /**开屏广告权重*/
    private double splashWeight;

    /**子任务*/
    private List<SdkGameSubTaskVO> tasks;

    /**
     * signKey is kept as plain text and getSignKey returns it unchanged; nothing in this class
     * uses it to compute or check a signature.
     */
    private String signKey;

    /** 是否显示关闭按钮 */
    private Integer hasClose;

    /** 通用广告配置 */
    private List<AdChannelCodeVO> ads;

    /**跳转地址*/
    private String homePage;

    /**
     * syncUrl and homePage are unchecked strings with no URL parsing here, so malformed text is
     * accepted.
     */
    private String syncUrl;

    /**
     * cnzz is stored and returned as given text, with no processing in this class.
     */
    private String cnzz;

    //插屏广告位
    private String interactionCode;

    /**banner广告位code*/
    private String bannerCode;

    /**激励视频名称 */
    private String rewardName;

    /**激励类型 */
    private Integer rewardType;

    /**是否激励 */
    private Integer isReward;

    public List<AdChannelCodeVO> getAds() {
        return ads;
    }

    public String getAppId() {
        return appId;
    }

    public String getBannerCode() {
        return bannerCode;
    }

    public String getCnzz() {
        return cnzz;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    /**
     * hasClose, isReward and rewardType are Integers. Comparing two Integer objects with == tests
     * identity, which only matches by value inside the cached range -128 to 127, so use equals, or
     * unbox after a null check.
     */
    public Integer getHasClose() {
        return hasClose;
    }

    public String getHomePage() {
        return homePage;
    }

    public String getInteractionCode() {
        return interactionCode;
    }

    public Integer getIsReward() {
        return isReward;
    }

    public Integer getModule() {
        return module;
    }

    public String getName() {
        return name;
    }

    public String getRewardName() {
        return rewardName;
    }

    public Integer getRewardType() {
        return rewardType;
    }

    public String getSignKey() {
        return signKey;
    }

    public double getSplashWeight() {
        return splashWeight;
    }

    public String getSyncUrl() {
        return syncUrl;
    }

    /**
     * Returns the stored list itself, so edits through the returned list change this module's
     * sub-tasks; the result is null if setTasks was never called.
     */
    public List<SdkGameSubTaskVO> getTasks() {
        return tasks;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public void setAds(List<AdChannelCodeVO> ads) {
        this.ads = ads;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBannerCode(String bannerCode) {
        this.bannerCode = bannerCode;
    }

    public void setCnzz(String cnzz) {
        this.cnzz = cnzz;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public void setHasClose(Integer hasClose) {
        this.hasClose = hasClose;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public void setInteractionCode(String interactionCode) {
        this.interactionCode = interactionCode;
    }

    public void setIsReward(Integer isReward) {
        this.isReward = isReward;
    }

    public void setModule(Integer module) {
        this.module = module;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardType(Integer rewardType) {
        this.rewardType = rewardType;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setSplashWeight(double splashWeight) {
        this.splashWeight = splashWeight;
    }

    public void setSyncUrl(String syncUrl) {
        this.syncUrl = syncUrl;
    }

    public void setTasks(List<SdkGameSubTaskVO> tasks) {
        this.tasks = tasks;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
