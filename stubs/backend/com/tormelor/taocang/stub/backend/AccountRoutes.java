package com.tormelor.taocang.stub.backend;

import static com.tormelor.taocang.stub.backend.BackendServer.fail;
import static com.tormelor.taocang.stub.backend.BackendServer.ok;
import static com.tormelor.taocang.stub.backend.BackendServer.route;
import static com.tormelor.taocang.stub.backend.StartRoutes.map;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

/** Accounts: SMS codes, register, login (password or SMS code), password reset, user lookup, user centre. */
final class AccountRoutes {
    /** The app tells "no such user" by this exact body (LoginWithPhoneActivity, LoginWithAccountActivity, ChangeBindingPhoneActivity). */
    static final String NO_SUCH_USER = "{\"code\":200,\"msg\":\"success\",\"data\":{\"id\":\"\",\"nickname\":\"\",\"avatar\":\"\","
            + "\"phone\":\"\",\"isAuthenticated\":\"\",\"createTime\":\"\",\"createUid\":\"\",\"updateTime\":\"\",\"updateUid\":\"\","
            + "\"qqOpenid\":\"\",\"wechatOpenid\":\"\",\"loginTimeInt\":\"\",\"token\":\"\",\"registerWechatUser\":\"\",\"registerQqUser\":\"\"}}";
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register() {
        route("/sms/send", false, req -> {
            String phone = req.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return fail("手机号格式不正确");
            }
            Store.smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return ok("");
        });
        route("/user/register", false, req -> {
            String phone = req.param("phone");
            if (!takeSmsCode(phone, req.param("code"))) {
                return fail("验证码错误");
            }
            if (Store.usersByPhone.containsKey(phone)) {
                return fail("该手机号已注册");
            }
            if (isEmpty(req.param("password"))) {
                return fail("密码不能为空");
            }
            Store.User u = new Store.User();
            u.id = ++Store.lastUserId;
            u.phone = phone;
            u.nickname = "用户" + phone.substring(phone.length() - 4);
            u.createTime = u.updateTime = Store.now();
            u.password = req.param("password");
            Store.usersByPhone.put(phone, u);
            return ok("");
        });
        route("/user/login", false, req -> {
            Store.User u = Store.usersByPhone.get(req.param("phone"));
            String password = req.param("password");
            if (u == null) {
                return fail("该号码尚未注册，请先注册");
            }
            if (!isEmpty(password) ? !password.equals(u.password) : !takeSmsCode(u.phone, req.param("code"))) {
                return fail(isEmpty(password) ? "验证码错误" : "密码错误");
            }
            u.token = UUID.randomUUID().toString().replace("-", "");
            u.loginTimeInt = (int) (System.currentTimeMillis() / 1000);
            Store.sessions.put(u.token, u);
            return ok(u);
        });
        route("/user/updatePassword", false, req -> {
            Store.User u = Store.usersByPhone.get(req.param("phone"));
            if (!takeSmsCode(req.param("phone"), req.param("code"))) {
                return fail("验证码错误");
            }
            if (u == null || isEmpty(req.param("password"))) {
                return fail(u == null ? "该号码尚未注册，请先注册" : "密码不能为空");
            }
            u.password = req.param("password");
            u.updateTime = Store.now();
            return ok("");
        });
        route("/user/query", false, req -> {
            Store.User u = Store.usersByPhone.get(req.param("phone"));
            return u == null ? NO_SUCH_USER : ok(publicView(u));
        });
        route("/user/userCenter", true, req -> ok(map("avatar", req.user.avatar, "likeCollectionNum", 0, "likeUserNum", 0,
                "nickname", req.user.nickname,
                "statsAsBuyer", map("needPaidNum", 0, "orderNum", 0, "paidNum", 0, "sendToBuyerNum", 0, "sendToCenterNum", 0),
                "statsAsSeller", map("collectionNum", 0, "finishedNum", 0, "paidNum", 0, "sendToBuyerNum", 0, "sendToCenterNum", 0),
                "uid", req.user.id, "isAuthenticated", req.user.isAuthenticated)));
    }

    /** A code is good once: the last one sent to this phone. */
    private static boolean takeSmsCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(Store.smsCodes.get(phone))) {
            return false;
        }
        Store.smsCodes.remove(phone);
        return true;
    }

    /** The user as anyone may see it: without the session token. */
    private static JsonObject publicView(Store.User u) {
        JsonObject o = BackendServer.GSON.toJsonTree(u).getAsJsonObject();
        o.remove("token");
        return o;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
