/*
 * Binds favourited goods records into RecyclerView rows that show a circular photo, the title, the
 * sale price and a visit count. The base adapter supplies the items list and calls
 * getCommonViewHolder to create rows and bindToViewHolder to fill them. Binding hands the record
 * at that position to the holder's setData, which writes the views.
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

public class CollectGoodsAdapter extends BaseRecyclerAdapter<GetCollectListCallback.DataBean.RecordsBean> {

    private Context context;

    public CollectGoodsAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindToViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items comes from BaseRecyclerAdapter. The cast below expects a holder built by
        // getCommonViewHolder, which creates CollectGoodsHolder.
        GetCollectListCallback.DataBean.RecordsBean record = items.get(position);
        CollectGoodsHolder goodsHolder = (CollectGoodsHolder) holder;
        goodsHolder.setData(record);
    }

    @Override
    public RecyclerView.ViewHolder getCommonViewHolder(ViewGroup parent) {
        return new CollectGoodsHolder(R.layout.layout_goods_item, parent);
    }

    class CollectGoodsHolder extends BaseRecyclerHolder<GetCollectListCallback.DataBean.RecordsBean> {

        private ImageView photoView;
        private TextView titleView;
        private TextView salePriceView;
        private TextView visitNumView;

        public CollectGoodsHolder(int layoutRes, ViewGroup parent) {
            super(layoutRes, parent);
            photoView = getView(R.id.item_goods_image);
            titleView = getView(R.id.item_goods_title);
            salePriceView = getView(R.id.item_goods_price);
            visitNumView = getView(R.id.item_goods_visit_num);
        }

        @Override
        public void setData(GetCollectListCallback.DataBean.RecordsBean record) {
            // A null record leaves the views untouched, so a recycled holder keeps the previous
            // row's content.
            if (record == null) return;
            GlideUtils.loadCircleImage(context, record.getMainPicUrl(), photoView);
            titleView.setText(record.getTitle());
            DecimalFormat format = new DecimalFormat("##0.00");
            // The sale price is held in hundredths. Dividing by 100.0 and formatting with "##0.00"
            // turns 1999 into "19.99" and 5 into "0.05".
            double price = record.getSalePrice() / 100.0;
            salePriceView.setText(format.format(price));
            // Appending "" turns the number into its decimal text.
            visitNumView.setText(record.getVisitNum() + "");
        }
    }
}
