/*
 * Shows bank card records in a RecyclerView and forwards clicks to one listener. setData refills
 * the adapter's own list and redraws every row. onBindViewHolder fills each row and stores the
 * row's position as a tag on the row and on its action icon. Each view holder registers the
 * adapter itself as the click listener for both views, so onClick reads that tag back and reports
 * the position with a ClickType that tells the two views apart.
 */
package com.tormelor.taocang.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.data.callback.GetBankCardListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @Name: BankCardAdapter
 * @Describe: 银行卡管理列表适配器
 */
public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.BankCardViewHolder> implements View.OnClickListener {

    /**
     * Owned by the adapter and never reassigned, so the list that getData returns is the same one
     * setData refills; changes made through getData show only after a notify call.
     */
    private List<GetBankCardListCallback.DataBean.RecordsBean> data = new ArrayList<>();

    /**
     * The context argument is not stored; rows are inflated from the parent's context in
     * onCreateViewHolder.
     */
    public BankCardAdapter(Context context) {
    }

    public List<GetBankCardListCallback.DataBean.RecordsBean> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in onBindViewHolder, so a click is handled only for a bound
        // holder, and it reports the position as of that bind.
        int position = (int) v.getTag();
        if (itemClickListener != null) {
            // only the view with this id reports PRACTISE, every other click reports ITEM
            if (v.getId() == R.id.iv_more) {
                itemClickListener.onItemClick(v, ClickType.PRACTISE, position);
            } else {
                itemClickListener.onItemClick(v, ClickType.ITEM, position);
            }
        }
    }

    public enum ClickType {
        ITEM, PRACTISE
    }

    /**
     * Copies the given elements into the adapter's list instead of keeping the caller's list, then
     * redraws every row.
     */
    public void setData(List<GetBankCardListCallback.DataBean.RecordsBean> list) {
        if (data.size() < 0) {
            return;
        }
        if (data.size() > 0) {
            data.clear();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BankCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_card, parent, false);
        BankCardViewHolder holder = new BankCardViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BankCardViewHolder holder, int position) {
        GetBankCardListCallback.DataBean.RecordsBean item = data.get(position);
        holder.bankName.setText(item.getBankName());
        holder.cardNo.setText(item.getCardNo());
        holder.userName.setText(item.getUserName());
        holder.phone.setText(item.getPhone());
        // Only rows 0, 1 and 2 get a card background here; any later row keeps whatever background
        // its container already has.
        if (position == 0) {
            holder.container.setBackgroundResource(R.mipmap.card_pic_blue);
        } else if (position == 1) {
            holder.container.setBackgroundResource(R.mipmap.card_pic_yellow);
        } else if (position == 2) {
            holder.container.setBackgroundResource(R.mipmap.card_pic_red);
        }
        // Both tags must be set on every bind because holders are recycled and onClick unboxes
        // them to find the row.
        holder.itemView.setTag(position);
        holder.actionView.setTag(position);
    }

    public class BankCardViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;
        private TextView bankName;
        private TextView userName;
        private TextView phone;
        private TextView cardNo;
        private ImageView actionView;

        public BankCardViewHolder(@NonNull View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_bank_card);
            bankName = (TextView) itemView.findViewById(R.id.tv_bank_name);
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            phone = (TextView) itemView.findViewById(R.id.tv_phone);
            cardNo = (TextView) itemView.findViewById(R.id.tv_card_no);
            actionView = (ImageView) itemView.findViewById(R.id.iv_more);
            // The adapter is the single listener for every holder, which is why positions travel
            // through view tags and not through holder fields.
            itemView.setOnClickListener(BankCardAdapter.this);
            actionView.setOnClickListener(BankCardAdapter.this);
        }
    }

    public interface BankCardItemClickListener {
        void onItemClick(View view, ClickType type, int position);
    }

    /**
     * Null until setOnItemClickListener is called; until then onClick drops every click.
     */
    private BankCardItemClickListener itemClickListener;

    public void setOnItemClickListener(BankCardItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
