/*
 * Binds video records from the base adapter's items list to rows with a title and a cover image.
 * getCommonViewHolder builds each row from the video item layout. bindToViewHolder passes the
 * record to the holder's setData, which sets the title and loads the cover URL through GlideUtils
 * with the context stored by the constructor.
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

/**
 * @Name: VideoAdapter
 * @Describe: 视频列表适配器
 */
public class VideoAdapter extends BaseRecyclerAdapter {

    /**
     * Held for the GlideUtils cover loads done by the inner holder.
     */
    private Context context;

    public VideoAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindToViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every entry in items must be a GetHomeVideoCallback.DataBean.RecordsBean, or this cast
        // throws ClassCastException.
        GetHomeVideoCallback.DataBean.RecordsBean data = (GetHomeVideoCallback.DataBean.RecordsBean) items.get(position);
        ((VideoViewHolder) holder).setData(data);
    }

    @Override
    public RecyclerView.ViewHolder getCommonViewHolder(ViewGroup parent) {
        return new VideoViewHolder(R.layout.item_video, parent);
    }

    /**
     * @Name: VideoViewHolder
     * @Describe: 视频列表ViewHolder
     */
    class VideoViewHolder extends BaseRecyclerHolder<GetHomeVideoCallback.DataBean.RecordsBean> {

        private TextView title;
        private ImageView cover;

        public VideoViewHolder(int layoutId, ViewGroup viewGroup) {
            super(layoutId, viewGroup);
            title = getView(R.id.tv_video_title);
            cover = getView(R.id.iv_video_cover);
        }

        @Override
        public void setData(GetHomeVideoCallback.DataBean.RecordsBean data) {
            // A null record returns before any view is touched, so a recycled row keeps its
            // previous title and cover.
            if(data==null){
                return;
            }
            title.setText(data.getTitle());
            GlideUtils.loadPhotoWithTransformation(context,data.getCoverUrl(),cover,0);
        }
    }
}
