package com.tormelor.taocang.stub.backend;

import static com.tormelor.taocang.stub.backend.BackendServer.GSON;
import static com.tormelor.taocang.stub.backend.BackendServer.fail;
import static com.tormelor.taocang.stub.backend.BackendServer.ok;
import static com.tormelor.taocang.stub.backend.BackendServer.page;
import static com.tormelor.taocang.stub.backend.BackendServer.route;
import static com.tormelor.taocang.stub.backend.StartRoutes.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Browsing: home feed, collection lists and detail, comments, favourites, followed shops, seller info. */
final class CollectRoutes {
    private CollectRoutes() {
    }

    static void register() {
        CollectStore.seed();
        List<Object> banners = Arrays.asList(
                map("url", "https://img.shop.example/banner1.jpg", "collectionId", 1, "isGroupPurchase", 0),
                map("url", "https://img.shop.example/banner2.jpg", "collectionId", 13, "isGroupPurchase", 1),
                map("url", "https://img.shop.example/banner3.jpg", "collectionId", 0, "isGroupPurchase", 0));
        List<Object> news = Arrays.asList(map("title", "淘藏上线啦，鉴定后发货，买得放心"),
                map("title", "每日拼团，两人成团立享低价"));
        route("/banner/listByPage", false, req -> ok(page(banners, req.intParam("current", 1), req.intParam("size", 10))));
        route("/news/list", false, req -> ok(news));
        route("/advertise/home", false, req -> {
            List<CollectStore.Collection> groups = new ArrayList<>();
            for (CollectStore.Collection c : CollectStore.all()) {
                if (c.isGroupPurchase == 1 && c.status == CollectStore.ON_SALE) {
                    groups.add(c);
                }
            }
            if (groups.isEmpty()) {   // the body HomeFragment knows as "no ads"
                return ok(map("left", "", "rightBottom", "", "rightTop", ""));
            }
            String[] slots = {"left", "rightTop", "rightBottom"};
            Map<String, Object> ads = map();
            for (int i = 0; i < slots.length && i < groups.size(); i++) {
                ads.put(slots[i], groups.get(i));
            }
            return ok(ads);
        });
        route("/video/listByPage", false, req -> {
            List<Object> videos = new ArrayList<>();
            for (CollectStore.Collection c : CollectStore.all()) {
                for (CollectStore.File f : c.fileList) {
                    if (f.location == 3 && c.status == CollectStore.ON_SALE) {
                        videos.add(map("title", c.title, "coverUrl", c.mainPicUrl, "fileUrl", f.url, "collectionId", c.id));
                    }
                }
            }
            return ok(page(videos, req.intParam("current", 1), req.intParam("size", 10)));
        });
        route("/collection/listByPage", false, req -> ok(page(list(req), req.intParam("current", 1), req.intParam("size", 10))));
        route("/collection/getDetail/*", false, req -> {
            CollectStore.Collection c = CollectStore.get(Integer.parseInt(req.arg));
            if (c == null) {
                return fail("藏品不存在");
            }
            c.visitNum++;
            JsonObject o = GSON.toJsonTree(c).getAsJsonObject();
            o.addProperty("isMyLike", req.user != null && CollectStore.isLiked(req.user.id, c.id) ? "1" : "0");
            Map<String, Object> keeper = seller(c.uid);
            keeper.put("uid", c.uid);
            keeper.put("isMyLike", req.user != null && CollectStore.isFollowed(req.user.id, c.uid) ? 1 : 0);
            o.add("shopkeeper", GSON.toJsonTree(keeper));
            return ok(o);
        });
        route("/orderReview/listByPage", false, req -> {
            String cid = req.param("collectionId");
            String uid = req.param("uid");
            return ok(page(CollectStore.comments(cid == null ? null : Integer.valueOf(cid), uid == null ? null : Integer.valueOf(uid)),
                    req.intParam("current", 1), req.intParam("size", 10)));
        });
        route("/collectionLike/add", true, req -> {
            CollectStore.Collection c = CollectStore.get(req.intParam("collectionId", 0));
            if (c == null) {
                return fail("藏品不存在");
            }
            CollectStore.like(CollectStore.likes, req.user.id, c.id);
            return ok("");
        });
        route("/collectionLike/*", true, req -> {
            CollectStore.Like l = CollectStore.find(CollectStore.likes, req.user.id, Integer.parseInt(req.arg));
            if (l == null) {
                return fail("尚未收藏");
            }
            CollectStore.likes.remove(l);
            return ok("");
        });
        route("/collectionLike/listByPage", true, req -> {
            List<Object> rows = new ArrayList<>();
            for (CollectStore.Like l : CollectStore.likes) {
                CollectStore.Collection c = CollectStore.get(l.target);
                if (l.uid == req.user.id && c != null) {
                    JsonObject o = GSON.toJsonTree(c).getAsJsonObject();
                    o.addProperty("collectionId", c.id);
                    o.addProperty("likeId", l.id);
                    rows.add(0, o);
                }
            }
            return ok(page(rows, req.intParam("current", 1), req.intParam("size", 10)));
        });
        route("/shopLike/add", true, req -> {
            int likeUid = req.intParam("likeUid", 0);
            if (Store.user(likeUid) == null) {
                return fail("店铺不存在");
            }
            CollectStore.like(CollectStore.follows, req.user.id, likeUid);
            return ok("");
        });
        route("/shopLike/*", true, req -> {
            int id = Integer.parseInt(req.arg);
            if (!CollectStore.follows.removeIf(l -> l.id == id && l.uid == req.user.id)) {
                return fail("尚未关注");
            }
            return ok("");
        });
        route("/shopLike/listByPage", true, req -> {
            List<Object> rows = new ArrayList<>();
            for (CollectStore.Like l : CollectStore.follows) {
                if (l.uid == req.user.id) {
                    Map<String, Object> row = seller(l.target);
                    row.put("id", l.id);
                    row.put("likeUid", l.target);
                    row.put("saleNum", CollectStore.count(l.target, CollectStore.ON_SALE));
                    rows.add(0, row);
                }
            }
            return ok(page(rows, req.intParam("current", 1), req.intParam("size", 10)));
        });
        route("/user/querySeller", false, req -> {
            int uid = req.intParam("uid", 0);
            return Store.user(uid) == null ? fail("店铺不存在") : ok(seller(uid));
        });
    }

    /** The collections a Collect query asks for: every given field filters; one sort (default newest first). */
    private static List<CollectStore.Collection> list(Req req) {
        String word = req.param("searchWord");
        String title = req.param("title");
        List<CollectStore.Collection> out = new ArrayList<>();
        for (CollectStore.Collection c : CollectStore.all()) {
            if (is(req, "status", c.status) && is(req, "saleArea", c.saleArea) && is(req, "cateId", c.cateId)
                    && is(req, "uid", c.uid) && (req.param("collectionNo") == null || req.param("collectionNo").equals(c.collectionNo))
                    && (title == null || c.title.contains(title))
                    && (word == null || c.title.contains(word) || c.collectionNo.equals(word))) {
                out.add(c);
            }
        }
        Comparator<CollectStore.Collection> order = Comparator.comparingInt(c -> -c.id);
        if (req.json != null && req.json.has("sortParamList") && req.json.get("sortParamList").isJsonArray()) {
            for (JsonElement e : req.json.getAsJsonArray("sortParamList")) {
                JsonObject s = e.getAsJsonObject();
                Comparator<CollectStore.Collection> by = "salePrice".equals(s.get("sortBy").getAsString())
                        ? Comparator.comparingInt(c -> c.salePrice) : Comparator.comparingInt(c -> c.id);
                order = "desc".equals(s.get("sortType").getAsString()) ? by.reversed() : by;
            }
        }
        out.sort(order);
        return out;
    }

    private static boolean is(Req req, String name, int value) {
        String v = req.param(name);
        return v == null || Integer.parseInt(v) == value;
    }

    /** A seller's figures as GetSellInfoCallback and the detail's shopkeeper read them. */
    private static Map<String, Object> seller(int uid) {
        Store.User u = Store.user(uid);
        int finished = 0;
        for (OrderStore.Order o : OrderStore.ofSeller(uid)) {
            finished += o.orderStatus == OrderStore.DONE || o.orderStatus == 5 ? 1 : 0;
        }
        return map("nickname", u == null ? "" : u.nickname, "signature", "", "avatar", u == null ? "" : u.avatar,
                "isAuthenticated", u == null ? 0 : u.isAuthenticated, "collectionNum", CollectStore.count(uid, CollectStore.ON_SALE),
                "finishOrderNum", finished, "avgStar", CollectStore.avgStar(uid));
    }
}
