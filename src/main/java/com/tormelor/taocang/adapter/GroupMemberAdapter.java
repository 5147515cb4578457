/*
 * Lists collect groups in a RecyclerView, one row per ListBean with avatar, nickname and the
 * needNum count followed by 人. The adapter is the click listener for each row and for its join
 * button. onBindViewHolder stores the position in both views' tags, and onClick maps the view id
 * to a GroupMemberClickType before it calls the listener from setListener. getGroups returns the
 * same list reference that the constructor received.
 */
package com.tormelor.taocang.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.data.callback.GetCollectAllGroupListCallback;
import com.tormelor.taocang.ui.custom.CircleImageView;
import com.tormelor.taocang.util.GlideUtils;

import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.GroupMemberHolder> implements View.OnClickListener {


    private Context context;
    private List<GetCollectAllGroupListCallback.DataBean.ListBean> groups;
    private GroupMemberClickListener listener;

    public GroupMemberAdapter(Context context, List<GetCollectAllGroupListCallback.DataBean.ListBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    public List<GetCollectAllGroupListCallback.DataBean.ListBean> getGroups() {
        return groups;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag written in onBindViewHolder. When no listener is set,
        // nothing happens.
        int position = (int) v.getTag();
        if (listener != null) {
            // The join button (item_join_text) reports PRACTISE. The row and every other view report
            // ITEM.
            switch (v.getId()) {
                case R.id.item_join_text:
                    listener.onItemClick(v, GroupMemberClickType.PRACTISE, position);
                    break;
                default:
                    listener.onItemClick(v, GroupMemberClickType.ITEM, position);
                    break;
            }
        }
    }

    public enum GroupMemberClickType {
        ITEM, PRACTISE
    }

    /**
     * Called with the clicked view, the click type and the index into groups.
     */
    public interface GroupMemberClickListener {
        void onItemClick(View v, GroupMemberClickType type, int position);
    }

    public void setListener(GroupMemberClickListener listener) {
        this.listener = listener;
    }

    public class GroupMemberHolder extends RecyclerView.ViewHolder {

        /**
         * A CircleImageView, loaded through the same GlideUtils call that the other adapters use
         * for plain ImageViews.
         */
        private CircleImageView avatarView;
        private TextView nicknameView;
        private TextView needNumView;
        private TextView actionButton;


        /**
         * Views are found once per holder. The adapter is registered on both the row and the join
         * button, which is why onClick checks the id.
         */
        public GroupMemberHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_group_avatar);
            nicknameView = itemView.findViewById(R.id.item_nickname);
            TextView stateView = itemView.findViewById(R.id.join_status);
            actionButton = itemView.findViewById(R.id.item_join_text);
            needNumView = itemView.findViewById(R.id.need_num);
            itemView.setOnClickListener(GroupMemberAdapter.this);
            actionButton.setOnClickListener(GroupMemberAdapter.this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GroupMemberHolder holder, int position) {
        GetCollectAllGroupListCallback.DataBean.ListBean record = groups.get(position);
        holder.nicknameView.setText(record.getNickname());
        GlideUtils.loadPhotoWithTransformation(context, record.getAvatar(), holder.avatarView, 0);
        // A needNum of 3 shows as "3人".
        holder.needNumView.setText(record.getNeedNum() + "人");
        // Tags are reset on every bind so that clicks on a reused holder carry its current
        // position.
        holder.itemView.setTag(position);
        holder.actionButton.setTag(position);
    }

    @NonNull
    @Override
    public GroupMemberHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_group_join_item, viewGroup, false);
        return new GroupMemberHolder(view);
    }
}
