/*
 * Callback for a tapped list row, given the row's view and its position.
 */
package com.xr.xrsdk.adapter;

import android.view.View;

/**
 * 列表条目点击
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
