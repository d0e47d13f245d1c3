/*
 * Holds one category filter option as type and gender strings, plus a selected flag that the UI
 * can toggle through setSelected. It has no logic beyond its getters and setters.
 */
package com.xr.xrsdk.entity;

/**
 * 书籍分类筛选项：性别（1 男生，2 女生）与类型，selected 为选中
 */
public class BookCategoryItemEntity {
    private String type;
    private String gender;
    private boolean selected;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
