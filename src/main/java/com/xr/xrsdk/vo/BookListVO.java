/*
 * Holds the editor pick list and the rank list of BookInfo, readable through getters only.
 */
package com.xr.xrsdk.vo;

import com.xr.xrsdk.entity.BookInfo;
import java.util.List;

/**
 * 小说首页：主编推荐与排行榜
 */
public class BookListVO {
    private List<BookInfo> editorList;
    private List<BookInfo> rankList;

    public List<BookInfo> getEditorList() {
        return editorList;
    }

    public List<BookInfo> getRankList() {
        return rankList;
    }
}
