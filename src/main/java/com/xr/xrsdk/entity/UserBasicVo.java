/*
 * Holds a user's summary for display: avatar, nickname, today's and total gold coins, total yuan,
 * a rate and a unit. Every amount is a String, so this class does no arithmetic and keeps whatever
 * text it is given.
 */
package com.xr.xrsdk.entity;

public class UserBasicVo {
    private String avatar;
    /**
     * The amounts are Strings, not numbers; code that adds or compares them must parse them first,
     * and a malformed value fails only at that point.
     */
    private String todayGoldCoin;
    private String totalGoldCoin;
    private String totalYuan;
    /**
     * Rate and unit are also plain text with no format imposed here.
     */
    private String rate;
    private String unit;
    private String nickName;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRate() {
        return rate;
    }

    public String getTodayGoldCoin() {
        return todayGoldCoin;
    }

    public String getTotalGoldCoin() {
        return totalGoldCoin;
    }

    public String getTotalYuan() {
        return totalYuan;
    }

    public String getUnit() {
        return unit;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setTodayGoldCoin(String todayGoldCoin) {
        this.todayGoldCoin = todayGoldCoin;
    }

    public void setTotalGoldCoin(String totalGoldCoin) {
        this.totalGoldCoin = totalGoldCoin;
    }

    public void setTotalYuan(String totalYuan) {
        this.totalYuan = totalYuan;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
