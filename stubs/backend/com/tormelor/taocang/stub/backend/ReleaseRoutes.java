package com.tormelor.taocang.stub.backend;

import static com.tormelor.taocang.stub.backend.BackendServer.body;
import static com.tormelor.taocang.stub.backend.BackendServer.fail;
import static com.tormelor.taocang.stub.backend.BackendServer.ok;
import static com.tormelor.taocang.stub.backend.BackendServer.page;
import static com.tormelor.taocang.stub.backend.BackendServer.route;
import static com.tormelor.taocang.stub.backend.StartRoutes.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Selling: a release with its uploaded files and prices, the deposit it owes (and the
 * identification fee in sale area 1) paid from the balance, the review, the warehouse states (on sale,
 * under review, taken down, refused with the review's reason), edit, take down, relist, delete,
 * deposits listed and asked back.
 * A release waits under review, holding no deposit, until its deposit is paid; the review then puts it
 * on sale, or refuses it when its floor price is above its price. The deposit held is
 * Collection.deposit / identificationFee (0 until paid, 0 again once asked back); the amounts owed are
 * kept here as the release computed them.
 */
final class ReleaseRoutes {
    static final String DEPOSIT_SHORT = "押金不足，请先支付押金";
    /** collection id → {deposit, identification fee} owed, in hundredths of a yuan. */
    private static final Map<Integer, int[]> owed = new HashMap<>();

    private ReleaseRoutes() {
    }

    static void register() {
        route("/collection/add", true, ReleaseRoutes::release);
        route("/userAccount/payDepositAndIdentification", true, req -> payDeposit(req.user, mine(req, req.param("collectionId"))));
        route("/collection/getMyShopCollectionList", true, req -> {
            int status = req.intParam("status", 0);
            List<CollectStore.Collection> list = new ArrayList<>();
            for (CollectStore.Collection c : CollectStore.byUid(req.user.id, null)) {
                if (c.isDelete == 0 && (c.status == status || status == CollectStore.TAKEN_DOWN && c.status == CollectStore.REFUSED)) {
                    list.add(0, c);
                }
            }
            return ok(page(list, req.intParam("current", 1), req.intParam("size", 10)));
        });
        route("/collection/putAway/*", true, req -> {
            CollectStore.Collection c = mine(req, req.arg);
            if (c == null || c.status != CollectStore.ON_SALE) {
                return fail("只有在售的藏品可以下架");
            }
            return move(c, CollectStore.TAKEN_DOWN);
        });
        route("/collection/shelve/*", true, req -> {
            CollectStore.Collection c = mine(req, req.arg);
            if (c == null || c.status != CollectStore.TAKEN_DOWN) {
                return fail("只有已下架的藏品可以重新上架");
            }
            int[] due = owed(c);
            if (c.deposit < due[0] || c.identificationFee < due[1]) {
                return fail(DEPOSIT_SHORT);
            }
            return move(c, CollectStore.ON_SALE);
        });
        route("/collection/delete/*", true, req -> {
            CollectStore.Collection c = mine(req, req.arg);
            if (c == null || c.status == CollectStore.ON_SALE) {
                return fail("在售的藏品不能删除，请先下架");
            }
            giveBack(c);
            c.isDelete = 1;
            return move(c, c.status);
        });
        route("/collection/update", true, req -> {
            CollectStore.Collection c = mine(req, req.param("id"));
            if (c == null || c.status == CollectStore.ON_SALE) {
                return fail("在售的藏品不能编辑，请先下架");
            }
            String check = checkText(req);
            List<CollectStore.File> files = files(req, c);
            if (check != null || files == null) {
                return check != null ? fail(check) : body(405, "缺少藏品主图", "");
            }
            c.title = req.param("title");
            c.description = req.param("description");
            c.tag = req.param("tag") == null ? "" : req.param("tag");
            c.cateId = req.intParam("cateId", c.cateId);
            c.fileList = files;
            c.mainPicUrl = files.get(0).url;
            return move(c, c.status);
        });
        route("/collection/getDepositList", true, req -> {
            List<CollectStore.Collection> list = new ArrayList<>();
            for (CollectStore.Collection c : CollectStore.byUid(req.user.id, null)) {
                if (c.isDelete == 0 && c.deposit + c.identificationFee > 0) {
                    list.add(0, c);
                }
            }
            return ok(page(list, req.intParam("current", 1), req.intParam("size", 10)));
        });
        route("/collection/returnDeposit/*", true, req -> {
            CollectStore.Collection c = mine(req, req.arg);
            if (c == null || c.deposit + c.identificationFee <= 0) {
                return fail("该藏品没有可退还的保证金");
            }
            if (c.status == CollectStore.ON_SALE) {
                return fail("在售的藏品不能退还保证金，请先下架");
            }
            giveBack(c);
            return move(c, c.status);
        });
    }

    private static String release(Req req) {
        String check = checkText(req);
        if (check != null) {
            return fail(check);
        }
        List<CollectStore.File> files = files(req, null);
        if (files == null) {
            return body(405, "缺少藏品主图", "");
        }
        CollectStore.Collection c = new CollectStore.Collection();
        c.uid = req.user.id;
        c.title = req.param("title");
        c.description = req.param("description");
        c.tag = req.param("tag") == null ? "" : req.param("tag");
        c.cateId = req.intParam("cateId", 0);
        c.saleArea = req.intParam("saleArea", 0);
        c.salePrice = req.intParam("salePrice", 0);
        c.floorPrice = req.intParam("floorPrice", 0);
        c.num = req.intParam("num", 0);
        c.depositRatio = req.param("depositRatio") == null ? 0 : Double.parseDouble(req.param("depositRatio"));
        c.identificationRatio = req.param("identificationRatio") == null ? 0 : Double.parseDouble(req.param("identificationRatio"));
        c.provinceid = req.intParam("provinceid", 0);
        c.cityid = req.intParam("cityid", 0);
        c.areaid = req.intParam("areaid", 0);
        c.cityAndArea = StartRoutes.cityAndArea(c.cityid, c.areaid);
        c.address = req.param("address") == null ? "" : req.param("address");
        c.fileList = files;
        c.mainPicUrl = files.get(0).url;
        int deposit = req.intParam("deposit", 0);
        int fee = c.saleArea == 1 ? req.intParam("identificationFee", 0) : 0;
        if (c.salePrice <= 0 || c.floorPrice <= 0 || c.num <= 0) {
            return fail("请填写藏品价格、底价和数量");
        }
        if (deposit <= 0) {
            return fail("藏品保证金为0元，请重新设置藏品价格");
        }
        CollectStore.add(c);
        owed.put(c.id, new int[]{deposit, fee});
        return ok(map("collectionId", c.id));
    }

    /** What the collection owes when its deposit is paid in full (a collection not released here owes what it holds). */
    private static int[] owed(CollectStore.Collection c) {
        return owed.getOrDefault(c.id, new int[]{c.deposit, c.identificationFee});
    }

    /** Pays what the collection owes from the balance; a release under review is then reviewed. */
    private static String payDeposit(Store.User user, CollectStore.Collection c) {
        if (c == null || c.isDelete == 1) {
            return fail("藏品不存在");
        }
        int[] due = owed(c);
        int amount = Math.max(due[0] - c.deposit, 0) + Math.max(due[1] - c.identificationFee, 0);
        if (amount == 0) {
            return fail("保证金已支付");
        }
        if (!WalletStore.pay(user.id, amount, WalletStore.BUSINESS_DEPOSIT, "支付保证金：" + c.title)) {
            return fail("余额不足");
        }
        WalletStore.Account a = WalletStore.account(user.id);
        a.deposit += due[0] - c.deposit;
        a.identificationFee += due[1] - c.identificationFee;
        c.deposit = due[0];
        c.identificationFee = due[1];
        if (c.status == CollectStore.UNDER_REVIEW) {
            c.remark = c.floorPrice > c.salePrice ? "底价高于售价，审核未通过" : "";
            return move(c, c.remark.isEmpty() ? CollectStore.ON_SALE : CollectStore.REFUSED);
        }
        return move(c, c.status);
    }

    /** The held deposit and fee go back to the balance. */
    private static void giveBack(CollectStore.Collection c) {
        int amount = c.deposit + c.identificationFee;
        if (amount > 0) {
            WalletStore.Account a = WalletStore.account(c.uid);
            a.deposit -= c.deposit;
            a.identificationFee -= c.identificationFee;
            WalletStore.credit(c.uid, amount, WalletStore.BUSINESS_DEPOSIT, WalletStore.PAY_BALANCE, "退还保证金：" + c.title);
            c.deposit = 0;
            c.identificationFee = 0;
        }
    }

    private static String move(CollectStore.Collection c, int status) {
        c.status = status;
        c.updateTime = Store.now();
        return ok("");
    }

    /** The signed-in user's own collection with that id, or null. */
    private static CollectStore.Collection mine(Req req, String id) {
        CollectStore.Collection c = id == null || !id.matches("\\d+") ? null : CollectStore.get(Integer.parseInt(id));
        return c != null && c.uid == req.user.id && c.isDelete == 0 ? c : null;
    }

    private static String checkText(Req req) {
        if (req.param("title") == null || req.param("title").trim().isEmpty()) {
            return "藏品标题不能为空";
        }
        return req.param("description") == null || req.param("description").trim().isEmpty() ? "藏品描述不能为空" : null;
    }

    /**
     * The posted fileList ({fileId, location}) as the collection's files: an upload of the user's own, or
     * a file the collection already has (edit). Null when there is no main picture (location 1) first.
     */
    private static List<CollectStore.File> files(Req req, CollectStore.Collection old) {
        List<CollectStore.File> out = new ArrayList<>();
        JsonElement list = req.json == null ? null : req.json.get("fileList");
        for (JsonElement e : list != null && list.isJsonArray() ? (JsonArray) list : new JsonArray()) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject o = e.getAsJsonObject();
            int id = o.get("fileId").getAsInt();
            CollectStore.File f = new CollectStore.File();
            f.id = id;
            f.location = o.get("location").getAsInt();
            for (CollectStore.File had : old == null ? new ArrayList<CollectStore.File>() : old.fileList) {
                if (had.id == id) {
                    f.fileName = had.fileName;
                    f.fileSize = had.fileSize;
                    f.url = had.url;
                }
            }
            FileStore.File up = FileStore.get(id);
            if (f.url == null && up != null && up.uid == req.user.id) {
                f.fileName = up.fileName;
                f.fileSize = up.size;
                f.url = up.url;
            }
            if (f.url != null) {
                out.add(f);
            }
        }
        return out.isEmpty() || out.get(0).location != 1 ? null : out;
    }
}
