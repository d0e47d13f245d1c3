/*
 * Holds one cash-out record as a flat set of fields. Each getter returns its field as stored and
 * each setter overwrites it, with no validation, conversion or cross-field checks. No field
 * depends on another, so callers may set them in any order and a partly filled object is legal.
 * Every field is an object type, so any field not yet set reads back as null.
 */
package com.xr.xrsdk.entity;

import java.math.BigDecimal;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled through
 * the setters.
 */
public class ExchangeDetail {
    private static final long serialVersionUID = 1L;

    /**
     * appId and appVersion are free text; an empty string and null are both stored unchanged and
     * remain distinct values for any caller that compares them.
     */
    private String appId;

    private String appVersion;

    /** 申请间隔时间(秒) */
    private Long applyIntervalSeconds;

    /** 审核时间 */
    private String auditTime;

    /** 审核人用户 */
    private String auditUser;

    /**
     * auditor is kept apart from auditUser; the class never copies one into the other, so a reader
     * has to check whichever field the producer filled.
     */
    private String auditor;

    /** 提现数额 */
    private Integer cash;

    /**
     * 提现渠道
     */
    private String channel;

    /**
     * createDate is a Long while createTime is a String; the two are independent, so setting one
     * leaves the other null, and nothing here keeps them describing the same instant.
     */
    private Long createDate;

    private String createTime;

    /**
     * errorCode and errorMsg are set separately, so a record may carry a code with a null message
     * or the reverse.
     */
    private String errorCode;

    private String errorMsg;

    /** 提现账号 */
    private String exchangeAccount;

    /**
     * 提现编码
     */
    private String exchangeCashCode;

    /**
     * The identifier is a BigDecimal, and BigDecimal.equals counts scale, so ids of 1 and 1.0 are
     * unequal there while compareTo returns 0 for them; compare ids with compareTo or normalise
     * the scale first.
     */
    private BigDecimal exchangeCashId;

    /** 提现比例 */
    private Double exchangeRate;

    /** 提现真实姓名 */
    private String exchangeRealName;

    private String ip;

    /**
     * latitude and longitude are stored as text rather than numbers, so "30.5" and "30.50" are
     * different values, and no range check such as -90 to 90 happens here.
     */
    private String latitude;

    private String longitude;

    private String mac;

    private String merchantNo;

    /** 手机设备信息 */
    private String mobileUnique;

    private String packageName;

    private String phModel;

    /**
     * phSys is a boxed Short with range -32768 to 32767. The setter takes Short, so an int value
     * must be cast first, e.g. setPhSys((short) 2). A null read through getPhSys() throws
     * NullPointerException if it is unboxed into a short.
     */
    private Short phSys;

    private String phSysVersion;

    private String source;

    /**
     * status and type are Integers with no constants defined here; a record whose status was never
     * set returns null, which is not the same as 0.
     */
    private Integer status;

    private String tradeNo;

    /**
     * A plain String, like auditTime. No parsing or format check happens here, so any text is
     * accepted.
     */
    private String tradeTime;

    private Integer type;

    /**
     * useGoldCoin and exchangeRate are Doubles, so binary rounding applies: 0.1 is not stored
     * exactly, and 0.1 + 0.2 gives 0.30000000000000004. Amounts worked out from them need explicit
     * rounding.
     */
    private Double useGoldCoin;

    private String userId;

    private String userMobile;

    private String userNickname;

    private Integer version;

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Long getApplyIntervalSeconds() {
        return applyIntervalSeconds;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getAuditUser() {
        return auditUser;
    }

    public String getAuditor() {
        return auditor;
    }

    /**
     * Returns the Integer as stored; unboxing it, e.g. int c = getCash(), throws
     * NullPointerException when cash was never set.
     */
    public Integer getCash() {
        return cash;
    }

    public String getChannel() {
        return channel;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getExchangeAccount() {
        return exchangeAccount;
    }

    public String getExchangeCashCode() {
        return exchangeCashCode;
    }

    public BigDecimal getExchangeCashId() {
        return exchangeCashId;
    }

    public Double getExchangeRate() {
        return exchangeRate;
    }

    public String getExchangeRealName() {
        return exchangeRealName;
    }

    public String getIp() {
        return ip;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMac() {
        return mac;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getMobileUnique() {
        return mobileUnique;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPhModel() {
        return phModel;
    }

    public Short getPhSys() {
        return phSys;
    }

    public String getPhSysVersion() {
        return phSysVersion;
    }

    public String getSource() {
        return source;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public Integer getType() {
        return type;
    }

    public Double getUseGoldCoin() {
        return useGoldCoin;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public Integer getVersion() {
        return version;
    }

    /**
     * Each setter below replaces its field with the argument, including null, so a setter can also
     * clear a value.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setApplyIntervalSeconds(Long applyIntervalSeconds) {
        this.applyIntervalSeconds = applyIntervalSeconds;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditUser(String auditUser) {
        this.auditUser = auditUser;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public void setCash(Integer cash) {
        this.cash = cash;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setExchangeAccount(String exchangeAccount) {
        this.exchangeAccount = exchangeAccount;
    }

    public void setExchangeCashCode(String exchangeCashCode) {
        this.exchangeCashCode = exchangeCashCode;
    }

    public void setExchangeCashId(BigDecimal exchangeCashId) {
        this.exchangeCashId = exchangeCashId;
    }

    public void setExchangeRate(Double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setExchangeRealName(String exchangeRealName) {
        this.exchangeRealName = exchangeRealName;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setMobileUnique(String mobileUnique) {
        this.mobileUnique = mobileUnique;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPhModel(String phModel) {
        this.phModel = phModel;
    }

    public void setPhSys(Short phSys) {
        this.phSys = phSys;
    }

    public void setPhSysVersion(String phSysVersion) {
        this.phSysVersion = phSysVersion;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUseGoldCoin(Double useGoldCoin) {
        this.useGoldCoin = useGoldCoin;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
