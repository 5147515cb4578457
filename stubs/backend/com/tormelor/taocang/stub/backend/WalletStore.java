package com.tormelor.taocang.stub.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Money per user (guarded by Store.class like all state): the account (balance,
 * deposit, identificationFee, as the 4002 reply reads them), bills (one written for each movement),
 * bank cards, withdrawals. Amounts are hundredths of a yuan (ints, as the app sends and reads them).
 * Methods for the other areas (call them inside a handler, i.e. under synchronized(Store.class)):
 * <ul>
 * <li>{@link #pay(int, int, int, String)}: takes an amount from the balance (pay type 3, "余额支付"),
 *     writes an expense bill; returns false and changes nothing when the balance is short.</li>
 * <li>{@link #credit(int, int, int, int, String)}: adds an amount to the balance (e.g. a seller's
 *     finished sale), writes an income bill. Public, so a test's setup can give a user money.</li>
 * <li>{@link #account(int)}: the account row itself (balance, deposit held, identificationFee).</li>
 * </ul>
 * Bill codes as BillAdapter shows them: direction 1 income, 2 expense, 3 expected income, 4 expected
 * expense (a withdrawal under way); businessType 1 order, 2 deposit, 3 sale (labelled by payType 1
 * WeChat, 2 Alipay, 3 balance), 4 bank-card withdrawal.
 */
public final class WalletStore {
    public static final int BUSINESS_ORDER = 1;
    public static final int BUSINESS_DEPOSIT = 2;
    public static final int BUSINESS_SALE = 3;
    public static final int BUSINESS_WITHDRAW = 4;
    public static final int PAY_BALANCE = 3;

    /** Field names as MinePurseCallback.DataBean reads them. */
    static final class Account {
        int id;
        int uid;
        int balance;
        int deposit;
        int freezingAmount;
        int identificationFee;
        int isDelete;
        String createTime = Store.now();
        String updateTime = createTime;
    }

    /** Field names as GetBillListCallback.DataBean.RecordsBean reads them. */
    static final class BillRow {
        int id;
        transient int uid;
        transient String yearMonth;
        int amount;
        int direction;
        int businessType;
        int payType;
        String description;
        String updateTime;
    }

    /** Field names as GetBankCardListCallback.DataBean.RecordsBean reads them. */
    static final class Card {
        int id;
        transient int uid;
        String userName;
        String bankName;
        String cardNo;
        String phone;
    }

    static final class Withdrawal {
        int id;
        int uid;
        int amount;
        int bankCardId;
        String createTime;
    }

    static final Map<Integer, Account> accounts = new HashMap<>();
    static final List<BillRow> bills = new ArrayList<>();
    static final List<Card> cards = new ArrayList<>();
    static final List<Withdrawal> withdrawals = new ArrayList<>();
    private static int lastId;

    private WalletStore() {
    }

    static Account account(int uid) {
        Account a = accounts.get(uid);
        if (a == null) {
            a = new Account();
            a.id = ++lastId;
            a.uid = uid;
            accounts.put(uid, a);
        }
        return a;
    }

    static boolean pay(int uid, int amount, int businessType, String description) {
        Account a = account(uid);
        if (amount < 0 || a.balance < amount) {
            return false;
        }
        a.balance -= amount;
        a.updateTime = Store.now();
        bill(uid, amount, 2, businessType, PAY_BALANCE, description);
        return true;
    }

    public static void credit(int uid, int amount, int businessType, int payType, String description) {
        synchronized (Store.class) {
            Account a = account(uid);
            a.balance += amount;
            a.updateTime = Store.now();
            bill(uid, amount, 1, businessType, payType, description);
        }
    }

    static BillRow bill(int uid, int amount, int direction, int businessType, int payType, String description) {
        BillRow b = new BillRow();
        b.id = ++lastId;
        b.uid = uid;
        b.amount = amount;
        b.direction = direction;
        b.businessType = businessType;
        b.payType = payType;
        b.description = description;
        b.updateTime = Store.now();
        b.yearMonth = new SimpleDateFormat("yyyyMM").format(new Date());
        bills.add(0, b);
        return b;
    }
}
