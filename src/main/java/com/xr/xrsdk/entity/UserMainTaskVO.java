/*
 * Groups one main task with its sub-tasks: module, name, title, description, a cnzz code, a home
 * page and the list of UserSubTaskVO entries. Setters store values and the list reference
 * unchanged.
 */
package com.xr.xrsdk.entity;

import java.util.List;

public class UserMainTaskVO {
    /**
     * Integer wrapper, so module can be null; unboxing an unset value throws NullPointerException.
     */
    private Integer module;
    private String name;
    private String title;
    private String description;
    /**
     * Null until set; the getter returns this same list, so changes made through it reach this
     * object.
     */
    private List<UserSubTaskVO> data;
    private String cnzzCode;
    private String homePage;

    public String getCnzzCode() {
        return cnzzCode;
    }

    public List<UserSubTaskVO> getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getHomePage() {
        return homePage;
    }

    public Integer getModule() {
        return module;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setCnzzCode(String cnzzCode) {
        this.cnzzCode = cnzzCode;
    }

    public void setData(List<UserSubTaskVO> data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public void setModule(Integer module) {
        this.module = module;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
