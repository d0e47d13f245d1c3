/*
 * Models a news-list response made of an int code, a String message and a ResultBean payload. The
 * payload holds three separate lists of DataBean entries plus a stat string. Each DataBean carries
 * article fields alongside optional KsFeedAd, TTNativeExpressAd and NativeADData objects, so the
 * same element type can hold article data, ad objects or both. Accessors store and return
 * references unchanged, with no filtering, copying or null handling.
 */
package com.xr.xrsdk.entity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.sigmob.windad.natives.NativeADData;

import java.util.List;

/**
 * 新闻实体类
 */
public class NewsBean {

    /**
     * code is a primitive int, so an unset code reads 0 and cannot be told apart from a response
     * that really sent 0.
     */
    private int code;
    /**
     * data is null until set, so a chain such as getData().getNewsList() needs a null check on
     * both the ResultBean and the list.
     */
    private ResultBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public ResultBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ResultBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so a ResultBean needs no NewsBean instance and can be created with new
     * NewsBean.ResultBean().
     */
    public static class ResultBean {

        /**
         * The three lists are separate references. Each setter stores the caller's list itself, so
         * later changes to that list show through the getters, and the same list may be passed to
         * more than one setter.
         */
        private List<DataBean> hotList;
        private List<DataBean> loveList;
        private List<DataBean> newsList;
        private String stat;

        public List<DataBean> getHotList() {
            return hotList;
        }

        public List<DataBean> getLoveList() {
            return loveList;
        }

        public List<DataBean> getNewsList() {
            return newsList;
        }

        public String getStat() {
            return stat;
        }

        public void setHotList(List<DataBean> hotList) {
            this.hotList = hotList;
        }

        public void setLoveList(List<DataBean> loveList) {
            this.loveList = loveList;
        }

        public void setNewsList(List<DataBean> newsList) {
            this.newsList = newsList;
        }

        public void setStat(String stat) {
            this.stat = stat;
        }

        /**
         * Static nested inside ResultBean and created with new NewsBean.ResultBean.DataBean(); one
         * instance is one entry in one of the lists.
         */
        public static class DataBean {

            private String category;
            private String content;
            private String covers;
            private String fxTitle;
            private String id;
            private String infoId;
            /**
             * ksFeedAd, nativeExpressAd and sigmobAd are each null unless set. Nothing limits an
             * entry to one of them, so code that renders an entry must pick one when several are
             * present.
             */
            private KsFeedAd ksFeedAd;
            private String link;
            /**
             * nativeExpressADView is typed Object, so any value is accepted; readers must cast it
             * to the type they expect and get a ClassCastException if another type was stored.
             */
            private Object nativeExpressADView;
            private TTNativeExpressAd nativeExpressAd;
            private String publishTime;
            private NativeADData sigmobAd;
            private String source;
            /**
             * The three thumbnail fields are independent strings, and their accessors keep the
             * underscore names, e.g. getThumbnail_pic_s02().
             */
            private String thumbnail_pic_s;
            private String thumbnail_pic_s02;
            private String thumbnail_pic_s03;
            private String title;
            /**
             * type is a primitive int with no constants defined here, so an entry whose type was
             * never set reads 0.
             */
            private int type;

            public String getCategory() {
                return category;
            }

            public String getContent() {
                return content;
            }

            public String getCovers() {
                return covers;
            }

            public String getFxTitle() {
                return fxTitle;
            }

            public String getId() {
                return id;
            }

            public String getInfoId() {
                return infoId;
            }

            public KsFeedAd getKsFeedAd() {
                return ksFeedAd;
            }

            public String getLink() {
                return link;
            }

            public Object getNativeExpressADView() {
                return nativeExpressADView;
            }

            public TTNativeExpressAd getNativeExpressAd() {
                return nativeExpressAd;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public NativeADData getSigmobAd() {
                return sigmobAd;
            }

            public String getSource() {
                return source;
            }

            public String getThumbnail_pic_s() {
                return thumbnail_pic_s;
            }

            public String getThumbnail_pic_s02() {
                return thumbnail_pic_s02;
            }

            public String getThumbnail_pic_s03() {
                return thumbnail_pic_s03;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCovers(String covers) {
                this.covers = covers;
            }

            public void setFxTitle(String fxTitle) {
                this.fxTitle = fxTitle;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInfoId(String infoId) {
                this.infoId = infoId;
            }

            public void setKsFeedAd(KsFeedAd ksFeedAd) {
                this.ksFeedAd = ksFeedAd;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setNativeExpressADView(Object nativeExpressADView) {
                this.nativeExpressADView = nativeExpressADView;
            }

            public void setNativeExpressAd(TTNativeExpressAd nativeExpressAd) {
                this.nativeExpressAd = nativeExpressAd;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public void setSigmobAd(NativeADData sigmobAd) {
                this.sigmobAd = sigmobAd;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setThumbnail_pic_s(String thumbnail_pic_s) {
                this.thumbnail_pic_s = thumbnail_pic_s;
            }

            public void setThumbnail_pic_s02(String thumbnail_pic_s02) {
                this.thumbnail_pic_s02 = thumbnail_pic_s02;
            }

            public void setThumbnail_pic_s03(String thumbnail_pic_s03) {
                this.thumbnail_pic_s03 = thumbnail_pic_s03;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
