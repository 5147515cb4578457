/*
 * Lists collected items with the same cover, title, price and visit count as the product list,
 * plus an overlay on items whose status is 10. getCommonViewHolder inflates item_collect_status
 * into a StatusHolder, and bindToViewHolder passes the item at each position to its setData.
 */
package com.tormelor.taocang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseRecyclerAdapter;
import com.tormelor.taocang.base.BaseRecyclerHolder;
import com.tormelor.taocang.data.callback.GetCollectListCallback;
import com.tormelor.taocang.util.GlideUtils;

import java.text.DecimalFormat;

/**
 * Extends the raw base type, so items carries no element type and the cast in bindToViewHolder is
 * the only type check.
 */
public class CollectStatusAdapter extends BaseRecyclerAdapter {

    private Context context;

    public CollectStatusAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindToViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast assumes items holds only GetCollectListCallback.DataBean.RecordsBean entries.
        GetCollectListCallback.DataBean.RecordsBean data = (GetCollectListCallback.DataBean.RecordsBean) items.get(position);
        ((StatusHolder) viewHolder).setData(data);
    }

    @Override
    public RecyclerView.ViewHolder getCommonViewHolder(ViewGroup parent) {
        return new StatusHolder(R.layout.item_collect_status, parent);
    }

    class StatusHolder extends BaseRecyclerHolder<GetCollectListCallback.DataBean.RecordsBean> {

        private ImageView pictureView = getView(R.id.iv_cover);
        private TextView priceText = getView(R.id.tv_price);
        private TextView titleText = getView(R.id.tv_title);
        private TextView visitText = getView(R.id.tv_visit);
        private RelativeLayout statusOverlay = getView(R.id.rl_status_overlay);

        public StatusHolder(int resId, ViewGroup parent) {
            super(resId, parent);
        }

        @Override
        public void setData(GetCollectListCallback.DataBean.RecordsBean data) {
            // A null item returns before any view is touched, so the row keeps whatever it showed
            // for its previous item.
            if (data == null) {
                return;
            }

            GlideUtils.loadPhotoWithTransformation(context, data.getMainPicUrl(), pictureView, 0);
            titleText.setText(data.getTitle());
            DecimalFormat df2 = new DecimalFormat("##0.00");
            // The price arrives in hundredths, so 999 becomes 9.99 after formatting.
            double price = data.getSalePrice() / 100.0;
            priceText.setText(df2.format(price));
            visitText.setText("" + data.getVisitNum());
            // Only status 10 shows the overlay. It is hidden explicitly for every other status
            // because holders are recycled.
            statusOverlay.setVisibility(data.getStatus() == 10 ? View.VISIBLE : View.GONE);
        }
    }
}
