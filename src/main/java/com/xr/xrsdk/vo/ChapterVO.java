/*
 * Holds one chapter's id, title and text, each read through a getter; the class declares no
 * setters.
 */
package com.xr.xrsdk.vo;

/**
 * 书籍的一章：标题与正文
 */
public class ChapterVO {
    private Integer chapterId;
    private String title;
    private String content;

    public Integer getChapterId() {
        return chapterId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
