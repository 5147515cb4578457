/*
 * Shows a list of strings in which one position, set through setSelectedPosition, is drawn in the
 * selected state. Each bind sets or clears selection on item_select_text, so a recycled row drops
 * an old highlight.
 */
package com.tormelor.taocang.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseRecyclerAdapter;
import com.tormelor.taocang.base.BaseRecyclerHolder;

public class SelectableTextAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Defaults to 0, so the first row shows as selected until another position is set.
     */
    private int selectedPosition;

    /**
     * Only stores the index. Rows change once the caller notifies the adapter and they are bound
     * again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected void bindToViewHolder(RecyclerView.ViewHolder holder, int position) {
        String cate = items.get(position);
        SelectableTextHolder cateHolder = (SelectableTextHolder) holder;
        cateHolder.setData(cate);
        // Both branches run on every bind, so a reused holder that showed the old selection is
        // cleared.
        if (position == selectedPosition)
            cateHolder.getView(R.id.item_select_text).setSelected(true);
        else
            cateHolder.getView(R.id.item_select_text).setSelected(false);
    }

    @Override
    public RecyclerView.ViewHolder getCommonViewHolder(ViewGroup parent) {
        return new SelectableTextHolder(R.layout.layout_selectable_text_item, parent);
    }

    class SelectableTextHolder extends BaseRecyclerHolder<String> {

        private TextView textView;

        public SelectableTextHolder(int layoutRes, ViewGroup parent) {
            super(layoutRes, parent);
            textView = getView(R.id.item_select_text);
        }

        @Override
        public void setData(String cate) {
            // A null string leaves the text the reused holder already had.
            if (cate == null) return;
            textView.setText(cate);
        }
    }
}
