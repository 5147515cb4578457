package com.tormelor.taocang.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.tormelor.taocang.AppTestBase;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.Constants;
import com.tormelor.taocang.data.bean.UpdatePassword;
import com.tormelor.taocang.data.bean.UserLogin;
import com.tormelor.taocang.data.bean.UserRegister;
import com.tormelor.taocang.data.callback.AreaListCallback;
import com.tormelor.taocang.data.callback.BaseCallback;
import com.tormelor.taocang.data.callback.CollectCateCallback;
import com.tormelor.taocang.data.callback.CustomerServicePhoneCallback;
import com.tormelor.taocang.data.callback.GetDepositDegreeCallback;
import com.tormelor.taocang.data.callback.UserCenterCallback;
import com.tormelor.taocang.data.callback.UserLoginCallback;
import com.tormelor.taocang.stub.backend.BackendServer;
import com.tormelor.taocang.util.GsonUtils;

import org.junit.Test;


/** The API classes through HttpHelper and the HTTP client against the backend stand-in. */
public class ApiFlowTest extends AppTestBase {
    private static final String EXPIRED = "{\"code\":401,\"msg\":\"登录失效\",\"data\":\"\"}";

    @Test
    public void registerThenLogInWithPasswordAndWithSmsCode() throws Exception {
        String phone = "13900000001";
        // Before registration the lookup still answers 200, with an empty id; checking only the
        // prefix leaves the rest of data free.
        String unknown = call(4035, cb -> UserManager.getInstance().queryUserByPhoneNum(phone, cb));
        assertTrue(unknown.startsWith("{\"code\":200,\"msg\":\"success\",\"data\":{\"id\":\"\","));
        register(phone, "secret1");
        // After registration the same lookup must answer differently, without pinning what it
        // returns.
        assertFalse(call(4035, cb -> UserManager.getInstance().queryUserByPhoneNum(phone, cb)).equals(unknown));

        UserLoginCallback byPassword = login(phone, "secret1", null);
        assertEquals(200, byPassword.getCode());
        assertEquals(phone, byPassword.getData().getPhone());

        call(3000, cb -> LoginManager.getInstance().sendVerifyCode(phone, Constants.typeOne, cb));
        // The same account signs in again, this time with the code sent just before instead of the
        // password.
        UserLoginCallback bySms = login(phone, null, BackendServer.smsCode(phone));
        assertEquals(200, bySms.getCode());

        // The SMS login's token becomes the session that getUserCenterInfo sends, and the centre's
        // uid must match the login's id.
        AppGlobals.token = bySms.getData().getToken();
        UserCenterCallback centre = GsonUtils.string2Object(
                call(4000, cb -> UserManager.getInstance().getUserCenterInfo(cb)), UserCenterCallback.class);
        assertEquals(200, centre.getCode());
        assertEquals(bySms.getData().getId(), centre.getData().getUid());
    }

    @Test
    public void wrongPasswordWrongCodeAndMissingTokenFail() throws Exception {
        String phone = "13900000002";
        register(phone, "secret2");
        // loginBody is used rather than login, because login would assert success.
        String wrongPassword = loginBody(phone, "nope", null);
        assertFalse(wrongPassword.contains("success"));
        assertEquals("密码错误", GsonUtils.string2Object(wrongPassword, BaseCallback.class).getMsg());
        call(3000, cb -> LoginManager.getInstance().sendVerifyCode(phone, Constants.typeOne, cb));
        assertFalse(loginBody(phone, null, "12345").contains("success"));
        // AppGlobals.token is still empty, as the @Before left it, because register and loginBody
        // never set it.
        assertEquals(EXPIRED, call(4000, cb -> UserManager.getInstance().getUserCenterInfo(cb)));

        // A typeTwo code goes ahead of updatePassword. Afterwards secret2 is refused and secret3
        // signs in.
        call(3000, cb -> LoginManager.getInstance().sendVerifyCode(phone, Constants.typeTwo, cb));
        UpdatePassword update = new UpdatePassword();
        update.setPhone(phone);
        update.setCode(BackendServer.smsCode(phone));
        update.setPassword("secret3");
        assertEquals(200, parse(call(3003, cb -> LoginManager.getInstance().updatePassword(update, cb))).getCode());
        assertFalse(loginBody(phone, "secret2", null).contains("success"));
        assertEquals(200, login(phone, "secret3", null).getCode());
    }

    @Test
    public void startRequestsAnswerInTheAppsShapes() throws Exception {
        // Each start request is parsed into the callback class the app uses, so an answer in a
        // shape the app can't read fails here. For the area list, the first entry's first city
        // must hold areas.
        assertFalse(GsonUtils.string2Object(call(1002, cb -> HomeApi.getInstance().getAreaList(cb)), AreaListCallback.class)
                .getData().get(0).getCityList().get(0).getAreaList().isEmpty());
        // The deposit ratio must come out as 0.1, within 1e-9 to allow for floating-point
        // rounding.
        assertEquals(0.1, GsonUtils.string2Object(call(5000, cb -> UserManager.getInstance().getDepositDegree(cb)),
                GetDepositDegreeCallback.class).getData().getDepositRatioInDouble(), 1e-9);
        assertNotNull(GsonUtils.string2Object(call(1005, cb -> HomeApi.getInstance().getCustomerServicePhone(cb)),
                CustomerServicePhoneCallback.class).getData().get(0).getPhone());
        assertEquals(200, parse(call(4001, cb -> WarehouseApi.getInstance().getWarehouseList(0, 10, cb))).getCode());
        assertFalse(GsonUtils.string2Object(call(2000, cb -> CollectApiManager.getInstance().findAllCates(cb)),
                CollectCateCallback.class).getData().isEmpty());
    }

    private static void register(String phone, String password) throws Exception {
        // This code is requested with Constants.defaultValue, while AppTestBase.signIn uses
        // typeOne; registration must still answer 200.
        call(3000, cb -> LoginManager.getInstance().sendVerifyCode(phone, Constants.defaultValue, cb));
        UserRegister register = new UserRegister();
        register.setPhone(phone);
        register.setCode(BackendServer.smsCode(phone));
        register.setPassword(password);
        assertEquals(200, parse(call(3001, cb -> LoginManager.getInstance().register(register, cb))).getCode());
    }

    private static UserLoginCallback login(String phone, String password, String code) throws Exception {
        String body = loginBody(phone, password, code);
        assertTrue(body, body.contains("success"));
        UserLoginCallback callback = GsonUtils.string2Object(body, UserLoginCallback.class);
        // A successful login must carry a non-empty token, the value a caller then puts in
        // AppGlobals.token.
        assertFalse(callback.getData().getToken().isEmpty());
        return callback;
    }

    private static String loginBody(String phone, String password, String code) throws Exception {
        UserLogin login = new UserLogin();
        login.setPhone(phone);
        login.setPassword(password);
        login.setCode(code);
        return call(3002, cb -> LoginManager.getInstance().login(login, cb));
    }

    /**
     * Only code and msg are read, whatever data holds.
     */
    private static BaseCallback parse(String body) {
        return GsonUtils.string2Object(body, BaseCallback.class);
    }
}
