package com.tormelor.taocang.jobs;

import static com.tormelor.taocang.Screens.click;
import static com.tormelor.taocang.Screens.mineTab;
import static com.tormelor.taocang.Screens.text;
import static com.tormelor.taocang.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import com.tormelor.taocang.AppTestBase;
import com.tormelor.taocang.R;
import com.tormelor.taocang.Screens;
import com.tormelor.taocang.api.LoginManager;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.data.bean.UserLogin;
import com.tormelor.taocang.data.db.UserInfo;
import com.tormelor.taocang.stub.backend.BackendServer;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.ui.activity.mine.AccountSafetyActivity;
import com.tormelor.taocang.ui.activity.mine.ChangeBindingPhoneActivity;
import com.tormelor.taocang.ui.activity.mine.ChangePasswordActivity;
import com.tormelor.taocang.ui.activity.mine.ForgetPasswordActivity;
import com.tormelor.taocang.ui.activity.mine.LoginWithAccountActivity;
import com.tormelor.taocang.ui.activity.mine.LoginWithPhoneActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


/** Resetting a forgotten password; account safety: change password, change the bound phone, log out. */
public class AccountSafetyJobTest extends AppTestBase {

    @Test
    public void forgottenPasswordIsResetFromTheLoginScreens() {
        // The account keeps its old password, but the session signIn set up is wiped from
        // AppGlobals and LitePal, so tapping the avatar leads into the login screens.
        signIn("13200000001", "old-pass");
        AppGlobals.token = "";
        AppGlobals.userInfo = null;
        LitePal.deleteAll(UserInfo.class);
        MainActivity main = mineTab();
        click(main.findViewById(R.id.img_avatar));
        // Each tap asks the host for the next screen, and startNext asserts which screen it is
        // before starting it: phone login, account login, then the forgotten-password screen.
        click(Screens.startNext(LoginWithPhoneActivity.class).findViewById(R.id.tvLoginWithAccount));
        click(Screens.startNext(LoginWithAccountActivity.class).findViewById(R.id.tv_forget_password_with_account));
        ForgetPasswordActivity reset = Screens.startNext(ForgetPasswordActivity.class);

        type(reset, R.id.et_phone, "13200000001");
        click(reset.findViewById(R.id.tv_get_verify));
        idleUntil(() -> BackendServer.smsCode("13200000001") != null);
        type(reset, R.id.et_verify_code, BackendServer.smsCode("13200000001"));
        type(reset, R.id.et_password, "new-pass");
        type(reset, R.id.et_confirm_password, "new-pass");
        click(reset.findViewById(R.id.tv_ensure));
        // The reset screen finishes only once the server has accepted the new password.
        idleUntil(reset::isFinishing);
        assertEquals(reset.getString(R.string.modify_password_successful), ShadowToast.getTextOfLatestToast());

        // On the backend, the new password signs in and the old one gets the wrong-password
        // message.
        assertTrue(login("13200000001", "new-pass").contains("\"code\":200"));
        assertTrue(login("13200000001", "old-pass").contains("密码错误"));
    }

    @Test
    public void resetChecksEachFieldAndTheServerRefusesAWrongSmsCode() {
        signIn("13200000002", "old-pass");
        // Opened directly. Each tap on ensure, with one more field filled, must raise the toast
        // for the next missing or wrong field, in order: phone, code, password, confirmation.
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        assertToastOnEnsure(reset, R.string.phone_cannot_empty_and_length_greater_than_eleven);
        type(reset, R.id.et_phone, "13200000002");
        assertToastOnEnsure(reset, R.string.verify_cannot_empty);
        type(reset, R.id.et_verify_code, "000000");
        assertToastOnEnsure(reset, R.string.password_cannot_empty);
        type(reset, R.id.et_password, "new-pass");
        type(reset, R.id.et_confirm_password, "other-pass");
        assertToastOnEnsure(reset, R.string.confirm_password_is_not_correct);

        click(reset.findViewById(R.id.tv_get_verify));
        // A second tap right after the first raises the please-wait toast.
        click(reset.findViewById(R.id.tv_get_verify));
        assertEquals(reset.getString(R.string.please_wait_to_get_verify_code), ShadowToast.getTextOfLatestToast());
        idleUntil(() -> BackendServer.smsCode("13200000002") != null);

        String wrong = BackendServer.smsCode("13200000002").equals("000000") ? "111111" : "000000";
        type(reset, R.id.et_verify_code, wrong);
        // The confirmation now matches, so only the code is wrong. The screen stays open and the
        // old password still signs in.
        type(reset, R.id.et_confirm_password, "new-pass");
        click(reset.findViewById(R.id.tv_ensure));
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
        assertTrue(login("13200000002", "old-pass").contains("\"code\":200"));
    }

    @Test
    public void accountSafetyChangesPasswordAndBoundPhoneThenLogsOut() {
        signIn("13200000003", "old-pass");
        click(mineTab().findViewById(R.id.ll_account_safety));
        AccountSafetyActivity safety = Screens.startNext(AccountSafetyActivity.class);
        assertEquals("13200000003", text(safety, R.id.tv_binding_phone));
        // A freshly registered account shows the same status text for both WeChat and QQ.
        assertEquals("未绑定", text(safety, R.id.tv_wechatBindingStatus));
        assertEquals("未绑定", text(safety, R.id.tv_qqBindingStatus));

        click(safety.findViewById(R.id.rl_change_password));
        ChangePasswordActivity password = Screens.startNext(ChangePasswordActivity.class);
        // The change-password screen fills in the bound phone itself, so only the code and the
        // passwords are typed.
        assertEquals("13200000003", text(password, R.id.et_phone));
        click(password.findViewById(R.id.tv_get_verify));
        idleUntil(() -> BackendServer.smsCode("13200000003") != null);
        type(password, R.id.et_verify_code, BackendServer.smsCode("13200000003"));
        type(password, R.id.et_password, "changed");
        type(password, R.id.et_confirm_password, "changed");
        click(password.findViewById(R.id.tv_ensure));
        idleUntil(password::isFinishing);
        assertTrue(login("13200000003", "changed").contains("\"code\":200"));

        // The safety screen is still open under the finished password screen.
        click(safety.findViewById(R.id.rl_binding_phone));
        ChangeBindingPhoneActivity phone = Screens.startNext(ChangeBindingPhoneActivity.class);
        type(phone, R.id.et_phone, "13200000004");
        click(phone.findViewById(R.id.tv_get_verify));
        idleUntil(() -> BackendServer.smsCode("13200000004") != null);
        type(phone, R.id.et_verify_code, BackendServer.smsCode("13200000004"));
        click(phone.findViewById(R.id.tv_confirm));
        idleUntil(phone::isFinishing);
        // The new phone must reach both the in-memory user and the stored LitePal row. On the
        // backend the account moves: the new number signs in, and the old one gets the same answer
        // as a number never registered.
        assertEquals("13200000004", AppGlobals.userInfo.getPhone());
        assertEquals("13200000004", LitePal.findAll(UserInfo.class).get(0).getPhone());
        assertTrue(login("13200000004", "changed").contains("\"code\":200"));
        assertTrue(login("13200000003", "changed").contains("该号码尚未注册"));
        // onResume is called by hand, as when the user returns to the safety screen, so that it
        // shows the new bound phone.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(safety);
        assertEquals("13200000004", text(safety, R.id.tv_binding_phone));

        // Logging out finishes the screen with no wait on an answer, and it clears the token, the
        // user and the stored UserInfo rows.
        click(safety.findViewById(R.id.tv_login_out));
        assertTrue(safety.isFinishing());
        assertEquals("", AppGlobals.token);
        assertNull(AppGlobals.userInfo);
        assertTrue(LitePal.findAll(UserInfo.class).isEmpty());
    }

    @Test
    public void boundPhoneChangeRefusesATakenNumberAndAWrongSmsCode() {
        // The first account supplies a taken number, and the second one is the session left signed
        // in.
        signIn("13200000005", "pass");
        signIn("13200000006", "pass");
        ChangeBindingPhoneActivity phone = Robolectric.buildActivity(ChangeBindingPhoneActivity.class).setup().get();
        type(phone, R.id.et_phone, "13200000005");
        click(phone.findViewById(R.id.tv_get_verify));
        idleUntil(() -> "该号码已经注册,请重新输入".equals(ShadowToast.getTextOfLatestToast()));

        type(phone, R.id.et_phone, "13200000007");
        click(phone.findViewById(R.id.tv_get_verify));
        idleUntil(() -> BackendServer.smsCode("13200000007") != null);
        type(phone, R.id.et_verify_code, BackendServer.smsCode("13200000007").equals("000000") ? "111111" : "000000");
        click(phone.findViewById(R.id.tv_confirm));
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(phone.isFinishing());
        // The refused code leaves the session on the old phone, and the new number never got
        // registered.
        assertEquals("13200000006", AppGlobals.userInfo.getPhone());
        assertTrue(login("13200000007", "pass").contains("该号码尚未注册"));
    }

    /**
     * The click helper idles the looper, so the toast raised by ensure is already the latest one.
     */
    private static void assertToastOnEnsure(Activity activity, int message) {
        click(activity.findViewById(R.id.tv_ensure));
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the raw body, so a caller can look for success or for a refusal message.
     */
    private static String login(String phone, String password) {
        UserLogin login = new UserLogin();
        login.setPhone(phone);
        login.setPassword(password);
        return call(3002, cb -> LoginManager.getInstance().login(login, cb));
    }
}
