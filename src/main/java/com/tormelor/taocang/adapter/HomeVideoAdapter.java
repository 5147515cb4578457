/*
 * Lists home videos by title and cover image. getCommonViewHolder inflates item_home_video into a
 * VideoHolder, and bindToViewHolder passes the item at each position to its setData.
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
import com.tormelor.taocang.data.callback.GetHomeVideoCallback;
import com.tormelor.taocang.util.GlideUtils;

public class HomeVideoAdapter extends BaseRecyclerAdapter<GetHomeVideoCallback.DataBean.RecordsBean> {

    /**
     * Kept for the image loader call in the holder.
     */
    private Context context;

    public HomeVideoAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindToViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Assumes items holds only GetHomeVideoCallback.DataBean.RecordsBean entries. Anything
        // else throws ClassCastException.
        GetHomeVideoCallback.DataBean.RecordsBean data = (GetHomeVideoCallback.DataBean.RecordsBean) items.get(position);
        ((VideoHolder) viewHolder).setData(data);
    }

    @Override
    public RecyclerView.ViewHolder getCommonViewHolder(ViewGroup parent) {
        return new VideoHolder(R.layout.item_home_video, parent);
    }

    class VideoHolder extends BaseRecyclerHolder<GetHomeVideoCallback.DataBean.RecordsBean> {

        /**
         * These field initializers call getView after the superclass constructor has run, so the
         * lookups happen while the holder is being built.
         */
        private TextView titleText = getView(R.id.tv_video_title);
        private ImageView coverImage = getView(R.id.iv_video_cover);

        public VideoHolder(int resId, ViewGroup parent) {
            super(resId, parent);
        }

        @Override
        public void setData(GetHomeVideoCallback.DataBean.RecordsBean data) {
            // A null item leaves both views untouched.
            if (data == null) {
                return;
            }
            titleText.setText(data.getTitle());
            GlideUtils.loadPhotoWithTransformation(context, data.getCoverUrl(), coverImage, 0);
        }
    }
}
