/*
 * EasyAdapter calls createItemView and then initView once per new row, and onBind each time a row
 * is shown.
 */
package com.xr.xrsdk.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * EasyAdapter 的条目：创建视图、初始化控件、绑定数据
 */
public interface IViewHolder<T> {
    View createItemView(ViewGroup parent);

    void initView();

    void onBind(T data, int pos);

    void onClick();
}
