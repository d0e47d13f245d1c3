package com.qq.e.comm.compliance;

/** Stand-in for the GDT (Tencent ad network) SDK's download-compliance info of an app ad. */
public interface ApkDownloadComplianceInterface {
    String getApkInfoUrl();
}
