/*
 * Enum of the ad networks, each holding an integer code that setCHANNEL can change for every user
 * of that constant.
 */
package com.xr.coresdk.config;

/**
 * 枚举的广告渠道，
 * KS:快手
 * BD:百度
 * GDT:广点通
 * CSJ:穿山甲
 * SIGMOB：SIGMOB
 * OTHER:其它渠道
 */
public enum AdMobChannel  {
    KS(4),
    SIGMOB(3),
    BD(2),
    GDT(1),
    CSJ(0) ,
    OTHER(-1) ;

    private AdMobChannel(int chanel) {
        this.CHANNEL = chanel ;
    }

    public int getCHANNEL() {
        return CHANNEL;
    }

    public void setCHANNEL(int CHANNEL) {
        this.CHANNEL = CHANNEL;
    }

    /**
     * The field initializer runs before the constructor body, so each constant keeps its
     * constructor value, not 1.
     */
    private int  CHANNEL = 1 ;

}
