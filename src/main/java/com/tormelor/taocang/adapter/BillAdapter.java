/*
 * Binds bill records from the base adapter's items list to rows that show a sign icon, a signed
 * amount, a type label, a description and a time. bindToViewHolder casts each entry to a bill
 * record and hands it to the holder. The holder's setData then picks icon, sign and label from the
 * record's numeric direction, business type and pay type.
 */
package com.tormelor.taocang.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseRecyclerAdapter;
import com.tormelor.taocang.base.BaseRecyclerHolder;
import com.tormelor.taocang.data.callback.GetBillListCallback;

/**
 * @Name: BillAdapter
 * @Describe: 账单列表适配器
 */
public class BillAdapter extends BaseRecyclerAdapter {

    @Override
    protected void bindToViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every entry in items must be a bill record, or this cast throws ClassCastException.
        GetBillListCallback.DataBean.RecordsBean data = (GetBillListCallback.DataBean.RecordsBean) items.get(position);
        ((BillViewHolder) holder).setData(data);
    }

    @Override
    public RecyclerView.ViewHolder getCommonViewHolder(ViewGroup parent) {
        return new BillViewHolder(R.layout.item_bill, parent);
    }

    /**
     * @Name: BillViewHolder
     * @Describe: 账单列表ViewHolder
     */
    class BillViewHolder extends BaseRecyclerHolder<GetBillListCallback.DataBean.RecordsBean> {

        private ImageView icon;
        private TextView typeText;
        private TextView descriptionText;
        private TextView amountText;
        private TextView timeText;

        public BillViewHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
            icon = getView(R.id.iv_bill_icon);
            typeText = getView(R.id.tv_bill_type);
            descriptionText = getView(R.id.tv_bill_description);
            amountText = getView(R.id.tv_bill_amount);
            timeText = getView(R.id.tv_bill_time);
        }

        @Override
        public void setData(GetBillListCallback.DataBean.RecordsBean data) {
            // A null record returns before any view is touched, so a recycled row keeps what it
            // showed before.
            if (data == null) {
                return;
            }
            // Directions 2 and 4 get the minus icon and sign, 1 and 3 the plus; any other
            // direction leaves icon and amount as they were. The amount is divided by 100f, so
            // 1250 shows as -￥12.5 and 100 as +￥1.0.
            if (data.getDirection() == 2 || data.getDirection() == 4) {
                icon.setImageResource(R.mipmap.minus_icon);
                amountText.setText("-￥" + (data.getAmount() / 100f));
            } else if (data.getDirection() == 1 | data.getDirection() == 3) {
                icon.setImageResource(R.mipmap.plus_icon);
                amountText.setText("+￥" + (data.getAmount() / 100f));
            }

            // Business types 1 to 3 take their label from payType 1, 2 or 3, and type 4 from
            // direction 4 or 2; any other combination sets no label and leaves the previous text
            // in place.
            if (data.getBusinessType() == 1 || data.getBusinessType() == 2 || data.getBusinessType() == 3) {
                if (data.getPayType() == 1) {
                    typeText.setText("微信支付");
                } else if (data.getPayType() == 2) {
                    typeText.setText("支付宝支付");
                } else if (data.getPayType() == 3) {
                    typeText.setText("余额支付");
                }
            } else if (data.getBusinessType() == 4) {
                if (data.getDirection() == 4) {
                    typeText.setText("银行卡提现申请中");
                } else if (data.getDirection() == 2) {
                    typeText.setText("银行卡提现");
                }
            }
            descriptionText.setText(data.getDescription());
            timeText.setText(data.getUpdateTime());


        }
    }
}
