/*
 * Draws a row of category names in which one index is marked as selected. The selected row gets a
 * selected name view, a visible check icon and a 1.1 scale. Every other row is unselected, with a
 * hidden icon and a 0.9 scale. The selection is plain state in the adapter that the caller reads
 * and writes.
 */
package com.tormelor.taocang.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseRecyclerAdapter;
import com.tormelor.taocang.base.BaseRecyclerHolder;
import com.tormelor.taocang.data.callback.CollectCateCallback;

public class HomeCategoryAdapter extends BaseRecyclerAdapter<CollectCateCallback.DataBean> {

    /**
     * Defaults to 0, so the first category shows as selected until the caller sets another index.
     */
    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void bindToViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CollectCateCallback.DataBean category = (CollectCateCallback.DataBean) items.get(position);
        CategoryHolder holder = (CategoryHolder) viewHolder;
        holder.setData(category);

        // Both branches set every property, since a recycled holder may still carry the other
        // state.
        if (position == getSelectedPosition()) {
            holder.getView(R.id.tv_name).setSelected(true);
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_category).setScaleX(1.1f);
            holder.getView(R.id.layout_category).setScaleY(1.1f);
        } else {
            holder.getView(R.id.tv_name).setSelected(false);
            holder.selectedIcon.setVisibility(View.GONE);
            holder.getView(R.id.layout_category).setScaleX(0.9f);
            holder.getView(R.id.layout_category).setScaleY(0.9f);
        }

    }

    @Override
    public RecyclerView.ViewHolder getCommonViewHolder(ViewGroup parent) {
        return new CategoryHolder(R.layout.item_category2, parent);
    }

    /**
     * Only stores the index. Rows change their look only when they are bound again, so the caller
     * has to trigger a rebind, for example with notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class CategoryHolder extends BaseRecyclerHolder<CollectCateCallback.DataBean> {

        private TextView nameText = getView(R.id.tv_name);
        private ImageView selectedIcon = getView(R.id.iv_selected);


        public CategoryHolder(int resId, ViewGroup parent) {
            super(resId, parent);
        }

        @Override
        public void setData(CollectCateCallback.DataBean data) {
            if (data == null) {
                return;
            }
            nameText.setText(data.getCateName());
        }
    }
}
