/*
 * Walks orders through their lifecycle as both the buyer and the seller see them, with a stub
 * backend behind the API managers. Deal gives each test a fresh seller, buyer, piece and order.
 * Helpers then move orders on with the same API calls the buy screens use (placeOrder, pay, mail,
 * review) or with the stub's MineOrderRoutes.appraise. Those calls act for whoever signIn last
 * signed in, so each step signs in the right party first. UI checks open an order row from the
 * Mine tab, wait through button for the newest row to show an expected label, and actions reads
 * every row's buttons to pin what each order state offers.
 */
package com.tormelor.taocang.jobs;

import static com.tormelor.taocang.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormelor.taocang.AppTestBase;
import com.tormelor.taocang.R;
import com.tormelor.taocang.Screens;
import com.tormelor.taocang.api.CollectCommentApi;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.data.bean.PostOrderParam;
import com.tormelor.taocang.data.bean.TaoMail;
import com.tormelor.taocang.data.bean.TaoOrderReview;
import com.tormelor.taocang.data.bean.TaoReceiverAddress;
import com.tormelor.taocang.stub.backend.CollectStore;
import com.tormelor.taocang.stub.backend.MineOrderRoutes;
import com.tormelor.taocang.stub.backend.WalletStore;
import com.tormelor.taocang.ui.activity.explorer.ContractSigningActivity;
import com.tormelor.taocang.ui.activity.explorer.EnsureOrderActivity;
import com.tormelor.taocang.ui.activity.explorer.EnsurePayActivity;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.ui.activity.mine.CheckAuthResultActivity;
import com.tormelor.taocang.ui.activity.mine.CheckEvaluateActivity;
import com.tormelor.taocang.ui.activity.mine.CheckLogisticsActivity;
import com.tormelor.taocang.ui.activity.mine.MineOrderAsBuyerActivity;
import com.tormelor.taocang.ui.activity.mine.MineOrderAsSellerActivity;
import com.tormelor.taocang.ui.activity.mine.SendPackageEnsureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The buyer's and the seller's orders, parcels, appraisal, reviews, shipping. */
public class OrderJobTest extends AppTestBase {
    /**
     * The one password every user a Deal creates signs up and back in with.
     */
    private static final String PW = "pw123456";
    /**
     * Price of every piece put on sale here and the amount pay tops up for it, so one payment
     * leaves the buyer's balance unchanged and the purse checks expect whole multiples of this
     * value.
     */
    private static final int PRICE = 12000;
    /**
     * Static counter shared by every Deal in the run and never reset, so phone numbers stay unused
     * across tests: the first Deal gets seller 13500000001 and buyer 13500000002.
     */
    private static int next;

    /** A seller's piece on sale and a buyer's order of it, placed and paid as the buy screens do; the buyer stays signed in. */
    private static final class Deal {
        final String seller = String.format("1350000%04d", ++next);
        final String buyer = String.format("1350000%04d", ++next);
        /**
         * Field initializers run in declaration order before the constructor body. The seller
         * signs in and the piece goes on sale first, and the buyer's sign-in runs last, so the
         * buyer is signed in when the constructor places the order.
         */
        final int sellerUid = signIn(seller, PW).getUid();
        /**
         * The name takes next after both increments, so the first Deal's piece is 青花瓷瓶2 and every
         * Deal's piece has its own name.
         */
        final int collectionId = CollectStore.addOnSale(sellerUid, "青花瓷瓶" + next, 1, 1, PRICE);
        final int buyerUid = signIn(buyer, PW).getUid();
        int orderId;

        /**
         * With paid false the order stays waiting for payment; with true the buyer is topped up by
         * PRICE and pays from the balance.
         */
        Deal(boolean paid) {
            orderId = placeOrder(collectionId, 1);
            if (paid) {
                pay(buyerUid, orderId, PRICE);
            }
        }

        /**
         * Shipping is the seller's act, so this signs the seller in, posts the parcel, demands
         * success, and signs the buyer back in so callers carry on as the buyer.
         */
        void ship(int order, String company, String number) {
            signIn(seller, PW);
            assertTrue(mail(order, company, number).contains("success"));
            signIn(buyer, PW);
        }
    }

    @Test
    public void buyerPaysCancelsBuysAgainAndDeletesFromTheBuyerOrders() {
        Deal d = new Deal(false);
        MineOrderAsBuyerActivity orders = fromMine(R.id.tv_buyer_order_to_be_paid, MineOrderAsBuyerActivity.class);
        button(orders, R.id.button_primary_order_operation, "去付款").performClick();
        // The test only checks that paying opens EnsurePayActivity and never pays, so the order is
        // still unpaid for the cancel that follows.
        Screens.startNext(EnsurePayActivity.class);

        button(orders, R.id.button_secondary_order_operation, "取消订单").performClick();
        assertTrue(dialogTexts().contains("确定要取消该订单吗？"));
        // tv_lend confirms these order dialogs; the success toast and the empty list that follow
        // show the cancel went through.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_lend).performClick();
        waitFor(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> orders.findViewById(R.id.rl_empty_hint).getVisibility() == View.VISIBLE);

        // The all tab still lists the cancelled order, which now offers 再次购买 and 删除订单.
        orders.findViewById(R.id.tv_all).performClick();
        button(orders, R.id.button_primary_order_operation, "再次购买").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_lend).performClick();
        // Buy-again starts its screen only after its request answers, so the test waits until an
        // activity is queued before calling startNext.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Screens.startNext(EnsureOrderActivity.class);

        button(orders, R.id.button_secondary_order_operation, "删除订单").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_lend).performClick();
        waitFor(() -> "删除订单成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> orders.findViewById(R.id.rl_empty_hint).getVisibility() == View.VISIBLE);
    }

    @Test
    public void buyerAsksARefundInvitesToAGroupAndViewsTheContract() {
        Deal d = new Deal(true);
        MineOrderAsBuyerActivity orders = fromMine(R.id.tv_buyer_order_paid, MineOrderAsBuyerActivity.class);
        button(orders, R.id.button_secondary_order_operation, "申请退款").performClick();
        assertTrue(dialogTexts().contains("申请退款后，货款将原路退回"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_lend).performClick();
        // The refund dialog must close on confirm; only that is checked here.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a daily group buy started by this buyer, paid, waiting for a second buyer
        int groupOrder = 0;
        // Tries collection ids 15, 14 and 13 in turn as group buys (type 2), topping up 200000
        // before each payment. placeOrder returns 0 for a refused order and pay returns false for
        // a failed payment, so the loop stops at the first order that is both placed and paid.
        for (int collectionId = 15; groupOrder == 0 && collectionId >= 13; collectionId--) {
            int o = placeOrder(collectionId, 2);
            if (o > 0 && pay(d.buyerUid, o, 200000)) {
                groupOrder = o;
            }
        }
        // The paid group order is the newest, so it is the first row in the waiting-to-send tab.
        orders.findViewById(R.id.tv_wait_send).performClick();
        button(orders, R.id.button_primary_order_operation, "邀请参团").performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // Inviting opens a share dialog; its iv_wechat view identifies it.
        assertTrue(share.isShowing() && share.findViewById(R.id.iv_wechat) != null);
        button(orders, R.id.button_secondary_order_operation, "查看合同").performClick();
        Screens.startNext(ContractSigningActivity.class);
        // cancelled, the group is open to nobody and its piece back in stock for the other tests
        int group = groupOrder;
        assertTrue(call(4033, cb -> UserManager.getInstance().cancelOrder(group, cb)).contains("success"));
    }

    @Test
    public void sellerShipsWithCourierAndNumberAndTracksTheParcel() {
        Deal d = new Deal(true);
        // Deal leaves the buyer signed in, so the seller signs in before the seller's order list
        // opens.
        signIn(d.seller, PW);
        MineOrderAsSellerActivity orders = fromMine(R.id.tv_seller_need_delivery, MineOrderAsSellerActivity.class);
        button(orders, R.id.cancel_button, "查看收货地址").performClick();
        // dialogTexts lists visible TextViews one per line in view order, so this exact string
        // pins every label the address dialog shows and their order.
        assertEquals("收货地址\n取消\n复制地址\n", dialogTexts());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        button(orders, R.id.tv_order_action, "去发货").performClick();
        SendPackageEnsureActivity ship = Screens.startNext(SendPackageEnsureActivity.class);
        click(ship.findViewById(R.id.tv_commit));
        // Committing with nothing filled in is refused with the courier toast, and only after a
        // courier is picked with the tracking number toast, so the company is checked before the
        // number.
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        click(ship.findViewById(R.id.rl_select_express));
        // Confirming the picker without changing it selects 顺丰速运, as the next line checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        assertEquals("顺丰速运", ((TextView) ship.findViewById(R.id.tv_express)).getText().toString());
        click(ship.findViewById(R.id.tv_commit));
        assertEquals("请输入货运单号", ShadowToast.getTextOfLatestToast());
        ((EditText) ship.findViewById(R.id.et_express_no)).setText("SF7700001");
        click(ship.findViewById(R.id.tv_commit));
        assertTrue(dialogTexts().contains("运单号：SF7700001"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        // Success both shows the toast and finishes the ship screen.
        waitFor(() -> "发货确认成功".equals(ShadowToast.getTextOfLatestToast()) && ship.isFinishing());

        // Switching tabs reloads the list, so the shipped order now offers 查看物流.
        orders.findViewById(R.id.tv_plant_transfer).performClick();
        button(orders, R.id.tv_order_action, "查看物流").performClick();
        CheckLogisticsActivity parcel = Screens.startNext(CheckLogisticsActivity.class);
        waitFor(() -> Screens.texts(parcel).contains("SF7700001"));
        assertTrue(Screens.texts(parcel).contains("顺丰速运"));
        // The logistics list is laid out by hand so that its rows bind and their texts can be
        // read.
        layout(parcel.findViewById(R.id.rv_logistics));
        assertTrue(Screens.texts(parcel).contains("卖家已发货，发往淘藏鉴定中心"));
    }

    @Test
    public void appraisedPieceIsTrackedReceivedReviewedAndTheSellerCredited() {
        Deal d = new Deal(true);
        d.ship(d.orderId, "中通快递", "ZT123");
        // With true the stub records a genuine verdict, which the opinion screen later shows as 正品
        // along with the appraiser's name.
        assertTrue(MineOrderRoutes.appraise(d.orderId, true, "王鉴定", "器型规整，釉色自然。"));

        signIn(d.seller, PW);
        MineOrderAsSellerActivity sold = fromMine(R.id.tv_seller_delivering, MineOrderAsSellerActivity.class);
        button(sold, R.id.cancel_button, "查看鉴定结果").performClick();
        CheckAuthResultActivity opinion = Screens.startNext(CheckAuthResultActivity.class);
        waitFor(() -> Screens.texts(opinion).contains("专家鉴定意见：正品"));
        assertTrue(Screens.texts(opinion).contains("鉴定师：王鉴定"));
        button(sold, R.id.tv_order_action, "查看合同").performClick();
        Screens.startNext(ContractSigningActivity.class);

        signIn(d.buyer, PW);
        MineOrderAsBuyerActivity orders = fromMine(R.id.tv_buyer_order_delivered, MineOrderAsBuyerActivity.class);
        button(orders, R.id.button_secondary_order_operation, "查看物流").performClick();
        CheckLogisticsActivity parcel = Screens.startNext(CheckLogisticsActivity.class);
        // The buyer's tracking shows 顺丰速运 and the leg from the appraisal centre to the buyer, not
        // the 中通快递 parcel the seller posted.
        waitFor(() -> Screens.texts(parcel).contains("顺丰速运"));
        layout(parcel.findViewById(R.id.rv_logistics));
        assertTrue(Screens.texts(parcel).contains("淘藏鉴定中心已发货，发往买家"));

        button(orders, R.id.button_primary_order_operation, "确认收货").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_lend).performClick();
        waitFor(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));

        orders.findViewById(R.id.tv_already_finish).performClick();
        button(orders, R.id.button_primary_order_operation, "评价").performClick();
        CheckEvaluateActivity review = Screens.startNext(CheckEvaluateActivity.class);
        EditText content = review.findViewById(R.id.et_content);
        // new char[201] holds 201 NUL chars, each replaced by 好. The screen warns and keeps only
        // the first 200, as the length check shows.
        content.setText(new String(new char[201]).replace('\0', '好'));
        assertEquals("最多可输入两百个字符", ShadowToast.getTextOfLatestToast());
        assertEquals(200, content.length());
        content.setText("包装严实，东西很好。");
        click(review.findViewById(R.id.tv_commit));
        waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // After submitting, the review screen shows the text that was sent.
        waitFor(() -> Screens.texts(review).contains("包装严实，东西很好。"));

        // Reselecting the finished tab reloads it, so the same row now offers 查看评价.
        orders.findViewById(R.id.tv_already_finish).performClick();
        button(orders, R.id.button_primary_order_operation, "查看评价").performClick();
        CheckEvaluateActivity read = Screens.startNext(CheckEvaluateActivity.class);
        waitFor(() -> Screens.texts(read).contains("包装严实，东西很好。"));

        signIn(d.seller, PW);
        // The seller is new in this Deal; once the buyer has confirmed receipt, the seller's purse
        // balance is exactly PRICE, the one sale.
        assertEquals(PRICE, json(call(4002, cb -> UserManager.getInstance().getMinePurse(cb)))
                .getAsJsonObject("data").get("balance").getAsInt());
    }

    @Test
    public void eachStateOffersItsActionsToTheBuyerAndTheSeller() {
        Deal d = new Deal(false);                                  // 1 wait pay
        int paid = order(d, true);                                  // 2 paid
        int shipped = order(d, true);                               // 3 at the appraisal centre
        int onWay = order(d, true);                                 // 4 appraised, on the way
        int received = order(d, true);                              // 5 received
        int reviewed = order(d, true);                              // 20 reviewed
        int cancelled = order(d, false);                            // 11 cancelled
        // Four orders are shipped as the seller; the mail replies are not checked here.
        signIn(d.seller, PW);
        for (int o : new int[]{shipped, onWay, received, reviewed}) {
            mail(o, "圆通速递", "YT" + o);
        }
        signIn(d.buyer, PW);
        // Only three are appraised, so the shipped order stays at the appraisal centre.
        for (int o : new int[]{onWay, received, reviewed}) {
            MineOrderRoutes.appraise(o, true, "王鉴定", "真品");
        }
        for (int o : new int[]{received, reviewed}) {
            call(4034, cb -> UserManager.getInstance().confirmOrderFinish(o, cb));
        }
        // Only the last order gets a review; received stays confirmed but unreviewed.
        review(reviewed, "很好", 5);
        call(4033, cb -> UserManager.getInstance().cancelOrder(cancelled, cb));

        MineOrderAsBuyerActivity buyer = fromMine(R.id.tv_buyer_order, MineOrderAsBuyerActivity.class);
        // Waits until the newest row, the cancelled order, reads 再次购买, so the whole list has
        // loaded before it is read.
        button(buyer, R.id.button_primary_order_operation, "再次购买");
        // Rows run newest first, from the cancelled order back to the one waiting for payment.
        // Each entry is the primary label, followed by /secondary only when the secondary button
        // is visible.
        assertEquals("[再次购买/删除订单, 查看评价, 评价, 确认收货/查看物流, 提醒发货, 取消订单/申请退款, 去付款/取消订单]",
                actions(buyer, R.id.button_primary_order_operation, R.id.button_secondary_order_operation).toString());

        signIn(d.seller, PW);
        MineOrderAsSellerActivity seller = fromMine(R.id.tv_seller_need_delivery, MineOrderAsSellerActivity.class);
        button(seller, R.id.tv_order_action, "去发货");        // the row's first list is in before the tab changes
        seller.findViewById(R.id.tv_all).performClick();
        button(seller, R.id.tv_order_action, "删除订单");
        // Same newest-first order from the seller's side, where tv_order_action is the primary and
        // cancel_button the secondary.
        assertEquals("[删除订单, 查看合同, 查看合同, 查看合同/查看鉴定结果, 查看物流, 去发货/查看收货地址, 查看合同]",
                actions(seller, R.id.tv_order_action, R.id.cancel_button).toString());
    }

    @Test
    public void statesMoveAsEachActionSaysAndWrongMovesAreRefused() {
        Deal d = new Deal(true);
        int o = d.orderId;
        // A paid but unshipped order can be neither confirmed nor deleted; the stub puts the
        // refusal message in the reply body.
        assertTrue(call(4034, cb -> UserManager.getInstance().confirmOrderFinish(o, cb)).contains("该订单不能确认收货"));
        assertTrue(call(4032, cb -> UserManager.getInstance().deleteOrder(o, cb)).contains("该订单不能删除"));
        assertTrue(mail(o, "顺丰速运", "SF1").contains("订单不存在"));      // the buyer can't ship

        signIn(d.seller, PW);
        // As the seller, an empty company and then a space-only number are refused. A valid post
        // succeeds, and a second post is refused because the order has already shipped.
        assertTrue(mail(o, "", "SF1").contains("请选择快递公司"));
        assertTrue(mail(o, "顺丰速运", " ").contains("请输入货运单号"));
        assertTrue(mail(o, "顺丰速运", "SF1").contains("success"));
        assertTrue(mail(o, "顺丰速运", "SF2").contains("该订单不能发货"));

        signIn(d.buyer, PW);
        // Once shipped, the buyer can no longer cancel.
        assertTrue(call(4033, cb -> UserManager.getInstance().cancelOrder(o, cb)).contains("该订单不能取消"));
        assertTrue(MineOrderRoutes.appraise(o, true, "王鉴定", "真品"));
        assertTrue(call(4034, cb -> UserManager.getInstance().confirmOrderFinish(o, cb)).contains("success"));
        // received, not reviewed: the exact body the review screen shows its default good review for
        assertEquals("{\"code\":200,\"msg\":\"success\",\"data\":\"\"}",
                call(4031, cb -> UserManager.getInstance().checkEvaluateDetail(o, cb)));
        // The 201-character limit is also enforced by the backend, not only by the review screen.
        assertTrue(review(o, new String(new char[201]).replace('\0', 'a'), 5).contains("最多可输入两百个字符"));
        assertTrue(review(o, "好", 5).contains("success"));
        // An order takes one review; the second attempt is refused.
        assertTrue(review(o, "好", 5).contains("该订单不能评价"));
        assertTrue(call(4031, cb -> UserManager.getInstance().checkEvaluateDetail(o, cb)).contains("\"star\":5"));

        // a paid order cancelled, a fake piece sent back: the buyer's money comes back
        int cancelled = order(d, true);
        assertTrue(call(4033, cb -> UserManager.getInstance().cancelOrder(cancelled, cb)).contains("success"));
        int fake = order(d, true);
        d.ship(fake, "顺丰速运", "SF3");
        assertTrue(MineOrderRoutes.appraise(fake, false, "王鉴定", "后仿"));
        // A second appraisal of the same order is refused.
        assertFalse(MineOrderRoutes.appraise(fake, true, "王鉴定", "真品"));
        // pay tops up exactly PRICE before each payment, so each payment leaves the balance where
        // it was: 0 after the first order, PRICE after the cancel refunds, 2 * PRICE after the
        // fake piece is refunded.
        assertEquals(2 * PRICE, json(call(4002, cb -> UserManager.getInstance().getMinePurse(cb)))
                .getAsJsonObject("data").get("balance").getAsInt());
    }

    // ---- the buy screens' requests, the screens' views

    private static int placeOrder(int collectionId, int type) {
        // Adds a new receiver address for the signed-in user on every call, then orders through
        // the same postOrder request the buy screen sends.
        TaoReceiverAddress a = new TaoReceiverAddress();
        a.setReceiver("张三");
        a.setPhone("13500009999");
        a.setProvince("北京市");
        a.setCity("北京市");
        a.setArea("朝阳区");
        a.setAddress("建国路1号");
        call(4010, cb -> UserManager.getInstance().addReceiverAddress(a, cb));
        PostOrderParam p = new PostOrderParam();
        p.setCollectionId(collectionId);
        p.setNum(1);
        // type comes from the caller: 1 for the plain orders here, 2 in the group-buy attempt.
        p.setType(type);
        // Addresses pile up with each call, so the id is taken from the first record of the list's
        // first page.
        p.setReceiverAddressId(json(call(4008, cb -> UserManager.getInstance().getReceiverAddressList(1, 10, cb)))
                .getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject().get("id").getAsInt());
        JsonObject answer = json(call(9000, cb -> CollectCommentApi.getInstance().postOrder(p, cb)));
        // Returns the new orderId only when the reply's code is 200, and 0 otherwise; callers read
        // 0 as not placed.
        return answer.get("code").getAsInt() == 200 ? answer.getAsJsonObject("data").get("orderId").getAsInt() : 0;
    }

    /** Tops the balance up and pays the order by balance; false if it can't be paid. */
    private static boolean pay(int uid, int orderId, int amount) {
        // The top-up is booked straight into the stub WalletStore, then the order is paid through
        // the app's balancePay request.
        WalletStore.credit(uid, amount, WalletStore.BUSINESS_ORDER, 1, "充值");
        // For an orderId of 0 the check short-circuits, so no payment request is sent and false is
        // returned.
        return orderId > 0 && call(4012, cb -> UserManager.getInstance().balancePay(orderId, cb)).contains("success");
    }

    /** Another order of a new piece of the deal's seller. */
    private static int order(Deal d, boolean paid) {
        // Each call puts a fresh piece on sale. The order is placed by whoever is signed in, and
        // every caller has the buyer signed in.
        int collectionId = CollectStore.addOnSale(d.sellerUid, "青花瓷瓶", 1, 1, PRICE);
        int o = placeOrder(collectionId, 1);
        if (paid) {
            pay(d.buyerUid, o, PRICE);
        }
        return o;
    }

    private static String mail(int orderId, String company, String number) {
        // Builds the parcel record the ship screen sends, with the express code fixed at X. It
        // acts for the signed-in user and returns the raw reply so callers can match either
        // success or a refusal message.
        TaoMail m = new TaoMail();
        m.setOrderId(orderId);
        m.setMailCompany(company);
        m.setExpCode("X");
        m.setTrackingNo(number);
        return call(4028, cb -> UserManager.getInstance().addMailMessage(m, cb));
    }

    private static String review(int orderId, String content, int star) {
        // Posts a review as the signed-in user and returns the raw reply body for matching.
        TaoOrderReview r = new TaoOrderReview();
        r.setOrderId(orderId);
        r.setContent(content);
        r.setStar(star);
        return call(4030, cb -> UserManager.getInstance().evaluateOrder(r, cb));
    }

    private static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** The main screen's Mine tab, then one of its order rows. */
    private static <T extends Activity> T fromMine(int row, Class<T> screen) {
        // A new MainActivity is built each time, so a list reached after switching users is loaded
        // for the current user. Idling lets the Mine tab show before the row is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
        return Screens.startNext(screen);
    }

    /** The button of the list's first (newest) row once it reads label. */
    private static TextView button(Activity screen, int id, String label) {
        // The list is laid out again on every poll so that row 0, the newest order, has a view
        // holder. The wait ends once that row's view with the given id reads label.
        RecyclerView rv = screen.findViewById(R.id.rv_order);
        waitFor(() -> {
            layout(rv);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
            return h != null && label.equals(((TextView) h.itemView.findViewById(id)).getText().toString());
        });
        // The holder is looked up again after the wait, since the lambda cannot hand it out.
        return rv.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    /** Each row's shown actions, "primary/secondary". */
    private static List<String> actions(Activity screen, int primary, int secondary) {
        // Scrolls to each position and lays out again, so rows outside the 1080×1920 area also get
        // a view holder. For example, a visible secondary gives 去付款/取消订单, while a hidden one gives
        // just 提醒发货.
        RecyclerView rv = screen.findViewById(R.id.rv_order);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            layout(rv);
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            TextView second = row.findViewById(secondary);
            out.add(((TextView) row.findViewById(primary)).getText()
                    + (second.getVisibility() == View.VISIBLE ? "/" + second.getText() : ""));
        }
        return out;
    }

    /**
     * Measures and lays out the view at exactly 1080×1920 pixels, giving a RecyclerView a size to
     * bind rows into.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /**
     * Reads the texts of the dialog shown most recently by walking its window's decor view.
     */
    private static String dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Walks depth-first, parents before children, and appends each visible TextView's text
     * followed by a newline. Visibility is checked on each TextView itself only, so text inside a
     * hidden container is still collected.
     */
    private static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

}
