/*
 * Holds the parsed news detail response as a tree: data leads to one ResultBean, which holds the
 * article and two lists. Every member is a getter over a field with no setter, so any field that
 * nothing filled is returned as null.
 */
package com.xr.xrsdk.entity;

import java.util.List;

/**
 * 新闻详情 /news/detail 返回结果：正文、猜你喜欢与热门列表。
 * 列表项与新闻列表的 NewsBean.ResultBean.DataBean 字段相同。
 */
public class DetailNewsBean {
    private ResultBean data;

    public ResultBean getData() {
        return data;
    }

    public static class ResultBean {
        private NewsDetail newsDetail;
        /**
         * loveList and hotList use different subclasses of the same DataBean, so code can tell the
         * items of the two lists apart by type.
         */
        private List<LoveDataBean> loveList;
        private List<HotDataBean> hotList;

        public NewsDetail getNewsDetail() {
            return newsDetail;
        }

        public List<LoveDataBean> getLoveList() {
            return loveList;
        }

        public List<HotDataBean> getHotList() {
            return hotList;
        }

        /**
         * Article body, whose title, content, covers and publishTime are all Strings, so the
         * caller formats or parses publishTime itself.
         */
        public static class NewsDetail {
            private String title;
            private String content;
            private String covers;
            private String publishTime;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCovers() {
                return covers;
            }

            public String getPublishTime() {
                return publishTime;
            }
        }

        /** 猜你喜欢 */
        public static class LoveDataBean extends NewsBean.ResultBean.DataBean {
        }

        /** 热门新闻，也承载混排的广告和分享行 */
        public static class HotDataBean extends NewsBean.ResultBean.DataBean {
        }
    }
}
