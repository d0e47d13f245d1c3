/*
 * Holds one page of BookInfo results, exposed only through getData.
 */
package com.xr.xrsdk.vo;

import com.xr.xrsdk.entity.BookInfo;
import java.util.List;

/**
 * 分类筛选的一页书籍
 */
public class BookSearchListVO {
    private List<BookInfo> data;

    public List<BookInfo> getData() {
        return data;
    }
}
