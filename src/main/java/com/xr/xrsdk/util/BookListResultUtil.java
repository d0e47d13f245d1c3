/*
 * Wraps the book home reply as a nullable code plus one BookListVO.
 */
package com.xr.xrsdk.util;

import com.xr.xrsdk.vo.BookListVO;

/**
 * bookapi/book/booklist 返回结果
 */
public class BookListResultUtil {
    private Integer code;
    private BookListVO result;

    public Integer getCode() {
        return code;
    }

    public BookListVO getResult() {
        return result;
    }
}
