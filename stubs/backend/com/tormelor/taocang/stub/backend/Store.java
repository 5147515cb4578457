package com.tormelor.taocang.stub.backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** State shared by the areas: accounts, sessions (token → user), SMS codes. Guarded by Store.class. */
final class Store {
    /** Field names and order as the app reads a user (UserLoginCallback.DataBean, the 4035 reply). */
    static final class User {
        int id;
        String nickname;
        String avatar = "";
        String phone;
        int isAuthenticated;
        String createTime;
        int createUid;
        String updateTime;
        String updateUid = "0";
        String qqOpenid = "";
        String wechatOpenid = "";
        int loginTimeInt;
        String token = "";
        String registerWechatUser = "";
        String registerQqUser = "";
        transient String password;
    }

    static final Map<String, User> usersByPhone = new HashMap<>();
    static final Map<String, User> sessions = new HashMap<>();
    static final Map<String, String> smsCodes = new HashMap<>();
    static int lastUserId;

    private Store() {
    }

    /** The user with that id, or null. */
    static User user(int id) {
        for (User u : usersByPhone.values()) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
