package com.xr.xrsdk.common;

/**
 * 新闻接口与 H5 详情页地址
 */
public class AdInfo {
    /** 新闻接口地址，路径以 / 开头拼接 */
    public static final String SDK_NEWS_DETAIL_API_URL = "http://articles.example";
    /** 新闻接口的 urlKey 参数 */
    public static final String SDK_NEWS_DETAIL_URLKEY = "xrsdk";
    /** H5 新闻详情页地址 */
    public static final String SDK_NEWS_DETAIL_DOMAIN = "http://articles.example/h5";
}
