package com.tormelor.taocang.stub.backend;

import static com.tormelor.taocang.stub.backend.BackendServer.fail;
import static com.tormelor.taocang.stub.backend.BackendServer.ok;
import static com.tormelor.taocang.stub.backend.BackendServer.route;
import static com.tormelor.taocang.stub.backend.StartRoutes.map;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts: SMS codes, register, login (password or SMS code), password reset, user lookup, user centre,
 * WeChat and QQ sign-in with the binding of a phone. No WeChat or QQ server can be asked here: a WeChat
 * code stands for one WeChat user (openid "wx" + code), a QQ openid is taken as QQ tells it.
 */
final class AccountRoutes {
    /** The app tells "no such user" by this exact body (LoginWithPhoneActivity, LoginWithAccountActivity, ChangeBindingPhoneActivity). */
    static final String NO_SUCH_USER = "{\"code\":200,\"msg\":\"success\",\"data\":{\"id\":\"\",\"nickname\":\"\",\"avatar\":\"\","
            + "\"phone\":\"\",\"isAuthenticated\":\"\",\"createTime\":\"\",\"createUid\":\"\",\"updateTime\":\"\",\"updateUid\":\"\","
            + "\"qqOpenid\":\"\",\"wechatOpenid\":\"\",\"loginTimeInt\":\"\",\"token\":\"\",\"registerWechatUser\":\"\",\"registerQqUser\":\"\"}}";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** WeChat and QQ users met at sign-in that no account is bound to yet, by openid. */
    private static final Map<String, Map<String, Object>> UNBOUND = new HashMap<>();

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
            newUser(phone, req.param("password"), "用户" + phone.substring(phone.length() - 4));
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
            return ok(login(u));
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
        route("/user/userCenter", true, req -> {
            int[] buyer = new int[21];
            int[] seller = new int[21];
            for (OrderStore.Order o : OrderStore.ofBuyer(req.user.id)) {
                buyer[Math.min(o.orderStatus, 20)]++;
            }
            for (OrderStore.Order o : OrderStore.ofSeller(req.user.id)) {
                seller[Math.min(o.orderStatus, 20)]++;
            }
            int likes = 0, follows = 0;
            for (CollectStore.Like l : CollectStore.likes) {
                likes += l.uid == req.user.id ? 1 : 0;
            }
            for (CollectStore.Like l : CollectStore.follows) {
                follows += l.uid == req.user.id ? 1 : 0;
            }
            return ok(map("avatar", req.user.avatar, "likeCollectionNum", likes, "likeUserNum", follows,
                    "nickname", req.user.nickname,
                    "statsAsBuyer", map("needPaidNum", buyer[OrderStore.WAIT_PAY], "orderNum", OrderStore.ofBuyer(req.user.id).size(),
                            "paidNum", buyer[OrderStore.WAIT_SEND], "sendToBuyerNum", buyer[OrderStore.ON_WAY],
                            "sendToCenterNum", buyer[OrderStore.AT_CENTRE]),
                    "statsAsSeller", map("collectionNum", CollectStore.count(req.user.id, CollectStore.ON_SALE),
                            "finishedNum", seller[5] + seller[OrderStore.DONE], "paidNum", seller[OrderStore.WAIT_SEND],
                            "sendToBuyerNum", seller[OrderStore.ON_WAY], "sendToCenterNum", seller[OrderStore.AT_CENTRE]),
                    "uid", req.user.id, "isAuthenticated", req.user.isAuthenticated));
        });
        route("/wechatUser/login", false, req -> {
            String code = req.param("code");
            return isEmpty(code) ? fail("微信授权失败") : thirdLogin("wx" + code, "registerWechatUser", "微信用户");
        });
        route("/qqUser/login", false, req -> isEmpty(req.param("accessToken")) || isEmpty(req.param("openId"))
                ? fail("QQ授权失败") : thirdLogin(req.param("openId"), "registerQqUser", "QQ用户"));
        route("/wechatUser/bindMobile", false, req -> bind("wx" + req.param("code"), false, req));
        route("/qqUser/bindMobile", false, req -> bind(req.param("openId"), true, req));
    }

    private static Store.User newUser(String phone, String password, String nickname) {
        Store.User u = new Store.User();
        u.id = ++Store.lastUserId;
        u.phone = phone;
        u.nickname = nickname;
        u.createTime = u.updateTime = Store.now();
        u.password = password;
        Store.usersByPhone.put(phone, u);
        return u;
    }

    /** A new session for the user: the user with its token, as login replies carry it. */
    private static Store.User login(Store.User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.loginTimeInt = (int) (System.currentTimeMillis() / 1000);
        Store.sessions.put(u.token, u);
        return u;
    }

    /** The bound account signs in; else the WeChat/QQ user, with no token, waits for a phone to be bound. */
    private static String thirdLogin(String openid, String key, String nicknamePrefix) {
        for (Store.User u : Store.usersByPhone.values()) {
            if (openid.equals(key.equals("registerQqUser") ? u.qqOpenid : u.wechatOpenid)) {
                return ok(login(u));
            }
        }
        Map<String, Object> third = map("openid", openid, "nickname", nicknamePrefix + openid.substring(Math.max(0, openid.length() - 4)),
                key.equals("registerQqUser") ? "figureurl" : "headimgurl", "", "createTime", Store.now());
        UNBOUND.put(openid, third);
        return ok(map("token", "", key, third));
    }

    /** Binds the waiting WeChat/QQ user to the phone's account (made with the password if there is none) and signs in. */
    private static String bind(String openid, boolean qq, Req req) {
        Map<String, Object> third = UNBOUND.get(openid);
        String phone = req.param("phone");
        // a waiting WeChat user carries headimgurl, a QQ user figureurl
        if (third == null || !third.containsKey(qq ? "figureurl" : "headimgurl")) {
            return fail("授权已失效，请重新登录");
        }
        if (!takeSmsCode(phone, req.param("phoneCode"))) {
            return fail("验证码错误");
        }
        if (isEmpty(req.param("password"))) {
            return fail("密码不能为空");
        }
        Store.User u = Store.usersByPhone.get(phone);
        if (u == null) {
            u = newUser(phone, req.param("password"), (String) third.get("nickname"));
        } else if (!req.param("password").equals(u.password)) {
            return fail("密码错误");
        } else if (!isEmpty(qq ? u.qqOpenid : u.wechatOpenid)) {
            return fail(qq ? "该手机号已绑定其他QQ" : "该手机号已绑定其他微信");
        }
        if (qq) {
            u.qqOpenid = openid;
        } else {
            u.wechatOpenid = openid;
        }
        UNBOUND.remove(openid);
        return ok(login(u));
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
