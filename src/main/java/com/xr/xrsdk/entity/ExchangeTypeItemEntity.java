/*
 * Holds one selectable exchange option, with type, account and real name as text plus selected and
 * auth flags, each read and written through plain accessors.
 */
package com.xr.xrsdk.entity;

/**
 * 兑换可选类型组件
 */
public class ExchangeTypeItemEntity {
    private String type;
    private String account;
    private String realName;
    /**
     * selected and auth are primitive booleans, so a new item starts with both false and neither
     * can be null.
     */
    private boolean selected;
    private boolean auth;

    public String getAccount() {
        return account;
    }

    public String getRealName() {
        return realName;
    }

    public String getType() {
        return type;
    }

    public boolean isAuth() {
        return auth;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }
}
