/*
 * Maps each market channel to the integer that getChannel returns; GDT is 1.
 */
package com.xr.coresdk.config;

/**
 * 应用市场渠道，传给广点通 GlobalSetting.setChannel
 */
public enum MarketChannelEnum {
    GDT(1);

    private final int channel;

    MarketChannelEnum(int channel) {
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }
}
