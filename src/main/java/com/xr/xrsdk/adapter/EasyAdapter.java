/*
 * Base adapter that keeps its own copy of the items, so subclasses only supply a holder for each
 * view type. getView creates a holder, stores it as the view's tag and initialises its controls
 * once for each new row, and rebinds the data on every call. refreshItems replaces the whole list
 * and notifies the ListView.
 */
package com.xr.xrsdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器：条目视图由 IViewHolder 创建，holder 存在视图的 tag 里复用
 */
public abstract class EasyAdapter<T> extends BaseAdapter {
    private final List<T> mList = new ArrayList<>();

    protected abstract IViewHolder<T> onCreateViewHolder(int viewType);

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        IViewHolder<T> holder;
        if (convertView == null) {
            holder = onCreateViewHolder(getItemViewType(position));
            convertView = holder.createItemView(parent);
            convertView.setTag(holder);
            // Runs only for newly created views, after the view exists and the holder has been
            // attached as its tag.
            holder.initView();
        } else {
            // Recycled views come from this adapter, so the tag already holds the holder that was
            // created for the view.
            holder = (IViewHolder<T>) convertView.getTag();
        }
        holder.onBind(getItem(position), position);
        return convertView;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    public void refreshItems(List<T> list) {
        mList.clear();
        // Copies the items, so later changes to the caller's list are not seen; a null list
        // throws.
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
