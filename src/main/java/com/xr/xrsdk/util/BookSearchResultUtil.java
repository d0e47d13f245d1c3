/*
 * Wraps the filtered book search reply as a nullable code plus one BookSearchListVO.
 */
package com.xr.xrsdk.util;

import com.xr.xrsdk.vo.BookSearchListVO;

/**
 * bookapi/book/searchlist 返回结果
 */
public class BookSearchResultUtil {
    private Integer code;
    private BookSearchListVO result;

    public Integer getCode() {
        return code;
    }

    public BookSearchListVO getResult() {
        return result;
    }
}
