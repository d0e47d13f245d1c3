/*
 * Only getters are defined, so values come from code that sets the private fields directly, for
 * example a reflective JSON parser. A new instance returns null from every getter. The custom-ad
 * fields (type, style, title, description, icon, path) only apply when the entry describes a
 * custom ad rather than a network slot.
 */
package com.xr.coresdk.entity;

import java.io.Serializable;

/**
 * 服务端下发的一个广告位配置(adchannel/find)，自定义广告也用它描述。
 */
public class AdChannelCodeVO implements Serializable {
    /** 广告渠道：CSJ、GDT、BD、SIGMOB、KS */
    private String channel;
    private String channelAppId;
    private String appKey;
    /** 广告位类型，如 SPLASH、JH_REWARD */
    private String codeType;
    private String codeId;
    /**
     * Boxed, so it is null when the value is absent and must be checked before unboxing or doing
     * arithmetic with it.
     */
    private Integer codeWeight;
    /**
     * Optional; like the other String fields, it stays null when not supplied.
     */
    private String secondChannel;
    /** 自定义广告：2 应用 3 小程序 4、6 快应用/链接 5 H5 */
    private String adType;
    /** 自定义广告样式：1 大图 2、3 图文 */
    private String adStyle;
    private String adTitle;
    private String adDesc;
    private String adIcon;
    private String adPath;

    public String getChannel() {
        return channel;
    }

    public String getChannelAppId() {
        return channelAppId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCodeType() {
        return codeType;
    }

    public String getCodeId() {
        return codeId;
    }

    public Integer getCodeWeight() {
        return codeWeight;
    }

    public String getSecondChannel() {
        return secondChannel;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public String getAdIcon() {
        return adIcon;
    }

    public String getAdPath() {
        return adPath;
    }
}
