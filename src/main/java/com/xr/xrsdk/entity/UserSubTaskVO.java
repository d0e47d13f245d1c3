/*
 * Describes one sub-task as shown to a user: type, id, link targets, texts, counts, status,
 * reward, reward time and module. Every numeric field is a wrapper, so any of them can be null;
 * setters and getters pass values through unchanged.
 */
package com.xr.xrsdk.entity;

public class UserSubTaskVO {
    /**
     * Integer wrapper: a null type means it was never set, unlike SubTask, whose rewardTime and
     * rewardModule are primitives.
     */
    private Integer type;
    private String taskId;
    private String component;
    private String miniId;
    private String path;
    private String scene;
    private String url;
    private String urlKey;

    private String title;
    private String description;
    private String icon;
    /**
     * The count fields num, amount and finishAmount are Integers that can each be null; nothing
     * here caps finishAmount at amount or keeps any order among them.
     */
    private Integer num;
    private Integer amount;
    /**
     * Status is stored as an Integer with no allowed set of values enforced here.
     */
    private Integer status;
    private Integer finishAmount;
    /**
     * Double wrapper, so a missing reward is null rather than 0.0.
     */
    private Double reward;
    /**
     * Integer here, so it can hold null; copying it into SubTask.setRewardTime, which takes an
     * int, throws NullPointerException when null.
     */
    private Integer rewardTime;
    /**
     * module is nullable too, like UserMainTaskVO's module.
     */
    private Integer module;

    public Integer getAmount() {
        return amount;
    }

    public String getComponent() {
        return component;
    }

    public String getDescription() {
        return description;
    }

    public Integer getFinishAmount() {
        return finishAmount;
    }

    public String getIcon() {
        return icon;
    }

    public String getMiniId() {
        return miniId;
    }

    public Integer getModule() {
        return module;
    }

    public Integer getNum() {
        return num;
    }

    public String getPath() {
        return path;
    }

    public Double getReward() {
        return reward;
    }

    public Integer getRewardTime() {
        return rewardTime;
    }

    public String getScene() {
        return scene;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinishAmount(Integer finishAmount) {
        this.finishAmount = finishAmount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMiniId(String miniId) {
        this.miniId = miniId;
    }

    public void setModule(Integer module) {
        this.module = module;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setReward(Double reward) {
        this.reward = reward;
    }

    /**
     * Accepts null, unlike the primitive setter of the same name in SubTask.
     */
    public void setRewardTime(Integer rewardTime) {
        this.rewardTime = rewardTime;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    /**
     * No range check; any Integer, including null, is stored.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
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
