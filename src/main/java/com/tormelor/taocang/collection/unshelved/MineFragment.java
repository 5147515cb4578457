/*
 * Builds the user's own profile tab: a profile header, buyer and seller order counters, and a list
 * of account rows, each opening another screen. onCreateView inflates the layout, binds every view
 * in initViews and then fetches the shared UserManager in initData. Each onResume redraws the tab
 * from the global AppGlobals.userInfo and, for a logged-in user, asks UserManager for fresh
 * user-center data, with this fragment as the callback. onSuccess parses that reply into the
 * counters, and on one exact 401 reply it clears the stored login and opens the phone-login
 * screen. onClick sends the user to the screen behind each row, mostly only when logged in, and
 * the contact row opens a dial dialog whose instance is kept in the dialog field.
 */
package com.tormelor.taocang.collection.unshelved;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.base.BaseFragment;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.callback.UserCenterCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.mine.AboutUsActivity;
import com.tormelor.taocang.ui.activity.mine.AccountSafetyActivity;
import com.tormelor.taocang.ui.activity.mine.FollowFriendActivity;
import com.tormelor.taocang.ui.activity.mine.FollowProductActivity;
import com.tormelor.taocang.ui.activity.mine.LoginWithPhoneActivity;
import com.tormelor.taocang.ui.activity.mine.MineOrderAsBuyerActivity;
import com.tormelor.taocang.ui.activity.mine.MineOrderAsSellerActivity;
import com.tormelor.taocang.ui.activity.mine.MinePurseActivity;
import com.tormelor.taocang.ui.activity.mine.MineShopActivity;
import com.tormelor.taocang.ui.activity.mine.MineWarehouseActivity;
import com.tormelor.taocang.ui.activity.mine.RealNameAuthInfoActivity;
import com.tormelor.taocang.ui.activity.mine.UserFeedbackActivity;
import com.tormelor.taocang.util.GlideUtils;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.util.ToastUtil;

import org.litepal.LitePal;

public class MineFragment extends BaseFragment implements View.OnClickListener, HttpHelper.RequestCallback {

    /**
     * Used with a "/yyd/" suffix as the log tag in onSuccess and onFail.
     */
    private static String TAG = MineFragment.class.getSimpleName();
    /**
     * The most recent dialog built by showDialog. Both dialog listeners dismiss whatever this
     * field holds, and showDialog assigns it before it attaches them.
     */
    private Dialog dialog;
    /**
     * Hidden on every resume and shown again only when the stored user has a nonzero
     * isAuthenticated value.
     */
    private TextView authView;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView shopView;
    private UserManager userManager;

    /**
     * The two like counters are filled only by onSuccess and are cleared to empty text when no
     * user is logged in.
     */
    private TextView likeCollectionView;
    private TextView likeUserView;
    /**
     * Buyer counter badges, each bound to the tv_right child of a buyer order row.
     * sendToCenterView sits in the tv_buyer_order_delivering row and sendToBuyerView in the
     * tv_buyer_order_delivered row.
     */
    private TextView needPaidView;
    private TextView paidView;
    private TextView sendToCenterView;
    private TextView sendToBuyerView;
    private TextView orderView;

    /**
     * Seller counters, each the tv_right child of a seller row. They are visible only while logged
     * in and always show a number once data arrives.
     */
    private TextView sellerCollectionView;
    private TextView sellerPaidView;
    private TextView sellerSendToCenterView;
    private TextView sellerSendToBuyerView;
    private TextView sellerFinishedView;
    /**
     * onResume checks this one view for null before scrolling it back to the top.
     */
    private ScrollView scrollView;

    /**
     * Takes no arguments and sets no argument bundle; all state comes from AppGlobals at resume
     * time.
     */
    public static Fragment newInstance() {
        MineFragment mineFragment = new MineFragment();
        return mineFragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // userManager is the shared UserManager instance. It is first set here, so onResume must not
        // run before onCreateView.
        userManager = UserManager.getInstance();
    }

    @Override
    public void onClick(View v) {
        // Every id handled here gets this fragment as its listener in initViews. Most branches
        // show a toast instead of navigating when AppGlobals.userInfo is null. Three cases differ:
        // avatar and nickname open the login screen, about opens with no check, and contact shows
        // a dialog.
        switch (v.getId()){
            case R.id.ll_follow_product:
                if (AppGlobals.userInfo == null){
                    ToastUtil.showShort(mContext,R.string.not_login_jump_to_login);
                }else {
                    startActivity(new Intent(mContext,FollowProductActivity.class));
                }
                break;
            case R.id.ll_follow_friends:
                if (AppGlobals.userInfo == null){
                    ToastUtil.showShort(mContext,R.string.not_login_jump_to_login);
                }else {
                    startActivity(new Intent(mContext,FollowFriendActivity.class));
                }
                break;

            // Avatar and nickname share one branch. A logged-out tap goes straight to phone login,
            // and a logged-in tap opens the user's own shop by uid, which is the same target as
            // the shop row below.
            case R.id.img_avatar:
            case R.id.tv_nick_name:
                UserInfo userInfo = AppGlobals.userInfo;
                if (userInfo == null) {
                    startActivity(new Intent(mContext, LoginWithPhoneActivity.class));
                }else {
                    startActivity(MineShopActivity.getMineShopIntent(mContext,userInfo.getUid()));
                }
                break;
            case R.id.tv_mine_shop:
                if (AppGlobals.userInfo == null){
                    ToastUtil.showShort(mContext,R.string.not_login_jump_to_login);
                }else {
                    startActivity(MineShopActivity.getMineShopIntent(mContext,AppGlobals.userInfo.getUid()));
                }
                break;
            // The tv_watchlist row holds sellerCollectionView's counter, but tapping it opens
            // MineWarehouseActivity rather than a seller order list.
            case R.id.tv_watchlist:
                if (AppGlobals.userInfo == null){
                    ToastUtil.showShort(mContext,R.string.not_login_jump_to_login);
                }else {
                    startActivity(new Intent(mContext,MineWarehouseActivity.class));
                }
                break;
            case R.id.ll_auth:
                if (AppGlobals.userInfo == null) {
                    ToastUtil.showShort(mContext, R.string.not_login_jump_to_login);
                }else {
                    startActivity(new Intent(mContext,RealNameAuthInfoActivity.class));
                }
                break;
            // Buyer rows pass a fixed index to MineOrderAsBuyerActivity.startActivity: the
            // all-orders row passes 0, to-be-paid 1, paid 2, delivering 3 and delivered 4.
            case R.id.tv_buyer_order:
                if (AppGlobals.userInfo == null){
                    ToastUtil.showShort(mContext,R.string.not_login_jump_to_login);
                }else {
                    MineOrderAsBuyerActivity.startActivity(mContext,0);
                }
                break;
            case R.id.tv_buyer_order_to_be_paid:
                if (AppGlobals.userInfo == null){
                    ToastUtil.showShort(mContext,R.string.not_login_jump_to_login);
                }else {
                    MineOrderAsBuyerActivity.startActivity(mContext,1);
                }
                break;
            case R.id.tv_buyer_order_paid:
                if (AppGlobals.userInfo == null){
                    ToastUtil.showShort(mContext,R.string.not_login_jump_to_login);
                }else {
                    MineOrderAsBuyerActivity.startActivity(mContext,2);
                }
                break;
            case R.id.tv_buyer_order_delivering:
                if (AppGlobals.userInfo == null){
                    ToastUtil.showShort(mContext,R.string.not_login_jump_to_login);
                }else {
                    MineOrderAsBuyerActivity.startActivity(mContext,3);
                }
                break;
            case R.id.tv_buyer_order_delivered:
                if (AppGlobals.userInfo == null){
                    ToastUtil.showShort(mContext,R.string.not_login_jump_to_login);
                }else {
                    MineOrderAsBuyerActivity.startActivity(mContext,4);
                }
                break;
            // Seller rows pass indices 1 to 4 to MineOrderAsSellerActivity; no seller row here
            // passes 0.
            case R.id.tv_seller_need_delivery:
                if (AppGlobals.userInfo == null){
                    ToastUtil.showShort(mContext,R.string.not_login_jump_to_login);
                }else {
                    MineOrderAsSellerActivity.startActivity(mContext,1);
                }
                break;
            case R.id.tv_seller_delivered:
                if (AppGlobals.userInfo == null){
                    ToastUtil.showShort(mContext,R.string.not_login_jump_to_login);
                }else {
                    MineOrderAsSellerActivity.startActivity(mContext,2);
                }
                break;
            case R.id.tv_seller_delivering:
                if (AppGlobals.userInfo == null){
                    ToastUtil.showShort(mContext,R.string.not_login_jump_to_login);
                }else {
                    MineOrderAsSellerActivity.startActivity(mContext,3);
                }
                break;
            case R.id.tv_seller_order_done:
                if (AppGlobals.userInfo == null){
                    ToastUtil.showShort(mContext,R.string.not_login_jump_to_login);
                }else {
                    MineOrderAsSellerActivity.startActivity(mContext,4);
                }
                break;
            case R.id.ll_account_safety:
                if (AppGlobals.userInfo == null){
                    ToastUtil.showShort(mContext,R.string.not_login_jump_to_login);
                }else {
                    startActivity(new Intent(mContext,AccountSafetyActivity.class));
                }
                break;
            case R.id.ll_wallet:
                if (AppGlobals.userInfo == null){
                    ToastUtil.showShort(mContext,R.string.not_login_jump_to_login);
                }else {
                    startActivity(new Intent(mContext,MinePurseActivity.class));
                }
                break;
            case R.id.ll_about:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.ll_feedback:
                if (AppGlobals.userInfo == null){
                    ToastUtil.showShort(mContext,R.string.not_login_jump_to_login);
                }else {
                    startActivity(new Intent(mContext,UserFeedbackActivity.class));
                }
                break;
            case R.id.ll_contact:
                // The dialog title and the number dialled both come from AppGlobals.customerServicePhone. The
                // hours line dials; the cancel line dismisses.
                showDialog(AppGlobals.customerServicePhone, getString(R.string.phone_available_time), getString(R.string.cancel), dialListener, dismissListener);
                break;
        }
    }

    /**
     * Dismisses the dialog held in the field, which showDialog set before attaching this listener.
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    };
    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
     * number is read from AppGlobals again at tap time, and the dialog is dismissed after the
     * dialer starts.
     */
    private View.OnClickListener dialListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppGlobals.customerServicePhone));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            dialog.dismiss();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the fragment container plays no part in inflating the
        // layout's root.
        View rootView = View.inflate(mContext, R.layout.fragment_mine, null);
        // Views are bound before initData. onResume depends on both the views and userManager, and
        // it runs after this method.
        initViews(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFail(int requestCode, int errorType, String errorString) {
        Log.d(TAG + "/yyd/", "onFail: code = " + errorType + ",errorString = " + errorString);
        ToastUtil.showShort(mContext,getString(R.string.error_net_error));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scrollView != null){
            scrollView.scrollTo(0,0);
        }
        // Hidden first so it stays hidden unless the check further down finds an authenticated
        // user.
        authView.setVisibility(View.GONE);
        // While logged in, all buyer badges start visible; onSuccess then hides those whose count
        // is not positive. While logged out they stay hidden and their old text is not cleared.
        shopView.setVisibility(AppGlobals.userInfo == null ? View.GONE : View.VISIBLE);
        needPaidView.setVisibility(AppGlobals.userInfo == null ? View.GONE : View.VISIBLE);
        paidView.setVisibility(AppGlobals.userInfo == null ? View.GONE : View.VISIBLE);
        sendToCenterView.setVisibility(AppGlobals.userInfo == null ? View.GONE : View.VISIBLE);
        sendToBuyerView.setVisibility(AppGlobals.userInfo == null ? View.GONE : View.VISIBLE);
        orderView.setVisibility(AppGlobals.userInfo == null ? View.GONE : View.VISIBLE);


        // Only the null check uses this snapshot; the lines below read AppGlobals.userInfo again.
        final UserInfo currentUser = AppGlobals.userInfo;
        if (currentUser != null) {
            // An empty nickname or avatar leaves the view as it was, so a previously shown value
            // remains.
            if (!TextUtils.isEmpty(currentUser.getNickname())) {
                nicknameView.setText(AppGlobals.userInfo.getNickname());
            }
            if (!TextUtils.isEmpty(AppGlobals.userInfo.getAvatar())){
                String avatar = AppGlobals.userInfo.getAvatar();
                GlideUtils.loadPhotoWithTransformation(mContext,avatar,avatarView,0);
            }
            if (AppGlobals.userInfo.getIsAuthenticated() != 0) {
                authView.setVisibility(View.VISIBLE);
                authView.setText("已认证");
            }


            //更新用户中心数据
            userManager.getUserCenterInfo(this);
            // Seller counters become visible straight away and keep their last text until
            // onSuccess replaces it.
            sellerCollectionView.setVisibility(View.VISIBLE);
            sellerPaidView.setVisibility(View.VISIBLE);
            sellerSendToCenterView.setVisibility(View.VISIBLE);
            sellerSendToBuyerView.setVisibility(View.VISIBLE);
            sellerFinishedView.setVisibility(View.VISIBLE);
        } else {
            // Logged-out state: placeholder avatar and hint nickname, and blank like counts. The
            // seller counters are hidden, as the buyer badges already were above.
            avatarView.setImageResource(R.drawable.avatar);
            nicknameView.setText(getString(R.string.hint_nick_name));
            likeCollectionView.setText("");
            likeUserView.setText("");
            sellerCollectionView.setVisibility(View.GONE);
            sellerPaidView.setVisibility(View.GONE);
            sellerSendToCenterView.setVisibility(View.GONE);
            sellerSendToBuyerView.setVisibility(View.GONE);
            sellerFinishedView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(int requestCode,String string) {
        Log.d(TAG + "/yyd/", "onSuccess: string = " + string);
        // Only replies with request code 4000 are handled; anything else is just logged. The
        // forced-logout check in the finally block also sits inside this condition.
        if (requestCode == 4000){
            try {
                // A failure anywhere in parsing or reading the data, for example a null data or
                // stats object, is caught and printed. Views updated before the failure keep their
                // new values, and the finally block still runs.
                UserCenterCallback userCenterCallback = GsonUtils.string2Object(string, UserCenterCallback.class);
                // Only code 200 updates the views; any other code leaves them as onResume drew
                // them.
                if (userCenterCallback.getCode() == 200){
                    String avatar = userCenterCallback.getData().getAvatar();
                    // The server avatar and nickname replace the local ones only when they are
                    // non-empty.
                    if (!TextUtils.isEmpty(avatar)){
                        GlideUtils.loadPhotoWithTransformation(mContext,avatar,avatarView,0);
                    }
                    String nickname = userCenterCallback.getData().getNickname();
                    if (!TextUtils.isEmpty(nickname)){
                        nicknameView.setText(nickname);
                    }
                    // Adding to an empty string makes a String, so the CharSequence overload of
                    // setText is used and not setText(int), which would treat the number as a
                    // resource id.
                    likeCollectionView.setText("" + userCenterCallback.getData().getLikeCollectionNum());
                    likeUserView.setText("" + userCenterCallback.getData().getLikeUserNum());

                    UserCenterCallback.DataBean.StatsAsBuyerBean statsAsBuyer = userCenterCallback.getData().getStatsAsBuyer();
                    // Each buyer badge is shown only for a positive count. For example,
                    // needPaidNum 0 hides the badge and needPaidNum 3 shows "3".
                    needPaidView.setVisibility(statsAsBuyer.getNeedPaidNum() > 0 ? View.VISIBLE : View.GONE);
                    needPaidView.setText("" + statsAsBuyer.getNeedPaidNum());
                    paidView.setVisibility(statsAsBuyer.getPaidNum() > 0 ? View.VISIBLE : View.GONE);
                    paidView.setText("" + statsAsBuyer.getPaidNum());
                    sendToCenterView.setVisibility(statsAsBuyer.getSendToCenterNum() > 0 ? View.VISIBLE : View.GONE);
                    sendToCenterView.setText("" + statsAsBuyer.getSendToCenterNum());
                    sendToBuyerView.setVisibility(statsAsBuyer.getSendToBuyerNum() > 0 ? View.VISIBLE : View.GONE);
                    sendToBuyerView.setText("" + statsAsBuyer.getSendToBuyerNum());
                    orderView.setVisibility(statsAsBuyer.getOrderNum() > 0 ? View.VISIBLE : View.GONE);
                    orderView.setText("" + statsAsBuyer.getOrderNum());

                    UserCenterCallback.DataBean.StatsAsSellerBean statsAsSeller = userCenterCallback.getData().getStatsAsSeller();
                    // Seller counters stay visible and show "0" for any count that is not
                    // positive. For example, 5 shows "5", and 0 or -1 both show "0".
                    sellerCollectionView.setText(statsAsSeller.getCollectionNum() > 0 ? "" + statsAsSeller.getCollectionNum() : "0");
                    sellerPaidView.setText(statsAsSeller.getPaidNum() > 0 ? "" + statsAsSeller.getPaidNum() : "0");
                    sellerSendToCenterView.setText(statsAsSeller.getSendToCenterNum() > 0 ? "" + statsAsSeller.getSendToCenterNum() : "0");
                    sellerSendToBuyerView.setText(statsAsSeller.getSendToBuyerNum() > 0 ? "" + statsAsSeller.getSendToBuyerNum() : "0");
                    sellerFinishedView.setText(statsAsSeller.getFinishedNum() > 0 ? "" + statsAsSeller.getFinishedNum() : "0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The whole reply must equal this exact text with code 401, so any change in
                // spacing or field order will not match. The match clears every stored UserInfo
                // row, the token and the global user, so the next onResume draws the logged-out
                // state.
                if (string.equals("{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}")) {
                    LitePal.deleteAll(UserInfo.class);
                    AppGlobals.token = "";
                    AppGlobals.userInfo = null;
                    ToastUtil.showShort(mContext, "登录失效，请重新登录");
                    // The 1000 ms delay keeps the toast on screen before the login screen opens.
                    // The Handler binds to the looper of the thread that calls onSuccess. A fragment
                    // left within that second is no longer added and opens nothing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The intent is built with mContext when the delay ends, and it is
                            // started only if the fragment is still added.
                            Intent intent = new Intent(mContext, LoginWithPhoneActivity.class);
                            if (isAdded()) {
                                startActivity(intent);
                            }
                        }
                    }, 1000);

                }
            }
        }
    }


    /**
     * Binds every field that onResume and onSuccess use and registers this fragment as click
     * listener. It must run before onResume, since only scrollView is null-checked there. Order
     * rows share a layout with img_left, tv_title and tv_right children, and menu rows one with
     * img and tv_item_title.
     */
    private void initViews(View v) {
        scrollView = (ScrollView) v.findViewById(R.id.scroll_view);
        authView = (TextView) v.findViewById(R.id.tv_auth);
        LinearLayout llFollowProduct = (LinearLayout) v.findViewById(R.id.ll_follow_product);
        LinearLayout llFollowFriends = (LinearLayout) v.findViewById(R.id.ll_follow_friends);
        likeCollectionView = (TextView) v.findViewById(R.id.tv_like_collection_value);
        likeUserView = (TextView) v.findViewById(R.id.tv_like_user_value);
        llFollowProduct.setOnClickListener(this);
        llFollowFriends.setOnClickListener(this);
        avatarView = (ImageView) v.findViewById(R.id.img_avatar);
        nicknameView = (TextView) v.findViewById(R.id.tv_nick_name);
        shopView = (TextView) v.findViewById(R.id.tv_mine_shop);
        avatarView.setOnClickListener(this);
        nicknameView.setOnClickListener(this);
        shopView.setOnClickListener(this);

        // Each buyer row gets its icon and title here, and its tv_right child becomes the badge
        // field that onResume and onSuccess toggle.
        View buyerOrderToBePaid = v.findViewById(R.id.tv_buyer_order_to_be_paid);
        ImageView buyerOrderToBePaidImg = (ImageView) buyerOrderToBePaid.findViewById(R.id.img_left);
        buyerOrderToBePaidImg.setImageResource(R.drawable.order_wait_pay);
        TextView buyerOrderToBePaidTitle = (TextView) buyerOrderToBePaid.findViewById(R.id.tv_title);
        buyerOrderToBePaidTitle.setText(getString(R.string.order_buyer_pay));
        needPaidView = (TextView) buyerOrderToBePaid.findViewById(R.id.tv_right);
        buyerOrderToBePaid.setOnClickListener(this);

        View buyerOrderPaid = v.findViewById(R.id.tv_buyer_order_paid);
        ImageView buyerOrderPaidImg = (ImageView) buyerOrderPaid.findViewById(R.id.img_left);
        buyerOrderPaidImg.setImageResource(R.drawable.order_has_paid);
        TextView buyerOrderPaidTitle = (TextView) buyerOrderPaid.findViewById(R.id.tv_title);
        buyerOrderPaidTitle.setText(getString(R.string.order_paid));
        paidView = (TextView) buyerOrderPaid.findViewById(R.id.tv_right);
        buyerOrderPaid.setOnClickListener(this);

        View buyerOrderNeedDelivery = v.findViewById(R.id.tv_buyer_order_delivering);
        ImageView buyerOrderNeedDeliveryImg = (ImageView) buyerOrderNeedDelivery.findViewById(R.id.img_left);
        buyerOrderNeedDeliveryImg.setImageResource(R.drawable.order_wait_delivery);
        TextView buyerOrderNeedDeliveryTitle = (TextView) buyerOrderNeedDelivery.findViewById(R.id.tv_title);
        buyerOrderNeedDeliveryTitle.setText(getString(R.string.order_seller_sent));
        sendToCenterView = (TextView) buyerOrderNeedDelivery.findViewById(R.id.tv_right);
        buyerOrderNeedDelivery.setOnClickListener(this);

        View buyerOrderDelivering = v.findViewById(R.id.tv_buyer_order_delivered);
        ImageView buyerOrderDeliveringImg = (ImageView) buyerOrderDelivering.findViewById(R.id.img_left);
        buyerOrderDeliveringImg.setImageResource(R.drawable.order_delivering);
        TextView buyerOrderDeliveringTitle = (TextView) buyerOrderDelivering.findViewById(R.id.tv_title);
        buyerOrderDeliveringTitle.setText(getString(R.string.delivered));
        sendToBuyerView = (TextView) buyerOrderDelivering.findViewById(R.id.tv_right);
        buyerOrderDelivering.setOnClickListener(this);

        View buyerOrder = v.findViewById(R.id.tv_buyer_order);
        ImageView buyerOrderImg = (ImageView) buyerOrder.findViewById(R.id.img_left);
        buyerOrderImg.setImageResource(R.drawable.home);
        TextView buyerOrderTitle = (TextView) buyerOrder.findViewById(R.id.tv_title);
        buyerOrderTitle.setText(getString(R.string.order_buyer_order));
        orderView = (TextView) buyerOrder.findViewById(R.id.tv_right);
        buyerOrder.setOnClickListener(this);

        // Seller rows get only a title here, with no icon set; their tv_right child becomes the
        // seller counter field.
        View sellerCollection = v.findViewById(R.id.tv_watchlist);
        TextView sellerCollectionTitle = (TextView) sellerCollection.findViewById(R.id.tv_title);
        sellerCollectionTitle.setText(getString(R.string.sales_watchlist));
        sellerCollectionView = (TextView) sellerCollection.findViewById(R.id.tv_right);
        sellerCollection.setOnClickListener(this);

        View sellerPaid = v.findViewById(R.id.tv_seller_need_delivery);
        TextView sellerPaidTitle = (TextView) sellerPaid.findViewById(R.id.tv_title);
        sellerPaidTitle.setText(getString(R.string.sales_paid));
        sellerPaidView = (TextView) sellerPaid.findViewById(R.id.tv_right);
        sellerPaid.setOnClickListener(this);

        View sellerSentToCenter = v.findViewById(R.id.tv_seller_delivered);
        TextView sellerSentToCenterTitle = (TextView) sellerSentToCenter.findViewById(R.id.tv_title);
        sellerSentToCenterTitle.setText(getString(R.string.sales_need_deliver));
        sellerSendToCenterView = (TextView) sellerSentToCenter.findViewById(R.id.tv_right);
        sellerSentToCenter.setOnClickListener(this);

        View sellerDelivering = v.findViewById(R.id.tv_seller_delivering);
        TextView sellerDeliveringTitle = (TextView) sellerDelivering.findViewById(R.id.tv_title);
        sellerDeliveringTitle.setText(getString(R.string.delivered));
        sellerSendToBuyerView = (TextView) sellerDelivering.findViewById(R.id.tv_right);
        sellerDelivering.setOnClickListener(this);

        View sellerDelivered = v.findViewById(R.id.tv_seller_order_done);
        TextView sellerDeliveredTitle = (TextView) sellerDelivered.findViewById(R.id.tv_title);
        sellerDeliveredTitle.setText(getString(R.string.order_done));
        sellerFinishedView = (TextView) sellerDelivered.findViewById(R.id.tv_right);
        sellerDelivered.setOnClickListener(this);

        // Menu rows set an icon and a literal title. Each row with a case in onClick also
        // registers this fragment as its listener.
        View myWallet = v.findViewById(R.id.ll_wallet);
        ImageView walletImg = (ImageView) myWallet.findViewById(R.id.img);
        walletImg.setImageResource(R.drawable.ic_wallet);
        TextView walletTitle = (TextView) myWallet.findViewById(R.id.tv_item_title);
        walletTitle.setText("我的钱包");
        myWallet.setOnClickListener(this);

        View auth = v.findViewById(R.id.ll_auth);
        ImageView authImg = (ImageView) auth.findViewById(R.id.img);
        authImg.setImageResource(R.drawable.auth);
        TextView authTitle = (TextView) auth.findViewById(R.id.tv_item_title);
        authTitle.setText("资格认证");
        auth.setOnClickListener(this);

        View taocang = v.findViewById(R.id.ll_shop_rule);
        ImageView taocangImg = (ImageView) taocang.findViewById(R.id.img);
        taocangImg.setImageResource(R.drawable.ic_taocang);
        TextView taocangTitle = (TextView) taocang.findViewById(R.id.tv_item_title);
        taocangTitle.setText("淘藏守则");

        View safe = v.findViewById(R.id.ll_account_safety);
        ImageView safeImg = (ImageView) safe.findViewById(R.id.img);
        safeImg.setImageResource(R.drawable.ic_safe);
        TextView safeTitle = (TextView) safe.findViewById(R.id.tv_item_title);
        safeTitle.setText("账号安全");
        safe.setOnClickListener(this);

        View feedback = v.findViewById(R.id.ll_feedback);
        ImageView feedbackImg = (ImageView) feedback.findViewById(R.id.img);
        feedbackImg.setImageResource(R.drawable.ic_feedback);
        TextView feedbackTitle = (TextView) feedback.findViewById(R.id.tv_item_title);
        feedbackTitle.setText("问题反馈");
        feedback.setOnClickListener(this);

        View contact = v.findViewById(R.id.ll_contact);
        ImageView contactImg = (ImageView) contact.findViewById(R.id.img);
        contactImg.setImageResource(R.drawable.ic_contact);
        TextView contactTitle = (TextView) contact.findViewById(R.id.tv_item_title);
        contactTitle.setText("联系我们");
        contact.setOnClickListener(this);

        View about = v.findViewById(R.id.ll_about);
        ImageView aboutImg = (ImageView) about.findViewById(R.id.img);
        aboutImg.setImageResource(R.drawable.ic_about_us);
        TextView aboutTitle = (TextView) about.findViewById(R.id.tv_item_title);
        aboutTitle.setText("关于我们");
        about.setOnClickListener(this);
    }

    /**
     * Builds a new Dialog on every call and stores it in the dialog field, so the listeners act on
     * the newest one. The window is centred, takes the full screen width and takes the content's
     * own measured height.
     */
    private void showDialog(String title, String messgae, String cancelText, View.OnClickListener messageClickListener, View.OnClickListener cancelClickListener) {
        dialog = new Dialog(mContext, R.style.bottombar_dialog);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_act_cancel, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Passing 0 for both specs measures in UNSPECIFIED mode, so getMeasuredHeight gives the
        // layout's natural height, which becomes the window height.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 20;
        window.setAttributes(lp);
        // The dialog is shown before its texts are set; they are applied to the views already on
        // screen.
        dialog.show();
        TextView titleView = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView messageView = (TextView) view.findViewById(R.id.tv_message);
        // The view with id tv_phone receives the cancel text and the cancel listener.
        TextView cancelView = (TextView) view.findViewById(R.id.tv_phone);
        titleView.setText(title);
        messageView.setText(messgae);
        cancelView.setText(cancelText);
        // messageClickListener is attached to the message view and cancelClickListener to the cancel view.
        messageView.setOnClickListener(messageClickListener);
        cancelView.setOnClickListener(cancelClickListener);
    }

}
