/*
 * Holds one download-task ad: display text and images, plus the AdItem and AdLoader it was built
 * from. AdContainer.setAdModel reads adDownLoad and adMetaInfo and hands both to the loader
 * together with its views, so both must be set before an instance reaches that method.
 */
package com.xr.xrsdk.entity;

import ext.ad.sdk.download.core.entity.AdItem;
import ext.ad.sdk.download.core.loader.AdLoader;
import java.util.List;

/**
 * 下载任务广告：由 XRShDownloader 按开放的金币任务配上的下载广告
 */
public class CoralAd {
    private String icon;
    private String title;
    private String description;
    private String orderId;
    /**
     * This AdItem is passed back to adDownLoad when the card is bound, and a null here reaches
     * that call unchanged.
     */
    private AdItem adMetaInfo;
    /**
     * image holds one picture string and imageList holds several; the class does not keep the two
     * in step.
     */
    private String image;
    private List<String> imageList;
    private String packageName;
    /**
     * If this field is still null, setAdModel throws NullPointerException at getAdDownLoad().F.
     */
    private AdLoader adDownLoad;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public AdItem getAdMetaInfo() {
        return adMetaInfo;
    }

    public void setAdMetaInfo(AdItem adMetaInfo) {
        this.adMetaInfo = adMetaInfo;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public AdLoader getAdDownLoad() {
        return adDownLoad;
    }

    public void setAdDownLoad(AdLoader adDownLoad) {
        this.adDownLoad = adDownLoad;
    }
}
