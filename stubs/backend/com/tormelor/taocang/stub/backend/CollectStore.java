package com.tormelor.taocang.stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collections and what hangs on them. Guarded by Store.class: call only from a handler
 * (or inside synchronized (Store.class)).
 * <ul>
 * <li>{@code Collection add(Collection c)}: keeps c, giving it id, collectionNo, times (status as set by the
 * caller: UNDER_REVIEW for a release). {@code get(id)} (null if none), {@code all()} (by id, ascending),
 * {@code byUid(uid, status)} (status null = any). Move states by setting {@code c.status} (ON_SALE,
 * UNDER_REVIEW, TAKEN_DOWN, REFUSED) and {@code c.updateTime = Store.now()}; {@code c.num} is the stock,
 * {@code c.salePrice} the price in cents; {@code c.fileList} the files (location 1/2 pictures, 3 video,
 * 11 description pictures), {@code c.mainPicUrl} the first picture's URL; {@code c.isGroupPurchase} 1 for a
 * daily group buy (seeded with cateId 0, as FollowProductActivity tells them apart, and a group price in
 * discountPrice).</li>
 * <li>{@code addComment(collectionId, buyer, star, content)}: a review of a sale (shown on the collection
 * and on the seller's shop); {@code comments(collectionId, sellerUid)} (either may be null).</li>
 * <li>{@code avgStar(sellerUid)}, {@code count(sellerUid, status)}: seller figures.</li>
 * <li>{@code likes}: favourites (followed collections), {@code isLiked(uid, collectionId)};
 * {@code follows}: followed shops, {@code isFollowed(uid, likeUid)}.</li>
 * <li>For tests (outside the package): {@code addOnSale}, {@code review}.</li>
 * </ul>
 */
public final class CollectStore {
    static final int UNDER_REVIEW = 1, ON_SALE = 2, TAKEN_DOWN = 10, REFUSED = 11;

    /** Field names as GetCollectDetailCallback / GetCollectListCallback / GetMyShopCollectionListCallback read them. */
    static final class Collection {
        int id;
        String collectionNo;
        String title;
        String description = "";
        String tag = "";
        int cateId;
        int typeId;
        int saleArea;
        int status = UNDER_REVIEW;
        int uid;
        int num = 1;
        int salePrice;
        int discountPrice;
        int floorPrice;
        int deposit;
        int identificationFee;
        double depositRatio;
        double identificationRatio;
        int agreementId;
        int provinceid;
        int cityid;
        int areaid;
        String cityAndArea = "";
        String address = "";
        String mainPicUrl = "";
        String remark = "";
        int visitNum;
        int isDelete;
        int isGroupPurchase;
        String createTime;
        int createUid;
        String updateTime;
        int updateUid;
        List<File> fileList = new ArrayList<>();
    }

    static final class File {
        int id;
        String fileName = "";
        int fileSize;
        int width;
        int height;
        int location;
        String url;
    }

    /** A review; the list rows read avatar, nickname, star, content, updateTime. */
    static final class Comment {
        int id;
        transient int collectionId;
        transient int sellerUid;
        transient int uid;
        String avatar;
        String nickname;
        int star;
        String content;
        String updateTime;
    }

    /** A favourite (likeId) or a followed shop (id, likeUid). */
    static final class Like {
        int id;
        int uid;
        int target;
    }

    static final Map<Integer, Collection> collections = new LinkedHashMap<>();
    static final List<Comment> commentList = new ArrayList<>();
    static final List<Like> likes = new ArrayList<>();
    static final List<Like> follows = new ArrayList<>();
    private static int lastId, lastFileId, lastCommentId, lastLikeId;

    private CollectStore() {
    }

    static Collection add(Collection c) {
        c.id = ++lastId;
        c.collectionNo = String.format("TC%08d", c.id);
        c.createTime = c.updateTime = Store.now();
        c.createUid = c.updateUid = c.uid;
        for (File f : c.fileList) {
            if (f.id == 0) {
                f.id = ++lastFileId;
            }
        }
        if (c.mainPicUrl.isEmpty()) {
            for (File f : c.fileList) {
                if (f.location == 1 || f.location == 2) {
                    c.mainPicUrl = f.url;
                    break;
                }
            }
        }
        collections.put(c.id, c);
        return c;
    }

    /** Adds a collection on sale by seller uid (two tags, a picture, a description picture); returns its id. */
    public static int addOnSale(int uid, String title, int cateId, int saleArea, int salePrice) {
        synchronized (Store.class) {
            Collection c = new Collection();
            c.uid = uid;
            c.title = title;
            c.cateId = cateId;
            c.saleArea = saleArea;
            c.salePrice = salePrice;
            c.status = ON_SALE;
            c.tag = "保真,包邮";
            c.description = title + "，品相完好。";
            c.cityAndArea = "北京市·朝阳区";
            c.fileList.add(file(1, "https://img.shop.example/t.jpg"));
            c.fileList.add(file(11, "https://img.shop.example/t-d.jpg"));
            return add(c).id;
        }
    }

    /** A review of collection id by the user buyerUid. */
    public static void review(int collectionId, int buyerUid, int star, String content) {
        synchronized (Store.class) {
            addComment(collectionId, Store.user(buyerUid), star, content);
        }
    }

    static Collection get(int id) {
        return collections.get(id);
    }

    static List<Collection> all() {
        return new ArrayList<>(collections.values());
    }

    static List<Collection> byUid(int uid, Integer status) {
        List<Collection> out = new ArrayList<>();
        for (Collection c : collections.values()) {
            if (c.uid == uid && (status == null || c.status == status)) {
                out.add(c);
            }
        }
        return out;
    }

    static int count(int sellerUid, Integer status) {
        return byUid(sellerUid, status).size();
    }

    static Comment addComment(int collectionId, Store.User buyer, int star, String content) {
        Comment m = new Comment();
        m.id = ++lastCommentId;
        m.collectionId = collectionId;
        Collection c = get(collectionId);
        m.sellerUid = c == null ? 0 : c.uid;
        m.uid = buyer.id;
        m.avatar = buyer.avatar;
        m.nickname = buyer.nickname;
        m.star = star;
        m.content = content;
        m.updateTime = Store.now();
        commentList.add(m);
        return m;
    }

    static List<Comment> comments(Integer collectionId, Integer sellerUid) {
        List<Comment> out = new ArrayList<>();
        for (Comment m : commentList) {
            if ((collectionId == null || m.collectionId == collectionId) && (sellerUid == null || m.sellerUid == sellerUid)) {
                out.add(0, m);
            }
        }
        return out;
    }

    /** 0 when the seller has no review yet. */
    static double avgStar(int sellerUid) {
        List<Comment> list = comments(null, sellerUid);
        double sum = 0;
        for (Comment m : list) {
            sum += m.star;
        }
        return list.isEmpty() ? 0 : sum / list.size();
    }

    static Like find(List<Like> in, int uid, int target) {
        for (Like l : in) {
            if (l.uid == uid && l.target == target) {
                return l;
            }
        }
        return null;
    }

    static boolean isLiked(int uid, int collectionId) {
        return find(likes, uid, collectionId) != null;
    }

    static boolean isFollowed(int uid, int likeUid) {
        return find(follows, uid, likeUid) != null;
    }

    /** Adds uid → target to in unless there; returns the entry. */
    static Like like(List<Like> in, int uid, int target) {
        Like l = find(in, uid, target);
        if (l == null) {
            l = new Like();
            l.id = ++lastLikeId;
            l.uid = uid;
            l.target = target;
            in.add(l);
        }
        return l;
    }

    /** Seed data: two sellers with collections on sale in each category and both sale areas, 3 group buys, one review. */
    static void seed() {
        if (!collections.isEmpty()) {
            return;
        }
        Store.User[] sellers = {seller("13700090001", "古韵斋"), seller("13700090002", "藏宝阁")};
        String[] titles = {"清代青花缠枝莲纹盘", "和田玉籽料平安扣", "民国山水立轴", "光绪元宝七钱二分", "黄花梨笔筒", "铜鎏金香炉"};
        for (int i = 0; i < 15; i++) {
            Collection c = new Collection();
            c.uid = sellers[i % 2].id;
            c.title = i < 12 ? titles[i % 6] + (i < 6 ? "" : "（二）") : "每日拼团·" + titles[i % 6];
            c.description = "品相完好，包老保真。";
            c.tag = "包老,保真,包邮";
            c.cateId = i < 12 ? i % 6 + 1 : 0;
            c.isGroupPurchase = i < 12 ? 0 : 1;
            c.discountPrice = i < 12 ? 0 : 50000 + i * 1000;
            c.saleArea = i % 2 + 1;
            c.salePrice = 100000 + i * 37500;
            c.num = 2;
            c.provinceid = 110000;
            c.cityid = 110100;
            c.areaid = 110103;
            c.cityAndArea = "北京市·朝阳区";
            c.status = ON_SALE;
            c.fileList.add(file(1, "https://img.shop.example/c" + i + ".jpg"));
            c.fileList.add(file(11, "https://img.shop.example/c" + i + "-d.jpg"));
            if (i == 0) {
                c.fileList.add(file(3, "https://video.shop.example/c0.mp4"));
            }
            add(c);
        }
        addComment(1, sellers[1], 5, "东西很好，发货快。");
    }

    private static Store.User seller(String phone, String nickname) {
        Store.User u = new Store.User();
        u.id = ++Store.lastUserId;
        u.phone = phone;
        u.nickname = nickname;
        u.isAuthenticated = 1;
        u.createTime = u.updateTime = Store.now();
        u.password = "taocang123";
        Store.usersByPhone.put(phone, u);
        return u;
    }

    private static File file(int location, String url) {
        File f = new File();
        f.location = location;
        f.url = url;
        f.fileName = url.substring(url.lastIndexOf('/') + 1);
        f.width = 800;
        f.height = 800;
        return f;
    }
}
