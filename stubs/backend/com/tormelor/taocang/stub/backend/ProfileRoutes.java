package com.tormelor.taocang.stub.backend;

import static com.tormelor.taocang.stub.backend.BackendServer.fail;
import static com.tormelor.taocang.stub.backend.BackendServer.ok;
import static com.tormelor.taocang.stub.backend.BackendServer.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Profile: user fields (nickname, avatar, the bound phone against an SMS code sent to the new one),
 * real-name submissions with their review state, feedback with uploaded photos.
 * No reviewer can log in here, so review(phone, passed) stands in for one.
 */
public final class ProfileRoutes {
    /** Field names as UserIdCardInfoCallback.DataBean reads them; isCheck 0 under review, 1 passed, 2 refused. */
    static final class IdCard {
        int id;
        int uid;
        String idName;
        String idNo;
        int isCheck;
        int checkUid;
        int isDelete;
        String createTime;
        int createUid;
        String updateTime;
        int updateUid;
    }

    static final class Feedback {
        int id;
        int uid;
        String tag;
        String description;
        List<Integer> fileIds = new ArrayList<>();
        String createTime;
    }

    static final Map<Integer, IdCard> idCards = new HashMap<>();
    static final List<Feedback> feedbacks = new ArrayList<>();

    private ProfileRoutes() {
    }

    static void register() {
        route("/user/update", true, req -> {
            Store.User u = req.user;
            String phone = req.param("phone");
            String nickname = req.param("nickname");
            if (phone != null) {
                if (!phone.matches("1\\d{10}")) {
                    return fail("手机号格式不正确");
                }
                if (Store.usersByPhone.containsKey(phone)) {
                    return fail("该号码已经注册,请重新输入");
                }
                String code = req.param("code");
                if (code == null || !code.equals(Store.smsCodes.get(phone))) {
                    return fail("验证码错误");
                }
                Store.smsCodes.remove(phone);
            }
            if (nickname != null && nickname.trim().isEmpty()) {
                return fail("昵称不能为空");
            }
            if (phone != null) {
                Store.usersByPhone.remove(u.phone);
                u.phone = phone;
                Store.usersByPhone.put(phone, u);
            }
            if (nickname != null) {
                u.nickname = nickname;
            }
            if (req.param("avatar") != null) {
                u.avatar = req.param("avatar");
            }
            u.updateTime = Store.now();
            return ok("");
        });
        route("/userIdCard", true, req -> {
            String idName = req.param("idName");
            String idNo = req.param("idNo");
            IdCard card = idCards.get(req.user.id);
            if (idName == null || idName.isEmpty() || idNo == null || idNo.length() <= 10) {
                return fail("请填写正确的姓名和身份证号");
            }
            if (card != null && card.isCheck != 2) {
                return fail(card.isCheck == 0 ? "认证审核中，请勿重复提交" : "已认证");
            }
            if (card == null) {
                card = new IdCard();
                card.id = idCards.size() + 1;
                card.uid = card.createUid = req.user.id;
                card.createTime = Store.now();
                idCards.put(req.user.id, card);
            }
            card.idName = idName;
            card.idNo = idNo;
            card.isCheck = 0;
            card.updateTime = Store.now();
            card.updateUid = req.user.id;
            return ok("");
        });
        // Nothing submitted yet: no record, which the app shows as not authenticated.
        route("/userIdCard/mine", true, req -> ok(idCards.get(req.user.id)));
        route("/feedback", true, req -> {
            Feedback f = new Feedback();
            JsonElement files = req.json == null ? null : req.json.get("fileList");
            if (files instanceof JsonArray) {
                for (JsonElement e : (JsonArray) files) {
                    FileStore.File file = FileStore.get(e.getAsJsonObject().get("id").getAsInt());
                    if (file == null || file.uid != req.user.id) {
                        return fail("图片不存在，请重新上传");
                    }
                    f.fileIds.add(file.id);
                }
            }
            f.id = feedbacks.size() + 1;
            f.uid = req.user.id;
            f.tag = req.param("tag");
            f.description = req.param("description");
            f.createTime = Store.now();
            feedbacks.add(f);
            return ok("");
        });
    }

    /** A reviewer's verdict on the user's real-name submission; a pass marks the user authenticated. */
    public static void review(String phone, boolean passed) {
        synchronized (Store.class) {
            Store.User u = Store.usersByPhone.get(phone);
            IdCard card = idCards.get(u.id);
            card.isCheck = passed ? 1 : 2;
            card.updateTime = Store.now();
            u.isAuthenticated = passed ? 1 : 0;
        }
    }

    /** The file names of the user's last feedback, in the order sent, or null if none. */
    public static List<String> lastFeedbackFiles(String phone) {
        synchronized (Store.class) {
            int uid = Store.usersByPhone.get(phone).id;
            for (int i = feedbacks.size() - 1; i >= 0; i--) {
                if (feedbacks.get(i).uid == uid) {
                    List<String> names = new ArrayList<>();
                    for (int id : feedbacks.get(i).fileIds) {
                        names.add(FileStore.get(id).fileName);
                    }
                    return names;
                }
            }
            return null;
        }
    }
}
