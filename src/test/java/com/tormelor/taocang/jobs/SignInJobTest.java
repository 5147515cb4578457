/*
 * Drives the sign-in, registration and user-centre screens with Robolectric against BackendServer,
 * checking toasts, started intents, AppGlobals and the LitePal UserInfo table after each step.
 * register builds an account through signIn and then clears the local login, so a test can sign in
 * again through the screens. SMS codes are never fixed: each test waits until BackendServer has
 * recorded one for the phone and types that. bindPhone and weChatAnswers are steps shared by the
 * WeChat and QQ tests: the first completes a binding and checks what went over HTTP, the second
 * delivers a WeChat sign-in answer to WXEntryActivity. The tests here use different phone numbers
 * from one another.
 */
package com.tormelor.taocang.jobs;

import static com.tormelor.taocang.Screens.click;
import static com.tormelor.taocang.Screens.mineTab;
import static com.tormelor.taocang.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tormelor.taocang.AppTestBase;
import com.tormelor.taocang.R;
import com.tormelor.taocang.Screens;
import com.tormelor.taocang.api.CollectApiManager;
import com.tormelor.taocang.api.UserManager;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.ui.activity.mine.BindingPhoneActivity;
import com.tormelor.taocang.ui.activity.mine.ForgetPasswordActivity;
import com.tormelor.taocang.ui.activity.mine.LoginWithAccountActivity;
import com.tormelor.taocang.ui.activity.mine.LoginWithPhoneActivity;
import com.tormelor.taocang.ui.activity.mine.RegisterActivity;
import com.tormelor.taocang.ui.activity.mine.UserPrivacyActivity;
import com.tormelor.taocang.wxapi.WXEntryActivity;
import com.tormelor.taocang.stub.backend.BackendServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;


/** Sign-in, register and the user centre, from the Mine tab, against the backend stand-in. */
public class SignInJobTest extends AppTestBase {

    @Test
    public void userCentreLoggedOutAndInWithTheServicePhone() {
        // mineTab opens MainActivity on the Mine tab; with nobody logged in, its texts include the
        // nickname hint rather than a user name.
        MainActivity main = mineTab();
        String shown = Screens.texts(main);
        assertTrue(shown, shown.contains(main.getString(R.string.hint_nick_name)));
        // The wallet row needs a login: while logged out it only toasts, and it is the avatar that
        // opens the phone login screen.
        click(main, R.id.ll_wallet);
        assertEquals(main.getString(R.string.not_login_jump_to_login), ShadowToast.getTextOfLatestToast());
        click(main, R.id.img_avatar);
        Screens.startNext(LoginWithPhoneActivity.class);

        // the customer-service row offers the phone MainActivity got (1005) and dials it
        idleUntil(() -> AppGlobals.customerServicePhone != null && AppGlobals.customerServicePhone.startsWith("400"));
        // The contact row shows a dialog titled with AppGlobals.customerServicePhone; tapping its
        // message view starts an ACTION_DIAL intent whose data is that number after "tel:".
        click(main, R.id.ll_contact);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(AppGlobals.customerServicePhone, ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        click(dialog.findViewById(R.id.tv_message));
        // getNextStartedActivity removes the intent it returns, so the null check after the second
        // dialog sees only what was started since.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + AppGlobals.customerServicePhone, dial.getDataString());
        // Opened again, the dialog's tv_phone view just closes it: the dialog is no longer showing
        // and no activity has started.
        click(main, R.id.ll_contact);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // One collected item and one followed shop are added through the API before the user
        // centre opens, which is why both like counters below read 1.
        signIn("13600000027", "pw27");
        call(2007, cb -> CollectApiManager.getInstance().addCollect(1, cb));
        call(4020, cb -> UserManager.getInstance().followShop(1, cb));
        // A fresh MainActivity on the Mine tab loads the user centre; the name it waits for ends
        // in 0027, the last four digits of the phone.
        MainActivity centre = mineTab();
        idleUntil(() -> Screens.texts(centre).contains("用户0027"));
        TextView onSale = centre.findViewById(R.id.tv_watchlist).findViewById(R.id.tv_right);
        idleUntil(() -> "0".equals(onSale.getText().toString()));               // the 4000 reply's counters
        // For this account the to-be-paid order row keeps its right-hand count hidden.
        assertEquals(View.GONE, centre.findViewById(R.id.tv_buyer_order_to_be_paid).findViewById(R.id.tv_right).getVisibility());
        assertEquals("1", ((TextView) centre.findViewById(R.id.tv_like_collection_value)).getText().toString());
        assertEquals("1", ((TextView) centre.findViewById(R.id.tv_like_user_value)).getText().toString());
    }

    @Test
    public void logInWithPhoneAndSmsCodeIsKeptForTheNextStart() {
        // register leaves an account with this phone on the backend but the app logged out, so the
        // login below runs through the screens.
        register("13600000019", "pw19");
        LoginWithPhoneActivity login = openLoginFromMineTab();
        type(login, R.id.etPhone, "13600000019");
        click(login, R.id.tvGetVerify);
        idleUntil(() -> BackendServer.smsCode("13600000019") != null);
        type(login, R.id.etVerifyCode, BackendServer.smsCode("13600000019"));
        click(login, R.id.tvLogin);
        // A successful login finishes the screen and starts MainActivity with INDEX 3, the same
        // value the password and register flows pass back.
        idleUntil(login::isFinishing);
        assertEquals(login.getString(R.string.message_login_success), ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(3, back.getIntExtra(MainActivity.INDEX, 0));
        assertEquals("13600000019", AppGlobals.userInfo.getPhone());

        // the next start restores the saved user
        String token = AppGlobals.token;
        // Only the in-memory user and token are cleared, as in a new process; building
        // MainActivity from the returned intent must put the same token back and show the user's
        // name.
        AppGlobals.userInfo = null;
        AppGlobals.token = "";
        MainActivity main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertEquals(token, AppGlobals.token);
        idleUntil(() -> Screens.texts(main).contains("用户0019"));
    }

    @Test
    public void smsLoginInputChecksAndRefusals() {
        register("13600000119", "pw");
        // Built directly rather than from the Mine tab, so the input checks run on a bare screen
        // with empty fields.
        LoginWithPhoneActivity login = Robolectric.buildActivity(LoginWithPhoneActivity.class).setup().get();
        String phoneHint = login.getString(R.string.verification_phone);
        // Each local check toasts before any request: no phone and a seven-digit phone both get
        // the phone hint, and a valid phone with no code gets the code hint.
        click(login, R.id.tvGetVerify);
        assertEquals(phoneHint, ShadowToast.getTextOfLatestToast());
        type(login, R.id.etPhone, "1360000");
        click(login, R.id.tvLogin);
        assertEquals(phoneHint, ShadowToast.getTextOfLatestToast());
        type(login, R.id.etPhone, "13600000119");
        click(login, R.id.tvLogin);
        assertEquals(login.getString(R.string.verification_verify_code), ShadowToast.getTextOfLatestToast());

        type(login, R.id.etPhone, "13600000911");                              // not registered
        // The backend refuses to send a code to an unknown number; the refusal arrives as a toast
        // and no code is recorded for it.
        click(login, R.id.tvGetVerify);
        idleUntil(() -> "该号码尚未注册，请先注册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(BackendServer.smsCode("13600000911"));

        type(login, R.id.etPhone, "13600000119");
        click(login, R.id.tvGetVerify);
        idleUntil(() -> BackendServer.smsCode("13600000119") != null);
        click(login, R.id.tvGetVerify);                                         // during the countdown
        idleUntil(() -> login.getString(R.string.count_down_message).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Types a six-digit code that differs from the one sent: if the real code is 000000 it
        // types 111111, otherwise 000000, so the login has to be refused.
        type(login, R.id.etVerifyCode, "000000".equals(BackendServer.smsCode("13600000119")) ? "111111" : "000000");
        click(login, R.id.tvLogin);
        settle();
        // The screen stays open and the token is still the empty string, the value that marks no
        // stored session.
        assertFalse(login.isFinishing());
        assertEquals("", AppGlobals.token);
    }

    @Test
    public void logInWithPasswordAndItsLinks() {
        register("13600000020", "pw20");
        LoginWithPhoneActivity phone = openLoginFromMineTab();
        // The password screen is reached from the phone login; its three links each start one
        // screen, checked in the order of the two arrays.
        click(phone, R.id.tvLoginWithAccount);
        LoginWithAccountActivity login = Screens.startNext(LoginWithAccountActivity.class);
        int[] links = {R.id.tv_forget_password_with_account, R.id.tv_login_with_verify_code, R.id.tv_register_with_account};
        Class<?>[] screens = {ForgetPasswordActivity.class, LoginWithPhoneActivity.class, RegisterActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(login, links[i]);
            // getNextStartedActivity also removes the intent, so each turn of the loop sees only
            // the screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        }
        type(login, R.id.et_phone, "13600000020");
        type(login, R.id.et_password, "pw20");
        // A correct password finishes the screen, stores the user in AppGlobals and returns to
        // MainActivity with INDEX 3.
        click(login, R.id.tv_login_click);
        idleUntil(login::isFinishing);
        assertEquals(login.getString(R.string.toast_login_success_txt), ShadowToast.getTextOfLatestToast());
        assertEquals("13600000020", AppGlobals.userInfo.getPhone());
        assertEquals(3, shadowOf(login).getNextStartedActivity().getIntExtra(MainActivity.INDEX, 0));
    }

    @Test
    public void passwordLoginInputChecksAndRefusals() {
        register("13600000120", "pw20");
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        // The checks answer in a fixed order: phone first, then whether the phone is registered,
        // then a missing password, then the server's password check.
        click(login, R.id.tv_login_click);
        assertEquals(login.getString(R.string.toast_input_correct_phone_num_txt), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13600000920");                             // not registered: told when the password takes focus
        // Moving focus to the password field is what triggers the registration lookup for the
        // typed phone; its refusal arrives as a toast.
        login.findViewById(R.id.et_password).requestFocus();
        idleUntil(() -> "该号码尚未注册，请先注册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        settle();
        type(login, R.id.et_phone, "13600000120");
        click(login, R.id.tv_login_click);
        assertEquals(login.getString(R.string.toast_input_password_txt), ShadowToast.getTextOfLatestToast());
        // A wrong password reaches the server; its refusal is toasted, the screen stays open and
        // no token is set.
        type(login, R.id.et_password, "wrong");
        click(login, R.id.tv_login_click);
        idleUntil(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertEquals("", AppGlobals.token);
    }

    @Test
    public void registerWithSmsCodeThenLogInAutomatically() {
        LoginWithPhoneActivity phone = openLoginFromMineTab();
        // Registration starts from the phone login screen; the licence and privacy links both open
        // UserPrivacyActivity, and the licence screen is checked to show some text.
        click(phone, R.id.tvRegister);
        RegisterActivity reg = Screens.startNext(RegisterActivity.class);
        click(reg, R.id.tv_license);
        UserPrivacyActivity licence = Screens.startNext(UserPrivacyActivity.class);
        assertFalse(Screens.texts(licence).isEmpty());
        click(reg, R.id.tv_privacy);
        Screens.startNext(UserPrivacyActivity.class);

        type(reg, R.id.et_phone, "13600000021");
        click(reg, R.id.tv_getVerify);
        idleUntil(() -> BackendServer.smsCode("13600000021") != null);
        type(reg, R.id.et_verifyCode, BackendServer.smsCode("13600000021"));
        type(reg, R.id.et_setPassword, "pw21");
        // A successful registration logs the user in at once: the screen finishes with the login
        // toast, the user is saved as the first UserInfo row and MainActivity gets INDEX 3.
        click(reg, R.id.tv_register);
        idleUntil(reg::isFinishing);
        assertEquals(reg.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertEquals("13600000021", LitePal.findAll(UserInfo.class).get(0).getPhone());
        assertEquals(3, shadowOf(reg).getNextStartedActivity().getIntExtra(MainActivity.INDEX, 0));
    }

    @Test
    public void registerInputChecksAndRefusals() {
        // Each tap reports only the first missing input, in the order phone, code, password;
        // asking for a code also needs a valid phone.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(reg, R.id.tv_getVerify);
        assertEquals(reg.getString(R.string.rightPhoneToast), ShadowToast.getTextOfLatestToast());
        click(reg, R.id.tv_register);
        assertEquals(reg.getString(R.string.rightPhoneToast), ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_phone, "13600000121");
        click(reg, R.id.tv_register);
        assertEquals(reg.getString(R.string.vertifyToast), ShadowToast.getTextOfLatestToast());
        click(reg, R.id.tv_getVerify);
        idleUntil(() -> BackendServer.smsCode("13600000121") != null);
        // A second request while the first code is still counting down gets the sendVerify toast
        // instead of a new code.
        click(reg, R.id.tv_getVerify);
        assertEquals(reg.getString(R.string.sendVerify), ShadowToast.getTextOfLatestToast());
        String code = BackendServer.smsCode("13600000121");
        // The typed code is made to differ from the sent one, as in the SMS login test; with no
        // password yet, the local password check still answers before any request.
        type(reg, R.id.et_verifyCode, code.equals("000000") ? "111111" : "000000");
        click(reg, R.id.tv_register);
        assertEquals(reg.getString(R.string.setPasswordToast), ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_setPassword, "pw21");
        click(reg, R.id.tv_register);
        // Only with all three inputs does the request go out; the backend's code-mismatch message
        // is shown inside the registerFail text and the screen stays open.
        idleUntil(() -> reg.getString(R.string.registerFail, "验证码错误").equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void weChatLoginBindsAPhoneThenLogsStraightIn() throws ReflectiveOperationException {
        LoginWithPhoneActivity login = openLoginFromMineTab();
        // The WeChat icon shows a dialog; tapping tvCallService closes it, after which the test
        // delivers the answer WeChat would send.
        click(login, R.id.ivWechat);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvCallService));  // asks WeChat (not here)
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        weChatAnswers("wxcode22");
        idleUntil(login::isFinishing);
        // An unknown WeChat account is not logged in directly: the login screen finishes and
        // BindingPhoneActivity opens, greeting a WeChat user.
        BindingPhoneActivity bind = Screens.startNext(BindingPhoneActivity.class);
        assertTrue(Screens.texts(bind), Screens.texts(bind).contains("微信用户"));
        bindPhone(bind, "13600000022", "pw22");
        // The stored openid is the code with wx in front: code wxcode22 gives wxwxcode22.
        assertEquals("wxwxcode22", AppGlobals.userInfo.getWechatOpenid());

        // the next WeChat login of that user goes straight in, here from the password screen
        AppGlobals.userInfo = null;
        // With the user cleared, the same WeChat code sent from the password screen's icon and
        // dialog logs in without a binding step and restores the bound phone.
        LoginWithAccountActivity again = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        click(again, R.id.iv_we_chat_with_account);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right_txt));
        weChatAnswers("wxcode22");
        idleUntil(again::isFinishing);
        assertEquals("13600000022", AppGlobals.userInfo.getPhone());
    }

    @Test
    public void qqLoginBindsAPhone() throws ReflectiveOperationException {
        LoginWithPhoneActivity login = openLoginFromMineTab();
        // Same path as WeChat, but the QQ answer is delivered as an activity result whose
        // key_response JSON has ret 0 and openid QQOPEN23.
        click(login, R.id.ivQq);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvCallService));  // asks QQ (not here)
        Intent qq = new Intent().putExtra("key_response",
                "{\"ret\":0,\"openid\":\"QQOPEN23\",\"access_token\":\"AT23\",\"expires_in\":\"7776000\"}");
        shadowOf(login).callOnActivityResult(11101, Activity.RESULT_OK, qq);
        idleUntil(login::isFinishing);
        // The unknown QQ account must also bind a phone first; afterwards the user keeps QQOPEN23
        // as its QQ openid.
        BindingPhoneActivity bind = Screens.startNext(BindingPhoneActivity.class);
        assertTrue(Screens.texts(bind), Screens.texts(bind).contains("QQ用户"));
        bindPhone(bind, "13600000023", "pw23");
        assertEquals("QQOPEN23", AppGlobals.userInfo.getQqOpenid());
    }

    @Test
    public void anExpiredSessionLogsTheUserOut() {
        // A saved user whose token the backend does not know; opening the Mine tab sends that
        // token, and the refusal logs the user out.
        UserInfo stale = new UserInfo();
        stale.setPhone("13600000401");
        stale.setNickname("旧会话");
        stale.setToken("no-such-session");
        stale.save();
        mineTab();
        // The logout clears AppGlobals.userInfo, empties the UserInfo table, resets the token to
        // the empty string and toasts the login-expired message.
        idleUntil(() -> AppGlobals.userInfo == null);
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(LitePal.findAll(UserInfo.class).isEmpty());
        assertEquals("", AppGlobals.token);
        // Advancing the looper clock by one second lets the delayed opening of the login screen
        // run before its intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(LoginWithPhoneActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // the same reply, and the user leaves the main screen within that second: no login opens, nothing fails
        UserInfo again = new UserInfo();
        again.setPhone("13600000401");
        again.setToken("no-such-session");
        again.save();
        // Same stale login again, but MainActivity is paused, stopped and destroyed after the
        // logout and before that second passes; then no login screen may start and the delayed
        // step must not throw.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        click(left.get().findViewById(R.id.ll_mine));
        idleUntil(() -> AppGlobals.userInfo == null);
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Fills the binding form one input at a time, checking the toast for each missing input
     * (phone, then password once the code is in), then checks that a /bindMobile URL was
     * requested, that no URL contains the password, and that AppGlobals and the saved row hold the
     * same token.
     */
    private static void bindPhone(BindingPhoneActivity bind, String phone, String password) throws ReflectiveOperationException {
        // the app's client, with its connections and threads, noting each URL it is sent to
        List<String> sent = new CopyOnWriteArrayList<>();
        OkHttpUtils.initClient(appClient().newBuilder().addInterceptor(chain -> {
            sent.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).build());
        click(bind, R.id.tv_related_account);
        assertEquals(bind.getString(R.string.input_right_phone), ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_phone, phone);
        click(bind, R.id.tv_get_verify);
        idleUntil(() -> BackendServer.smsCode(phone) != null);
        type(bind, R.id.et_verify_code, BackendServer.smsCode(phone));
        click(bind, R.id.tv_related_account);
        assertEquals(bind.getString(R.string.input_password_tip), ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_set_password, password);
        click(bind, R.id.tv_related_account);
        idleUntil(bind::isFinishing);
        assertTrue(sent.toString(), sent.stream().anyMatch(url -> url.contains("/bindMobile")));
        assertFalse("the password is in the body, not the URL", sent.stream().anyMatch(url -> url.contains(password)));
        assertEquals(phone, AppGlobals.userInfo.getPhone());
        // get(0) takes the first saved row, which after the binding must carry the bound user's
        // token.
        assertEquals(AppGlobals.userInfo.getToken(), LitePal.findAll(UserInfo.class).get(0).getToken());
    }

    /** WeChat hands its sign-in answer to the app's WXEntryActivity, as the WeChat app does. */
    private static void weChatAnswers(String code) {
        // The given code goes into SendAuth.Resp.code with a fixed state string; the bundle also
        // gets the wx_token_key entry before MMessageActV2.send starts WXEntryActivity in this
        // app's package.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "taocang_we_chat_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Screens.startNext(WXEntryActivity.class);
    }

    private static LoginWithPhoneActivity openLoginFromMineTab() {
        // Tapping the avatar on the logged-out Mine tab is the way into LoginWithPhoneActivity
        // that most tests here use.
        click(mineTab(), R.id.img_avatar);
        return Screens.startNext(LoginWithPhoneActivity.class);
    }

    private static void register(String phone, String password) {
        // Deleting the saved UserInfo rows and resetting both globals leaves the app logged out
        // while the account stays on the backend, as the later logins with it show; the token goes
        // back to the empty string the tests check for.
        signIn(phone, password);
        LitePal.deleteAll(UserInfo.class);
        AppGlobals.userInfo = null;
        AppGlobals.token = "";
    }
}
