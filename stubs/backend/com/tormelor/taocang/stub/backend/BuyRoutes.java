package com.tormelor.taocang.stub.backend;

import static com.tormelor.taocang.stub.backend.BackendServer.blank;
import static com.tormelor.taocang.stub.backend.BackendServer.fail;
import static com.tormelor.taocang.stub.backend.BackendServer.ok;
import static com.tormelor.taocang.stub.backend.BackendServer.page;
import static com.tormelor.taocang.stub.backend.BackendServer.route;
import static com.tormelor.taocang.stub.backend.StartRoutes.map;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Buying: price inquiries, receiver addresses, placing orders (single or group), paying them by
 * balance, WeChat and Alipay orders (created, never paid here: no pay service can be had), group
 * buys with their members. State in OrderStore; prices and stock in CollectStore; money in WalletStore.
 */
final class BuyRoutes {
    /** Inquiries kept as sent: uid, collectionId, phone, time. */
    static final List<Object> consults = new ArrayList<>();

    private BuyRoutes() {
    }

    static void register() {
        route("/consult/add", true, req -> {
            String phone = req.param("phone");
            CollectStore.Collection c = CollectStore.get(req.intParam("collectionId", 0));
            if (c == null) {
                return fail("藏品不存在");
            }
            if (phone == null || !phone.matches("1\\d{10}")) {
                return fail("手机号格式不正确");
            }
            // The account's own phone needs no code (the screen hides the code field for it).
            String code = req.param("code");
            if (!phone.equals(req.user.phone)) {
                if (code == null || !code.equals(Store.smsCodes.get(phone))) {
                    return fail("验证码错误");
                }
                Store.smsCodes.remove(phone);
            }
            consults.add(map("uid", req.user.id, "collectionId", c.id, "phone", phone, "createTime", Store.now()));
            return ok("");
        });
        route("/receiverAddress/listByPage", true, req ->
                ok(page(OrderStore.addresses(req.user.id), req.intParam("current", 1), req.intParam("size", 10))));
        route("/receiverAddress/add", true, req -> {
            OrderStore.Address a = BackendServer.GSON.fromJson(req.json, OrderStore.Address.class);
            String wrong = check(a);
            if (wrong != null) {
                return fail(wrong);
            }
            a.uid = req.user.id;
            OrderStore.addAddress(a);
            return ok("");
        });
        route("/receiverAddress/update", true, req -> {
            OrderStore.Address a = BackendServer.GSON.fromJson(req.json, OrderStore.Address.class);
            OrderStore.Address old = OrderStore.address(a.id);
            if (old == null || old.uid != req.user.id) {
                return fail("收货地址不存在");
            }
            String wrong = check(a);
            if (wrong != null) {
                return fail(wrong);
            }
            a.uid = req.user.id;
            OrderStore.addresses.put(a.id, a);
            return ok("");
        });
        route("/receiverAddress/*", true, req -> {
            OrderStore.Address a = OrderStore.address(Integer.parseInt(req.arg));
            if (a == null || a.uid != req.user.id) {
                return fail("收货地址不存在");
            }
            OrderStore.addresses.remove(a.id);
            return ok("");
        });
        route("/order/add", true, BuyRoutes::placeOrder);
        route("/userAccount/payOrder", true, req -> {
            OrderStore.Order o = unpaid(req);
            if (o == null) {
                return fail("订单不存在或已支付");
            }
            CollectStore.Collection c = CollectStore.get(o.collectionId);
            if (c.num < o.orderNum) {
                return fail("商品库存不足");
            }
            if (!WalletStore.pay(req.user.id, o.orderAmount + o.mailFee, WalletStore.BUSINESS_ORDER, "购买" + c.title)) {
                return fail("余额不足");
            }
            c.num -= o.orderNum;
            OrderStore.markPaid(o, WalletStore.PAY_BALANCE);
            return ok("");
        });
        route("/wxpay/unifiedOrder", true, req -> {
            String wrong = payable(req);
            if (wrong != null) {
                return fail(wrong);
            }
            String prepay = "wx" + UUID.randomUUID().toString().replace("-", "");
            // The reply has the field names of a WeChat app-pay request, but appid and partnerid
            // are fixed strings and sign is only the 32 hex characters after "wx" in the random
            // prepayid. WeChat Pay instead expects sign to be a signature computed over the other
            // fields with the merchant key.
            return ok(map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", prepay,
                    "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", prepay.substring(2, 34)));
        });
        route("/alipay/unifiedOrder", true, req -> {
            String wrong = payable(req);
            if (wrong != null) {
                return fail(wrong);
            }
            // A real Alipay order string is signed (sign and sign_type) and carries JSON in
            // biz_content. This one has a fixed app_id, no sign, and the bare orderId as
            // biz_content, which is the text "null" when the request names a collectionId instead
            // of an orderId.
            return ok(map("orderString", "app_id=YOUR_ALIPAY_APP_ID&biz_content=" + req.param("orderId") + "&out_trade_no="
                    + UUID.randomUUID().toString().replace("-", "")));
        });
        route("/groupPurchase/getDetail/*", false, req -> {
            CollectStore.Collection c = CollectStore.get(Integer.parseInt(req.arg));
            if (c == null) {
                return fail("藏品不存在");
            }
            JsonObject o = BackendServer.GSON.toJsonTree(c).getAsJsonObject();
            Store.User seller = Store.user(c.uid);
            o.addProperty("shopkeeper", seller == null ? "" : seller.nickname);
            int sold = 0;
            for (OrderStore.Order order : OrderStore.orders.values()) {
                sold += order.collectionId == c.id && order.type == 2 && order.payType > 0 ? order.orderNum : 0;
            }
            o.addProperty("saleNum", sold);
            o.addProperty("isMyLike", req.user != null && CollectStore.isLiked(req.user.id, c.id) ? "1" : "0");
            return ok(o);
        });
        route("/groupPurchase/listByCollectionId", false, req -> {
            List<Object> list = new ArrayList<>();
            for (OrderStore.Group g : OrderStore.groupsOf(req.intParam("collectionId", 0))) {
                Store.User u = Store.user(g.mainBuyerId);
                list.add(map("groupId", g.groupId, "avatar", u.avatar, "nickname", u.nickname, "needNum", g.needNum()));
            }
            return ok(map("list", list));
        });
    }

    private static String placeOrder(Req req) {
        CollectStore.Collection c = CollectStore.get(req.intParam("collectionId", 0));
        int num = req.intParam("num", 0);
        int type = req.intParam("type", 1);
        int groupId = req.intParam("groupId", 0);
        OrderStore.Address a = OrderStore.address(req.intParam("receiverAddressId", 0));
        if (c == null || c.status != CollectStore.ON_SALE) {
            return fail("藏品已下架");
        }
        if (c.uid == req.user.id) {
            return fail("不能购买自己的藏品");
        }
        if (num < 1 || num > c.num) {
            return fail("商品数量超过库存数量");
        }
        if (a == null || a.uid != req.user.id) {
            return fail("请先选择收货地址");
        }
        if (type == 2 && c.isGroupPurchase != 1) {
            return fail("该藏品不参与拼团");
        }
        OrderStore.Group g = OrderStore.group(groupId);
        if (type == 2 && groupId > 0 && (g == null || g.collectionId != c.id || g.needNum() == 0 || g.members.contains(req.user.id))) {
            return fail("该团已满或不可参与");
        }
        if (type == 2 && g == null) {
            g = OrderStore.startGroup(c.id, req.user.id);
        }
        // The price is the server's: the sale price, or the group price for a group order.
        int amount = (type == 2 ? c.discountPrice : c.salePrice) * num;
        OrderStore.Order o = OrderStore.place(req.user.id, c.uid, c.id, num, amount, req.intParam("mailFee", 0), type,
                g == null ? 0 : g.groupId, a.id, a.province + a.city + a.area + a.address);
        return ok(map("orderId", o.orderId));
    }

    /** The caller's unpaid order named by the orderId param, or null. */
    private static OrderStore.Order unpaid(Req req) {
        OrderStore.Order o = OrderStore.order(req.intParam("orderId", 0));
        return o == null || o.buyerId != req.user.id || o.orderStatus != OrderStore.WAIT_PAY ? null : o;
    }

    /** Why a WeChat/Alipay order can't be made, or null: an order of the caller's, unpaid, or (a deposit) a collection. */
    private static String payable(Req req) {
        if (req.param("orderId") != null) {
            return unpaid(req) == null ? "订单不存在或已支付" : null;
        }
        return CollectStore.get(req.intParam("collectionId", 0)) == null ? "藏品不存在" : null;
    }

    private static String check(OrderStore.Address a) {
        if (blank(a.receiver)) {
            return "收件人姓名不能为空";
        }
        if (blank(a.phone)) {
            return "收件人手机号码不能为空";
        }
        if (blank(a.province) || blank(a.city) || blank(a.area)) {
            return "所在地区不能为空";
        }
        return blank(a.address) ? "收件人详细地址不能为空" : null;
    }
}
