package com.qq.e.comm.managers.setting;

/** Stand-in for the GDT (Tencent ad network) SDK's global settings: the market channel and mediation flag. */
public class GlobalSetting {
    private static int channel;
    private static boolean enableMediationTool;

    public static void setChannel(int value) {
        channel = value;
    }

    public static void setEnableMediationTool(boolean value) {
        enableMediationTool = value;
    }
}
