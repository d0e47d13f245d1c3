/*
 * Carries a user's identity and payout details: app and user ids, openid, mobile, nickname,
 * avatar, payment account names and real name, all as Strings.
 */
package com.xr.xrsdk.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java derives one from the class's structure;
 * adding, removing or retyping a field changes it and older serialized copies then fail to
 * deserialize. Every field is a String, so the whole object serializes without extra work.
 */
public class SdkUser implements Serializable {
    private String appId;
    private String openid;
    private String mobile;
    private String nickName;
    private String avatar;
    private String userId;
    private String wxAccount;
    private String alipayAccount;
    private String realName;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAppId() {
        return appId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenid() {
        return openid;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserId() {
        return userId;
    }

    public String getWxAccount() {
        return wxAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWxAccount(String wxAccount) {
        this.wxAccount = wxAccount;
    }
}
