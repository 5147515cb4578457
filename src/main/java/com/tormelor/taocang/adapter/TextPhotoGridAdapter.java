/*
 * Works like a photo upload grid whose first cell also carries a text note. getItemCount adds one
 * trailing add cell while fewer than maxCount photos exist. onBindViewHolder picks the photo
 * layout or the add layout for each cell and shows the note only at position 0. An empty string as
 * the first entry is treated as an empty slot, so that cell shows the add layout together with the
 * note. Taps and delete taps reach one TextItemClickListener with type 11 or 22, and getData
 * exposes the same list the caller passed in.
 */
package com.tormelor.taocang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Name: TextPhotoGridAdapter
 * @Describe: 带文字提示的添加照片适配器
 */
public class TextPhotoGridAdapter extends RecyclerView.Adapter<TextPhotoGridAdapter.TextPhotoGridViewHolder> {

    private Context context;
    private List<String> photos;
    private int maxCount;

    /**
     * Keeps a reference to the caller's list, not a copy; maxCount is the photo count at which the
     * add cell disappears.
     */
    public TextPhotoGridAdapter(Context context, ArrayList<String> photos, int maxCount) {
        this.context = context;
        this.photos = photos;
        this.maxCount = maxCount;
    }

    @Override
    public TextPhotoGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextPhotoGridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text_photo_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final TextPhotoGridViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.deleteView.setTag(position);
        // With maxCount 3 and photos ["", "a.jpg"] there are 3 cells: position 0 shows the add
        // layout with the note, position 1 the photo, and position 2 a plain add cell.
        if (photos.size() < maxCount) {
            if (photos.size() == 0) {
                holder.addLayout.setVisibility(View.VISIBLE);
                holder.photoLayout.setVisibility(View.GONE);
                // With no photos the single add cell hides the note, unlike position 0 when photos
                // exist.
                holder.textView.setVisibility(View.GONE);
            } else if (position < photos.size()) {
                holder.addLayout.setVisibility(View.GONE);
                holder.photoLayout.setVisibility(View.VISIBLE);
                GlideUtils.loadPhotoWithTransformation(context, photos.get(position), holder.photoView, 0);
                // Position 0 always keeps the note visible; an empty string there switches the
                // cell from the photo layout to the add layout.
                if (position == 0) {
                    if ("".equals(photos.get(0))) {
                        holder.photoLayout.setVisibility(View.GONE);
                        holder.addLayout.setVisibility(View.VISIBLE);
                        holder.textView.setVisibility(View.VISIBLE);
                    } else {
                        holder.textView.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.textView.setVisibility(View.GONE);
                }
            } else {
                // The trailing add cell never shows the note.
                holder.addLayout.setVisibility(View.VISIBLE);
                holder.photoLayout.setVisibility(View.GONE);
                holder.textView.setVisibility(View.GONE);
            }
        } else {
            // At the cap every cell is a photo, and only the first one shows the note.
            GlideUtils.loadPhotoWithTransformation(context, photos.get(position), holder.photoView, 0);
            holder.addLayout.setVisibility(View.GONE);
            holder.photoLayout.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.textView.setVisibility(View.VISIBLE);
            } else {
                holder.textView.setVisibility(View.GONE);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the position matches the holder's current place in the
                // layout.
                int position = holder.getLayoutPosition();
                if (itemClickListener != null) {
                    // Type 11 marks a tap on the whole cell and 22 a tap on the delete icon; add
                    // cells also report 11, so position tells them apart.
                    itemClickListener.onItemClick(11, holder.itemView, position);
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(22, holder.itemView, position);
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
        // A null or empty list still yields one cell, the add cell, which onBindViewHolder shows
        // without the note.
        if (photos == null || photos.size() == 0) {
            return 1;
        }
        if (photos.size() < maxCount) {
            return photos.size() + 1;
        } else {
            return photos.size();
        }
    }

    /**
     * Returns the live list passed to the constructor, so edits through it change the grid after
     * the next notify call.
     */
    public List<String> getData() {
        return photos;
    }

    public void setOnItemClickListener(TextItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * @Name: TextPhotoGridViewHolder
     * @Describe: 装载带文字照片ViewHolder
     */
    public class TextPhotoGridViewHolder extends RecyclerView.ViewHolder {

        private ImageView photoView;
        private ImageView deleteView;
        private RelativeLayout addLayout;
        private RelativeLayout photoLayout;
        private TextView textView;

        public TextPhotoGridViewHolder(View itemView) {
            super(itemView);
            ImageView addView = (ImageView) itemView.findViewById(R.id.iv_add);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_del);
            addLayout = (RelativeLayout) itemView.findViewById(R.id.rl_add);
            photoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_photo);
            textView = (TextView) itemView.findViewById(R.id.note);
        }
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored until then.
     */
    protected TextItemClickListener itemClickListener;

    public interface TextItemClickListener {
        void onItemClick(int type, View view, int position);
    }

    /**
     * Long presses are reported only while this field is non-null.
     */
    protected TextItemLongClickListener itemLongClickListener;

    public interface TextItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
