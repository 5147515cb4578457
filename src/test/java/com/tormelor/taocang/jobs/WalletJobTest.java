/*
 * Drives the purse, withdrawal, bank-card and bill screens with Robolectric after a signIn,
 * seeding money with WalletStore.credit and cards through the UserManager API rather than the
 * screens. Amounts are whole hundredths: a credit of 12345 is shown as 123.45. openPurse reaches
 * the purse through the Mine tab and openWithdraw goes on from there, while balance, cardId and
 * addCard read the reply text of the same requests the app makes. row lays out a RecyclerView so
 * its view holders exist before a tap.
 */
package com.tormelor.taocang.jobs;

import static com.tormelor.taocang.Screens.click;
import static com.tormelor.taocang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tormelor.taocang.AppTestBase;
import com.tormelor.taocang.R;
import com.tormelor.taocang.Screens;
import com.tormelor.taocang.adapter.BillAdapter;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.data.bean.TaoBankCard;
import com.tormelor.taocang.data.bean.TaoWithdrawBean;
import com.tormelor.taocang.data.callback.MinePurseCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.stub.backend.WalletStore;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.ui.activity.mine.AddBankCardActivity;
import com.tormelor.taocang.ui.activity.mine.BankCardManageActivity;
import com.tormelor.taocang.ui.activity.mine.BillDetailActivity;
import com.tormelor.taocang.ui.activity.mine.DepositActivity;
import com.tormelor.taocang.ui.activity.mine.MinePurseActivity;
import com.tormelor.taocang.ui.activity.mine.WithdrawActivity;
import com.tormelor.taocang.ui.activity.mine.WithdrawDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Purse, withdraw, bank cards, bills, from the Mine tab against the backend stand-in. */
public class WalletJobTest extends AppTestBase {

    @Test
    public void purseShowsTheBalanceAndItsRowsOpenWithdrawBillsAndDeposits() {
        UserInfo me = signIn("13300000001", "pw123456");
        // 12345 hundredths shows on the purse as 123.45, and the withdraw intent carries the raw
        // 12345 under the balance extra.
        WalletStore.credit(me.getUid(), 12345, WalletStore.BUSINESS_SALE, WalletStore.PAY_BALANCE, "藏品售出");
        MinePurseActivity purse = openPurse();
        assertEquals("123.45", text(purse, R.id.tv_balance));

        click(purse.findViewById(R.id.rl_withdraw));
        Intent withdraw = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(12345, withdraw.getIntExtra("balance", 0));
        click(purse.findViewById(R.id.rl_bill));
        // nextStarted takes each intent off the queue, so the bill and deposit checks each see
        // only their own click.
        assertEquals(BillDetailActivity.class.getName(), nextStarted());
        click(purse.findViewById(R.id.rl_deposit));
        assertEquals(DepositActivity.class.getName(), nextStarted());
    }

    @Test
    public void withdrawAllToTheFirstCardTakesTheBalanceAndShowsTheProgress() {
        UserInfo me = signIn("13300000002", "pw123456");
        WalletStore.credit(me.getUid(), 12345, WalletStore.BUSINESS_SALE, WalletStore.PAY_BALANCE, "藏品售出");
        // The card is added before the withdraw screen opens, so the screen shows it as the card
        // to use without a pick.
        addCard("张三", "工商银行", "6222000011112222", "13300000002");
        WithdrawActivity withdraw = openWithdraw();
        idleUntil(() -> "工商银行".equals(text(withdraw, R.id.tv_account_bank)));
        assertEquals("账户余额：123.45元", text(withdraw, R.id.tv_balance));

        // Withdraw all copies the whole balance into the amount field; applying it takes the
        // balance to 0 and opens the progress screen.
        click(withdraw.findViewById(R.id.tv_withdraw_balance_all));
        assertEquals("123.45", text(withdraw, R.id.et_withdraw_amount));
        click(withdraw.findViewById(R.id.tv_apply_withdraw));
        idleUntil(withdraw::isFinishing);
        WithdrawDetailActivity detail = Screens.startNext(WithdrawDetailActivity.class);
        assertTrue(Screens.texts(detail).contains("提现申请已提交，等待工作人员处理"));
        assertEquals(0, balance());

        click(detail.findViewById(R.id.tv_go_to_check_bill_schedule));
        BillDetailActivity bills = Screens.startNext(BillDetailActivity.class);
        // The bill list then holds two rows: the sale credit and the pending withdrawal of 123.45.
        idleUntil(() -> billRows(bills) == 2);
        assertTrue(Screens.texts(bills).contains("银行卡提现申请中"));
        assertTrue(Screens.texts(bills).contains("-￥123.45"));
    }

    @Test
    public void withdrawChecksTheAmountAndTheCardAndTheStandInRefusesMoreThanTheBalance() {
        UserInfo me = signIn("13300000003", "pw123456");
        WalletStore.credit(me.getUid(), 5000, WalletStore.BUSINESS_SALE, WalletStore.PAY_BALANCE, "藏品售出");
        WithdrawActivity withdraw = openWithdraw();
        // With no card the card block is hidden; the amount is checked before the card, so empty,
        // non-numeric and 0.5 all get the minimum-of-1 toast and only a valid 10 reaches the
        // missing-card toast.
        assertEquals(View.GONE, withdraw.findViewById(R.id.ll_card_info).getVisibility());
        for (String amount : new String[]{"", "abc", "0.5"}) {
            apply(withdraw, amount);
            assertEquals("提现金额不得小于1元", ShadowToast.getTextOfLatestToast());
        }
        apply(withdraw, "10");
        assertEquals("请先添加银行卡", ShadowToast.getTextOfLatestToast());

        // a card added meanwhile and picked into this screen shows on it
        addCard("李四", "建设银行", "6227000033334444", "13300000003");
        // The card was added through the API after this screen opened; BankCardManageActivity is
        // built from the pick intent, and its result intent is handed back to the withdraw screen
        // with receiveResult.
        click(withdraw.findViewById(R.id.tv_select_bank_card));
        Intent pickIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BankCardManageActivity manage = Robolectric.buildActivity(BankCardManageActivity.class, pickIntent).setup().get();
        RecyclerView list = manage.findViewById(R.id.rv_bank_card);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0));
        shadowOf(withdraw).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(manage).getResultIntent());
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.ll_card_info).getVisibility());
        // 50.01 is 5001 hundredths, one more than the 5000 held, so the backend refuses and the
        // balance stays at 5000.
        apply(withdraw, "50.01");
        idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5000, balance());
        // In double arithmetic 2.3 * 100 is 229.99999999999997, so truncation would give 229; the
        // balance must drop by 230, to 4770.
        apply(withdraw, "2.3");                // sent as 230 hundredths, not 229
        idleUntil(withdraw::isFinishing);
        assertEquals(5000 - 230, balance());
    }

    @Test
    public void bankCardsAddWithItsChecksPickOneIntoTheWithdrawalAndDeleteOne() {
        UserInfo me = signIn("13300000004", "pw123456");
        addCard("王五", "农业银行", "6228000055556666", "13300000004");
        WithdrawActivity withdraw = openWithdraw();
        idleUntil(() -> "农业银行".equals(text(withdraw, R.id.tv_account_bank)));
        click(withdraw.findViewById(R.id.tv_select_bank_card));
        Intent pickIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<BankCardManageActivity> manageCtl = Robolectric.buildActivity(BankCardManageActivity.class, pickIntent).setup();
        BankCardManageActivity manage = manageCtl.get();
        RecyclerView list = manage.findViewById(R.id.rv_bank_card);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);

        // The add screen checks name, bank, card number and phone in that order: each save toasts
        // the first empty field and focuses it, and the loop fills that field before the next
        // save.
        click(manage.findViewById(R.id.tv_add_bank_card));
        AddBankCardActivity add = Screens.startNext(AddBankCardActivity.class);
        int[] fields = {R.id.et_user_name, R.id.et_bank_name, R.id.et_bank_card_no, R.id.et_user_phone};
        String[] messages = {"姓名不能为空", "开户银行不能为空", "银行卡号不能为空", "手机号不能为空"};
        String[] values = {"王五", "招商银行", "6225000077778888", "13300000004"};
        for (int i = 0; i < fields.length; i++) {
            click(add.findViewById(R.id.tv_save));
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            assertTrue(add.findViewById(fields[i]).hasFocus());
            ((EditText) add.findViewById(fields[i])).setText(values[i]);
        }
        click(add.findViewById(R.id.tv_save));
        // Each poll advances the main looper 100 ms so work posted with a delay can run; the add
        // screen has finished only after that.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return add.isFinishing();
        });
        assertEquals("新增银行卡成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the list screen gives it the chance to reload, after which it shows
        // both cards.
        manageCtl.pause().resume();
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        // the delete view asks first; cancel keeps the card, confirm deletes it
        click(row(list, 0).findViewById(R.id.iv_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing() && !manage.isFinishing());
        click(row(list, 0).findViewById(R.id.iv_more));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("确定删除这张银行卡吗？", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("删除", ((TextView) ask.findViewById(R.id.btn_ensure)).getText().toString());
        // Confirming deletes row 0, the card added first, so the card saved on the add screen is
        // the one left.
        click(ask.findViewById(R.id.btn_ensure));
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // a tap on the card picks it back into the withdrawal
        click(row(list, 0));
        assertTrue(manage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());
        shadowOf(withdraw).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(manage).getResultIntent());
        assertEquals("招商银行", text(withdraw, R.id.tv_account_bank));
        assertEquals("6225000077778888", text(withdraw, R.id.tv_bank_card_no));
    }

    @Test
    public void aUserHoldsAtMostThreeCards() {
        signIn("13300000005", "pw123456");
        // The three numbers differ only in the last digit, 0 to 2; each reply has code 200, and a
        // fourth card is refused with the three-card message.
        for (int i = 0; i < 3; i++) {
            assertTrue(addCard("赵六", "中国银行", "621700009999000" + i, "13300000005").contains("\"code\":200"));
        }
        assertTrue(addCard("赵六", "中国银行", "6217000099990009", "13300000005").contains("最多只能添加三张银行卡"));
        BankCardManageActivity manage = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.rv_bank_card);
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // The list screen checks the limit too: with three cards the add button only toasts and no
        // screen starts.
        click(manage.findViewById(R.id.tv_add_bank_card));
        assertEquals("最多只能添加三张银行卡", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void billsAreListedByMonthAndDirection() {
        UserInfo me = signIn("13300000006", "pw123456");
        WalletStore.credit(me.getUid(), 5000, WalletStore.BUSINESS_SALE, WalletStore.PAY_BALANCE, "藏品售出");
        addCard("孙七", "交通银行", "6222600011113333", "13300000006");
        // A withdrawal of 1000 hundredths goes straight through the API to the card cardId finds,
        // leaving 50.0 credited and 10.0 pending, so the bill list shows two rows.
        TaoWithdrawBean bean = new TaoWithdrawBean();
        bean.setAmount(1000);
        bean.setUid(me.getUid());
        bean.setBankCardId(cardId());
        call(4027, cb -> UserManager.getInstance().withDrawToBankCard(bean, cb));
        click(openPurse().findViewById(R.id.rl_bill));
        BillDetailActivity bills = Screens.startNext(BillDetailActivity.class);
        idleUntil(() -> billRows(bills) == 2);

        // By wheel index, 1 lists expenses, where the pending withdrawal does not appear, so the
        // list is empty; 2 lists only the 50.0 credit; 3 lists the pending 10.0; 0 shows both
        // again.
        pick(bills, R.id.tv_bill_type, R.id.wp_bill_type, 1);          // 支出明细
        idleUntil(() -> bills.findViewById(R.id.rl_empty_hint).getVisibility() == View.VISIBLE);
        assertEquals("支出明细", text(bills, R.id.tv_bill_type));
        pick(bills, R.id.tv_bill_type, R.id.wp_bill_type, 2);          // 收入明细
        idleUntil(() -> billRows(bills) == 1);
        assertTrue(Screens.texts(bills).contains("+￥50.0"));
        pick(bills, R.id.tv_bill_type, R.id.wp_bill_type, 3);          // 预计收支
        idleUntil(() -> Screens.texts(bills).contains("-￥10.0"));
        assertTrue(Screens.texts(bills).contains("银行卡提现申请中"));
        pick(bills, R.id.tv_bill_type, R.id.wp_bill_type, 0);          // 全部
        idleUntil(() -> billRows(bills) == 2);
        // Month row 1 is the previous month and both entries were made during this test, so
        // nothing is listed.
        pick(bills, R.id.tv_left_title, R.id.wp_month_type, 1);        // last month: none
        idleUntil(() -> bills.findViewById(R.id.rl_empty_hint).getVisibility() == View.VISIBLE);
        assertEquals(0, billRows(bills));
    }

    /**
     * Builds a new MainActivity, moves to the Mine tab and opens the purse from the wallet row,
     * returning once the balance text is no longer empty.
     */
    private static MinePurseActivity openPurse() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_mine));
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.ll_wallet));
        MinePurseActivity purse = Screens.startNext(MinePurseActivity.class);
        idleUntil(() -> !text(purse, R.id.tv_balance).isEmpty());
        return purse;
    }

    private static WithdrawActivity openWithdraw() {
        MinePurseActivity purse = openPurse();
        click(purse.findViewById(R.id.rl_withdraw));
        return Screens.startNext(WithdrawActivity.class);
    }

    /**
     * Types the amount and taps apply; the caller checks the toast or the finish that follows.
     */
    private static void apply(WithdrawActivity withdraw, String amount) {
        ((EditText) withdraw.findViewById(R.id.et_withdraw_amount)).setText(amount);
        click(withdraw.findViewById(R.id.tv_apply_withdraw));
    }

    /** Opens a wheel dialog by its label, taps a row and confirms. */
    private static void pick(Activity screen, int label, int wheel, int row) {
        click(screen.findViewById(label));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The wheel's first child is a ViewGroup with one view per row, so row is a child index
        // there.
        click(((ViewGroup) ((ViewGroup) dialog.findViewById(wheel)).getChildAt(0)).getChildAt(row));
        click(dialog.findViewById(R.id.tv_yes));
    }

    /**
     * Returns the reply text of the add-card request, which callers search for the success code or
     * the three-card refusal.
     */
    private static String addCard(String name, String bank, String no, String phone) {
        TaoBankCard card = new TaoBankCard();
        card.setUserName(name);
        card.setBankName(bank);
        card.setCardNo(no);
        card.setPhone(phone);
        return call(4015, cb -> UserManager.getInstance().addBankCard(card, cb));
    }

    private static int cardId() {
        String list = call(4017, cb -> UserManager.getInstance().getBankCardList(1, 10, cb));
        // (?s) lets the dot match line breaks and the lazy .*? stops at the first "id": field, so
        // the first card's id is taken; if the reply has no such field the text is left unchanged
        // and parseInt throws NumberFormatException.
        return Integer.parseInt(list.replaceAll("(?s).*?\"id\":(\\d+).*", "$1"));
    }

    private static int balance() {
        // Parses the purse reply into MinePurseCallback and returns the balance in hundredths.
        return GsonUtils.string2Object(call(4002, cb -> UserManager.getInstance().getMinePurse(cb)), MinePurseCallback.class)
                .getData().getBalance();
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates view holders only when laid out; measuring and laying it out at
        // 1080 by 1920 makes the holder for the position exist, or
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int billRows(BillDetailActivity bills) {
        // Counts the adapter's data, not the views on screen.
        return ((BillAdapter) ((RecyclerView) bills.findViewById(R.id.rv_bill)).getAdapter()).getsData().size();
    }

    private static String nextStarted() {
        // Takes the next started intent off the queue and returns the class name it targets.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
