package ext.ad.sdk.download.core.entity;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.compliance.ApkDownloadComplianceInterface;

import java.util.List;

/** Stand-in for the download-ad service's app ad: texts, images and the GDT ad behind it. */
public class AdItem {
    public String icon;
    public String title;
    public String description;
    public String image;
    public List<String> imageList;
    public ApkDownloadComplianceInterface complianceInfo;
    public NativeUnifiedADData nativeAd;
    String packageName;

    public String getPackageName() {
        return packageName;
    }
}
