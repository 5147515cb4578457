package com.tormelor.taocang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.request.target.ViewTarget;

import com.tormelor.taocang.api.LoginManager;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.common.Constants;
import com.tormelor.taocang.common.HttpHelper;
import com.tormelor.taocang.data.bean.UserLogin;
import com.tormelor.taocang.data.bean.UserRegister;
import com.tormelor.taocang.data.callback.UserLoginCallback;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.util.GsonUtils;
import com.tormelor.taocang.stub.backend.BackendServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Base of the app's Robolectric tests, on the app's host (HostRunner). Robolectric creates the Application from the manifest for
 * every test while library statics live on: Glide's ViewTarget.setTagId, which
 * BaseApplication.onCreate calls, throws on a second call, so each test clears it afterwards.
 * Statics of the app live on too: each test starts without a session, against the backend stand-in.
 */
@RunWith(HostRunner.class)
public abstract class AppTestBase {

    /** The app's API setting points at the backend stand-in; no session is carried over from another test. */
    @Before
    public void pointAppAtBackendStandIn() {
        AppGlobals.serviceUrl = BackendServer.start();
        AppGlobals.token = "";
        AppGlobals.userInfo = null;
        // ButterKnife's click debounce re-enables on the next main-looper run, which a test that
        // ended after a tap never gets: the next test's first bound click would be dropped
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            // screens an earlier test left open stay subscribed to the default EventBus (a library
            // static) and would answer this test's events: each test gets a new one
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void clearGlideTagId() throws Exception {
        // answers still on their way belong to this test: they land here (where Glide may load
        // again), not on the next test's screens
        Dispatcher dispatcher = appClient().dispatcher();
        idleUntil(() -> dispatcher.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
            Field field = ViewTarget.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("tagId") ? null : Boolean.FALSE);
        }
    }

    /** Gives an answer that changes nothing on the screen the time to arrive. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The app's HTTP client, as BaseApplication handed it to okhttputils. */
    protected static OkHttpClient appClient() throws ReflectiveOperationException {
        Field client = OkHttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        return (OkHttpClient) client.get(null);
    }

    /** Runs what is queued on the main looper until the condition holds (HTTP answers arrive there). */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Like idleUntil, with the main looper's clock running on: the screens post delayed work. */
    protected static void waitFor(BooleanSupplier condition) {
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Sends one request through the app's API classes and runs the main looper until its answer arrives. */
    protected static String call(int code, Consumer<HttpHelper.RequestCallback> request) {
        final String[] answer = new String[1];
        request.accept(new HttpHelper.RequestCallback() {
            @Override
            public void onSuccess(int requestCode, String response) {
                answer[0] = requestCode == code ? response : "wrong code " + requestCode;
            }

            @Override
            public void onFail(int requestCode, int id, String s) {
                answer[0] = "failed: " + s;
            }
        });
        idleUntil(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * A registered user signed in as the login screens leave it: the UserInfo saved through LitePal,
     * AppGlobals.userInfo and token set. Registers the phone first if the backend doesn't know it.
     */
    protected static UserInfo signIn(String phone, String password) {
        call(3000, cb -> LoginManager.getInstance().sendVerifyCode(phone, Constants.typeOne, cb));
        UserRegister register = new UserRegister();
        register.setPhone(phone);
        register.setCode(BackendServer.smsCode(phone));
        register.setPassword(password);
        call(3001, cb -> LoginManager.getInstance().register(register, cb));
        UserLogin login = new UserLogin();
        login.setPhone(phone);
        login.setPassword(password);
        UserLoginCallback.DataBean data = GsonUtils.string2Object(
                call(3002, cb -> LoginManager.getInstance().login(login, cb)), UserLoginCallback.class).getData();
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(data.getId());
        userInfo.setNickname(data.getNickname());
        userInfo.setAvatar(data.getAvatar());
        userInfo.setPhone(data.getPhone());
        userInfo.setToken(data.getToken());
        userInfo.save();
        AppGlobals.token = userInfo.getToken();
        AppGlobals.userInfo = userInfo;
        return userInfo;
    }
}
