/*
 * Nests the chapters two levels down: getData, then getData again, yields the ChapterVO list, and
 * either level may be null.
 */
package com.xr.xrsdk.vo;

import java.util.List;

/**
 * 书籍章节列表，data 为一页章节
 */
public class BookChapterListVO {
    private ChapterPage data;

    public ChapterPage getData() {
        return data;
    }

    public static class ChapterPage {
        private List<ChapterVO> data;

        public List<ChapterVO> getData() {
            return data;
        }
    }
}
