/*
 * Holds the settings for one game task, all set and read through plain accessors with no checks or
 * conversions. Text fields, two Integer flags, a reward type and a double weight sit beside three
 * lists: sub-tasks, games and ad channel codes. Every setter stores the given value or reference
 * as is, and every getter hands it back unchanged.
 */
package com.xr.xrsdk.entity;

import com.xr.coresdk.entity.AdChannelCodeVO;
import com.xr.xrsdk.vo.SdkGameSubTaskVO;

import java.util.List;

public class SdkGameTask {
    private String appId;
    private String bannerCode;
    private String cnzz;
    private String name;
    private String title;
    private String interactionCode;
    /**
     * This is a primitive double, so it reads 0.0 until set and can never be null, unlike the
     * Integer fields of this class.
     */
    private double splashWeight;
    private String rewardName;
    /**
     * Integer wrapper: null until set, so unboxing it straight into an int throws
     * NullPointerException.
     */
    private Integer rewardType;
    private String homePage;
    /**
     * Also an Integer, so code reading it must handle null as well as whatever numbers it is set
     * to.
     */
    private Integer isReward;
    private Integer hasClose;
    private String signKey;
    private String syncUrl;
    /**
     * The three lists stay null until their setters are called, so callers iterating them must
     * check for null first.
     */
    private List<SdkGameSubTaskVO> tasks;
    private List<GameListVO> games;
    private List<AdChannelCodeVO> ads;

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's list too.
     */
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

    public List<GameListVO> getGames() {
        return games;
    }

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

    public List<SdkGameSubTaskVO> getTasks() {
        return tasks;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list show through
     * getAds.
     */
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

    /**
     * Stores the reference without copying it, as setTasks and setAds do.
     */
    public void setGames(List<GameListVO> games) {
        this.games = games;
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

    /**
     * Takes a primitive, so passing a null Double from elsewhere fails with NullPointerException
     * on unboxing before this runs.
     */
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
}
