/*
 * Drives the warehouse, release editing and deposit flows end to end: each test signs in its own
 * phone number, often tops it up, and creates releases straight through the API managers with
 * released(). It then presses through the app's screens, dialogs and list rows, and checks the
 * server's view of the same records through detail() and purse(). param() fixes every deposit at a
 * tenth of the mean of sale price and floor price, and the balance assertions follow from that
 * sum. row() and act() make up the usual step. row() waits for a titled row in a tab's list, and
 * act() checks the button's label, clears old toasts and presses it.
 */
package com.tormelor.taocang.jobs;

import static com.tormelor.taocang.Screens.type;
import static com.tormelor.taocang.jobs.ReleaseJobTest.idle;
import static com.tormelor.taocang.jobs.ReleaseJobTest.image;
import static com.tormelor.taocang.jobs.ReleaseJobTest.returnResult;
import static com.tormelor.taocang.jobs.ReleaseJobTest.startMain;
import static com.tormelor.taocang.jobs.ReleaseJobTest.topUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormelor.taocang.AppTestBase;
import com.tormelor.taocang.R;
import com.tormelor.taocang.Screens;
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.api.FileUploader;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.collection.unshelved.PutAwayFragment;
import com.tormelor.taocang.collection.unshelved.ReleasedCollectListFragment;
import com.tormelor.taocang.collection.unshelved.UnShelvesFragment;
import com.tormelor.taocang.data.bean.PostCollectionParam;
import com.tormelor.taocang.data.bean.TaoCollectionFile;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.ui.activity.mine.DepositActivity;
import com.tormelor.taocang.ui.activity.mine.MinePurseActivity;
import com.tormelor.taocang.ui.activity.mine.MineWarehouseActivity;
import com.tormelor.taocang.ui.activity.mine.RefundDetailActivity;
import com.tormelor.taocang.ui.activity.release.CustomizeContentActivity;
import com.tormelor.taocang.ui.activity.release.EditReleaseCollectActivity;
import com.tormelor.taocang.ui.activity.release.RepayDepositActivity;
import com.tormelor.taocang.ui.activity.release.RepayDepositResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing a release, repaying a deposit, the warehouse, deposits; the states they move. */
public class WarehouseJobTest extends AppTestBase {

    @Test
    public void warehouseTakesDownRelistsDeletesAndShowsTheReason() throws Exception {
        signIn("13900010011", "pass1234");
        topUp("13900010011", 200000);
        // Pays the deposit at once: (50000 + 40000) / 2 × 0.1 = 4500 is taken from the 200000
        // topped up.
        int bronze = released("青铜爵", 50000, 40000, true);
        int letter = released("旧信札", 20000, 30000, true);   // floor price above the price: the review refuses it
        // Status 2 is what a release shows after its deposit is paid and the review passes; the
        // row then sits under PutAwayFragment with a 下架藏品 button.
        assertEquals(2, detail(bronze).get("status").getAsInt());
        assertEquals(11, detail(letter).get("status").getAsInt());
        MineWarehouseActivity warehouse = openWarehouse();

        // row() waits for the list to fill, so this works even while the warehouse is still
        // loading its first tab.
        View onSale = row(warehouse, PutAwayFragment.class, R.id.recycler_view, "青铜爵");
        act(onSale, R.id.btn_primary_action, "下架藏品");
        // The take-down asks for confirmation; without this click no request is sent and the
        // status would stay 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> "下架藏品成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, detail(bronze).get("status").getAsInt());

        // Switches to the taken-down tab, where both the refused letter and the bronze just taken
        // down are listed, each with its own primary-button label.
        warehouse.findViewById(R.id.ll_un_shelves).performClick();
        act(row(warehouse, UnShelvesFragment.class, R.id.recycler_view, "旧信札"), R.id.btn_primary_action, "查看原因");
        Dialog reason = ShadowDialog.getLatestDialog();
        assertEquals("底价高于售价，审核未通过", ((TextView) reason.findViewById(R.id.tv_reason)).getText().toString());
        reason.findViewById(R.id.tv_sure).performClick();
        // Relisting is allowed here because the bronze's deposit was never returned; the last test
        // shows the other case.
        act(row(warehouse, UnShelvesFragment.class, R.id.recycler_view, "青铜爵"), R.id.btn_primary_action, "重新上架");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        idleUntil(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, detail(bronze).get("status").getAsInt());

        // Read before the delete so the check below depends only on what the delete gives back.
        int balance = purse().get("balance").getAsInt();
        act(row(warehouse, UnShelvesFragment.class, R.id.recycler_view, "旧信札"), R.id.btn_secondary_action, "删除藏品");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        idleUntil(() -> "删除藏品成功".equals(ShadowToast.getTextOfLatestToast()));
        // The letter's deposit was paid even though its review failed: (20000 + 30000) / 2 × 0.1 =
        // 2500 comes back when it is deleted.
        assertEquals("the held deposit goes back", balance + 2500, purse().get("balance").getAsInt());
        idleUntil(() -> !Screens.texts(warehouse).contains("旧信札"));
    }

    @Test
    public void editAReleaseUnderReview() throws Exception {
        signIn("13900010012", "pass1234");
        // Left unpaid (pay false), so the release stays under review and shows in the
        // ReleasedCollectListFragment tab.
        int pot = released("紫砂壶", 30000, 20000, false);
        MineWarehouseActivity warehouse = openWarehouse();
        warehouse.findViewById(R.id.ll_on_judge).performClick();
        act(row(warehouse, ReleasedCollectListFragment.class, R.id.ofs_collection_list, "紫砂壶"), R.id.btn_primary_action, "重新编辑");
        EditReleaseCollectActivity edit = Screens.startNext(EditReleaseCollectActivity.class);
        // The edit screen loads the release by itself; typing before the title arrives would be
        // overwritten.
        idleUntil(() -> ((TextView) edit.findViewById(R.id.et_title)).getText().toString().equals("紫砂壶"));
        type(edit, R.id.et_title, "紫砂壶（仿古款）");
        edit.findViewById(R.id.tv_tag_01).performClick();   // opened and cancelled: the first tag stays
        CustomizeContentActivity cancelled = Screens.startNext(CustomizeContentActivity.class);
        cancelled.findViewById(R.id.btn_cancel).performClick();
        // Hands the screen's result back to the edit activity by hand, as Robolectric won't
        // deliver it on its own.
        returnResult(edit, cancelled);
        edit.findViewById(R.id.tv_tag_02).performClick();
        CustomizeContentActivity tag = Screens.startNext(CustomizeContentActivity.class);
        type(tag, R.id.et_customize_tag, "保真");
        tag.findViewById(R.id.btn_ensure).performClick();
        returnResult(edit, tag);
        edit.findViewById(R.id.tv_ensure_edit).performClick();
        idleUntil(() -> "重新编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(edit.isFinishing());
        assertEquals("紫砂壶（仿古款）", detail(pot).get("title").getAsString());
        // Tags are joined with a comma in slot order: the first slot keeps param()'s 包老 because
        // its editor was cancelled, and the second takes 保真.
        assertEquals("包老,保真", detail(pot).get("tag").getAsString());
        // Editing does not pay anything, so the release is still in the status it had before the
        // edit.
        assertEquals(1, detail(pot).get("status").getAsInt());
    }

    @Test
    public void repayADepositFromTheWarehouse() throws Exception {
        signIn("13900010013", "pass1234");
        topUp("13900010013", 10000);
        int jade = released("玉璧", 40000, 30000, false);
        MineWarehouseActivity warehouse = openWarehouse();
        warehouse.findViewById(R.id.ll_on_judge).performClick();
        act(row(warehouse, ReleasedCollectListFragment.class, R.id.ofs_collection_list, "玉璧"), R.id.btn_secondary_action, "押金补缴");
        RepayDepositActivity repay = Screens.startNext(RepayDepositActivity.class);
        // The amount due is the computed deposit: (40000 + 30000) / 2 × 0.1 = 3500 cents, shown as
        // ￥35.00.
        assertEquals("￥35.00", ((TextView) repay.findViewById(R.id.tv_total_pay)).getText().toString());
        // Choosing the balance as payment method must come before 支付; the 10000 topped up covers
        // the 3500.
        repay.findViewById(R.id.rl_pay_balance).performClick();
        repay.findViewById(R.id.tv_pay).performClick();
        idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        RepayDepositResultActivity result = Screens.startNext(RepayDepositResultActivity.class);
        assertEquals(2, detail(jade).get("status").getAsInt());
        // 10000 − 3500 left after the balance payment.
        assertEquals(6500, purse().get("balance").getAsInt());
        result.findViewById(R.id.ll_continue_view).performClick();
        // The continue button leads back to the warehouse screen.
        Screens.startNext(MineWarehouseActivity.class);
    }

    @Test
    public void statesMoveOnlyAsEachActionSaysAndRelistWaitsForTheDeposit() throws Exception {
        signIn("13900010014", "pass1234");
        // Exactly the mirror's deposit: (40000 + 20000) / 2 × 0.1 = 3000, so paying it leaves a
        // balance of 0.
        topUp("13900010014", 3000);
        int mirror = released("铜镜", 40000, 20000, false);
        // An unpaid release can't be taken down; each refusal comes back as a message in the reply
        // body.
        assertEquals("not on sale yet", "只有在售的藏品可以下架", msg(call(2005, cb -> CollectApiManager.getInstance().putAway(mirror, cb))));
        assertEquals("success", msg(call(4018, cb -> UserManager.getInstance().balancePayDeposit(mirror, cb))));
        // A second payment for the same release is refused, so a deposit is never taken twice.
        assertEquals("保证金已支付", msg(call(4018, cb -> UserManager.getInstance().balancePayDeposit(mirror, cb))));
        assertEquals("只有已下架的藏品可以重新上架", msg(call(2006, cb -> CollectApiManager.getInstance().shelve(mirror, cb))));
        assertEquals("在售的藏品不能删除，请先下架", msg(call(2009, cb -> CollectApiManager.getInstance().delete(mirror, cb))));
        assertEquals("在售的藏品不能退还保证金，请先下架", msg(call(2010, cb -> CollectApiManager.getInstance().returnDeposit(mirror, cb))));
        // Once taken down, the release may have its deposit returned, but it is no longer on sale.
        assertEquals("success", msg(call(2005, cb -> CollectApiManager.getInstance().putAway(mirror, cb))));
        assertEquals("success", msg(call(2010, cb -> CollectApiManager.getInstance().returnDeposit(mirror, cb))));
        // The returned deposit puts 3000 back in the balance and leaves the record holding none.
        assertEquals(0, detail(mirror).get("deposit").getAsInt());
        int tooDear = released("铜炉", 900000, 900000, false);
        // The deposit would be (900000 + 900000) / 2 × 0.1 = 90000, while the balance holds only
        // the 3000 returned above.
        assertEquals("余额不足", msg(call(4018, cb -> UserManager.getInstance().balancePayDeposit(tooDear, cb))));
        // A failed payment leaves the release in the status it was created in.
        assertEquals(1, detail(tooDear).get("status").getAsInt());

        // relisting without the deposit: the app offers to pay it first
        MineWarehouseActivity warehouse = openWarehouse();
        warehouse.findViewById(R.id.ll_un_shelves).performClick();
        act(row(warehouse, UnShelvesFragment.class, R.id.recycler_view, "铜镜"), R.id.btn_primary_action, "重新上架");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The relist is refused for the missing deposit; the app answers with a dialog whose title
        // is the top_deposit_first string.
        idleUntil(() -> ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString()
                .equals(warehouse.getString(R.string.top_deposit_first)));
        // The refused relist changes nothing on the server: the mirror stays taken down.
        assertEquals(10, detail(mirror).get("status").getAsInt());
        // Confirming the dialog opens the deposit payment screen instead of relisting.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Screens.startNext(RepayDepositActivity.class);
        // a release's own files only: another user's upload or none leaves it without a main picture
        PostCollectionParam noPicture = param("无图", 1000, 1000);
        // param() sets no file list, and a release without files is answered with code 405 in the
        // body.
        assertTrue(call(2003, cb -> CollectApiManager.getInstance().release(noPicture, cb)).contains("\"code\":405"));
        PostCollectionParam noDeposit = param("零押金", 1, 1);
        noDeposit.setFileList(new TaoCollectionFile[]{mainPicture()});
        // param(1, 1) already gives (1 + 1) / 2 × 0.1 = 0.1, truncated to 0; the explicit 0 makes
        // the case independent of that rounding.
        noDeposit.setDeposit(0);
        assertEquals("藏品保证金为0元，请重新设置藏品价格", msg(call(2003, cb -> CollectApiManager.getInstance().release(noDeposit, cb))));
    }

    @Test
    public void depositsAreListedAndOneIsAskedBack() throws Exception {
        signIn("13900010015", "pass1234");
        topUp("13900010015", 10000);
        // Paid at release: (60000 + 40000) / 2 × 0.1 = 5000 of the 10000 topped up.
        int ink = released("端砚", 60000, 40000, true);
        MainActivity main = startMain();
        main.findViewById(R.id.ll_mine).performClick();
        idle();
        main.findViewById(R.id.ll_wallet).performClick();
        MinePurseActivity purse = Screens.startNext(MinePurseActivity.class);
        idleUntil(() -> Screens.texts(purse).contains("50.0"));   // the balance left: 100 − 50 deposit
        purse.findViewById(R.id.rl_deposit).performClick();
        DepositActivity deposits = Screens.startNext(DepositActivity.class);
        // The deposit screen shows the total held, 5000 cents as 50.0.
        assertEquals("50.0", ((TextView) deposits.findViewById(R.id.tv_ensure_money)).getText().toString());
        RecyclerView list = deposits.findViewById(R.id.rv_deposit);
        // Exactly one row: only the ink stone holds a deposit for this user.
        idleUntil(() -> list.getChildCount() == 1 && Screens.texts(deposits).contains("端砚"));

        list.getChildAt(0).findViewById(R.id.item_practise_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();   // 取消: nothing is asked
        // Cancelling closes the dialog without a request; the deposit check further down confirms
        // nothing changed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        list.getChildAt(0).findViewById(R.id.item_practise_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();   // 确认退还, but it is on sale
        idleUntil(() -> "在售的藏品不能退还保证金，请先下架".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request leaves the 5000 held.
        assertEquals(5000, detail(ink).get("deposit").getAsInt());

        // Taken down through the API, not the UI, so the deposit list on screen stays as it is and
        // its row can be pressed again.
        call(2005, cb -> CollectApiManager.getInstance().putAway(ink, cb));
        list.getChildAt(0).findViewById(R.id.item_practise_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // Waits until the app has queued the next activity, as the refund answer arrives later
        // than the click.
        idleUntil(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Screens.startNext(RefundDetailActivity.class);
        // Balance and deposit are both back where they were before the release: 10000 and 0.
        assertEquals(10000, purse().get("balance").getAsInt());
        assertEquals(0, purse().get("deposit").getAsInt());
    }

    /** Mine tab → 我的仓库, as a person opens it. */
    private static MineWarehouseActivity openWarehouse() {
        // Starts from the main screen each time, so every test enters the warehouse the same way
        // whatever was open before.
        MainActivity main = startMain();
        main.findViewById(R.id.ll_mine).performClick();
        idle();
        main.findViewById(R.id.tv_watchlist).performClick();
        return Screens.startNext(MineWarehouseActivity.class);
    }

    /** The row of the tab's list that shows the title, once it is there. */
    private static View row(MineWarehouseActivity warehouse, Class<?> tab, int listId, String title) {
        // A one-slot array, because the lambda passed to idleUntil can't assign a local variable.
        final View[] found = new View[1];
        idleUntil(() -> {
            // Tabs are looked up by a tag equal to their class name; until that tab's fragment and
            // view exist the check answers false and idleUntil keeps idling.
            android.support.v4.app.Fragment shown = warehouse.getSupportFragmentManager().findFragmentByTag(tab.getName());
            RecyclerView list = shown == null || shown.getView() == null ? null : shown.getView().findViewById(listId);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Rows are matched by the text of tv_collection_title, so two rows with the same
                // title would give the first one.
                if (title.equals(((TextView) row.findViewById(R.id.tv_collection_title)).getText().toString())) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the row's button, which shows that label. */
    private static void act(View row, int button, String label) {
        TextView view = row.findViewById(button);
        // Checking the label first makes a test fail at the right place when a row's state, and so
        // its button, is not the one expected.
        assertEquals(label, view.getText().toString());
        // Clears earlier toasts so a later wait on toast text can only match one raised by this
        // click.
        ShadowToast.reset();
        view.performClick();
        idle();
    }

    /** A release as ReleaseActivity sends it (sale area 2, one piece), with the deposit it computes. */
    private static PostCollectionParam param(String title, int price, int floor) {
        PostCollectionParam p = new PostCollectionParam();
        p.setTitle(title);
        p.setDescription(title + "，品相如图。");
        p.setTag("包老");
        p.setCateId(1);
        p.setSaleArea(2);
        p.setSalePrice(price);
        p.setFloorPrice(floor);
        p.setNum(1);
        p.setDepositRatio(0.1);
        // The int cast truncates, so small prices can give a deposit of 0.
        p.setDeposit((int) ((price + floor) / 2.0 * 0.1));
        return p;
    }

    private static TaoCollectionFile mainPicture() throws Exception {
        java.io.File photo = image("main.jpg");
        // Uploads a real image file; the reply's data is an array whose first element carries the
        // new file id.
        String up = call(7000, cb -> FileUploader.getInstance().uploadImage(photo, cb));
        TaoCollectionFile f = new TaoCollectionFile();
        // Only the id and location are sent with the release; the file must already be uploaded by
        // the signed-in user.
        f.setFileId(data(up).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt());
        f.setLocation(1);
        return f;
    }

    private static int released(String title, int price, int floor, boolean pay) throws Exception {
        PostCollectionParam p = param(title, price, floor);
        p.setFileList(new TaoCollectionFile[]{mainPicture()});
        // The release reply's data gives the new collectionId used by every later call.
        int id = data(call(2003, cb -> CollectApiManager.getInstance().release(p, cb))).getAsJsonObject().get("collectionId").getAsInt();
        if (pay) {
            // Pays from the balance and fails the test straight away if the payment is refused,
            // for example when the balance is too low.
            assertEquals("success", msg(call(4018, cb -> UserManager.getInstance().balancePayDeposit(id, cb))));
        }
        return id;
    }

    private static JsonObject detail(int id) {
        return data(call(2004, cb -> CollectApiManager.getInstance().getCollectDetail(id, cb))).getAsJsonObject();
    }

    private static JsonObject purse() {
        return data(call(4002, cb -> UserManager.getInstance().getMinePurse(cb))).getAsJsonObject();
    }

    private static com.google.gson.JsonElement data(String body) {
        // Returns the reply's data element as is; callers pick object or array themselves.
        return JsonParser.parseString(body).getAsJsonObject().get("data");
    }

    private static String msg(String body) {
        // The msg field carries both "success" and the refusal texts the tests compare.
        return JsonParser.parseString(body).getAsJsonObject().get("msg").getAsString();
    }
}
