/*
 * Works the sign-in screens through LoginScreens against the test backend's login service: code
 * login, password login, binding a phone to an account that has none, registration and password
 * reset, along with the stored-session check at start, the retry with the server's clock, the eye
 * icons and back navigation. Success means MainActivity on top plus what lands in shared
 * preferences and in the backend. A failure shows as a toast while the form stays up. Each form is
 * found by its fragment tag, so renaming a tag breaks these tests.
 */
package com.lantavik.bsszjc_android.login;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.login.view.LoginActivity;
import com.lantavik.bsszjc_android.main.view.MainActivity;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The sign-in jobs, from LoginActivity started as the splash starts it, past the whitelist.
 */
public class LoginTest extends LoginScreens {

    @Test
    public void storedSessionOpensMainAndAStaleOneAsksForACode() {
        // The backend does not know this cookie, so start falls back to the code form; the session
        // from sessionFor in the next step skips the forms and opens main.
        SharedPrefsHelper.putString2(app, "cookie", "SESSION=gone; Path=/");
        start();
        await(() -> shown("VcodeFragment"));

        SharedPrefsHelper.putString2(app, "cookie", backend.login.sessionFor("p-1001"));
        start();
        awaitMain();
    }

    @Test
    public void codeLoginStoresTheSessionAndOpensMain() {
        start();
        await(() -> shown("VcodeFragment"));
        String code = code("VcodeFragment", "13800000001");
        // The button relabels itself once the code is sent, which shows the countdown has begun.
        await(() -> ((TextView) view("VcodeFragment", R.id.get_vcode)).getText().toString().startsWith("重新获取"));

        type("VcodeFragment", R.id.vcode, code);
        ((CheckBox) view("VcodeFragment", R.id.check_box)).setChecked(true);
        click("VcodeFragment", R.id.login);
        awaitMain();
        assertEquals("13800000001", pref("phone_number"));
        assertEquals("p-1001", pref("passport_id"));
        assertEquals("APP", pref("userSource"));
        assertTrue(pref("cookie").startsWith("SESSION="));
    }

    @Test
    public void codeRequestWithAStaleClockIsSignedAgainWithTheServersTime() {
        // Sets the backend's clock an hour apart from the app's; the endpoint being hit exactly
        // twice shows a single re-signed retry after the first request.
        backend.login.clockOffsetMs = 3600 * 1000;
        start();
        await(() -> shown("VcodeFragment"));
        code("VcodeFragment", "13800000001");
        assertEquals(2, backend.served.stream().filter(s -> s.contains("new-send-verification-code")).count());
    }

    @Test
    public void wrongCodeIsRefusedAndTheAgreementIsRequired() {
        start();
        await(() -> shown("VcodeFragment"));
        code("VcodeFragment", "13800000001");
        type("VcodeFragment", R.id.vcode, "000000x");
        // With the box unticked, the agreement check runs before the code is sent anywhere, so the
        // toast asks for acceptance.
        click("VcodeFragment", R.id.login);
        assertEquals(app.getString(R.string.accept_protocol), ShadowToast.getTextOfLatestToast());

        ((CheckBox) view("VcodeFragment", R.id.check_box)).setChecked(true);
        click("VcodeFragment", R.id.login);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code empties the code field and keeps the user on the form.
        assertEquals("", ((EditText) view("VcodeFragment", R.id.vcode)).getText().toString());
        assertFalse(host.topActivity() instanceof MainActivity);
    }

    @Test
    public void passwordLoginSwitchesFromCodeLoginAndOpensMain() {
        start();
        await(() -> shown("VcodeFragment"));
        click("VcodeFragment", R.id.password_login);
        assertTrue(shown("PasswordFragment"));
        // This phone and password sign in as p-1001, the account the code tests use.
        type("PasswordFragment", R.id.phone_number, "13800000001");
        type("PasswordFragment", R.id.password, "secret123");
        ((CheckBox) view("PasswordFragment", R.id.check_box)).setChecked(true);
        click("PasswordFragment", R.id.login);
        awaitMain();
        assertEquals("p-1001", pref("passport_id"));
        assertTrue(pref("cookie").startsWith("SESSION="));
    }

    @Test
    public void accountWithoutPhoneBindsOneAfterPasswordLogin() {
        start();
        await(() -> shown("VcodeFragment"));
        click("VcodeFragment", R.id.password_login);
        // zhang01 is an account name with no phone, so a successful login leads to
        // BindPhoneFragment instead of main.
        type("PasswordFragment", R.id.phone_number, "zhang01");
        type("PasswordFragment", R.id.password, "secret123");
        ((CheckBox) view("PasswordFragment", R.id.check_box)).setChecked(true);
        click("PasswordFragment", R.id.login);
        await(() -> shown("BindPhoneFragment"));
        assertEquals(View.INVISIBLE, view("BindPhoneFragment", R.id.tv_active).getVisibility());

        String code = code("BindPhoneFragment", "13800000077");
        type("BindPhoneFragment", R.id.vcode, code);
        click("BindPhoneFragment", R.id.finish);
        awaitMain();
        // The phone is bound to p-1002, the account behind zhang01, and not to a new account.
        assertEquals("13800000077", backend.login.byPhone("13800000077").phone);
        assertEquals("p-1002", backend.login.byPhone("13800000077").passportId);
        assertTrue(pref("cookie").startsWith("SESSION="));
    }

    @Test
    public void registerThenSignsInWithTheNewAccount() {
        start();
        await(() -> shown("VcodeFragment"));
        click("VcodeFragment", R.id.regist);
        assertTrue(shown("RegistFragment"));
        String code = code("RegistFragment", "13900000001");
        type("RegistFragment", R.id.verification_code, code);
        // "abc" fails the password rule and gives the password_illegal toast, while "newpass1"
        // passes.
        type("RegistFragment", R.id.password, "abc");
        type("RegistFragment", R.id.password_confirm, "abc");
        ((CheckBox) view("RegistFragment", R.id.cb_protocol)).setChecked(true);
        click("RegistFragment", R.id.finish);
        await(() -> app.getString(R.string.password_illegal).equals(ShadowToast.getTextOfLatestToast()));

        type("RegistFragment", R.id.password, "newpass1");
        type("RegistFragment", R.id.password_confirm, "newpass1");
        click("RegistFragment", R.id.finish);
        awaitMain();
        // The stored passport id must be the one the backend gave the newly registered phone.
        assertEquals(pref("passport_id"), backend.login.byPhone("13900000001").passportId);
    }

    @Test
    public void registeredPhoneGetsNoRegistrationCode() {
        start();
        await(() -> shown("VcodeFragment"));
        click("VcodeFragment", R.id.regist);
        type("RegistFragment", R.id.phone_number, "13800000001");
        // A phone that is already registered gets a toast and no SMS at all.
        click("RegistFragment", R.id.get_vcode);
        await(() -> "此账号已注册。".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.login.sms.isEmpty());
    }

    @Test
    public void resetPasswordThenSignsInWithTheNewOne() {
        start();
        await(() -> shown("VcodeFragment"));
        click("VcodeFragment", R.id.password_login);
        click("PasswordFragment", R.id.forget_password);
        assertTrue(shown("ResetPasswordFragment"));
        String code = code("ResetPasswordFragment", "13800000001");
        type("ResetPasswordFragment", R.id.verification_code, code);
        type("ResetPasswordFragment", R.id.password, "changed9");
        type("ResetPasswordFragment", R.id.password_confirm, "changed9");
        click("ResetPasswordFragment", R.id.finish);
        awaitMain();
        // The reset reaches the backend, and the same account, p-1001, is signed in afterwards.
        assertEquals("changed9", backend.login.byPhone("13800000001").password);
        assertEquals("p-1001", pref("passport_id"));
    }

    @Test
    public void eyeIconsShowThePasswordsAsText() {
        // The input type that shows a password as plain text: on registration one eye switches
        // both fields, while the reset form has one eye per field.
        int visible = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        LoginActivity login = start();
        await(() -> shown("VcodeFragment"));
        click("VcodeFragment", R.id.regist);
        click("RegistFragment", R.id.eye_closed);
        assertEquals(visible, ((EditText) view("RegistFragment", R.id.password)).getInputType());
        assertEquals(visible, ((EditText) view("RegistFragment", R.id.password_confirm)).getInputType());
        // Back from registration returns to the code form, where the password login link is found.
        login.onBackPressed();
        host.step();

        click("VcodeFragment", R.id.password_login);
        click("PasswordFragment", R.id.forget_password);
        click("ResetPasswordFragment", R.id.eye_closed_1);
        click("ResetPasswordFragment", R.id.eye_closed_2);
        assertEquals(visible, ((EditText) view("ResetPasswordFragment", R.id.password)).getInputType());
        assertEquals(visible, ((EditText) view("ResetPasswordFragment", R.id.password_confirm)).getInputType());
    }

    @Test
    public void backLeavesASubPageAndTwoBacksCloseTheScreen() {
        LoginActivity login = start();
        await(() -> shown("VcodeFragment"));
        click("VcodeFragment", R.id.regist);
        login.onBackPressed();
        host.step();
        assertTrue(shown("VcodeFragment"));
        assertFalse(shown("RegistFragment"));

        // On the code form the first back only shows a toast and keeps the screen open; a second
        // back straight after finishes the activity.
        login.onBackPressed();
        host.step();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }
}
