package com.tormelor.taocang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseRecyclerAdapter;
import com.tormelor.taocang.base.BaseRecyclerHolder;
import com.tormelor.taocang.data.callback.GetFollowCollectListCallback;
import com.tormelor.taocang.util.GlideUtils;

import java.text.DecimalFormat;

/**
 * Goods from followed collections, shown with a price and a visit count.
 */
public class FollowCollectAdapter extends BaseRecyclerAdapter<GetFollowCollectListCallback.DataBean.RecordsBean> {

    private Context context;

    public FollowCollectAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindToViewHolder(RecyclerView.ViewHolder holder, int position) {
        GetFollowCollectListCallback.DataBean.RecordsBean record = items.get(position);
        // The cast holds because getCommonViewHolder only creates FollowCollectHolder.
        FollowCollectHolder collectHolder = (FollowCollectHolder) holder;
        collectHolder.setData(record);
    }

    @Override
    public RecyclerView.ViewHolder getCommonViewHolder(ViewGroup parent) {
        return new FollowCollectHolder(R.layout.layout_follow_collect_item, parent);
    }

    class FollowCollectHolder extends BaseRecyclerHolder<GetFollowCollectListCallback.DataBean.RecordsBean> {


        private ImageView photoView;
        private TextView titleView;
        private TextView salePriceView;
        private TextView visitNumView;

        public FollowCollectHolder(int layoutRes, ViewGroup parent) {
            super(layoutRes, parent);
            photoView = getView(R.id.item_photoView);
            titleView = getView(R.id.item_follow_title);
            salePriceView = getView(R.id.item_price);
            visitNumView = getView(R.id.item_visit_num);
        }

        @Override
        public void setData(GetFollowCollectListCallback.DataBean.RecordsBean record) {
            // A null record is skipped, and the row keeps its earlier content.
            if (record == null) return;
            GlideUtils.loadPhotoWithTransformation(context, record.getMainPicUrl(), photoView, 0);
            titleView.setText(record.getTitle());
            // The price is in hundredths and shown to two decimals with no currency sign, so 12345
            // shows as 123.45.
            DecimalFormat format = new DecimalFormat("##0.00");
            double price = record.getSalePrice() / 100.0;
            salePriceView.setText(format.format(price));
            // Concatenating "" makes text. An int passed to setText is taken as a string resource
            // id.
            visitNumView.setText(record.getVisitNum() + "");
        }
    }
}
