/*
 * Lists saved receivers by name, phone and joined address, and routes clicks to one listener. The
 * adapter owns its list: setReceivers copies the given entries into it and redraws every row. Each
 * holder registers the adapter as click handler for the row, edit and delete views once. Each bind
 * stamps the current position into those views' tags, and onClick reads the tag back and reports
 * it with an action to the listener, if one is set.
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
import com.tormelor.taocang.data.callback.GetReceiverListCallback;

import java.util.ArrayList;
import java.util.List;

public class ReceiverAdapter extends RecyclerView.Adapter<ReceiverAdapter.ReceiverHolder> implements View.OnClickListener {

    private List<GetReceiverListCallback.DataBean.RecordsBean> receivers = new ArrayList<>();

    /**
     * Returns the adapter's own list, so changes made through it are not shown until a notify
     * call.
     */
    public List<GetReceiverListCallback.DataBean.RecordsBean> getReceivers() {
        return receivers;
    }

    /**
     * The context argument is not kept.
     */
    public ReceiverAdapter(Context context) {
    }

    @Override
    public int getItemCount() {
        return receivers.size();
    }

    public enum ClickAction {
        ITEM,
        PRACTISE
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position written at the last bind.
        int position = (int) v.getTag();
        if (listener != null) {
            // Only a view with id btn_practise reports PRACTISE, and any other registered view
            // reports ITEM.
            if (v.getId() == R.id.btn_practise) {
                listener.onItemClick(v, ReceiverAdapter.ClickAction.PRACTISE, position);
            } else {
                listener.onItemClick(v, ReceiverAdapter.ClickAction.ITEM, position);
            }
        }
    }

    public void setReceivers(List<GetReceiverListCallback.DataBean.RecordsBean> receivers) {
        if (this.receivers.size() < 0)
            return;

        if (this.receivers.size() > 0) {
            this.receivers.clear();
        }

        // addAll copies the entries into the owned list, so later changes to the caller's list do
        // not reach the adapter. A null argument throws NullPointerException.
        this.receivers.addAll(receivers);
        // A full redraw also rewrites every position tag.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReceiverHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_receiver, viewGroup, false);
        return new ReceiverHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ReceiverHolder receiverHolder, int position) {
        GetReceiverListCallback.DataBean.RecordsBean data = receivers.get(position);
        receiverHolder.nameText.setText(data.getReceiver());
        // The parts are joined with no separator.
        receiverHolder.addressText.setText(data.getProvince() + data.getCity() + data.getArea()+ data.getAddress());
        receiverHolder.phoneText.setText(data.getPhone());
        // Tags are rewritten on every bind because recycled views are reused for other positions.
        receiverHolder.itemView.setTag(position);
        receiverHolder.editView.setTag(position);
        receiverHolder.deleteView.setTag(position);
    }

    public class ReceiverHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView phoneText;
        private TextView addressText;
        private ImageView editView;
        private ImageView deleteView;


        public ReceiverHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_receiver);
            phoneText = itemView.findViewById(R.id.tv_phone);
            addressText = itemView.findViewById(R.id.tv_address);
            editView = itemView.findViewById(R.id.iv_edit);
            deleteView = itemView.findViewById(R.id.iv_delete);

            itemView.setOnClickListener(ReceiverAdapter.this);
            editView.setOnClickListener(ReceiverAdapter.this);
            deleteView.setOnClickListener(ReceiverAdapter.this);
        }
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, ReceiverAdapter.ClickAction action, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
