/*
 * Describes one sub-task: its type, title, reward, reward module, amount, reward time, and the
 * link or mini-program target fields such as url, path, scene, component and ids. It is a plain
 * holder whose setters store values unchanged.
 */
package com.xr.xrsdk.entity;

public class SubTask {
    /**
     * Integer wrapper, so type is null until set and must be checked before unboxing.
     */
    private Integer type;
    private String title;
    /**
     * Double wrapper; null means no reward was set, which differs from 0.0.
     */
    private Double reward;
    /**
     * Primitive int, defaulting to 0 when unset, unlike the nullable type and amount.
     */
    private int rewardModule;
    /**
     * Integer wrapper, so an unset amount is null rather than 0.
     */
    private Integer amount;
    private String url;
    private String urlKey;
    private String icon;
    private String scene;
    private String path;
    private String component;
    private String mainId;
    /**
     * rewardTime is a primitive int here but an Integer in UserSubTaskVO; passing a null Integer
     * into setRewardTime throws NullPointerException on unboxing.
     */
    private int rewardTime;
    private String miniId;

    public Integer getAmount() {
        return amount;
    }

    public String getComponent() {
        return component;
    }

    public String getIcon() {
        return icon;
    }

    public String getMainId() {
        return mainId;
    }

    public String getMiniId() {
        return miniId;
    }

    public String getPath() {
        return path;
    }

    public Double getReward() {
        return reward;
    }

    public int getRewardModule() {
        return rewardModule;
    }

    public int getRewardTime() {
        return rewardTime;
    }

    public String getScene() {
        return scene;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setMiniId(String miniId) {
        this.miniId = miniId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setReward(Double reward) {
        this.reward = reward;
    }

    /**
     * Takes a primitive, so it can never store null; an unset value stays 0.
     */
    public void setRewardModule(int rewardModule) {
        this.rewardModule = rewardModule;
    }

    public void setRewardTime(int rewardTime) {
        this.rewardTime = rewardTime;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }
}
