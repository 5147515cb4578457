/*
 * Lists followed shops in a RecyclerView, each row showing an avatar, nickname, signature, count
 * of items on sale and an authentication label. The adapter listens to clicks on each row and on
 * its btn_action view. Positions travel through view tags set in onBindViewHolder, and onClick
 * turns the view id into a FollowShopClickType for the listener given to setListener. The
 * constructor keeps the list it receives, and getRecords returns that same reference.
 */
package com.tormelor.taocang.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.data.callback.GetFollowShopListCallback;
import com.tormelor.taocang.util.GlideUtils;

import java.util.List;

public class FollowShopAdapter extends RecyclerView.Adapter<FollowShopAdapter.FollowShopHolder> implements View.OnClickListener {

    private Context context;
    private List<GetFollowShopListCallback.DataBean.RecordsBean> records;
    private FollowShopClickListener listener;

    public FollowShopAdapter(Context context, List<GetFollowShopListCallback.DataBean.RecordsBean> records) {
        this.context = context;
        this.records = records;
    }

    public List<GetFollowShopListCallback.DataBean.RecordsBean> getRecords() {
        return records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onClick(View v) {
        // Reads the position that onBindViewHolder stored as the tag. When no listener is set, the
        // click is ignored.
        int position = (int) v.getTag();
        if (listener != null) {
            // btn_action reports PRACTISE, and the row or any other view reports ITEM.
            switch (v.getId()) {
                case R.id.btn_action:
                    listener.onItemClick(v, FollowShopClickType.PRACTISE, position);
                    break;
                default:
                    listener.onItemClick(v, FollowShopClickType.ITEM, position);
                    break;
            }
        }
    }

    public enum FollowShopClickType {
        ITEM, PRACTISE
    }

    /**
     * Called with the clicked view, whether the row or the action button was tapped, and the index
     * into records.
     */
    public interface FollowShopClickListener {
        void onItemClick(View v, FollowShopClickType type, int position);
    }

    public void setListener(FollowShopClickListener listener) {
        this.listener = listener;
    }

    class FollowShopHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView nicknameView;
        private TextView authView;
        private TextView signatureView;
        private TextView actionButton;
        private TextView saleNumView;

        /**
         * Looks up each view once and registers the adapter on both the row and the action button,
         * so onClick has to tell them apart by id.
         */
        public FollowShopHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_photoAvatar);
            nicknameView = itemView.findViewById(R.id.item_shop_nickname);
            authView = itemView.findViewById(R.id.item_auth_state);
            signatureView = itemView.findViewById(R.id.item_signature);
            actionButton = itemView.findViewById(R.id.btn_action);
            saleNumView = itemView.findViewById(R.id.item_published_num);
            itemView.setOnClickListener(FollowShopAdapter.this);
            actionButton.setOnClickListener(FollowShopAdapter.this);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull FollowShopHolder holder, int position) {
        GetFollowShopListCallback.DataBean.RecordsBean record = records.get(position);
        GlideUtils.loadPhotoWithTransformation(context, record.getAvatar(), holder.avatarView, 0);
        holder.nicknameView.setText(record.getNickname());
        holder.signatureView.setText(record.getSignature());
        // A sale count of 12 gives the text "在售宝贝12件".
        holder.saleNumView.setText("在售宝贝" + record.getSaleNum() + "件");
        // Only 0 maps to "未认证", and any other value, such as 1 or 2, shows "已认证".
        holder.authView.setText(record.getIsAuthenticated() == 0 ? "未认证" : "已认证");
        // Tags are refreshed on each bind so that a recycled holder reports its current position.
        holder.itemView.setTag(position);
        holder.actionButton.setTag(position);
    }

    @NonNull
    @Override
    public FollowShopHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_follow_item, viewGroup, false);
        return new FollowShopHolder(view);
    }
}
