/*
 * Shows a grid of chosen photo paths for multi-image upload, followed by one add cell while fewer
 * than maxCount photos are present. getItemCount decides how many cells exist, and
 * onBindViewHolder shows either the photo layout or the add layout in each one. Taps and delete
 * taps go to one OnItemClickListener with a numeric type; long presses go to a separate long-click
 * listener. The photos list is the caller's own, so the caller changes it and then notifies this
 * adapter.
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

/**
 * @Name: PhotoGridAdapter
 * @Describe: 多图上传holder
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoGridViewHolder> {

    private Context context;
    private List<String> photos;
    private int maxCount;

    /**
     * Keeps a reference to the caller's list, not a copy; maxCount is the photo count at which the
     * add cell disappears.
     */
    public PhotoGridAdapter(Context context, ArrayList<String> photos, int maxCount) {
        this.context = context;
        this.photos = photos;
        this.maxCount = maxCount;
    }

    @Override
    public PhotoGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoGridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final PhotoGridViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.deleteView.setTag(position);
        // Below the cap the last cell is the add cell. With maxCount 9 and 3 photos, positions 0
        // to 2 show photos and position 3 shows the add layout; an empty list shows only the add
        // cell.
        if (photos.size() < maxCount) {
            if (photos.size() == 0) {
                holder.addLayout.setVisibility(View.VISIBLE);
                holder.photoLayout.setVisibility(View.GONE);
            } else if (position < photos.size()) {
                holder.addLayout.setVisibility(View.GONE);
                holder.photoLayout.setVisibility(View.VISIBLE);
                GlideUtils.loadPhotoWithTransformation(context, photos.get(position), holder.photoView, 0);
            } else {
                holder.addLayout.setVisibility(View.VISIBLE);
                holder.photoLayout.setVisibility(View.GONE);
            }
        } else {
            GlideUtils.loadPhotoWithTransformation(context, photos.get(position), holder.photoView, 0);
            holder.addLayout.setVisibility(View.GONE);
            holder.photoLayout.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens and not taken from the bind, so it
                // matches the holder's current place in the layout.
                int position = holder.getLayoutPosition();
                if (itemClickListener != null) {
                    // Type 33 marks a tap on the whole cell and 44 a tap on the delete icon. Photo
                    // cells and the add cell both report 33, so a listener tells them apart by
                    // position.
                    itemClickListener.onItemClick(33, holder.itemView, position);
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(44, holder.itemView, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getLayoutPosition();
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(holder.itemView, position);
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields one cell, the add cell.
        if (photos == null || photos.size() == 0) {
            return 1;
        }
        if (photos.size() < maxCount) {
            // One extra cell for the add button, e.g. 3 photos with maxCount 9 gives 4 cells.
            return photos.size() + 1;
        } else {
            return photos.size();
        }
    }

    public class PhotoGridViewHolder extends RecyclerView.ViewHolder {
        private ImageView photoView;
        private ImageView deleteView;
        private RelativeLayout addLayout;
        private RelativeLayout photoLayout;

        public PhotoGridViewHolder(View itemView) {
            super(itemView);
            ImageView addView = (ImageView) itemView.findViewById(R.id.iv_add);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_del);
            addLayout = (RelativeLayout) itemView.findViewById(R.id.rl_add);
            photoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_photo);
        }
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored until then.
     */
    protected OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int type, View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Long presses are reported only while this field is non-null.
     */
    protected OnItemLongClickListener itemLongClickListener;

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }


}
