package com.qq.e.ads.nativ;

/** Stand-in for the GDT (Tencent ad network) SDK's self-rendered ad data: the download-info link of its app. */
public interface NativeUnifiedADData {
    String getApkInfoUrl();
}
