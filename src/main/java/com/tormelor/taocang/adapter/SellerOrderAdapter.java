/*
 * Shows a seller's orders as RecyclerView rows and turns clicks on a row or its two buttons into
 * OnItemActionListener callbacks. onCreateViewHolder inflates a row, and the holder registers this
 * adapter as the click listener of the row, primaryButton and secondaryButton. onBindViewHolder
 * fills those views from the record at the position and stores that position as each clickable
 * view's tag. onClick reads the tag back and passes it, with a ClickType, to the listener given to
 * setOnItemActionListener.
 */
package com.tormelor.taocang.adapter;

import android.annotation.SuppressLint;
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
import com.tormelor.taocang.data.callback.GetSellerOrderListCallback;
import com.tormelor.taocang.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SellerOrderAdapter extends RecyclerView.Adapter<SellerOrderAdapter.OrderViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * The constructor replaces this list with the caller's own list, and getOrders returns that
     * same object, so the caller and the adapter share one list.
     */
    private List<GetSellerOrderListCallback.DataBean.RecordsBean> orders = new ArrayList<>();
    private OnItemActionListener listener;

    public SellerOrderAdapter(Context context, List<GetSellerOrderListCallback.DataBean.RecordsBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    public List<GetSellerOrderListCallback.DataBean.RecordsBean> getOrders() {
        return orders;
    }

    @Override
    public int getItemCount() {
        // Throws if the constructor was given a null list.
        return orders.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the position that onBindViewHolder stored on this view; unboxing it assumes
        // the view was bound before it could be clicked.
        int position = (int) v.getTag();
        // With no listener set, clicks are dropped after the tag is read.
        if (listener != null) {
            // Only a view with id btn_goods_practise is reported as PRACTISE. The two buttons are
            // looked up as tv_order_action and cancel_button, so a listener tells them apart by
            // view.getId(), not by ClickType.
            switch (v.getId()) {
                case R.id.btn_goods_practise:
                    listener.onAction(v, ClickType.PRACTISE, position);
                    break;
                default:
                    listener.onAction(v, ClickType.ITEM, position);
                    break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        GetSellerOrderListCallback.DataBean.RecordsBean order = orders.get(position);
        // orderType ends up holding the OrderStatus that the switch below picks for the status
        // code; it stays TYPE_INVALID for a code with no case.
        OrderStatus orderType = OrderStatus.TYPE_INVALID;
        if (! TextUtils.isEmpty(order.getMainPicUrl())) {
            // An empty URL clears the cover image. The shop avatar below is loaded
            // without this check.
            GlideUtils.loadPhotoWithTransformation(context, order.getMainPicUrl(), holder.coverView, 0);
        } else {
            Glide.clear(holder.coverView);
            holder.coverView.setImageDrawable(null);
        }
        holder.titleView.setText(order.getTitle());
        // orderAmount is divided by 100 as a double, so 12345 shows ￥123.45 and 100 shows ￥1.0.
        holder.priceView.setText("￥" + order.getOrderAmount()/100.0);
        GlideUtils.loadPhotoWithTransformation(context, order.getShopkeeperAvatar(), holder.shopAvatarView, 0);
        holder.shopNameView.setText(order.getShopkeeperNickname());
        holder.countView.setVisibility(View.VISIBLE);
        // Shows the item count from getOrderNum, e.g. 3 becomes 共（3）件.
        holder.countView.setText("共（" + order.getOrderNum() + "）件");

        // Only type 1 shows a sale-area label: saleArea 1 picks text1 and any other value picks
        // text2. Other types hide the label so a recycled row cannot show a stale one.
        if (order.getType() == 1) {  // 普通订单
            holder.saleAreaView.setVisibility(View.VISIBLE);
            if (order.getSaleArea() == 1) {
                holder.saleAreaView.setText(R.string.sale_area_normal_text1);
            } else {
                holder.saleAreaView.setText(R.string.sale_area_normal_text2);
            }

        } else {
            holder.saleAreaView.setVisibility(View.GONE);
        }

        // recycled holders may still have the status hidden from a completed order
        holder.statusView.setVisibility(View.VISIBLE);
        // Holders are reused, so every handled case sets actionIcon, secondaryButton visibility
        // and primaryButton text itself. A status with no case keeps the neutral values set here.
        holder.actionIcon.setVisibility(View.GONE);
        holder.statusView.setText("");
        holder.secondaryButton.setVisibility(View.GONE);
        holder.primaryButton.setText(R.string.check_order_detail);
        // Codes 1, 2, 3, 4, 10, 11, 13 and 20 each set a status text and buttons. Code 12 and
        // unknown codes leave the neutral row set above.
        switch (order.getOrderStatus()) {
            case 1:
                orderType = OrderStatus.NORMAL_WAIT_BUYER_PAY;
                holder.actionIcon.setVisibility(View.GONE);
                holder.statusView.setText("等待买家付款");
                holder.secondaryButton.setVisibility(View.GONE);
                holder.primaryButton.setText(R.string.check_order_detail);
                break;
            case 2:
                orderType = OrderStatus.NORMAL_WAIT_SEND_TO_PLANT;
                holder.actionIcon.setVisibility(View.GONE);
                holder.statusView.setText("已付款，请尽快发货");
                holder.secondaryButton.setVisibility(View.VISIBLE);
                holder.secondaryButton.setText(R.string.order_secondary_action);
                holder.primaryButton.setText(R.string.btn_send_package);
                break;
            case 3:
                orderType = OrderStatus.NORMAL_PLANT_GET_PACKAGE;
                holder.actionIcon.setVisibility(View.GONE);
                holder.statusView.setText("已出货，淘藏代发中");
                holder.secondaryButton.setVisibility(View.GONE);
                holder.primaryButton.setText(R.string.check_package_info);
                break;
            case 4:
                // Status 4 is handled only for type 1. A non-zero identificationId gives the
                // identified-and-shipping state with a sold_out secondary button, and zero gives
                // the waiting-for-receipt state. Other types keep the neutral row.
                if (order.getType() == 1) { // 普通订单
                    if (order.getIdentificationId() != 0) {
                        // 检测合格
                        orderType = OrderStatus.NORMAL_PLANT_IDENTIFY_QUALIFIED_SENT_PACKAGE;
                        holder.actionIcon.setVisibility(View.GONE);
                        holder.statusView.setText("鉴定完成，淘藏配送中");
                        holder.secondaryButton.setVisibility(View.VISIBLE);
                        holder.secondaryButton.setText(R.string.sold_out);
                        holder.primaryButton.setText(R.string.check_order_detail);

                    } else {
                        orderType = OrderStatus.NORMAL_WAIT_RECEIVE;
                        holder.actionIcon.setVisibility(View.GONE);
                        holder.statusView.setText("等待收货");
                        holder.secondaryButton.setVisibility(View.GONE);
                        holder.primaryButton.setText(R.string.check_order_detail);

                    }
                }
                break;
            case 10:
                orderType = OrderStatus.NORMAL_TIME_OUT_CANCEL;
                holder.actionIcon.setVisibility(View.GONE);
                holder.statusView.setText("订单超时已取消");
                holder.secondaryButton.setVisibility(View.GONE);
                holder.primaryButton.setText(R.string.delete_order);
                break;
            case 11:
                orderType = OrderStatus.NORMAL_BUYER_CANCEL;
                holder.actionIcon.setVisibility(View.GONE);
                holder.statusView.setText("买家已取消");
                holder.secondaryButton.setVisibility(View.GONE);
                holder.primaryButton.setText(R.string.delete_order);
                break;
            case 12:
                if (order.getType() != 1) {
                    // Sets no view and leaves orderType as TYPE_INVALID, so the row shows the
                    // neutral values.
                    order.getType();
                }
                break;
            case 13:
                orderType = OrderStatus.NORMAL_PLANT_IDENTIFY_FAIL_SENT_PACKAGE;
                holder.actionIcon.setVisibility(View.GONE);
                holder.statusView.setText("鉴定不合格，订单驳回");
                holder.secondaryButton.setVisibility(View.VISIBLE);
                holder.secondaryButton.setText(R.string.sold_out);
                holder.primaryButton.setText(R.string.check_package_info);
                break;
            case 20:
                orderType = OrderStatus.NORMAL_ALREADY_RECEIVE;
                // The only case that shows actionIcon and hides statusView. The resets before the
                // switch undo both when this holder is rebound to another order.
                holder.actionIcon.setVisibility(View.VISIBLE);
                holder.statusView.setVisibility(View.GONE);
                holder.secondaryButton.setVisibility(View.GONE);
                holder.primaryButton.setText(R.string.check_order_detail);
                break;
        }
        // All three clickable views carry the same bound position, which onClick passes on
        // unchanged.
        holder.itemView.setTag(position);
        holder.primaryButton.setTag(position);
        holder.secondaryButton.setTag(position);
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the RecyclerView's layout params
        // while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pager_seller_order_item, parent, false);
        return new OrderViewHolder(view);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Gets the clicked view, its ClickType and the position read from its tag.
     */
    public interface OnItemActionListener {
        void onAction(View view, ClickType type, int position);

    }

    public enum ClickType {
        ITEM,
        PRACTISE
    }

    /**
     * onBindViewHolder maps status codes 1→WAIT_BUYER_PAY, 2→WAIT_SEND_TO_PLANT,
     * 3→PLANT_GET_PACKAGE, 4→IDENTIFY_QUALIFIED or WAIT_RECEIVE, 10→TIME_OUT_CANCEL,
     * 11→BUYER_CANCEL, 13→IDENTIFY_FAIL and 20→ALREADY_RECEIVE.
     */
    public enum OrderStatus {
        TYPE_INVALID,   // 无效订单
        NORMAL_WAIT_BUYER_PAY,  // 普通订单，等待买家付款
        NORMAL_WAIT_SEND_TO_PLANT,  // 普通订单，等卖家发货
        NORMAL_PLANT_GET_PACKAGE,   // 普通订单，代送货中
        NORMAL_PLANT_IDENTIFY_QUALIFIED_SENT_PACKAGE,   // 普通订单，鉴定合格，淘藏发货中
        NORMAL_PLANT_IDENTIFY_FAIL_SENT_PACKAGE,    // 普通订单，鉴定不合格
        NORMAL_WAIT_RECEIVE,    // 普通订单，等待收货
        NORMAL_ALREADY_RECEIVE, // 普通订单，已签收
        NORMAL_BUYER_CANCEL, // 订单取消，买家取消
        NORMAL_TIME_OUT_CANCEL, // 订单取消，超时取消
    }

    /**
     * Looks the views up once per inflated row. It is an inner class so that it can hand
     * SellerOrderAdapter.this to the three views as their click listener, which routes every row
     * click through onClick.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopAvatarView;
        private ImageView coverView;
        private ImageView actionIcon;
        private TextView shopNameView;
        private TextView statusView;
        private TextView titleView;
        private TextView priceView;
        private TextView saleAreaView;
        private TextView countView;
        private TextView secondaryButton;
        private TextView primaryButton;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            shopAvatarView = itemView.findViewById(R.id.shop_avatar);
            coverView = itemView.findViewById(R.id.cover_image_view);
            actionIcon = itemView.findViewById(R.id.action_icon);
            shopNameView = itemView.findViewById(R.id.tv_shop_name);
            statusView = itemView.findViewById(R.id.status_text_view);
            titleView = itemView.findViewById(R.id.title_text_view);
            saleAreaView = itemView.findViewById(R.id.text_view_sale_area);
            priceView = itemView.findViewById(R.id.price_text_view);
            countView = itemView.findViewById(R.id.count_text_view);
            primaryButton = itemView.findViewById(R.id.tv_order_action);
            secondaryButton = itemView.findViewById(R.id.cancel_button);
            itemView.setOnClickListener(SellerOrderAdapter.this);
            primaryButton.setOnClickListener(SellerOrderAdapter.this);
            secondaryButton.setOnClickListener(SellerOrderAdapter.this);

        }


    }
}
