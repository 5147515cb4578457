/*
 * Base row holder that either inflates its item layout into the parent without attaching it or
 * wraps a given view. Subclasses fill the row through setData.
 */
package com.tormelor.taocang.base;

import android.annotation.SuppressLint;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRecyclerHolder<B> extends RecyclerView.ViewHolder {

    private SparseArray<View> viewArray = new SparseArray<>();

    @SuppressLint("ResourceType")
    public BaseRecyclerHolder(@IdRes int layoutId, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public BaseRecyclerHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(B data);

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        // Child views are cached by id, so findViewById runs once per id. A missing id stores
        // null, which reads as a miss, so that id is searched again on the next call.
        View view = viewArray.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            viewArray.put(id, view);
        }
        return (T) view;
    }
}
