package com.tormelor.taocang.stub.backend;

import static com.tormelor.taocang.stub.backend.BackendServer.blank;
import static com.tormelor.taocang.stub.backend.BackendServer.fail;
import static com.tormelor.taocang.stub.backend.BackendServer.ok;
import static com.tormelor.taocang.stub.backend.BackendServer.page;
import static com.tormelor.taocang.stub.backend.BackendServer.route;
import static com.tormelor.taocang.stub.backend.StartRoutes.map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders after they are placed: the buyer's and the seller's lists by state, cancel,
 * delete, confirm receipt, shipping (courier and number kept with the order), the parcels' traces,
 * the appraisal opinion, reviews. An order moves 1 wait pay → 2 paid (the buying area) → 3 shipped
 * to the appraisal centre (the seller, /mail/add) → 4 appraised genuine and on the way to the buyer,
 * or 13 appraised fake and refunded ({@link #appraise}, the centre's work, which no app screen does)
 * → 5 received (the buyer confirms; the seller is credited) → 20 reviewed. 1 and 2 may be
 * cancelled (11, a paid order refunded); 10, 11, 5 and 20 may be deleted from one side's list.
 */
public final class MineOrderRoutes {
    static final int RECEIVED = 5;
    static final int FAKE = 13;
    /** The platform's courier from the appraisal centre to the buyer. */
    private static final String CENTRE_COURIER = "顺丰速运";

    /** What an order gathers after it is paid; by order id. */
    private static final class Flow {
        Mail toCentre;
        Mail toBuyer;
        Map<String, Object> appraisal;
        int appraisalId;
        Map<String, Object> review;
        int reviewId;
        boolean hiddenForBuyer;
        boolean hiddenForSeller;
    }

    private static final class Mail {
        int id;
        int orderId;
        String mailCompany;
        String expCode;
        String trackingNo;
        final List<Map<String, Object>> traces = new ArrayList<>();

        void trace(String station) {
            traces.add(map("acceptStation", station, "acceptTime", Store.now()));
        }
    }

    private static final Map<Integer, Flow> flows = new HashMap<>();
    private static final Map<Integer, Mail> mails = new HashMap<>();
    private static int lastId;

    private MineOrderRoutes() {
    }

    static void register() {
        route("/order/listBuyerOrder", true, req -> list(req, true));
        route("/order/listSellerOrder", true, req -> list(req, false));
        route("/order/cancel/*", true, req -> {
            OrderStore.Order o = OrderStore.order(Integer.parseInt(req.arg));
            if (o == null || o.buyerId != req.user.id) {
                return fail("订单不存在");
            }
            if (o.orderStatus != OrderStore.WAIT_PAY && o.orderStatus != OrderStore.WAIT_SEND) {
                return fail("该订单不能取消");
            }
            if (o.orderStatus == OrderStore.WAIT_SEND) {
                refund(o, "取消订单退款");
                OrderStore.Group g = OrderStore.group(o.groupId);
                if (g != null) {
                    g.members.remove(Integer.valueOf(o.buyerId));
                }
            }
            move(o, OrderStore.CANCELLED);
            return ok("");
        });
        route("/order/*", true, req -> {
            OrderStore.Order o = OrderStore.order(Integer.parseInt(req.arg));
            boolean buyer = o != null && o.buyerId == req.user.id;
            if (o == null || !buyer && o.sellerId != req.user.id) {
                return fail("订单不存在");
            }
            int s = o.orderStatus;
            if (s != OrderStore.TIMED_OUT && s != OrderStore.CANCELLED && s != RECEIVED && s != OrderStore.DONE) {
                return fail("该订单不能删除");
            }
            Flow f = flow(o);
            if (buyer) {
                f.hiddenForBuyer = true;
            } else {
                f.hiddenForSeller = true;
            }
            o.deleted = f.hiddenForBuyer && f.hiddenForSeller;
            return ok("");
        });
        route("/order/confirm/*", true, req -> {
            OrderStore.Order o = OrderStore.order(Integer.parseInt(req.arg));
            if (o == null || o.buyerId != req.user.id) {
                return fail("订单不存在");
            }
            if (o.orderStatus != OrderStore.ON_WAY) {
                return fail("该订单不能确认收货");
            }
            flow(o).toBuyer.trace("已签收");
            move(o, RECEIVED);
            WalletStore.credit(o.sellerId, o.orderAmount, WalletStore.BUSINESS_SALE, o.payType, "出售藏品");
            return ok("");
        });
        route("/mail/add", true, req -> {
            OrderStore.Order o = OrderStore.order(req.intParam("orderId", 0));
            if (o == null || o.sellerId != req.user.id) {
                return fail("订单不存在");
            }
            if (o.orderStatus != OrderStore.WAIT_SEND) {
                return fail("该订单不能发货");
            }
            if (blank(req.param("mailCompany"))) {
                return fail("请选择快递公司");
            }
            if (blank(req.param("trackingNo"))) {
                return fail("请输入货运单号");
            }
            Mail m = mail(o, req.param("mailCompany"), req.param("expCode"), req.param("trackingNo"));
            m.trace("卖家已发货，发往淘藏鉴定中心");
            flow(o).toCentre = m;
            move(o, OrderStore.AT_CENTRE);
            return ok("");
        });
        route("/expressTracking/queryByMailId/*", true, req -> {
            Mail m = mails.get(Integer.parseInt(req.arg));
            OrderStore.Order o = m == null ? null : OrderStore.orders.get(m.orderId);
            if (o == null || o.buyerId != req.user.id && o.sellerId != req.user.id) {
                return fail("暂无物流信息");
            }
            return ok(map("mailCompany", m.mailCompany, "trackingNO", m.trackingNo, "tracking", map("traces", m.traces)));
        });
        route("/identification/queryByOrderId/*", true, req -> {
            OrderStore.Order o = OrderStore.order(Integer.parseInt(req.arg));
            if (o == null || o.buyerId != req.user.id && o.sellerId != req.user.id) {
                return fail("订单不存在");
            }
            Map<String, Object> a = flow(o).appraisal;
            return a == null ? fail("暂无鉴定结果") : ok(a);
        });
        route("/orderReview/add", true, req -> {
            OrderStore.Order o = OrderStore.order(req.intParam("orderId", 0));
            if (o == null || o.buyerId != req.user.id) {
                return fail("订单不存在");
            }
            if (o.orderStatus != RECEIVED) {
                return fail("该订单不能评价");
            }
            String content = req.param("content") == null ? "" : req.param("content");
            int star = req.intParam("star", 5);
            if (content.length() > 200) {
                return fail("最多可输入两百个字符");
            }
            if (star < 1 || star > 5) {
                return fail("评分应为1到5星");
            }
            Flow f = flow(o);
            f.reviewId = ++lastId;
            f.review = map("id", f.reviewId, "orderId", o.orderId, "star", star, "content", content, "createTime", Store.now());
            CollectStore.addComment(o.collectionId, req.user, star, content);
            move(o, OrderStore.DONE);
            return ok("");
        });
        route("/orderReview/getDetail/orderId/*", true, req -> {
            OrderStore.Order o = OrderStore.order(Integer.parseInt(req.arg));
            if (o == null || o.buyerId != req.user.id && o.sellerId != req.user.id) {
                return fail("订单不存在");
            }
            // no review: the app shows its default good review for this exact body
            return ok(flow(o).review);
        });
    }

    /**
     * The appraisal centre's opinion on an order it has received (state 3): a genuine piece goes on
     * to the buyer by the platform's courier (state 4), a fake one is sent back and the buyer refunded
     * (state 13). Returns false when the order is not at the centre.
     */
    public static boolean appraise(int orderId, boolean genuine, String appraiser, String content) {
        synchronized (Store.class) {
            OrderStore.Order o = OrderStore.order(orderId);
            if (o == null || o.orderStatus != OrderStore.AT_CENTRE) {
                return false;
            }
            Flow f = flow(o);
            f.appraisalId = ++lastId;
            f.appraisal = map("id", f.appraisalId, "orderId", orderId, "conclusion", genuine ? 1 : 0,
                    "appraiser", appraiser, "content", content);
            f.toCentre.trace("已到达淘藏鉴定中心，鉴定" + (genuine ? "合格" : "不合格"));
            if (genuine) {
                f.toBuyer = mail(o, CENTRE_COURIER, "SF", "SF" + (1000000000L + f.appraisalId));
                f.toBuyer.trace("淘藏鉴定中心已发货，发往买家");
                move(o, OrderStore.ON_WAY);
            } else {
                refund(o, "鉴定不合格退款");
                move(o, FAKE);
            }
            return true;
        }
    }

    private static String list(Req req, boolean asBuyer) {
        Integer status = req.param("status") == null ? null : req.intParam("status", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (OrderStore.Order o : asBuyer ? OrderStore.ofBuyer(req.user.id) : OrderStore.ofSeller(req.user.id)) {
            Flow f = flow(o);
            boolean hidden = asBuyer ? f.hiddenForBuyer : f.hiddenForSeller;
            // the "finished" tab (20) holds received orders, reviewed or not
            boolean match = status == null || o.orderStatus == status
                    || status == OrderStore.DONE && o.orderStatus == RECEIVED;
            if (!hidden && match) {
                Map<String, Object> row = record(o, f);
                if (!asBuyer && o.orderStatus == RECEIVED) {
                    row.put("orderStatus", OrderStore.DONE);    // for the seller the sale is done
                }
                rows.add(row);
            }
        }
        return ok(page(rows, req.intParam("current", 1), req.intParam("size", 20)));
    }

    /** A row as GetBuyerOrderListCallback / GetSellerOrderListCallback read it. */
    private static Map<String, Object> record(OrderStore.Order o, Flow f) {
        CollectStore.Collection c = CollectStore.get(o.collectionId);
        Store.User seller = Store.user(o.sellerId);
        OrderStore.Group g = OrderStore.group(o.groupId);
        List<String> avatars = new ArrayList<>();
        if (g != null) {
            for (int uid : g.members) {
                Store.User u = Store.user(uid);
                avatars.add(u == null ? "" : u.avatar);
            }
        }
        Map<String, Object> m = map("orderId", o.orderId, "orderStatus", o.orderStatus, "type", o.type,
                "collectionId", o.collectionId, "collectionNum", o.orderNum, "orderNum", o.orderNum,
                "orderAmount", o.orderAmount, "mailFee", o.mailFee, "groupId", o.groupId,
                "needPeopleNum", g == null ? 0 : g.needNum(), "avatarList", avatars,
                "identificationId", f.appraisalId, "orderReviewId", String.valueOf(f.reviewId),
                "mailToCenterId", f.toCentre == null ? 0 : f.toCentre.id,
                "mailToBuyerId", f.toBuyer == null ? 0 : f.toBuyer.id,
                "shopkeeperId", o.sellerId, "shopkeeperNickname", seller == null ? "" : seller.nickname,
                "shopkeeperAvatar", seller == null ? "" : seller.avatar,
                "createTime", o.createTime, "createUid", String.valueOf(o.buyerId), "updateTime", o.updateTime,
                "updateUid", String.valueOf(o.buyerId), "isDelete", "0");
        if (c != null) {
            m.putAll(map("title", c.title, "mainPicUrl", c.mainPicUrl, "cateId", c.cateId, "typeId", c.typeId,
                    "saleArea", c.saleArea, "salePrice", String.valueOf(c.salePrice)));
        }
        return m;
    }

    private static Flow flow(OrderStore.Order o) {
        return flows.computeIfAbsent(o.orderId, id -> new Flow());
    }

    private static Mail mail(OrderStore.Order o, String company, String expCode, String trackingNo) {
        Mail m = new Mail();
        m.id = ++lastId;
        m.orderId = o.orderId;
        m.mailCompany = company;
        m.expCode = expCode;
        m.trackingNo = trackingNo;
        mails.put(m.id, m);
        return m;
    }

    private static void move(OrderStore.Order o, int status) {
        o.orderStatus = status;
        o.updateTime = Store.now();
    }

    /** A paid order's money back to the buyer's balance, its pieces back in stock. */
    private static void refund(OrderStore.Order o, String what) {
        if (o.payType != 0) {
            WalletStore.credit(o.buyerId, o.orderAmount + o.mailFee, WalletStore.BUSINESS_ORDER, o.payType, what);
            CollectStore.Collection c = CollectStore.get(o.collectionId);
            if (c != null) {
                c.num += o.orderNum;
            }
        }
    }
}
