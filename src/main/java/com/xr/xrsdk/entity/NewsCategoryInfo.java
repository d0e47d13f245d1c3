package com.xr.xrsdk.entity;

/**
 * 新闻模块配置中的新闻分类
 */
public class NewsCategoryInfo {
}
