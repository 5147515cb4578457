/*
 * Binds category entries from the base adapter's items list to rows that show an icon and a name.
 * getCommonViewHolder creates each row from the item layout. bindToViewHolder passes the entry to
 * the holder's setData, which loads the icon through GlideUtils with the stored context and sets
 * the name.
 */
package com.tormelor.taocang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseRecyclerAdapter;
import com.tormelor.taocang.base.BaseRecyclerHolder;
import com.tormelor.taocang.data.callback.CollectCateCallback;
import com.tormelor.taocang.util.GlideUtils;

/**
 * @Name: CategoryAdapter
 * @Describe: 关注分类列表适配器
 */
public class CategoryAdapter extends BaseRecyclerAdapter {

    /**
     * Kept for image loading in the holder, which as an inner class reads it from the adapter.
     */
    private Context context;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindToViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Entries in items must be CollectCateCallback.DataBean, or this cast throws
        // ClassCastException.
        CollectCateCallback.DataBean data = (CollectCateCallback.DataBean) items.get(position);
        ((CategoryViewHolder) holder).setData(data);
    }

    @Override
    public RecyclerView.ViewHolder getCommonViewHolder(ViewGroup parent) {
        return new CategoryViewHolder(R.layout.item_category, parent);
    }

    /**
     * @Name: CategoryViewHolder
     * @Describe: 分类列表ViewHolder
     */
    class CategoryViewHolder extends BaseRecyclerHolder<CollectCateCallback.DataBean> {

        private ImageView icon;
        private TextView name;

        public CategoryViewHolder(int layoutId, ViewGroup viewGroup) {
            super(layoutId, viewGroup);
            icon = getView(R.id.iv_icon);
            name = getView(R.id.tv_name);
        }

        @Override
        public void setData(CollectCateCallback.DataBean data) {
            // A null entry returns early, so a recycled row keeps the icon and name of its
            // previous entry.
            if (data == null) {
                return;
            }
            GlideUtils.loadPhotoWithTransformation(context, data.getIconUrl(), icon, 0);
            name.setText(data.getCateName());
        }
    }
}
