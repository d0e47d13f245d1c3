/*
 * Wraps the chapter list reply as a boxed code that may be null, plus one BookChapterListVO
 * result.
 */
package com.xr.xrsdk.util;

import com.xr.xrsdk.vo.BookChapterListVO;

/**
 * bookapi/book/chapterlist 返回结果
 */
public class BookChapterResultUtil {
    private Integer code;
    private BookChapterListVO result;

    public Integer getCode() {
        return code;
    }

    public BookChapterListVO getResult() {
        return result;
    }
}
