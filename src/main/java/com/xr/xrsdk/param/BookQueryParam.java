/*
 * Collects book query filters and paging through setters only; nothing in the class reads them
 * back.
 */
package com.xr.xrsdk.param;

/**
 * 书籍接口请求参数，空字符串表示不限
 */
public class BookQueryParam {
    private String gender;
    private String name;
    private String state;
    private String type;
    private String urlKey;
    /**
     * Unset page fields stay 0 and unset string fields stay null.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * bookId is a String here while BookInfo.getBookId is an Integer, so callers convert it, for
     * example with String.valueOf.
     */
    private String bookId;

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
