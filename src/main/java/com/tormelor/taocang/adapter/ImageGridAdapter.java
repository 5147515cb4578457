/*
 * Shows a grid of picture paths and adds one trailing add cell while there are fewer than maxCount
 * pictures. getItemCount and onBindViewHolder agree on the layout: positions below pictures.size()
 * show a photo, and the extra last position shows the add layout. A tap on a cell or on its delete
 * button reaches the ImageGridClickListener with type 11 or 22, and a long press reaches the
 * long-click listener. Each reports the holder's current layout position. The pictures list is
 * held by reference, so changes its owner makes show up once the adapter is notified.
 */
package com.tormelor.taocang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tormelor.taocang.R;
import com.tormelor.taocang.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageGridHolder> {

    private Context context;
    private List<String> pictures;
    protected ImageGridClickListener clickListener;
    /**
     * Protected field with no setter, unlike clickListener, so it is assigned directly from this
     * package or a subclass.
     */
    protected ImageGridLongClickListener longClickListener;
    /**
     * Upper limit on pictures. Once it is reached, the add cell is no longer shown.
     */
    private int maxCount;

    public ImageGridAdapter(Context context, ArrayList<String> pictures, int maxCount) {
        this.context = context;
        this.pictures = pictures;
        this.maxCount = maxCount;
    }

    @Override
    public void onBindViewHolder(final ImageGridHolder holder, final int position) {
        holder.itemView.setTag(position);
        holder.deleteButton.setTag(position);
        // Below the limit, the last cell is the add cell. With maxCount 9 and 4 pictures,
        // positions 0 to 3 show photos and position 4 shows the add layout.
        if (pictures.size() < maxCount) {
            // With no pictures, the single cell that getItemCount reports is the add cell.
            if (pictures.size() == 0) {
                holder.addLayout.setVisibility(View.VISIBLE);
                holder.photoLayout.setVisibility(View.GONE);
            } else if (position < pictures.size()) {
                holder.addLayout.setVisibility(View.GONE);
                holder.photoLayout.setVisibility(View.VISIBLE);
                GlideUtils.loadPhotoWithTransformation(context, pictures.get(position), holder.photoView, 0);
            } else {
                holder.addLayout.setVisibility(View.VISIBLE);
                holder.photoLayout.setVisibility(View.GONE);
            }
        } else {
            // At or above the limit, every position maps to a picture, so no add cell is drawn.
            GlideUtils.loadPhotoWithTransformation(context, pictures.get(position), holder.photoView, 0);
            holder.addLayout.setVisibility(View.GONE);
            holder.photoLayout.setVisibility(View.VISIBLE);
        }
        // Type 11 marks a tap on the cell itself, and that includes the add cell.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 得到当前点击的position,不能直接使用position
                int index = holder.getLayoutPosition();
                if (clickListener != null)
                    clickListener.onItemClick(11, holder.itemView, index);
            }
        });
        // Type 22 marks the delete button. The listener receives the row view, not the button.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 得到当前点击的position,不能直接使用position
                int index = holder.getLayoutPosition();
                if (clickListener != null)
                    clickListener.onItemClick(22, holder.itemView, index);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 得到当前点击的position,不能直接使用position
                int index = holder.getLayoutPosition();
                if (longClickListener != null)
                    longClickListener.onItemLongClick(holder.itemView, index);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields one cell so that the add cell appears.
        if (pictures == null || pictures.size() == 0) return 1;
        // Example with maxCount 9: 4 pictures give 5 cells and 9 pictures give 9 cells.
        if (pictures.size() < maxCount) {
            return pictures.size() + 1;
        }
        return pictures.size();
    }

    @Override
    public ImageGridHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_item, viewGroup, false);
        return new ImageGridHolder(view);
    }

    public void setClickListener(ImageGridClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class ImageGridHolder extends RecyclerView.ViewHolder {

        private RelativeLayout addLayout;
        private RelativeLayout photoLayout;
        private ImageView photoView;
        private ImageView deleteButton;

        /**
         * Keeps the add and photo layouts, the photo view and the delete button, and
         * onBindViewHolder switches between the two layouts.
         */
        public ImageGridHolder(View itemView) {
            super(itemView);
            ImageView addButton = itemView.findViewById(R.id.image_add_button);
            photoView = itemView.findViewById(R.id.item_image_photo);
            deleteButton = itemView.findViewById(R.id.delete_button);
            addLayout = itemView.findViewById(R.id.image_item_add_layout);
            photoLayout = itemView.findViewById(R.id.image_item_photo_layout);
        }
    }

    public interface ImageGridClickListener {
        void onItemClick(int type, View view, int position);
    }

    public interface ImageGridLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
