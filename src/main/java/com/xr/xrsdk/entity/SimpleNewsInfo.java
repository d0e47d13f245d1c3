/*
 * Bundles the configuration for a news feed: display flags, titles, reward settings, a set of
 * double weights, URLs, and lists of ad channel codes and news categories. It is a plain holder;
 * setters store values and references unchanged and getters return them, with no validation or
 * defaults beyond Java's own.
 */
package com.xr.xrsdk.entity;

import com.xr.coresdk.entity.AdChannelCodeVO;

import java.util.List;

public class SimpleNewsInfo {
    private String cnzzUrl;
    /**
     * These flags are primitive ints, so an unset flag reads 0 rather than null; a caller cannot
     * tell "not sent" from an explicit 0.
     */
    private int isSdk;
    private int isReward;
    private String appId;
    private int hasClose;
    private int hasFx;
    private String title;
    private String fxTitle;
    private String rewardName;
    /**
     * Reward type, count and time are also primitives and default to 0 when never set.
     */
    private int rewardType;
    private int rewardNum;
    private int rewardTime;
    /**
     * The only wrapper in this class besides the lists and Strings, so module alone can be null;
     * unboxing it unchecked throws NullPointerException.
     */
    private Integer module;
    /**
     * Reward amounts are doubles, kept as given with no rounding, so binary floating-point error
     * can show when they are summed or compared for equality.
     */
    private double rewardCount;
    private double videoRewardCount;
    /**
     * The weights are plain doubles with no range check or normalisation here; nothing forces them
     * to lie between 0 and 1 or to add up to any total.
     */
    private double downloadWeight;
    private double downloadWeight2;
    private double interactionWeight;
    private double videoWeight;
    private double downloadBannerWeight;
    private double homePageAdWeight;
    private String remark;
    private String apiUrl;
    private String url;
    private String urlKey;
    /**
     * Both lists are null until set and are shared by reference with whoever set them.
     */
    private List<AdChannelCodeVO> ads;
    private List<NewsCategoryInfo> categorys;

    /**
     * Returns the internal list reference, so changes made through the result alter this object.
     */
    public List<AdChannelCodeVO> getAds() {
        return ads;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Same shared reference as getAds; the field's spelling is kept as it stands, so setter and
     * getter names match it.
     */
    public List<NewsCategoryInfo> getCategorys() {
        return categorys;
    }

    public String getCnzzUrl() {
        return cnzzUrl;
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

    public String getFxTitle() {
        return fxTitle;
    }

    public int getHasClose() {
        return hasClose;
    }

    public int getHasFx() {
        return hasFx;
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

    public int getIsSdk() {
        return isSdk;
    }

    public Integer getModule() {
        return module;
    }

    public String getRemark() {
        return remark;
    }

    public double getRewardCount() {
        return rewardCount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public int getRewardTime() {
        return rewardTime;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public double getVideoRewardCount() {
        return videoRewardCount;
    }

    public double getVideoWeight() {
        return videoWeight;
    }

    public void setAds(List<AdChannelCodeVO> ads) {
        this.ads = ads;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Stores the caller's list without copying; the caller and this object then see the same
     * changes.
     */
    public void setCategorys(List<NewsCategoryInfo> categorys) {
        this.categorys = categorys;
    }

    public void setCnzzUrl(String cnzzUrl) {
        this.cnzzUrl = cnzzUrl;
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

    public void setFxTitle(String fxTitle) {
        this.fxTitle = fxTitle;
    }

    public void setHasClose(int hasClose) {
        this.hasClose = hasClose;
    }

    public void setHasFx(int hasFx) {
        this.hasFx = hasFx;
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

    public void setIsSdk(int isSdk) {
        this.isSdk = isSdk;
    }

    /**
     * Accepts null, unlike the primitive setters around it, which take only real numbers.
     */
    public void setModule(Integer module) {
        this.module = module;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRewardCount(double rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setRewardTime(int rewardTime) {
        this.rewardTime = rewardTime;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public void setVideoRewardCount(double videoRewardCount) {
        this.videoRewardCount = videoRewardCount;
    }

    public void setVideoWeight(double videoWeight) {
        this.videoWeight = videoWeight;
    }
}
