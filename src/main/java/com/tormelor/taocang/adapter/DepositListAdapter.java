/*
 * Lists deposit records in a RecyclerView, each row showing a photo, title, sale price, quantity,
 * deposit and total, with extra fields that depend on the sale area. The adapter is the click
 * listener for every row and for the row's item_practise_text view. onBindViewHolder stores the
 * adapter position as each view's tag, and onClick reads it back and passes it, with a
 * DepositClickType, to the listener given to setListener. The constructor keeps the list it
 * receives, and getRecords returns that same reference.
 */
package com.tormelor.taocang.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tormelor.taocang.R;
import com.tormelor.taocang.data.callback.GetDepositListCallback;
import com.tormelor.taocang.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class DepositListAdapter extends RecyclerView.Adapter<DepositListAdapter.DepositHolder> implements View.OnClickListener {

    private Context context;
    /**
     * The constructor replaces this empty list with the one it receives.
     */
    private List<GetDepositListCallback.DataBean.RecordsBean> records = new ArrayList<>();
    private DepositItemClickListener listener;

    public DepositListAdapter(Context context, List<GetDepositListCallback.DataBean.RecordsBean> records) {
        this.context = context;
        this.records = records;
    }

    public List<GetDepositListCallback.DataBean.RecordsBean> getRecords() {
        return records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onClick(View v) {
        // Reads the position that onBindViewHolder stored as the tag. Both the row and the
        // practise view carry that tag. When no listener is set, the click does nothing.
        int position = (int) v.getTag();
        if (listener != null) {
            // A view with id item_practise_text reports PRACTISE. The row and any other clicked view
            // report ITEM.
            switch (v.getId()) {
                case R.id.item_practise_text:
                    listener.onItemClick(v, DepositClickType.PRACTISE, position);
                    break;
                default:
                    listener.onItemClick(v, DepositClickType.ITEM, position);
                    break;
            }
        }
    }

    public class DepositHolder extends RecyclerView.ViewHolder {

        private ImageView photoView;
        private ImageView areaOneIcon;
        private ImageView areaTwoIcon;
        private TextView titleView;
        private TextView salePriceView;
        private TextView depositView;
        private TextView numView;
        private TextView identificationFeeView;
        private TextView totalView;
        private TextView practiseButton;

        /**
         * Finds the row's views once and registers the adapter on both the row and the practise
         * view, which is why onClick tells them apart by view id.
         */
        public DepositHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.item_photoView);
            areaTwoIcon = itemView.findViewById(R.id.item_area_two_icon);
            areaOneIcon = itemView.findViewById(R.id.item_area_one_icon);
            titleView = itemView.findViewById(R.id.item_deposit_title);
            salePriceView = itemView.findViewById(R.id.item_deposit_price);
            depositView = itemView.findViewById(R.id.item_deposit);
            identificationFeeView = itemView.findViewById(R.id.item_identification_fee);
            numView = itemView.findViewById(R.id.item_num);
            totalView = itemView.findViewById(R.id.item_deposit_total);
            practiseButton = itemView.findViewById(R.id.item_practise_text);
            itemView.setOnClickListener(DepositListAdapter.this);
            practiseButton.setOnClickListener(DepositListAdapter.this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DepositHolder helper, int position) {
        GetDepositListCallback.DataBean.RecordsBean record = records.get(position);
        helper.titleView.setText(record.getTitle());
        // When the URL is null or empty, this branch cancels any pending load and clears the
        // drawable, so a recycled row does not show the previous record's photo.
        if (!TextUtils.isEmpty(record.getMainPicUrl())) {
            GlideUtils.loadPhotoWithTransformation(context, record.getMainPicUrl(), helper.photoView, 0);
        } else {
            Glide.clear(helper.photoView);
            helper.photoView.setImageDrawable(null);
        }
        // The amount is held in hundredths and is joined as a plain double, not formatted: 1999
        // becomes "￥19.99" and 1000 becomes "￥10.0".
        helper.salePriceView.setText("￥" + (double) record.getSalePrice() / 100.0);
        helper.numView.setText(record.getNum() + "");
        double depositPrice = (double) record.getDeposit() / 100.0;
        double identificationPrice = (double) record.getIdentificationFee() / 100.0;

        helper.depositView.setText("保证金：￥" + depositPrice);
        // Area 1 shows the first area icon and the identification fee, and its total is deposit
        // plus fee. Area 2 hides the fee, and its total is the deposit alone. Any other area value
        // leaves these views as the reused holder had them. Example: deposit 5000 and fee 2000
        // give "合计：￥70.0" in area 1 and "合计：￥50.0" in area 2.
        if (record.getSaleArea() == 1) {
            helper.areaOneIcon.setVisibility(View.VISIBLE);
            helper.areaTwoIcon.setVisibility(View.GONE);
            helper.identificationFeeView.setVisibility(View.VISIBLE);
            helper.identificationFeeView.setText("鉴定费：￥" + identificationPrice);
            helper.totalView.setText("合计：￥" + (double) (record.getDeposit() + record.getIdentificationFee()) / 100.0);
        } else if (record.getSaleArea() == 2) {
            helper.areaOneIcon.setVisibility(View.GONE);
            helper.areaTwoIcon.setVisibility(View.VISIBLE);
            helper.identificationFeeView.setVisibility(View.GONE);
            helper.totalView.setText("合计：￥" + depositPrice);
        }
        // Tags are written again on each bind so that onClick reports the position this holder
        // shows now.
        helper.itemView.setTag(position);
        helper.practiseButton.setTag(position);
    }

    @NonNull
    @Override
    public DepositHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_deposit_list_item, viewGroup, false);
        return new DepositHolder(view);
    }

    public enum DepositClickType {
        ITEM, PRACTISE
    }

    /**
     * Receives the clicked view, which part was tapped and the index into records.
     */
    public interface DepositItemClickListener {
        void onItemClick(View v, DepositClickType type, int position);
    }

    public void setListener(DepositItemClickListener listener) {
        this.listener = listener;
    }

}
