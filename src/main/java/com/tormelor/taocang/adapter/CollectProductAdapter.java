/*
 * Shows collected products in a RecyclerView list. getCommonViewHolder inflates
 * item_collect_product into a ProductHolder, and bindToViewHolder hands the item at each position
 * to that holder's setData. The holder loads the cover image and formats the price from hundredths
 * to two decimals. It also picks the sale-type label and background from the sale area.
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

public class CollectProductAdapter extends BaseRecyclerAdapter<GetCollectListCallback.DataBean.RecordsBean> {

    /**
     * Used by the holder for image loading and string lookup, and kept for the adapter's whole
     * life.
     */
    private Context context;

    public CollectProductAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindToViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast assumes every entry in items is a GetCollectListCallback.DataBean.RecordsBean.
        // Any other type throws ClassCastException here.
        GetCollectListCallback.DataBean.RecordsBean data = (GetCollectListCallback.DataBean.RecordsBean) items.get(position);
        ((ProductHolder) viewHolder).setData(data);
    }

    @Override
    public RecyclerView.ViewHolder getCommonViewHolder(ViewGroup parent) {
        return new ProductHolder(R.layout.item_collect_product, parent);
    }

    class ProductHolder extends BaseRecyclerHolder<GetCollectListCallback.DataBean.RecordsBean> {

        private ImageView pictureView = getView(R.id.iv_cover);
        private TextView priceText = getView(R.id.tv_price);
        private TextView titleText = getView(R.id.tv_title);
        private TextView visitText = getView(R.id.tv_visit);
        private TextView saleTagText = getView(R.id.tv_sale_area);


        public ProductHolder(int resId, ViewGroup parent) {
            super(resId, parent);
        }

        @Override
        public void setData(GetCollectListCallback.DataBean.RecordsBean data) {
            GlideUtils.loadPhotoWithTransformation(context, data.getMainPicUrl(), pictureView, 0);
            DecimalFormat df2 = new DecimalFormat("##0.00");
            // The sale price is held in hundredths, so 12345 gives 123.45. The pattern always
            // prints two decimals and at least one integer digit, so 5 shows as 0.05.
            double price = data.getSalePrice() / 100.0;
            priceText.setText(df2.format(price));
            titleText.setText(data.getTitle());
            // Building a String matters here: if getVisitNum returns an int, passing it bare to
            // setText would make it be looked up as a string resource id.
            visitText.setText("" + data.getVisitNum());
            // A sale area of 1 gets the fixed-sale label, and every other value, including 0, gets
            // the auction label. Both branches set the text and the background, so a recycled row
            // never keeps its previous look.
            if (data.getSaleArea() == 1) {
                saleTagText.setText(context.getString(R.string.fixed_sale));
                saleTagText.setBackgroundResource(R.drawable.bg_fixed_sale);
            } else {
                saleTagText.setText(context.getString(R.string.auction_sale));
                saleTagText.setBackgroundResource(R.drawable.bg_auction_sale);
            }
        }
    }
}
