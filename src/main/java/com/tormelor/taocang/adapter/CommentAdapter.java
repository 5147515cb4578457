/*
 * Binds comment records from the base adapter's items list to rows with a star rating, an avatar,
 * a nickname, a time and the comment text. bindToViewHolder casts each entry and hands it to the
 * holder, whose setData fills every view. The avatar is loaded through GlideUtils with the context
 * passed to the constructor.
 */
package com.tormelor.taocang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseRecyclerAdapter;
import com.tormelor.taocang.base.BaseRecyclerHolder;
import com.tormelor.taocang.data.callback.GetCommentListCallback;
import com.tormelor.taocang.ui.custom.RatingBar;
import com.tormelor.taocang.util.GlideUtils;

/**
 * @Name: CommentAdapter
 * @Describe: 评价列表适配器
 */
public class CommentAdapter extends BaseRecyclerAdapter {

    /**
     * Held for the avatar loads done by the inner holder.
     */
    private Context context;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindToViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Entries in items must be GetCommentListCallback.DataBean.RecordsBean, or this cast
        // throws ClassCastException.
        GetCommentListCallback.DataBean.RecordsBean data = (GetCommentListCallback.DataBean.RecordsBean) items.get(position);
        ((CommentViewHolder) holder).setData(data);
    }

    @Override
    public RecyclerView.ViewHolder getCommonViewHolder(ViewGroup parent) {
        return new CommentViewHolder(R.layout.item_comment, parent);
    }

    /**
     * @Name: CommentViewHolder
     * @Describe: 评价列表ViewHolder
     */
    class CommentViewHolder extends BaseRecyclerHolder<GetCommentListCallback.DataBean.RecordsBean> {

        private ImageView avatar;
        private TextView nickname;
        private TextView content;
        private TextView time;
        private RatingBar ratingBar;

        public CommentViewHolder(int layoutId, ViewGroup viewGroup) {
            super(layoutId, viewGroup);
            avatar = getView(R.id.iv_avatar);
            nickname = getView(R.id.tv_nickname);
            content = getView(R.id.tv_content);
            time = getView(R.id.tv_comment_time);
            ratingBar = getView(R.id.rb_star);
        }

        @Override
        public void setData(GetCommentListCallback.DataBean.RecordsBean data) {
            // A null record returns before any view is set, so a recycled row keeps its previous
            // contents.
            if (data == null) {
                return;
            }
            // The record's star value goes straight to the custom RatingBar.
            ratingBar.setStar(data.getStar());
            GlideUtils.loadPhotoWithTransformation(context, data.getAvatar(), avatar, 0);
            nickname.setText(data.getNickname());
            time.setText(data.getUpdateTime());
            String default_comment = "默认好评";
            // TextUtils.isEmpty is true for both null and empty content, so either case shows the
            // fixed default text and not a blank row.
            String text = TextUtils.isEmpty(data.getContent()) ? default_comment : data.getContent();
            content.setText(text);
        }
    }
}
