/*
 * Registers the wallet routes over WalletStore's shared lists. A withdrawal needs one of the
 * caller's cards and an amount of at least 100 (one yuan in hundredths) that the balance covers.
 * It takes the amount off at once and logs a direction-4 bill, which a bill query with direction 7
 * returns together with direction 3. Cards match by id only among the caller's own, so another
 * user's card id reads as missing.
 */
package com.tormelor.taocang.stub.backend;

import static com.tormelor.taocang.stub.backend.BackendServer.fail;
import static com.tormelor.taocang.stub.backend.BackendServer.ok;
import static com.tormelor.taocang.stub.backend.BackendServer.page;
import static com.tormelor.taocang.stub.backend.BackendServer.route;

import java.util.ArrayList;
import java.util.List;

/** Money: the purse (account), bank cards (at most three per user), withdrawals, bills by month and direction. */
final class WalletRoutes {
    static final int MAX_CARDS = 3;
    private static int lastCardId;

    private WalletRoutes() {
    }

    static void register() {
        route("/user/getMyAccount", true, req -> ok(WalletStore.account(req.user.id)));
        route("/bankCard/listByPage", true, req -> ok(page(cardsOf(req.user.id), req.intParam("current", 1), req.intParam("size", 10))));
        route("/bankCard/add", true, req -> {
            String[] fields = {"userName", "bankName", "cardNo", "phone"};
            String[] labels = {"姓名", "开户银行", "银行卡号", "手机号"};
            for (int i = 0; i < fields.length; i++) {
                if (req.param(fields[i]) == null || req.param(fields[i]).isEmpty()) {
                    return fail(labels[i] + "不能为空");
                }
            }
            if (cardsOf(req.user.id).size() >= MAX_CARDS) {
                return fail("最多只能添加三张银行卡");
            }
            WalletStore.Card c = new WalletStore.Card();
            c.id = ++lastCardId;
            c.uid = req.user.id;
            c.userName = req.param("userName");
            c.bankName = req.param("bankName");
            c.cardNo = req.param("cardNo");
            c.phone = req.param("phone");
            WalletStore.cards.add(c);
            return ok("");
        });
        route("/bankCard/*", true, req -> {
            WalletStore.Card c = card(req.user.id, req.arg);
            if (c == null) {
                return fail("银行卡不存在");
            }
            WalletStore.cards.remove(c);
            return ok("");
        });
        route("/withdraw", true, req -> {
            int uid = req.user.id;
            int amount = req.intParam("amount", 0);
            WalletStore.Card c = card(uid, req.param("bankCardId"));
            if (c == null) {
                return fail("请先添加银行卡");
            }
            if (amount < 100) {
                return fail("提现金额不得小于1元");
            }
            WalletStore.Account a = WalletStore.account(uid);
            if (amount > a.balance) {
                return fail("余额不足");
            }
            a.balance -= amount;
            a.updateTime = Store.now();
            WalletStore.Withdrawal w = new WalletStore.Withdrawal();
            w.id = WalletStore.withdrawals.size() + 1;
            w.uid = uid;
            w.amount = amount;
            w.bankCardId = c.id;
            w.createTime = a.updateTime;
            WalletStore.withdrawals.add(w);
            String no = c.cardNo;
            WalletStore.bill(uid, amount, 4, WalletStore.BUSINESS_WITHDRAW, 0,
                    "提现到" + c.bankName + "(" + no.substring(Math.max(0, no.length() - 4)) + ")");
            return ok("");
        });
        route("/bill/listByPage", true, req -> {
            String month = req.param("yearMonth");
            int direction = req.intParam("direction", 0);
            List<WalletStore.BillRow> rows = new ArrayList<>();
            for (WalletStore.BillRow b : WalletStore.bills) {
                boolean dirOk = direction == 0 || b.direction == direction
                        || direction == 7 && (b.direction == 3 || b.direction == 4);
                if (b.uid == req.user.id && (month == null || month.equals(b.yearMonth)) && dirOk) {
                    rows.add(b);
                }
            }
            return ok(page(rows, req.intParam("current", 1), req.intParam("size", 20)));
        });
    }

    private static List<WalletStore.Card> cardsOf(int uid) {
        List<WalletStore.Card> list = new ArrayList<>();
        for (WalletStore.Card c : WalletStore.cards) {
            if (c.uid == uid) {
                list.add(c);
            }
        }
        return list;
    }

    private static WalletStore.Card card(int uid, String id) {
        for (WalletStore.Card c : cardsOf(uid)) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        return null;
    }
}
