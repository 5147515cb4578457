/*
 * Lists the shop's own collection items with cover, title, price, quantity, a fixed-price or
 * auction tag, and action buttons chosen by status. The list comes from the constructor and is
 * read directly. Each holder registers the adapter as click handler for the row and the two action
 * buttons. Binding writes the position into their tags, and onClick passes that position to the
 * listener together with an action.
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
import com.tormelor.taocang.data.callback.GetMyShopCollectionListCallback;
import com.tormelor.taocang.util.GlideUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopCollectionAdapter extends RecyclerView.Adapter<ShopCollectionAdapter.ShopItemHolder> implements View.OnClickListener {

    /**
     * The initial empty list is replaced by the constructor's argument, so the adapter holds a
     * reference to the caller's list rather than a copy.
     */
    private List<GetMyShopCollectionListCallback.DataBean.RecordsBean> collections = new ArrayList<>();
    private Context context;

    public List<GetMyShopCollectionListCallback.DataBean.RecordsBean> getCollections() {
        return collections;
    }

    /**
     * Shares collections with the caller, so the caller must call a notify method after changing
     * it.
     */
    public ShopCollectionAdapter(Context context, List<GetMyShopCollectionListCallback.DataBean.RecordsBean> collections) {
        this.context = context;
        this.collections = collections;
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    @Override
    public void onClick(View v) {
        // Reads the position written into the tag at the last bind.
        int position = (int) v.getTag();
        if (listener != null) {
            // Only the view with id btn_collection_practise reports PRACTISE, and any other view
            // reports ITEM.
            if (v.getId() == R.id.btn_collection_practise) {
                listener.onItemClick(v, ShopCollectionAdapter.ClickAction.PRACTISE, position);
            } else {
                listener.onItemClick(v, ShopCollectionAdapter.ClickAction.ITEM, position);
            }
        }
    }

    public enum ClickAction {
        ITEM,
        PRACTISE
    }

    @NonNull
    @Override
    public ShopItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shop_collection, viewGroup, false);
        return new ShopItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopItemHolder shopItemHolder, int position) {
        GetMyShopCollectionListCallback.DataBean.RecordsBean item = collections.get(position);
        if (item == null)
            return;
        String coverImageUrl = item.getMainPicUrl();
        // An empty URL skips the load and clears the cover of the reused view.
        if (!TextUtils.isEmpty(coverImageUrl))
            GlideUtils.loadPhotoWithTransformation(context, coverImageUrl, shopItemHolder.coverImage, 4);
        else {
            // Clearing also cancels any request still pending for the previous item, so its image
            // cannot land on this row later.
            Glide.clear(shopItemHolder.coverImage);
            shopItemHolder.coverImage.setImageDrawable(null);
        }
        shopItemHolder.titleText.setText(item.getTitle());

        DecimalFormat df2 = new DecimalFormat("##0.00");
        // Converts hundredths to units, so 25000 becomes 250.00.
        double price = item.getSalePrice() / 100.0;
        shopItemHolder.priceText.setText(df2.format(price));
        // Concatenation hands setText a String. If getNum returns an int, passing it bare would be
        // treated as a resource id.
        shopItemHolder.numText.setText("" + item.getNum());
        // Sale area 1 shows the fixed-price tag and any other value shows the auction tag, so
        // exactly one of them is visible.
        if (item.getSaleArea() == 1) {
            shopItemHolder.fixedPriceTag.setVisibility(View.VISIBLE);
            shopItemHolder.auctionTag.setVisibility(View.GONE);
        } else {
            shopItemHolder.fixedPriceTag.setVisibility(View.GONE);
            shopItemHolder.auctionTag.setVisibility(View.VISIBLE);
        }
        // Status drives the buttons. 1 shows edit and re-edit, 2 take down, 10 relist and delete,
        // 11 view reason and delete.
        if (item.getStatus() == 1) {
            shopItemHolder.editView.setVisibility(View.VISIBLE);
            // The secondary button is hidden first and shown again only when the deposit is zero
            // or less, with the deposit top-up label.
            shopItemHolder.secondaryActionView.setVisibility(View.GONE);
            if (item.getDeposit() <= 0) {
                shopItemHolder.secondaryActionView.setVisibility(View.VISIBLE);
                shopItemHolder.secondaryActionView.setText("押金补缴");
            }
            shopItemHolder.primaryActionView.setText("重新编辑");
        } else if (item.getStatus() == 2) {
            shopItemHolder.editView.setVisibility(View.GONE);
            shopItemHolder.secondaryActionView.setVisibility(View.GONE);
            shopItemHolder.primaryActionView.setText("下架藏品");
        } else if (item.getStatus() == 10) {
            shopItemHolder.editView.setVisibility(View.GONE);
            shopItemHolder.secondaryActionView.setVisibility(View.VISIBLE);
            shopItemHolder.secondaryActionView.setText("删除藏品");
            shopItemHolder.primaryActionView.setText("重新上架");
        } else if (item.getStatus() == 11) {
            shopItemHolder.editView.setVisibility(View.GONE);
            shopItemHolder.secondaryActionView.setVisibility(View.VISIBLE);
            shopItemHolder.secondaryActionView.setText("删除藏品");
            shopItemHolder.primaryActionView.setText("查看原因");
        }

        // Tags go on the three views that have the adapter as click listener. The edit view has no
        // listener and gets no tag.
        shopItemHolder.itemView.setTag(position);
        shopItemHolder.secondaryActionView.setTag(position);
        shopItemHolder.primaryActionView.setTag(position);
    }

    public class ShopItemHolder extends RecyclerView.ViewHolder {

        private ImageView coverImage;
        private ImageView fixedPriceTag;
        private ImageView auctionTag;
        private TextView titleText;
        private TextView priceText;
        private TextView numText;
        /**
         * Shown only for status 1, and it has no click listener here.
         */
        private TextView editView;
        private TextView secondaryActionView;
        private TextView primaryActionView;

        public ShopItemHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_collection_cover);
            fixedPriceTag = itemView.findViewById(R.id.iv_fixed_price_tag);
            auctionTag = itemView.findViewById(R.id.iv_auction_sale_tag);
            titleText = itemView.findViewById(R.id.tv_collection_title);
            priceText = itemView.findViewById(R.id.tv_collection_price);
            numText = itemView.findViewById(R.id.tv_num);

            editView = itemView.findViewById(R.id.btn_edit);
            secondaryActionView = itemView.findViewById(R.id.btn_secondary_action);
            primaryActionView = itemView.findViewById(R.id.btn_primary_action);

            // Registered once per holder. Which item a click refers to comes from the tag set at
            // each bind.
            itemView.setOnClickListener(ShopCollectionAdapter.this);
            secondaryActionView.setOnClickListener(ShopCollectionAdapter.this);
            primaryActionView.setOnClickListener(ShopCollectionAdapter.this);
        }
    }

    /**
     * Null until setOnItemClickListener is called, and clicks are ignored while it is null.
     */
    private ShopCollectionAdapter.OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, ShopCollectionAdapter.ClickAction action, int position);
    }

    public void setOnItemClickListener(ShopCollectionAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
