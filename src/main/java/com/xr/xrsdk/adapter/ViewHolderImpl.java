/*
 * Base for item holders that inflate their own row. createItemView inflates the layout id a
 * subclass returns from getItemLayoutId and stores the view and context, which findById,
 * getItemView and getContext read. Before createItemView runs, those getters return null and
 * findById throws NullPointerException.
 */
package com.xr.xrsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolderImpl<T> implements IViewHolder<T> {
    private View view;
    private Context context;

    @Override
    public View createItemView(ViewGroup parent) {
        view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        this.context = parent.getContext();
        return view;
    }

    @Override
    public void onClick() {
    }

    public abstract int getItemLayoutId();

    @SuppressWarnings("unchecked")
    public <V extends View> V findById(int id) {
        return (V) view.findViewById(id);
    }

    public View getItemView() {
        return view;
    }

    public Context getContext() {
        return context;
    }
}
