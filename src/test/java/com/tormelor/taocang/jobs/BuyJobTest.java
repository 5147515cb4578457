/*
 * Walks buying through the app's screens: asking the price, ordering and paying, the order
 * screen's guards and failed payments, managing receiver addresses, and the daily group buy. Tests
 * sign in and fund the wallet or add pieces through WalletStore and CollectStore. They reach a
 * detail by searching from a fresh MainActivity (openCollection, groupDetail) and tap through the
 * order screens. Contract and address screens finish on a tap, and returnResult hands their result
 * to the waiting screen. Outcomes are read from toasts and from the backend through UserManager
 * calls (orders, balance).
 */
package com.tormelor.taocang.jobs;

import static com.tormelor.taocang.Screens.click;
import static com.tormelor.taocang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tormelor.taocang.AppTestBase;
import com.tormelor.taocang.R;
import com.tormelor.taocang.Screens;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.data.bean.BuyerOrderListParam;
import com.tormelor.taocang.data.bean.TaoReceiverAddress;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.data.callback.GetBuyerOrderListCallback;
import com.tormelor.taocang.data.callback.MinePurseCallback;
import com.tormelor.taocang.stub.backend.BackendServer;
import com.tormelor.taocang.stub.backend.CollectStore;
import com.tormelor.taocang.stub.backend.WalletStore;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.ui.activity.explorer.BuyerLeftConnectActivity;
import com.tormelor.taocang.ui.activity.explorer.ContractSigningActivity;
import com.tormelor.taocang.ui.activity.explorer.EnsureOrderActivity;
import com.tormelor.taocang.ui.activity.explorer.EnsurePayActivity;
import com.tormelor.taocang.ui.activity.explorer.ExplorerDetailActivity;
import com.tormelor.taocang.ui.activity.explorer.PayResultActivity;
import com.tormelor.taocang.ui.activity.home.AddNewAddressActivity;
import com.tormelor.taocang.ui.activity.home.DailyGroupActivity;
import com.tormelor.taocang.ui.activity.home.DailyGroupProductDetailActivity;
import com.tormelor.taocang.ui.activity.home.EnsureTakeGroupOrderActivity;
import com.tormelor.taocang.ui.activity.home.JoinGroupOrderSuccessActivity;
import com.tormelor.taocang.ui.activity.home.ReceivePackageAddressActivity;
import com.tormelor.taocang.ui.activity.home.SearchActivity;
import com.tormelor.taocang.ui.activity.home.StartGroupOrderActivity;
import com.tormelor.taocang.ui.activity.home.WaitJoinGroupOrderInfoActivity;
import com.tormelor.taocang.util.GsonUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Asking the price, buying, addresses, the daily group buy. */
public class BuyJobTest extends AppTestBase {

    @Test
    public void askThePriceWithTheAccountPhone() {
        signIn("13800000001", "pass1234");
        BuyerLeftConnectActivity ask = askPrice();
        click(ask.findViewById(R.id.iv_buyer_left_connect_check));
        assertEquals("13800000001", text(ask, R.id.et_buyer_left_connect_phone));
        click(ask.findViewById(R.id.tv_buyer_left_connect_commit));
        waitFor(ask::isFinishing);
        assertEquals("提交询价信息成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherPhoneNeedsItsSmsCode() {
        signIn("13800000002", "pass1234");
        BuyerLeftConnectActivity ask = askPrice();
        type(ask, R.id.et_buyer_left_connect_phone, "13800000003");
        click(ask.findViewById(R.id.tv_buyer_left_connect_get_verify_code));
        // Sending is asynchronous, so the test waits until the backend holds a code for the
        // number.
        idleUntil(() -> BackendServer.smsCode("13800000003") != null);
        type(ask, R.id.et_buyer_left_connect_verify_code, "x" + BackendServer.smsCode("13800000003"));
        click(ask.findViewById(R.id.tv_buyer_left_connect_commit));
        settle();
        assertFalse("a wrong code is refused", ask.isFinishing());
        type(ask, R.id.et_buyer_left_connect_verify_code, BackendServer.smsCode("13800000003"));
        click(ask.findViewById(R.id.tv_buyer_left_connect_commit));
        waitFor(ask::isFinishing);
    }

    @Test
    public void buyACollectionAndPayByBalance() {
        UserInfo me = signIn("13800000011", "pass1234");
        WalletStore.credit(me.getUid(), 10_000_000, 3, 3, "测试充值");
        addAddress("张三");
        EnsureOrderActivity order = ensureOrder("黄花梨笔筒（二）");
        // The order screen loads an address by itself; wait until the receiver's name shows.
        idleUntil(() -> Screens.texts(order).contains("张三"));
        // Raises the count from 1 to 2, which getOrderNum checks below.
        click(order.findViewById(R.id.tv_plus));
        sign(order, R.id.tv_goto_signing);
        click(order.findViewById(R.id.tv_take_order));
        idleUntil(order::isFinishing);
        // Placing the order finishes this screen and starts the pay screen; startNext takes the
        // activity just started.
        EnsurePayActivity pay = Screens.startNext(EnsurePayActivity.class);
        click(pay.findViewById(R.id.rl_balance_pay));
        click(pay.findViewById(R.id.tv_pay));
        idleUntil(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Screens.startNext(PayResultActivity.class);
        // Item 0 of the first page is taken to be the newest order.
        GetBuyerOrderListCallback.DataBean.RecordsBean paid = orders().get(0);
        assertEquals(2, paid.getOrderNum());
        // Status 2 here, against 1 for the unpaid order in orderRulesAndUnpaidWays.
        assertEquals(2, paid.getOrderStatus());
        // The balance falls by the order amount plus the mail fee, so both are charged to the
        // wallet.
        assertEquals(10_000_000 - paid.getOrderAmount() - paid.getMailFee(), balance());

        // A second account lists a piece priced 106; signing back in makes the next order under
        // the first account.
        CollectStore.addOnSale(signIn("13800000012", "pass1234").getUid(), "青花小杯", 1, 1, 106);
        signIn("13800000011", "pass1234");
        EnsureOrderActivity cup = ensureOrder("青花小杯");
        idleUntil(() -> Screens.texts(cup).contains("张三"));
        sign(cup, R.id.tv_goto_signing);
        click(cup.findViewById(R.id.tv_take_order));
        idleUntil(cup::isFinishing);
        assertEquals("1.06", text(Screens.startNext(EnsurePayActivity.class), R.id.tv_total_fee));   // 106 fen, to the fen
    }

    @Test
    public void orderRulesAndUnpaidWays() {
        signIn("13800000021", "pass1234");
        EnsureOrderActivity order = ensureOrder("铜鎏金香炉（二）");
        click(order.findViewById(R.id.tv_minus));
        assertEquals("商品数不能小于1", ShadowToast.getTextOfLatestToast());
        // Taps plus at most ten times, stopping once the stock-limit toast shows.
        for (int i = 0; i < 10 && !"商品数量超过库存数量".equals(ShadowToast.getTextOfLatestToast()); i++) {
            click(order.findViewById(R.id.tv_plus));
        }
        // The count when the limit was hit is the stock, and a further tap must not change it.
        String stock = text(order, R.id.tv_order_count);
        click(order.findViewById(R.id.tv_plus));
        assertEquals("no more than the stock", stock, text(order, R.id.tv_order_count));
        click(order.findViewById(R.id.tv_take_order));
        assertEquals("请先选择收货地址", ShadowToast.getTextOfLatestToast());
        addAddress("李四");
        pickAddress(order);
        click(order.findViewById(R.id.tv_take_order));
        assertEquals("请仔细阅读合同并完成签约", ShadowToast.getTextOfLatestToast());
        sign(order, R.id.tv_goto_signing);
        click(order.findViewById(R.id.tv_take_order));
        idleUntil(order::isFinishing);
        EnsurePayActivity pay = Screens.startNext(EnsurePayActivity.class);

        // This buyer has no credit, so balance pay is refused.
        click(pay.findViewById(R.id.rl_balance_pay));
        click(pay.findViewById(R.id.tv_pay));
        idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        click(pay.findViewById(R.id.rl_ali_pay));
        click(pay.findViewById(R.id.tv_pay));
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        click(pay.findViewById(R.id.rl_wechat_pay));
        click(pay.findViewById(R.id.tv_pay));
        // The rl_wechat_pay row gives no toast to wait on, so settle drains the work and the
        // checks below show nothing was paid.
        settle();
        assertFalse(pay.isFinishing());
        assertEquals("the order stays unpaid", 1, orders().get(0).getOrderStatus());
    }

    @Test
    public void addressesListAddEditDeleteAndPick() {
        signIn("13800000031", "pass1234");
        EnsureOrderActivity order = ensureOrder("光绪元宝七钱二分（二）");
        click(order.findViewById(R.id.rl_select_address));
        ReceivePackageAddressActivity list = Screens.startNext(ReceivePackageAddressActivity.class);
        click(list.findViewById(R.id.tv_add_new_address));
        AddNewAddressActivity add = Screens.startNext(AddNewAddressActivity.class);
        String[] checks = {"收件人姓名不能为空", "收件人手机号码不能为空", "所在地区不能为空", "收件人详细地址不能为空"};
        int[] fields = {R.id.et_receiver_name, R.id.et_receiver_phone, 0, R.id.et_location_detail};
        String[] values = {"王五", "13900001111", null, "长安街1号"};
        // Each save shows the toast for the first empty field, and that field is then filled so
        // the next save reaches the next check.
        for (int i = 0; i < checks.length; i++) {
            click(add.findViewById(R.id.tv_save));
            assertEquals(checks[i], ShadowToast.getTextOfLatestToast());
            // The region has no text field (marked 0), so its picker is confirmed at its starting
            // rows instead of typed into.
            if (fields[i] != 0) {
                type(add, fields[i], values[i]);
            } else {
                click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit)); // the region picker it opened
            }
        }
        // 广东省, its second city, then 浙江省 (one city): the wheels start over at its first city and area
        click(add.findViewById(R.id.rl_select_address));
        android.app.Dialog region = ShadowDialog.getLatestDialog();
        Screens.pickRow(region, R.id.wp_province, 2);
        Screens.pickRow(region, R.id.wp_city, 1);
        Screens.pickRow(region, R.id.wp_province, 3);
        click(region.findViewById(R.id.tv_submit));
        click(add.findViewById(R.id.rl_select_address));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        // Shows that the last confirmed pick is kept and reopened, joined as province-city-area.
        assertEquals("浙江省-杭州市-上城区", text(add, R.id.tv_area));
        click(add.findViewById(R.id.tv_save));
        waitFor(add::isFinishing);
        RecyclerView rows = list.findViewById(R.id.rv_address);
        // The list screen stays behind the add screen, so its onResume is called by hand before
        // its rows are counted again.
        resume(list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        // item lays the list out before taking a holder, so the rows get views.
        click(item(rows, 0).findViewById(R.id.iv_edit));
        AddNewAddressActivity edit = Screens.startNext(AddNewAddressActivity.class);
        type(edit, R.id.et_receiver_name, "王六");
        click(edit.findViewById(R.id.rl_select_address));   // the picker opens on the saved region
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        assertEquals("浙江省-杭州市-上城区", text(edit, R.id.tv_area));
        click(edit.findViewById(R.id.tv_save));
        waitFor(edit::isFinishing);
        assertEquals("更新收货地址成功", ShadowToast.getTextOfLatestToast());
        resume(list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1 && Screens.texts(list).contains("王六"));
        addAddress("赵七");
        resume(list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        // Deletes the first row; the list drops to one row and the success toast shows.
        click(item(rows, 0).findViewById(R.id.iv_delete));
        idleUntil(() -> "删除地址成功".equals(ShadowToast.getTextOfLatestToast()) && rows.getAdapter().getItemCount() == 1);
        click(item(rows, 0));
        // Tapping a row finishes the list with that address as its result, which returnResult
        // passes to the order screen.
        returnResult(order, list);
        assertTrue(Screens.texts(order).contains("王六"));
    }

    @Test
    public void dailyGroupStartJoinAndBuyAlone() {
        UserInfo starter = signIn("13800000041", "pass1234");
        WalletStore.credit(starter.getUid(), 10_000_000, 3, 3, "测试充值");
        addAddress("团长");
        DailyGroupProductDetailActivity detail = groupDetail(0);
        String title = text(detail, R.id.tv_product_title);
        click(detail.findViewById(R.id.rl_start_group_buy));
        EnsureTakeGroupOrderActivity start = Screens.startNext(EnsureTakeGroupOrderActivity.class);
        payByBalance(start);
        Screens.startNext(StartGroupOrderActivity.class);

        UserInfo joiner = signIn("13800000042", "pass1234");
        WalletStore.credit(joiner.getUid(), 10_000_000, 3, 3, "测试充值");
        addAddress("团员");
        DailyGroupProductDetailActivity again = groupDetail(0);
        // groupDetail picks by position in the price-sorted search, so a matching title shows both
        // accounts reached the same piece.
        assertEquals(title, text(again, R.id.tv_product_title));
        RecyclerView members = again.findViewById(R.id.rv_group_list);
        idleUntil(() -> members.getAdapter().getItemCount() == 1);
        assertTrue(Screens.texts(again).contains("1人在拼淘，可直接参与"));
        click(item(members, 0));
        Screens.startNext(WaitJoinGroupOrderInfoActivity.class);
        click(item(members, 0).findViewById(R.id.item_join_text));
        EnsureTakeGroupOrderActivity join = Screens.startNext(EnsureTakeGroupOrderActivity.class);
        payByBalance(join);
        Screens.startNext(JoinGroupOrderSuccessActivity.class);
        List<GetBuyerOrderListCallback.DataBean.RecordsBean> mine = orders();
        assertEquals(2, mine.get(0).getType());
        assertEquals(2, mine.get(0).getOrderStatus());

        click(groupDetail(1).findViewById(R.id.rl_buy_by_own)); // the first one is sold out now
        EnsureTakeGroupOrderActivity alone = Screens.startNext(EnsureTakeGroupOrderActivity.class);
        payByBalance(alone);
        Screens.startNext(PayResultActivity.class);
        assertEquals(1, orders().get(0).getType());
    }

    // ---- the paths the app joins ----

    /** Main screen → search by the title of a seeded collection → its row → its detail. */
    private static ExplorerDetailActivity openCollection(String title) {
        // Builds a new MainActivity each time, so every path starts from the home screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.iv_search));
        SearchActivity search = Screens.startNext(SearchActivity.class);
        settle();
        type(search, R.id.et_search, title);
        click(search.findViewById(R.id.tv_search));
        settle();
        RecyclerView rows = search.findViewById(R.id.rv_product);
        // Has no bound; if no row matches, item fails on a missing holder past the last row.
        for (int i = 0; ; i++) {
            View row = item(rows, i);
            if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                click(row);
                break;
            }
        }
        ExplorerDetailActivity detail = Screens.startNext(ExplorerDetailActivity.class);
        // The follow button's text is the sign that the detail has loaded.
        idleUntil(() -> Screens.texts(detail).contains("关注"));
        return detail;
    }

    private static BuyerLeftConnectActivity askPrice() {
        // Every price question goes to the same existing piece.
        click(openCollection("民国山水立轴").findViewById(R.id.tv_ask_price));
        return Screens.startNext(BuyerLeftConnectActivity.class);
    }

    private static EnsureOrderActivity ensureOrder(String title) {
        click(openCollection(title).findViewById(R.id.tv_take_order));
        return Screens.startNext(EnsureOrderActivity.class);
    }

    @Test
    public void dailyGroupSortTappedTwiceBeforeTheListArrivesListsEachPieceOnce() {
        // Taps the price sort twice before the first list arrives; each row must still appear once
        // after the overlapping loads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.iv_daily_group));
        DailyGroupActivity daily = Screens.startNext(DailyGroupActivity.class);
        daily.findViewById(R.id.ll_price).performClick();      // by price, and at once the other way
        daily.findViewById(R.id.ll_price).performClick();
        settle();
        BrowseJobTest.assertEachRowOnce(daily.findViewById(R.id.rv_content));
    }

    /** Main screen → daily group → by price → search "每日拼团" → a row → its detail. */
    private static DailyGroupProductDetailActivity groupDetail(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.iv_daily_group));
        DailyGroupActivity daily = Screens.startNext(DailyGroupActivity.class);
        RecyclerView rows = daily.findViewById(R.id.rv_content);
        // Waits for the list before sorting and searching.
        idleUntil(() -> Screens.texts(daily).contains("每日拼团"));
        click(daily.findViewById(R.id.ll_price));
        settle();
        type(daily, R.id.et_search, "每日拼团");
        click(daily.findViewById(R.id.tv_search));
        settle();
        View first = item(rows, row);
        // Counts the 每日拼团· prefixes in the screen text. Split with limit -1 keeps trailing empty
        // parts, so n prefixes give n+1 parts: 3 rows give 4 parts, which is 3 after subtracting
        // 1, matching the item count.
        assertEquals("only the group buys", rows.getAdapter().getItemCount(), Screens.texts(daily).split("每日拼团·", -1).length - 1);
        click(first);
        DailyGroupProductDetailActivity detail = Screens.startNext(DailyGroupProductDetailActivity.class);
        idleUntil(() -> text(detail, R.id.tv_product_title).startsWith("每日拼团"));
        return detail;
    }

    /** The group order screen: its address arrives, contract signed, balance picked, order placed and paid. */
    private static void payByBalance(EnsureTakeGroupOrderActivity order) {
        // The address fills in asynchronously; the order is placed only after it shows.
        idleUntil(() -> !text(order, R.id.tv_receiver_address).isEmpty());
        sign(order, R.id.tv_goto_signing);
        click(order.findViewById(R.id.rl_balance_pay));
        click(order.findViewById(R.id.tv_take_order));
        idleUntil(order::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /** The address row → the list → its first row, handed back to the order screen. */
    private static void pickAddress(Activity order) {
        click(order.findViewById(R.id.rl_select_address));
        ReceivePackageAddressActivity list = Screens.startNext(ReceivePackageAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_address);
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        click(item(rows, 0));
        returnResult(order, list);
    }

    /** The contract screen, agreed to, its answer handed back. */
    private static void sign(Activity order, int signingView) {
        click(order.findViewById(signingView));
        ContractSigningActivity contract = Screens.startNext(ContractSigningActivity.class);
        click(contract.findViewById(R.id.tv_contract_signing_agree));
        returnResult(order, contract);
    }

    private static void returnResult(Activity to, Activity from) {
        // The source must have finished, which is after it has set its result.
        assertTrue(from.isFinishing());
        ShadowActivity shadow = shadowOf(from);
        // receiveResult matches the pending request by the source's intent, then delivers the
        // result code and data to the target's onActivityResult.
        shadowOf(to).receiveResult(from.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    // ---- the backend through the app's API classes ----

    private static void addAddress(String receiver) {
        TaoReceiverAddress a = new TaoReceiverAddress();
        a.setReceiver(receiver);
        a.setPhone("13900002222");
        a.setProvince("北京市");
        a.setCity("北京市");
        a.setArea("朝阳区");
        a.setAddress("建国路8号");
        // call runs the API method with its callback and returns the answer's text; success is
        // judged by the word success appearing in it.
        assertTrue(call(4010, cb -> UserManager.getInstance().addReceiverAddress(a, cb)).contains("success"));
    }

    private static List<GetBuyerOrderListCallback.DataBean.RecordsBean> orders() {
        BuyerOrderListParam p = new BuyerOrderListParam();
        // First page of 20; callers take item 0 as the latest order.
        p.setCurrent(1);
        p.setSize(20);
        return GsonUtils.string2Object(call(4013, cb -> UserManager.getInstance().getBuyerOrderList(p, cb)),
                GetBuyerOrderListCallback.class).getData().getRecords();
    }

    private static int balance() {
        return GsonUtils.string2Object(call(4002, cb -> UserManager.getInstance().getMinePurse(cb)),
                MinePurseCallback.class).getData().getBalance();
    }

    // ---- fingers ----

    private static View item(RecyclerView list, int position) {
        // Allows up to 4 × 1920 = 7680 pixels, taller than click in BrowseJobTest, so more rows
        // get holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // Focuses the field before setting its text, as typing would.
        field.requestFocus();
        field.setText(text);
    }

    private static void resume(Activity activity) {
        // Calls onResume directly on an activity left in the background, so it refreshes what it
        // shows on resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }
}
