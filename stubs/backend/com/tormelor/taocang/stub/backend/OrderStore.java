package com.tormelor.taocang.stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders, receiver addresses and group buys (owner: the buying area; orders and user centre read and
 * move them). Guarded by Store.class like all state: call only from route handlers.
 * <ul>
 * <li>{@link #place} makes an order in state {@link #WAIT_PAY}; {@link #order}, {@link #ofBuyer},
 * {@link #ofSeller} find them; move a state by setting {@code Order.orderStatus}.</li>
 * <li>{@link #markPaid} (pay way 1 WeChat, 2 Alipay, 3 balance) moves it to {@link #WAIT_SEND} and, for a
 * group order, adds the buyer to its group.</li>
 * <li>{@link #addresses} (per user, newest first), {@link #address} by id; {@code Address} has the fields
 * GetReceiverListCallback reads, so it goes out as it is.</li>
 * <li>{@link #groupsOf} (open groups of a collection), {@link #group} by id, {@link #startGroup}.</li>
 * </ul>
 * States as BuyerOrderAdapter shows them: 1 wait pay, 2 wait send, 3 at the appraisal centre, 4 on
 * the way to the buyer, 5/20 done, 10 timed out, 11 cancelled by the buyer, 13 appraisal failed.
 */
final class OrderStore {
    static final int WAIT_PAY = 1;
    static final int WAIT_SEND = 2;
    static final int AT_CENTRE = 3;
    static final int ON_WAY = 4;
    static final int DONE = 20;
    static final int TIMED_OUT = 10;
    static final int CANCELLED = 11;
    /** People a group needs before it is formed (the seller's group price needs two buyers). */
    static final int GROUP_SIZE = 2;

    static final class Order {
        int orderId;
        int buyerId;
        int sellerId;
        int collectionId;
        /** How many pieces (PostOrderParam.num). */
        int orderNum;
        /** Fen, without the mail fee (PostOrderParam.amount). */
        int orderAmount;
        int mailFee;
        /** 1 single purchase (or buy alone), 2 group purchase. */
        int type;
        int groupId;
        int orderStatus = WAIT_PAY;
        /** 0 unpaid, 1 WeChat, 2 Alipay, 3 balance. */
        int payType;
        int receiverAddressId;
        String receiverAddress;
        String createTime;
        String updateTime;
        boolean deleted;
    }

    /** Field names as GetReceiverListCallback.RecordsBean (and TaoReceiverAddress) read them. */
    static final class Address {
        int id;
        int uid;
        String receiver;
        String phone;
        String province;
        String city;
        String area;
        int provinceid;
        int cityid;
        int areaid;
        String address;
    }

    static final class Group {
        int groupId;
        int collectionId;
        /** The buyer who started it. */
        int mainBuyerId;
        /** Buyers who paid their group order, the starter first. */
        final List<Integer> members = new ArrayList<>();
        String createTime;

        int needNum() {
            return Math.max(GROUP_SIZE - members.size(), 0);
        }
    }

    static final Map<Integer, Order> orders = new LinkedHashMap<>();
    static final Map<Integer, Address> addresses = new LinkedHashMap<>();
    static final Map<Integer, Group> groups = new LinkedHashMap<>();
    private static int lastOrderId;
    private static int lastAddressId;
    private static int lastGroupId;

    private OrderStore() {
    }

    static Order place(int buyerId, int sellerId, int collectionId, int num, int amount, int mailFee, int type,
                       int groupId, int receiverAddressId, String receiverAddress) {
        Order o = new Order();
        o.orderId = ++lastOrderId;
        o.buyerId = buyerId;
        o.sellerId = sellerId;
        o.collectionId = collectionId;
        o.orderNum = num;
        o.orderAmount = amount;
        o.mailFee = mailFee;
        o.type = type;
        o.groupId = groupId;
        o.receiverAddressId = receiverAddressId;
        o.receiverAddress = receiverAddress;
        o.createTime = o.updateTime = Store.now();
        orders.put(o.orderId, o);
        return o;
    }

    static Order order(int orderId) {
        Order o = orders.get(orderId);
        return o == null || o.deleted ? null : o;
    }

    /** A user's orders as buyer, newest first, deleted ones left out. */
    static List<Order> ofBuyer(int uid) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.buyerId == uid && !o.deleted) {
                list.add(0, o);
            }
        }
        return list;
    }

    /** A user's orders as seller, newest first, deleted ones left out. */
    static List<Order> ofSeller(int uid) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.sellerId == uid && !o.deleted) {
                list.add(0, o);
            }
        }
        return list;
    }

    /** Records the payment; a group order's buyer joins its group (the starter's order started it). */
    static void markPaid(Order o, int payType) {
        o.payType = payType;
        o.orderStatus = WAIT_SEND;
        o.updateTime = Store.now();
        Group g = groups.get(o.groupId);
        if (o.type == 2 && g != null && !g.members.contains(o.buyerId)) {
            g.members.add(o.buyerId);
        }
    }

    static List<Address> addresses(int uid) {
        List<Address> list = new ArrayList<>();
        for (Address a : addresses.values()) {
            if (a.uid == uid) {
                list.add(0, a);
            }
        }
        return list;
    }

    static Address address(int id) {
        return addresses.get(id);
    }

    /** Stores a new address (its id is set here). */
    static Address addAddress(Address a) {
        a.id = ++lastAddressId;
        addresses.put(a.id, a);
        return a;
    }

    static Group group(int groupId) {
        return groups.get(groupId);
    }

    /** A new group of a collection; its starter becomes a member once the order is paid. */
    static Group startGroup(int collectionId, int mainBuyerId) {
        Group g = new Group();
        g.groupId = ++lastGroupId;
        g.collectionId = collectionId;
        g.mainBuyerId = mainBuyerId;
        g.createTime = Store.now();
        groups.put(g.groupId, g);
        return g;
    }

    /** The groups of a collection that have a paid starter and still need people, oldest first. */
    static List<Group> groupsOf(int collectionId) {
        List<Group> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.collectionId == collectionId && !g.members.isEmpty() && g.needNum() > 0) {
                list.add(g);
            }
        }
        return list;
    }
}
