/*
 * Binds collected goods records into RecyclerView rows that show a photo, the title, a discount
 * price and a sale price, each price shown after the yuan sign. The base adapter holds items and
 * drives creation and binding. bindToViewHolder passes each record to CollectListHolder.setData,
 * which fills the views. It uses the same record type as CollectGoodsAdapter but a different row
 * layout and a different pair of prices.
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
import com.tormelor.taocang.data.callback.GetCollectListCallback;
import com.tormelor.taocang.util.GlideUtils;

import java.text.DecimalFormat;

public class CollectListAdapter extends BaseRecyclerAdapter<GetCollectListCallback.DataBean.RecordsBean> {

    private Context context;

    public CollectListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindToViewHolder(RecyclerView.ViewHolder holder, int position) {
        GetCollectListCallback.DataBean.RecordsBean record = items.get(position);
        CollectListHolder listHolder = (CollectListHolder) holder;
        listHolder.setData(record);
    }

    @Override
    public RecyclerView.ViewHolder getCommonViewHolder(ViewGroup parent) {
        return new CollectListHolder(R.layout.layout_collect_list_item, parent);
    }

    class CollectListHolder extends BaseRecyclerHolder<GetCollectListCallback.DataBean.RecordsBean> {

        private ImageView photoView;
        private TextView titleView;
        private TextView salePriceView;
        private TextView discountPriceView;


        public CollectListHolder(int layoutRes, ViewGroup parent) {
            super(layoutRes, parent);
            photoView = getView(R.id.item_photoView);
            titleView = getView(R.id.item_title);
            TextView tagView = getView(R.id.item_tag);
            TextView tagTextView = getView(R.id.item_tag_text);
            salePriceView = getView(R.id.item_sale_price);
            discountPriceView = getView(R.id.item_price);
        }

        @Override
        public void setData(GetCollectListCallback.DataBean.RecordsBean record) {
            // A null record skips binding entirely, so a reused holder keeps its earlier contents.
            if (record == null) return;
            GlideUtils.loadPhotoWithTransformation(context, record.getMainPicUrl(), photoView, 0);
            titleView.setText(record.getTitle());
            DecimalFormat format = new DecimalFormat("##0.00");
            // Both prices are held in hundredths and use the same "##0.00" pattern. A discount
            // price of 12900 shows as "￥129.00" and 50 shows as "￥0.50".
            double discountPrice = record.getDiscountPrice() / 100.0;
            discountPriceView.setText("￥" + format.format(discountPrice));
            double salePrice = record.getSalePrice() / 100.0;
            salePriceView.setText("￥" + format.format(salePrice));
        }
    }
}
