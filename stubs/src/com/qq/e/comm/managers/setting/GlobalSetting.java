package com.qq.e.comm.managers.setting;

/** Stand-in for the GDT (Tencent ad network) SDK's global settings; the stand-in has no use for the market channel or the mediation flag. */
public class GlobalSetting {
    public static void setChannel(int value) {
    }

    public static void setEnableMediationTool(boolean value) {
    }
}
