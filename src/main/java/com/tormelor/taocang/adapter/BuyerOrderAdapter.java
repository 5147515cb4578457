/*
 * Binds a list of buyer order records to RecyclerView rows. Each row gets the product picture,
 * title, price and type tag, and then the status part: avatars, status text, finished badge and up
 * to three action buttons, chosen from the record's order status and its type. Type 1 rows show
 * one shop avatar and the shopkeeper name, while type 2 rows show group avatars and a fixed shop
 * name. Each bind tags the clickable views with the row position, and one shared click handler
 * reads that tag to tell the registered listener which row was clicked and the kind of click. The
 * list is held by reference, so edits made through getOrders appear once the RecyclerView is
 * notified.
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
import com.tormelor.taocang.data.callback.GetBuyerOrderListCallback;
import com.tormelor.taocang.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter and also as the one View.OnClickListener for every row, so no listener
 * object is made per row. Each view holder registers this instance on six of its views when it is
 * built.
 */
public class BuyerOrderAdapter extends RecyclerView.Adapter<BuyerOrderAdapter.OrderViewHolder>implements View.OnClickListener {
    /**
     * Starts as an empty list, but the constructor replaces it with the list passed in.
     * getItemCount and onBindViewHolder read this list directly, so its size must only change
     * together with a matching RecyclerView notify call.
     */
    private List<GetBuyerOrderListCallback.DataBean.RecordsBean> orders=new ArrayList<>();
    /**
     * Used for image loading in onBindViewHolder; inflation in onCreateViewHolder uses the
     * parent's context instead.
     */
    private Context context;
    /**
     * Receives every row click. It is null until setOnOrderItemClickListener is called, and
     * onClick drops clicks while it is null.
     */
    private OnOrderItemClickListener listener;

    /**
     * Keeps the given list by reference instead of copying it, so the caller and the adapter share
     * one list.
     */
    public BuyerOrderAdapter(Context context, List<GetBuyerOrderListCallback.DataBean.RecordsBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    /**
     * Returns the same list instance the adapter binds from. A caller can use it to find the
     * record for a position reported to the listener, or to edit the rows in place.
     */
    public List<GetBuyerOrderListCallback.DataBean.RecordsBean> getOrders() {
        return orders;
    }

    /**
     * The row count is the size of the shared list, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Handles clicks on the whole row, on the three action buttons and on the shop avatar and
     * name. Each of these views carries its row position as an Integer tag written in
     * onBindViewHolder.
     */
    @Override
    public void onClick(View v) {
        // The cast unboxes the tag written at bind time. The tag is rewritten on every bind, so a
        // recycled row reports its current position, not the one it had when it was created.
        int position = (int) v.getTag();
        if (listener != null) {
            // Only a view whose id equals button_practise is reported as PRACTISE. Every other
            // tagged view, including all three action buttons, is reported as ITEM, so the
            // listener has to look at v to tell them apart.
            if (v.getId() == R.id.button_practise) {
                listener.onItemClick(v, ClickAction.PRACTISE, position);
            } else {
                listener.onItemClick(v, ClickAction.ITEM, position);
            }
        }

    }

    /**
     * Fills one row in four stages. It sets the common product fields, resets the status text and
     * buttons, runs a switch on order status with a nested test of type to set avatars, badge,
     * status text and button labels, and finally writes the position tags used for clicks.
     */
    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        //状态匹配
        GetBuyerOrderListCallback.DataBean.RecordsBean record = orders.get(position);
        // Holds the OrderStatus that matches the branch taken below. It stays TYPE_INVALID when no
        // branch assigns it, for example for status 12 or for a type other than 1 or 2.
        OrderStatus status = OrderStatus.TYPE_INVALID;
        // TextUtils.isEmpty treats null and "" the same, so either value takes the else branch.
        if (!TextUtils.isEmpty(record.getMainPicUrl())) {
            GlideUtils.loadPhotoWithTransformation(context, record.getMainPicUrl(), holder.mainPicView, 0);
        } else {
            // Cancels any load still pending for this recycled view, so an earlier row's picture
            // cannot arrive later. The drawable is then cleared so the old image is not left
            // showing.
            Glide.clear(holder.mainPicView);
            holder.mainPicView.setImageDrawable(null);
        }
        holder.titleView.setText(record.getTitle());
        // The amount is divided as a double and concatenated with Double's default formatting. For
        // example, 1999 shows as "￥19.99" and 1000 shows as "￥10.0".
        holder.priceView.setText("￥" + record.getOrderAmount() / 100.0);
        // The tag is shown only for type 1. Its text depends on saleArea: 1 selects the purchase
        // string and any other value selects from_taocang.
        if (record.getType() == 1) {
            holder.typeTagView.setVisibility(View.VISIBLE);
            if (record.getSaleArea() == 1) {
                holder.typeTagView.setText(R.string.purchase);
            } else {
                holder.typeTagView.setText(R.string.from_taocang);
            }
        } else {
            holder.typeTagView.setVisibility(View.GONE);
        }
        // Each branch sets every visibility it depends on, because the holder is recycled and a
        // view left untouched keeps the previous row's state. Statuses not listed here, and types
        // other than 1 or 2, keep the blank status and buttons set here.
        holder.statusTextView.setText("");
        holder.tertiaryButton.setVisibility(View.GONE);
        holder.secondaryButton.setVisibility(View.GONE);
        holder.primaryButton.setText("");
        // Cases 3 and 13 ignore type. The other cases fill the row only when type is 1 or 2,
        // tested by two separate ifs, and the type 2 branches do not hide quantityView themselves
        // in status 1.
        switch (record.getOrderStatus()) {

            // Status 1, waiting for payment. Both types show a primary button labelled to pay and
            // a secondary cancel button; the tertiary button stays hidden.
            case 1: {
                // Type 1 layout: the shop avatar is shown, all four group avatars and the finished
                // badge are hidden, and the status text is shown.
                if (record.getType() == 1) {
                    status = OrderStatus.NORMAL_WAIT_BUYER_PAY;
                    holder.shopAvatarView.setVisibility(View.VISIBLE);
                    holder.groupAvatarView1.setVisibility(View.GONE);
                    holder.groupAvatarView2.setVisibility(View.GONE);
                    holder.groupAvatarView3.setVisibility(View.GONE);
                    holder.groupAvatarView4.setVisibility(View.GONE);
                    holder.finishedBadgeView.setVisibility(View.GONE);
                    holder.statusTextView.setVisibility(View.VISIBLE);
                    // Avatar fallback order: load the shopkeeper avatar URL when there is one.
                    // Otherwise use the default user icon if a nickname exists, and the launcher
                    // icon if both are empty. For example, an empty URL with the nickname "A"
                    // shows the default user icon.
                    if(!TextUtils.isEmpty(record.getShopkeeperAvatar())){
                        GlideUtils.loadPhotoWithTransformation(context, record.getShopkeeperAvatar(), holder.shopAvatarView,0);
                    }else if(!TextUtils.isEmpty(record.getShopkeeperNickname())) {
                        holder.shopAvatarView.setImageResource(R.mipmap.ic_default_user_icon_square);
                    }else {
                        holder.shopAvatarView.setImageResource(R.mipmap.ic_launcher);
                    }
                    // If the nickname is missing, the fixed self-operated shop name is used
                    // instead. That string is the same one used on every type 2 row.
                    if (!TextUtils.isEmpty(record.getShopkeeperNickname())) {
                        holder.shopNameView.setText(record.getShopkeeperNickname());
                    } else {
                        holder.shopNameView.setText("淘藏自营");
                    }
                    holder.statusTextView.setText("等待付款");
                    holder.quantityView.setVisibility(View.VISIBLE);
                    // Builds the count label from orderNum; for example, 3 gives "共（3）件".
                    holder.quantityView.setText("共（"+record.getOrderNum()+"）件");
                    holder.tertiaryButton.setVisibility(View.GONE);
                    holder.secondaryButton.setVisibility(View.VISIBLE);
                    holder.primaryButton.setText(R.string.order_to_pay);
                    holder.secondaryButton.setText(R.string.order_to_cancel);
                }
                // Type 2 layout: group avatars 1, 2 and 4 are shown and avatar 3 is hidden. Only
                // the first entry of the avatar list is used, and it is loaded into group avatar
                // 2.
                if (record.getType() == 2) {
                    status = OrderStatus.NORMAL_WAIT_BUYER_PAY;
                    holder.shopAvatarView.setVisibility(View.GONE);
                    holder.groupAvatarView1.setVisibility(View.VISIBLE);
                    holder.groupAvatarView2.setVisibility(View.VISIBLE);
                    holder.groupAvatarView3.setVisibility(View.GONE);
                    holder.groupAvatarView4.setVisibility(View.VISIBLE);
                    holder.finishedBadgeView.setVisibility(View.GONE);
                    holder.statusTextView.setVisibility(View.VISIBLE);
                    List<String> avatarList = record.getAvatarList();
                    // When the avatar list is empty, the default user icon goes into group avatar
                    // 2, so the recycled row's previous image is not left there.
                    if (avatarList.size() > 0) {
                        GlideUtils.loadPhotoWithTransformation(context, avatarList.get(0), holder.groupAvatarView2, 0);
                    }else {
                        holder.groupAvatarView2.setImageResource(R.mipmap.ic_default_user_icon_square);
                    }
                    // Type 2 rows always show the fixed shop name and never read the shopkeeper
                    // fields.
                    holder.shopNameView.setText("淘藏自营");
                    holder.statusTextView.setText("等待付款");
                    holder.quantityView.setVisibility(View.VISIBLE);
                    holder.quantityView.setText("共（"+record.getOrderNum()+"）件");
                    holder.tertiaryButton.setVisibility(View.GONE);
                    holder.secondaryButton.setVisibility(View.VISIBLE);
                    holder.primaryButton.setText(R.string.order_to_pay);
                    holder.secondaryButton.setText(R.string.order_to_cancel);
                }
                break;
            }
            // Status 2, paid and waiting to ship. Type 1 labels the primary button cancel and the
            // secondary button refund request.
            case 2: {
                if (record.getType() == 1) {
                    status = OrderStatus.NORMAL_WAIT_SEND_TO_PLANT;
                    holder.shopAvatarView.setVisibility(View.VISIBLE);
                    holder.groupAvatarView1.setVisibility(View.GONE);
                    holder.groupAvatarView2.setVisibility(View.GONE);
                    holder.groupAvatarView3.setVisibility(View.GONE);
                    holder.groupAvatarView4.setVisibility(View.GONE);
                    holder.finishedBadgeView.setVisibility(View.GONE);
                    holder.statusTextView.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(record.getShopkeeperAvatar())){
                        GlideUtils.loadPhotoWithTransformation(context, record.getShopkeeperAvatar(), holder.shopAvatarView,0);
                    }else if(!TextUtils.isEmpty(record.getShopkeeperNickname())) {
                        holder.shopAvatarView.setImageResource(R.mipmap.ic_default_user_icon_square);
                    }else {
                        holder.shopAvatarView.setImageResource(R.mipmap.ic_launcher);
                    }
                    if (!TextUtils.isEmpty(record.getShopkeeperNickname())) {
                        holder.shopNameView.setText(record.getShopkeeperNickname());
                    } else {
                        holder.shopNameView.setText("淘藏自营");
                    }
                    holder.statusTextView.setText("等待商家发货");
                    holder.quantityView.setVisibility(View.VISIBLE);
                    holder.quantityView.setText("共（"+record.getOrderNum()+"）件");
                    holder.tertiaryButton.setVisibility(View.GONE);
                    holder.secondaryButton.setVisibility(View.VISIBLE);
                    holder.primaryButton.setText(R.string.order_to_cancel);
                    holder.secondaryButton.setText(R.string.tv_request_refund);

                }
                // Type 2 splits on getNeedPeopleNum. A positive count means the group still lacks
                // members; zero or a negative count means the group is complete and waiting to
                // ship. The quantity label is hidden in both cases.
                if (record.getType() == 2) {

                    holder.shopAvatarView.setVisibility(View.GONE);
                    holder.groupAvatarView1.setVisibility(View.VISIBLE);
                    holder.groupAvatarView2.setVisibility(View.VISIBLE);
                    holder.quantityView.setVisibility(View.GONE);
                    holder.finishedBadgeView.setVisibility(View.GONE);
                    holder.statusTextView.setVisibility(View.VISIBLE);
                    holder.shopNameView.setText("淘藏自营");
                    // The status text in this branch is a fixed string and does not use the count.
                    // For example, a count of 3 still shows the same text as a count of 1.
                    if (record.getNeedPeopleNum() > 0) {
                        status = OrderStatus.GROUP_WAIT_APPORT_SUCCESS;
                        List<String> avatarList = record.getAvatarList();
                        if (avatarList.size() > 0) {
                            GlideUtils.loadPhotoWithTransformation(context, avatarList.get(0), holder.groupAvatarView2, 0);
                        } else {
                            holder.groupAvatarView2.setImageResource(R.mipmap.ic_default_user_icon_square);
                        }
                        holder.groupAvatarView3.setVisibility(View.GONE);
                        holder.groupAvatarView4.setVisibility(View.VISIBLE);
                        holder.statusTextView.setText("差1人拼团成功，待发货");
                        holder.tertiaryButton.setVisibility(View.GONE);
                        holder.secondaryButton.setVisibility(View.VISIBLE);
                        holder.primaryButton.setText(R.string.group_to_invite);
                        holder.secondaryButton.setText(R.string.view_order_to_send);

                        // Leaves the switch at once. The tags after the switch are still written,
                        // because the break exits only the switch.
                        break;
                    } else {
                        // Complete group: avatar 3 takes the place of avatar 4, so two member
                        // avatars can be shown.
                        holder.groupAvatarView3.setVisibility(View.VISIBLE);
                        holder.groupAvatarView4.setVisibility(View.GONE);
                        status = OrderStatus.GROUP_WAIT_SEND_PACKAGE;
                        List<String> avatarList = record.getAvatarList();
                        // Fills avatars 2 and 3 from the first two list entries and uses the
                        // default icon for any entry that is missing. For example, a one-entry
                        // list loads entry 0 into avatar 2 and the default icon into avatar 3.
                        // Entries after index 1 are never shown.
                        if(avatarList.size()>1){
                            GlideUtils.loadPhotoWithTransformation(context,avatarList.get(0),holder.groupAvatarView2,0);
                            GlideUtils.loadPhotoWithTransformation(context,avatarList.get(1),holder.groupAvatarView3,0);
                        }else if(avatarList.size()>0){
                            GlideUtils.loadPhotoWithTransformation(context,avatarList.get(0),holder.groupAvatarView2,0);
                            holder.groupAvatarView3.setImageResource(R.mipmap.ic_default_user_icon_square);
                        }else {
                            holder.groupAvatarView2.setImageResource(R.mipmap.ic_default_user_icon_square);
                            holder.groupAvatarView3.setImageResource(R.mipmap.ic_default_user_icon_square);
                        }
                        holder.statusTextView.setText("等待商家发货");
                        holder.tertiaryButton.setVisibility(View.GONE);
                        // Only the primary button remains, labelled cancel; the secondary and
                        // tertiary buttons are hidden.
                        holder.secondaryButton.setVisibility(View.GONE);
                        holder.primaryButton.setText(R.string.order_to_cancel);
                    }


                }
                break;
            }
            // Status 3 applies to any type and uses the type 1 layout. It passes the shopkeeper
            // avatar and nickname straight through, without the empty-value fallbacks the other
            // cases use. Only the primary button is shown, labelled to remind the seller.
            case 3:
                status = OrderStatus.NORMAL_PLANT_GET_PACKAGE;
                holder.shopAvatarView.setVisibility(View.VISIBLE);
                holder.groupAvatarView1.setVisibility(View.GONE);
                holder.groupAvatarView2.setVisibility(View.GONE);
                holder.groupAvatarView3.setVisibility(View.GONE);
                holder.groupAvatarView4.setVisibility(View.GONE);
                holder.finishedBadgeView.setVisibility(View.GONE);
                holder.statusTextView.setVisibility(View.VISIBLE);
                GlideUtils.loadPhotoWithTransformation(context, record.getShopkeeperAvatar(), holder.shopAvatarView, 0);
                holder.shopNameView.setText(record.getShopkeeperNickname());
                holder.statusTextView.setText("商家已出货，淘藏代发中");
                holder.quantityView.setVisibility(View.VISIBLE);
                holder.quantityView.setText("共（"+record.getOrderNum()+"）件");
                holder.tertiaryButton.setVisibility(View.GONE);
                holder.secondaryButton.setVisibility(View.GONE);
                holder.primaryButton.setText(R.string.remind_seller_to_send);
                break;
            // Status 4, waiting for the buyer to receive. The type 1 branch is the only layout
            // here that shows all three buttons: receive, check logistics and remind seller.
            case 4: {
                if (record.getType() == 1) {
                    status = OrderStatus.NORMAL_WAIT_RECEIVE;
                    holder.shopAvatarView.setVisibility(View.VISIBLE);
                    holder.groupAvatarView1.setVisibility(View.GONE);
                    holder.groupAvatarView2.setVisibility(View.GONE);
                    holder.groupAvatarView3.setVisibility(View.GONE);
                    holder.groupAvatarView4.setVisibility(View.GONE);
                    holder.finishedBadgeView.setVisibility(View.GONE);
                    holder.statusTextView.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(record.getShopkeeperAvatar())){
                        GlideUtils.loadPhotoWithTransformation(context, record.getShopkeeperAvatar(), holder.shopAvatarView,0);
                    }else if(!TextUtils.isEmpty(record.getShopkeeperNickname())) {
                        holder.shopAvatarView.setImageResource(R.mipmap.ic_default_user_icon_square);
                    }else {
                        holder.shopAvatarView.setImageResource(R.mipmap.ic_launcher);
                    }
                    if (!TextUtils.isEmpty(record.getShopkeeperNickname())) {
                        holder.shopNameView.setText(record.getShopkeeperNickname());
                    } else {
                        holder.shopNameView.setText("淘藏自营");
                    }
                    holder.statusTextView.setText("等待收货");
                    holder.quantityView.setVisibility(View.VISIBLE);
                    holder.quantityView.setText("共（"+record.getOrderNum()+"）件");
                    holder.tertiaryButton.setVisibility(View.VISIBLE);
                    holder.secondaryButton.setVisibility(View.VISIBLE);
                    holder.primaryButton.setText(R.string.order_to_receive);
                    holder.secondaryButton.setText(R.string.order_to_check_logistics);
                    holder.tertiaryButton.setText(R.string.remind_seller_to_send);


                }
                // Type 2 shows the receive and check logistics buttons, hides the tertiary button,
                // and fills avatars 2 and 3 the same way as a complete group in status 2.
                if (record.getType() == 2) {
                    status = OrderStatus.GROUP_WAIT_RECEIVE;
                    holder.shopAvatarView.setVisibility(View.GONE);
                    holder.groupAvatarView1.setVisibility(View.VISIBLE);
                    holder.groupAvatarView2.setVisibility(View.VISIBLE);
                    holder.groupAvatarView3.setVisibility(View.VISIBLE);
                    holder.groupAvatarView4.setVisibility(View.GONE);
                    holder.quantityView.setVisibility(View.GONE);
                    holder.finishedBadgeView.setVisibility(View.GONE);
                    holder.statusTextView.setVisibility(View.VISIBLE);
                    holder.shopNameView.setText("淘藏自营");

                    // Same two-avatar fill as above: the first two entries go to avatars 2 and 3,
                    // with the default icon for any entry that is missing.
                    List<String> avatarList = record.getAvatarList();
                    if(avatarList.size()>1){
                        GlideUtils.loadPhotoWithTransformation(context,avatarList.get(0),holder.groupAvatarView2,0);
                        GlideUtils.loadPhotoWithTransformation(context,avatarList.get(1),holder.groupAvatarView3,0);
                    }else if(avatarList.size()>0){
                        GlideUtils.loadPhotoWithTransformation(context,avatarList.get(0),holder.groupAvatarView2,0);
                        holder.groupAvatarView3.setImageResource(R.mipmap.ic_default_user_icon_square);
                    }else {
                        holder.groupAvatarView2.setImageResource(R.mipmap.ic_default_user_icon_square);
                        holder.groupAvatarView3.setImageResource(R.mipmap.ic_default_user_icon_square);
                    }
                    holder.statusTextView.setText("等待收货");
                    holder.tertiaryButton.setVisibility(View.GONE);
                    holder.secondaryButton.setVisibility(View.VISIBLE);
                    holder.primaryButton.setText(R.string.order_to_receive);
                    holder.secondaryButton.setText(R.string.order_to_check_logistics);
                }
                break;
            }
            // Status 5, received. For both types the status text is hidden and the finished badge
            // is shown instead. Only the primary button is visible, and its label depends on the
            // review id.
            case 5: {
                if (record.getType() == 1) {
                    status = OrderStatus.NORMAL_ALREADY_RECEIVE;
                    holder.shopAvatarView.setVisibility(View.VISIBLE);
                    holder.groupAvatarView1.setVisibility(View.GONE);
                    holder.groupAvatarView2.setVisibility(View.GONE);
                    holder.groupAvatarView3.setVisibility(View.GONE);
                    holder.groupAvatarView4.setVisibility(View.GONE);
                    holder.statusTextView.setVisibility(View.GONE);
                    holder.finishedBadgeView.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(record.getShopkeeperAvatar())){
                        GlideUtils.loadPhotoWithTransformation(context, record.getShopkeeperAvatar(), holder.shopAvatarView,0);
                    }else if(!TextUtils.isEmpty(record.getShopkeeperNickname())) {
                        holder.shopAvatarView.setImageResource(R.mipmap.ic_default_user_icon_square);
                    }else {
                        holder.shopAvatarView.setImageResource(R.mipmap.ic_launcher);
                    }
                    if (!TextUtils.isEmpty(record.getShopkeeperNickname())) {
                        holder.shopNameView.setText(record.getShopkeeperNickname());
                    } else {
                        holder.shopNameView.setText("淘藏自营");
                    }
                    holder.quantityView.setVisibility(View.VISIBLE);
                    holder.quantityView.setText("共（"+record.getOrderNum()+"）件");
                    holder.tertiaryButton.setVisibility(View.GONE);
                    holder.secondaryButton.setVisibility(View.GONE);
                    // 评价 id 为 "0" 表示尚未评价
                    if (record.getOrderReviewId().equals("0")) {
                        holder.primaryButton.setText(R.string.order_to_review);
                    } else {
                        holder.primaryButton.setText(R.string.order_to_view_review);
                    }
                }
                // Type 2 also hides the quantity label. Its review check works the same way as in
                // the type 1 branch.
                if (record.getType() == 2) {
                    status = OrderStatus.GROUP_ALREADY_RECEIVE;
                    holder.shopAvatarView.setVisibility(View.GONE);
                    holder.groupAvatarView1.setVisibility(View.VISIBLE);
                    holder.groupAvatarView2.setVisibility(View.VISIBLE);
                    holder.groupAvatarView3.setVisibility(View.VISIBLE);
                    holder.groupAvatarView4.setVisibility(View.GONE);
                    holder.quantityView.setVisibility(View.GONE);
                    holder.finishedBadgeView.setVisibility(View.VISIBLE);
                    holder.statusTextView.setVisibility(View.GONE);
                    holder.shopNameView.setText("淘藏自营");
                    List<String> avatarList = record.getAvatarList();
                    if(avatarList.size()>1){
                        GlideUtils.loadPhotoWithTransformation(context,avatarList.get(0),holder.groupAvatarView2,0);
                        GlideUtils.loadPhotoWithTransformation(context,avatarList.get(1),holder.groupAvatarView3,0);
                    }else if(avatarList.size()>0){
                        GlideUtils.loadPhotoWithTransformation(context,avatarList.get(0),holder.groupAvatarView2,0);
                        holder.groupAvatarView3.setImageResource(R.mipmap.ic_default_user_icon_square);
                    }else {
                        holder.groupAvatarView2.setImageResource(R.mipmap.ic_default_user_icon_square);
                        holder.groupAvatarView3.setImageResource(R.mipmap.ic_default_user_icon_square);
                    }
                    holder.tertiaryButton.setVisibility(View.GONE);
                    holder.secondaryButton.setVisibility(View.GONE);
                    if (record.getOrderReviewId().equals("0")) {
                        holder.primaryButton.setText(R.string.order_to_review);
                    } else {
                        holder.primaryButton.setText(R.string.order_to_view_review);
                    }
                }
                break;
            }
            // Status 10, cancelled after a timeout. Both types label the primary button buy again
            // and the secondary button delete.
            case 10: {
                if (record.getType() == 1) {
                    status = OrderStatus.NORMAL_TIME_OUT_CANCEL;
                    holder.shopAvatarView.setVisibility(View.VISIBLE);
                    holder.groupAvatarView1.setVisibility(View.GONE);
                    holder.groupAvatarView2.setVisibility(View.GONE);
                    holder.groupAvatarView3.setVisibility(View.GONE);
                    holder.groupAvatarView4.setVisibility(View.GONE);
                    holder.finishedBadgeView.setVisibility(View.GONE);
                    holder.statusTextView.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(record.getShopkeeperAvatar())){
                        GlideUtils.loadPhotoWithTransformation(context, record.getShopkeeperAvatar(), holder.shopAvatarView,0);
                    }else if(!TextUtils.isEmpty(record.getShopkeeperNickname())) {
                        holder.shopAvatarView.setImageResource(R.mipmap.ic_default_user_icon_square);
                    }else {
                        holder.shopAvatarView.setImageResource(R.mipmap.ic_launcher);
                    }
                    if (!TextUtils.isEmpty(record.getShopkeeperNickname())) {
                        holder.shopNameView.setText(record.getShopkeeperNickname());
                    } else {
                        holder.shopNameView.setText("淘藏自营");
                    }
                    holder.statusTextView.setText("订单超时已取消");
                    holder.quantityView.setVisibility(View.VISIBLE);
                    holder.quantityView.setText("共（"+record.getOrderNum()+"）件");
                    holder.tertiaryButton.setVisibility(View.GONE);
                    holder.secondaryButton.setVisibility(View.VISIBLE);
                    holder.primaryButton.setText(R.string.order_to_buy_again);
                    holder.secondaryButton.setText(R.string.order_to_delete);
                }
                // Type 2 uses the two-avatar layout with avatars 2 and 3 shown, and hides the
                // quantity label.
                if (record.getType() == 2) {
                    status = OrderStatus.GROUP_TIME_OUT_CANCEL;
                    holder.shopAvatarView.setVisibility(View.GONE);
                    holder.groupAvatarView1.setVisibility(View.VISIBLE);
                    holder.groupAvatarView2.setVisibility(View.VISIBLE);
                    holder.groupAvatarView3.setVisibility(View.VISIBLE);
                    holder.groupAvatarView4.setVisibility(View.GONE);
                    holder.quantityView.setVisibility(View.GONE);
                    holder.finishedBadgeView.setVisibility(View.GONE);
                    holder.statusTextView.setVisibility(View.VISIBLE);
                    holder.shopNameView.setText("淘藏自营");
                    List<String> avatarList = record.getAvatarList();
                    if(avatarList.size()>1){
                        GlideUtils.loadPhotoWithTransformation(context,avatarList.get(0),holder.groupAvatarView2,0);
                        GlideUtils.loadPhotoWithTransformation(context,avatarList.get(1),holder.groupAvatarView3,0);
                    }else if(avatarList.size()>0){
                        GlideUtils.loadPhotoWithTransformation(context,avatarList.get(0),holder.groupAvatarView2,0);
                        holder.groupAvatarView3.setImageResource(R.mipmap.ic_default_user_icon_square);
                    }else {
                        holder.groupAvatarView2.setImageResource(R.mipmap.ic_default_user_icon_square);
                        holder.groupAvatarView3.setImageResource(R.mipmap.ic_default_user_icon_square);
                    }
                    holder.statusTextView.setText("订单超时已取消");
                    holder.tertiaryButton.setVisibility(View.GONE);
                    holder.secondaryButton.setVisibility(View.VISIBLE);
                    holder.primaryButton.setText(R.string.order_to_buy_again);
                    holder.secondaryButton.setText(R.string.order_to_delete);

                }
                break;
            }
            // Status 11, cancelled by the buyer. It has the same buttons and layout as status 10;
            // only the status text differs.
            case 11: {
                if (record.getType() == 1) {
                    status = OrderStatus.NORMAL_BUYER_CANCEL;
                    holder.shopAvatarView.setVisibility(View.VISIBLE);
                    holder.groupAvatarView1.setVisibility(View.GONE);
                    holder.groupAvatarView2.setVisibility(View.GONE);
                    holder.groupAvatarView3.setVisibility(View.GONE);
                    holder.groupAvatarView4.setVisibility(View.GONE);
                    holder.finishedBadgeView.setVisibility(View.GONE);
                    holder.statusTextView.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(record.getShopkeeperAvatar())){
                        GlideUtils.loadPhotoWithTransformation(context, record.getShopkeeperAvatar(), holder.shopAvatarView,0);
                    }else if(!TextUtils.isEmpty(record.getShopkeeperNickname())) {
                        holder.shopAvatarView.setImageResource(R.mipmap.ic_default_user_icon_square);
                    }else {
                        holder.shopAvatarView.setImageResource(R.mipmap.ic_launcher);
                    }
                    if (!TextUtils.isEmpty(record.getShopkeeperNickname())) {
                        holder.shopNameView.setText(record.getShopkeeperNickname());
                    } else {
                        holder.shopNameView.setText("淘藏自营");
                    }
                    holder.statusTextView.setText("买家已取消");
                    holder.quantityView.setVisibility(View.VISIBLE);
                    holder.quantityView.setText("共（"+record.getOrderNum()+"）件");
                    holder.tertiaryButton.setVisibility(View.GONE);
                    holder.secondaryButton.setVisibility(View.VISIBLE);
                    holder.primaryButton.setText(R.string.order_to_buy_again);
                    holder.secondaryButton.setText(R.string.order_to_delete);

                }
                if (record.getType() == 2) {
                    status = OrderStatus.GROUP_BUYER_CANCEL;
                    holder.shopAvatarView.setVisibility(View.GONE);
                    holder.groupAvatarView1.setVisibility(View.VISIBLE);
                    holder.groupAvatarView2.setVisibility(View.VISIBLE);
                    holder.groupAvatarView3.setVisibility(View.VISIBLE);
                    holder.groupAvatarView4.setVisibility(View.GONE);
                    holder.quantityView.setVisibility(View.GONE);
                    holder.finishedBadgeView.setVisibility(View.GONE);
                    holder.statusTextView.setVisibility(View.VISIBLE);
                    holder.shopNameView.setText("淘藏自营");
                    List<String> avatarList = record.getAvatarList();
                    if(avatarList.size()>1){
                        GlideUtils.loadPhotoWithTransformation(context,avatarList.get(0),holder.groupAvatarView2,0);
                        GlideUtils.loadPhotoWithTransformation(context,avatarList.get(1),holder.groupAvatarView3,0);
                    }else if(avatarList.size()>0){
                        GlideUtils.loadPhotoWithTransformation(context,avatarList.get(0),holder.groupAvatarView2,0);
                        holder.groupAvatarView3.setImageResource(R.mipmap.ic_default_user_icon_square);
                    }else {
                        holder.groupAvatarView2.setImageResource(R.mipmap.ic_default_user_icon_square);
                        holder.groupAvatarView3.setImageResource(R.mipmap.ic_default_user_icon_square);
                    }
                    holder.statusTextView.setText("买家已取消");
                    holder.tertiaryButton.setVisibility(View.GONE);
                    holder.secondaryButton.setVisibility(View.VISIBLE);
                    holder.primaryButton.setText(R.string.order_to_buy_again);
                    holder.secondaryButton.setText(R.string.order_to_delete);
                }
                break;
            }
            // Status 12 assigns nothing. The row keeps what was set before the switch (blank
            // status text, hidden secondary and tertiary buttons, blank primary label), plus any
            // visibility the recycled row already had.
            case 12:{
                if(record.getType()==1){

                }
                if(record.getType()==2){

                }
                break;
            }
            // Status 13 applies to any type and uses the type 1 layout. It loads the shopkeeper
            // fields without fallbacks, and its only button is labelled customer service.
            case 13: {

                status = OrderStatus.NORMAL_PLANT_IDENTIFY_FAIL_SENT_PACKAGE;
                holder.shopAvatarView.setVisibility(View.VISIBLE);
                holder.groupAvatarView1.setVisibility(View.GONE);
                holder.groupAvatarView2.setVisibility(View.GONE);
                holder.groupAvatarView3.setVisibility(View.GONE);
                holder.groupAvatarView4.setVisibility(View.GONE);
                holder.finishedBadgeView.setVisibility(View.GONE);
                holder.statusTextView.setVisibility(View.VISIBLE);
                GlideUtils.loadPhotoWithTransformation(context, record.getShopkeeperAvatar(), holder.shopAvatarView, 0);
                holder.shopNameView.setText(record.getShopkeeperNickname());
                holder.statusTextView.setText("鉴定不合格，订单驳回");
                holder.quantityView.setVisibility(View.VISIBLE);
                holder.quantityView.setText("共（"+record.getOrderNum()+"）件");
                holder.tertiaryButton.setVisibility(View.GONE);
                holder.secondaryButton.setVisibility(View.GONE);
                holder.primaryButton.setText(R.string.customer_service);
                break;
            }
            // Status 20 shows the same received layout as status 5, with the badge on and the
            // status text hidden. Unlike status 5, it always labels the primary button view review
            // and never checks the review id.
            case 20:{
                if(record.getType()==1) {
                    status=OrderStatus.NORMAL_ALREADY_RECEIVE;
                    holder.shopAvatarView.setVisibility(View.VISIBLE);
                    holder.groupAvatarView1.setVisibility(View.GONE);
                    holder.groupAvatarView2.setVisibility(View.GONE);
                    holder.groupAvatarView3.setVisibility(View.GONE);
                    holder.groupAvatarView4.setVisibility(View.GONE);
                    holder.statusTextView.setVisibility(View.GONE);
                    holder.finishedBadgeView.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(record.getShopkeeperAvatar())){
                        GlideUtils.loadPhotoWithTransformation(context, record.getShopkeeperAvatar(), holder.shopAvatarView,0);
                    }else if(!TextUtils.isEmpty(record.getShopkeeperNickname())) {
                        holder.shopAvatarView.setImageResource(R.mipmap.ic_default_user_icon_square);
                    }else {
                        holder.shopAvatarView.setImageResource(R.mipmap.ic_launcher);
                    }
                    if (!TextUtils.isEmpty(record.getShopkeeperNickname())) {
                        holder.shopNameView.setText(record.getShopkeeperNickname());
                    } else {
                        holder.shopNameView.setText("淘藏自营");
                    }
                    holder.quantityView.setVisibility(View.VISIBLE);
                    holder.quantityView.setText("共（"+record.getOrderNum()+"）件");
                    holder.tertiaryButton.setVisibility(View.GONE);
                    holder.secondaryButton.setVisibility(View.GONE);
                    holder.primaryButton.setText(R.string.order_to_view_review);
                }
                // Type 2 matches the status 5 type 2 layout, including the two-avatar fill, but
                // its label is always view review.
                if(record.getType()==2) {
                    status=OrderStatus.GROUP_ALREADY_RECEIVE;
                    holder.shopAvatarView.setVisibility(View.GONE);
                    holder.groupAvatarView1.setVisibility(View.VISIBLE);
                    holder.groupAvatarView2.setVisibility(View.VISIBLE);
                    holder.groupAvatarView3.setVisibility(View.VISIBLE);
                    holder.groupAvatarView4.setVisibility(View.GONE);
                    holder.quantityView.setVisibility(View.GONE);
                    holder.finishedBadgeView.setVisibility(View.VISIBLE);
                    holder.statusTextView.setVisibility(View.GONE);
                    holder.shopNameView.setText("淘藏自营");

                    List<String> avatarList = record.getAvatarList();
                    if(avatarList.size()>1){
                        GlideUtils.loadPhotoWithTransformation(context,avatarList.get(0),holder.groupAvatarView2,0);
                        GlideUtils.loadPhotoWithTransformation(context,avatarList.get(1),holder.groupAvatarView3,0);
                    }else if(avatarList.size()>0){
                        GlideUtils.loadPhotoWithTransformation(context,avatarList.get(0),holder.groupAvatarView2,0);
                        holder.groupAvatarView3.setImageResource(R.mipmap.ic_default_user_icon_square);
                    }else {
                        holder.groupAvatarView2.setImageResource(R.mipmap.ic_default_user_icon_square);
                        holder.groupAvatarView3.setImageResource(R.mipmap.ic_default_user_icon_square);
                    }
                    holder.tertiaryButton.setVisibility(View.GONE);
                    holder.secondaryButton.setVisibility(View.GONE);
                    holder.primaryButton.setText(R.string.order_to_view_review);
                }
                break;
            }

        }
        // These tags are written after the switch so that every path gets them, including the
        // early break and the empty status 12. onClick reads them to report the position.
        holder.itemView.setTag(position);
        holder.primaryButton.setTag(position);
        holder.secondaryButton.setTag(position);
        holder.tertiaryButton.setTag(position);
        // The shop avatar and name are tagged because they are clickable. On type 2 rows the shop
        // avatar is hidden but is still tagged.
        holder.shopAvatarView.setTag(position);
        holder.shopNameView.setTag(position);
    }

    /**
     * Inflates order_list_item against the parent without attaching it, so the parent's layout
     * params apply while RecyclerView adds the view itself. The same layout is used for every
     * status and type, and the bind step switches parts of it on and off.
     */
    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_item, parent, false);
        return new OrderViewHolder(itemView);
    }

    /**
     * Names the display states the binder can select. The switch in onBindViewHolder maps status
     * and type to these values: status 2 with type 2 splits into two values based on the
     * needed-people count, and status 20 reuses the received values of status 5.
     */
    public enum OrderStatus {
        //NORMAL_* 对应 type 为 1 的订单，GROUP_* 对应 type 为 2 的订单
        TYPE_INVALID, NORMAL_WAIT_BUYER_PAY, NORMAL_WAIT_SEND_TO_PLANT, NORMAL_PLANT_GET_PACKAGE, NORMAL_PLANT_IDENTIFY_QUALIFIED_SENT_PACKAGE, NORMAL_PLANT_IDENTIFY_FAIL_SENT_PACKAGE, NORMAL_WAIT_RECEIVE, NORMAL_ALREADY_RECEIVE, NORMAL_BUYER_CANCEL, NORMAL_TIME_OUT_CANCEL, GROUP_WAIT_APPORT_SUCCESS, GROUP_WAIT_SEND_PACKAGE, GROUP_WAIT_RECEIVE, GROUP_ALREADY_RECEIVE, GROUP_TIME_OUT_CANCEL, GROUP_BUYER_CANCEL
    }

    /**
     * Looks up every child view once when the row is created, so binding only has to set content.
     * It is an inner class so it can register the enclosing adapter as its click listener.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopAvatarView;
        /**
         * Only groupAvatarView2 and groupAvatarView3 receive images from the avatar list;
         * groupAvatarView1 and groupAvatarView4 are only shown or hidden.
         */
        private ImageView groupAvatarView1;
        private ImageView groupAvatarView2;
        private ImageView groupAvatarView3;
        private ImageView groupAvatarView4;
        private TextView shopNameView;
        private TextView statusTextView;
        private ImageView mainPicView;
        private TextView titleView;
        private TextView typeTagView;
        private TextView priceView;
        /**
         * The three action buttons are TextViews whose labels change with the status, while the
         * reported ClickAction stays the same. What a click means therefore depends on the clicked
         * view and on the record's status.
         */
        private TextView primaryButton;
        private TextView secondaryButton;
        private TextView tertiaryButton;
        /**
         * Shown only on the received layouts of statuses 5 and 20; every other branch that runs
         * hides it.
         */
        private ImageView finishedBadgeView;
        private TextView quantityView;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            shopAvatarView = itemView.findViewById(R.id.image_shop_avatar);
            groupAvatarView1 = itemView.findViewById(R.id.image_group_avatar_1);
            groupAvatarView2 = itemView.findViewById(R.id.image_group_avatar_2);
            groupAvatarView3 = itemView.findViewById(R.id.image_group_avatar_3);
            groupAvatarView4 = itemView.findViewById(R.id.image_group_avatar_4);
            mainPicView = itemView.findViewById(R.id.image_main_pic);
            finishedBadgeView = itemView.findViewById(R.id.badge);
            shopNameView = itemView.findViewById(R.id.text_shop_nickname);
            statusTextView = itemView.findViewById(R.id.text_order_status);
            titleView = itemView.findViewById(R.id.text_product_title);
            typeTagView = itemView.findViewById(R.id.text_tag);
            priceView = itemView.findViewById(R.id.text_price);
            quantityView = itemView.findViewById(R.id.text_item_quantity);
            primaryButton = itemView.findViewById(R.id.button_primary_order_operation);
            secondaryButton = itemView.findViewById(R.id.button_secondary_order_operation);
            tertiaryButton = itemView.findViewById(R.id.button_tertiary_order_operation);
            // Six views share the adapter as their listener. Each of them also gets a position tag
            // in onBindViewHolder, which onClick needs in order to report the row.
            itemView.setOnClickListener(BuyerOrderAdapter.this);
            primaryButton.setOnClickListener(BuyerOrderAdapter.this);
            secondaryButton.setOnClickListener(BuyerOrderAdapter.this);
            tertiaryButton.setOnClickListener(BuyerOrderAdapter.this);
            shopAvatarView.setOnClickListener(BuyerOrderAdapter.this);
            shopNameView.setOnClickListener(BuyerOrderAdapter.this);
        }
    }

    /**
     * Replaces any earlier listener. Passing null makes onClick drop every click.
     */
    public void setOnOrderItemClickListener(OnOrderItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * position is the adapter position tagged at the last bind, so it can be used as an index into
     * getOrders.
     */
    public interface OnOrderItemClickListener {
        void onItemClick(View v, ClickAction clickAction, int position);
    }

    /**
     * ITEM covers every click except one on a view whose id is button_practise.
     */
    public enum ClickAction {
        ITEM, PRACTISE
    }
}
