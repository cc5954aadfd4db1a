/*
 * Runs the login flow inside one frame. After injection the presenter attempts a login with the
 * stored cookie, and the cookie callbacks either go to the main screen or show the code-login
 * fragment. Each show method looks its fragment up by tag, creates and adds it on first use or
 * reuses it, then records the switch in currentFragment and previousFragment. Reset, register and
 * bind fragments are added through the back-stack helper, so manageLevels can pop them. Navigation
 * and back handling are posted to the UI thread as runnables.
 */
package com.lantavik.bsszjc_android.login.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.base.BaseAppCompatActivity;
import com.lantavik.bsszjc_android.login.presenter.LoginComponentImpl;
import com.lantavik.bsszjc_android.login.presenter.LoginModule;
import com.lantavik.bsszjc_android.login.presenter.LoginPresenter2;
import com.lantavik.bsszjc_android.util.FragmentHelper;

import javax.inject.Inject;

public class LoginActivity extends BaseAppCompatActivity implements BindPhoneHost, LoginView {
    static String TAG = "LoginActivity";

    // Lets helper classes fall back to the default back handling.
    static void performDefaultBack(LoginActivity activity) {
        // Goes through superOnBackPressed, because super.onBackPressed can only be called from
        // inside this class.
        activity.superOnBackPressed();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        // Reset after startActivity, so a freshly started login screen sees lastExitTime as 0.
        lastExitTime = 0;
    }

    /**
     * Static, so every instance shares it; within this class only start writes it.
     */
    static long lastExitTime = 0;

    /**
     * Filled by the injection in onCreate; onCreate checks it for null before use.
     */
    @Inject
    LoginPresenter2 presenter;

    /**
     * The fragment shown in login_frame; it stays null until the first show method runs, and that
     * call hands the null to the helper as the fragment to hide.
     */
    Fragment currentFragment;
    /**
     * Written by every show method, holding the fragment that was current before the switch.
     */
    Fragment previousFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before the presenter is used on the next lines, or presenter stays null and the
        // cookie login is skipped.
        LoginComponentImpl.builder().loginModule(new LoginModule(this)).build().inject(this);
        if (null != presenter) {
            // No fragment is added in onCreate itself, so the frame stays empty until one of the
            // show methods runs.
            presenter.loginWithCookie2();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // All back handling is delegated to BackPressRunnable, which receives this activity.
        runOnUiThread(new BackPressRunnable(this));
    }

    @Override
    public void showPasswordLogin() {
        // The tag lookup finds the fragment after any earlier call. Only the first call creates it
        // and passes phoneNumber in its arguments; later calls push the number through
        // setPhoneNumber.
        PasswordFragment passwordFragment = (PasswordFragment) getSupportFragmentManager().findFragmentByTag("PasswordFragment");
        if (passwordFragment == null) {
            passwordFragment = PasswordFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("phone_number", phoneNumber);
            passwordFragment.setArguments(bundle);
            FragmentHelper.addAndHideFragment(getSupportFragmentManager(), R.id.login_frame, currentFragment, passwordFragment, "PasswordFragment");
        } else {
            // onReady runs on every reuse. The show-and-hide step is skipped when the fragment is
            // already current, so a repeated call neither shows nor hides anything.
            passwordFragment.onReady();
            if (currentFragment != passwordFragment) {
                FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, passwordFragment);
            }
            passwordFragment.setPhoneNumber(phoneNumber);

        }
        // Both fields change even when nothing switched. For example, two calls in a row leave
        // previousFragment equal to currentFragment.
        previousFragment = currentFragment;
        currentFragment = passwordFragment;

    }

    @Override
    public void showVcodeLogin() {
        VcodeFragment vcodeFragment = (VcodeFragment) getSupportFragmentManager().findFragmentByTag("VcodeFragment");
        if (vcodeFragment == null) {
            vcodeFragment = VcodeFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("phone_number", phoneNumber);
            vcodeFragment.setArguments(bundle);
            FragmentHelper.addAndHideFragment(getSupportFragmentManager(), R.id.login_frame, currentFragment, vcodeFragment, "VcodeFragment");
        } else {
            vcodeFragment.onReady();
            if (currentFragment != vcodeFragment) {
                FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, vcodeFragment);
            }
            vcodeFragment.setPhoneNumber(phoneNumber);
        }
        previousFragment = currentFragment;
        currentFragment = vcodeFragment;
    }


    @Override
    public void showResetPassword() {
        ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment) getSupportFragmentManager().findFragmentByTag("ResetPasswordFragment");
        if (resetPasswordFragment == null) {
            resetPasswordFragment = ResetPasswordFragment.newInstance();
            // Unlike the password and code fragments, this one is added through the back-stack
            // helper, so manageLevels can pop back to the fragment it hid.
            FragmentHelper.addAndHideFragmentToBackStack(getSupportFragmentManager(), R.id.login_frame, currentFragment, resetPasswordFragment, "ResetPasswordFragment");
        } else {
            resetPasswordFragment.onReady();
            if (currentFragment != resetPasswordFragment) {
                FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, resetPasswordFragment);
            }
        }
        previousFragment = currentFragment;
        currentFragment = resetPasswordFragment;
    }

    @Override
    public void showRegister() {
        RegistFragment registFragment = (RegistFragment) getSupportFragmentManager().findFragmentByTag("RegistFragment");
        if (registFragment == null) {
            registFragment = RegistFragment.newInstance();
            FragmentHelper.addAndHideFragmentToBackStack(getSupportFragmentManager(), R.id.login_frame, currentFragment, registFragment, "RegistFragment");
        } else {
            registFragment.onReady();
            if (currentFragment != registFragment) {
                FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, registFragment);
            }
        }
        previousFragment = currentFragment;
        currentFragment = registFragment;
    }

    @Override
    public void showBindPhone(String cookie) {
        // Arguments are set only when the fragment is created, so reuse keeps the first cookie.
        // Because showBindPhoneWithCode uses the same tag, a fragment it created keeps its code
        // and type and never gets this cookie.
        BindPhoneFragment bindPhoneFragment = (BindPhoneFragment) getSupportFragmentManager().findFragmentByTag("BindPhoneFragment");
        if (bindPhoneFragment == null) {
            bindPhoneFragment = BindPhoneFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean("showSkip", false);
            bundle.putBoolean("showActive", false);
            bundle.putString("cookie", cookie);
            bindPhoneFragment.setArguments(bundle);
            FragmentHelper.addAndHideFragmentToBackStack(getSupportFragmentManager(), R.id.login_frame, currentFragment, bindPhoneFragment, "BindPhoneFragment");
        } else {
            bindPhoneFragment.onReady();
            if (currentFragment != bindPhoneFragment) {
                FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, bindPhoneFragment);
            }
        }
        previousFragment = currentFragment;
        currentFragment = bindPhoneFragment;
    }

    @Override
    public void showBindPhoneWithCode(String code, int type) {
        // Shares the "BindPhoneFragment" tag with showBindPhone; here code and type are set and no
        // cookie is put in the arguments.
        BindPhoneFragment bindPhoneFragment = (BindPhoneFragment) getSupportFragmentManager().findFragmentByTag("BindPhoneFragment");
        if (bindPhoneFragment == null) {
            bindPhoneFragment = BindPhoneFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean("showActive", false);
            bundle.putBoolean("showSkip", false);
            bundle.putString("code", code);
            bundle.putInt("type", type);
            bindPhoneFragment.setArguments(bundle);
            FragmentHelper.addAndHideFragmentToBackStack(getSupportFragmentManager(), R.id.login_frame, currentFragment, bindPhoneFragment, "BindPhoneFragment");
        } else {
            bindPhoneFragment.onReady();
            if (currentFragment != bindPhoneFragment) {
                FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, bindPhoneFragment);
            }
        }
        previousFragment = currentFragment;
        currentFragment = bindPhoneFragment;
    }


    @Override
    public void openWebPage(int type) {
        runOnUiThread(new OpenWebPageRunnable(this, type));
    }

    @Override
    public void goToMain() {
        runOnUiThread(new GoToMainRunnable(this));
    }

    @Override
    public void goToMainWithQrcode(String qrcode) {
        runOnUiThread(new GoToMainWithExtraRunnable(this, qrcode));
    }

    @Override
    public void scanStudyCard() {
        runOnUiThread(new OpenWebRunnable(this));
    }

    /**
     * The latest number from setPhoneNumber, read only when the password or code fragment is
     * shown, so it must be set before those calls to reach them.
     */
    private String phoneNumber;

    @Override
    public void setPhoneNumber(String phone) {
        phoneNumber = phone;
    }

    @Override
    public void onCookieLoginSuccess(String prompt) {
        goToMain();
    }

    @Override
    public void onCookieLoginFailed(String prompt) {
        // A failed cookie login falls back to the code-login fragment.
        showVcodeLogin();
    }

    /**
     * Goes back one level: the fragment on top of the back stack goes, the one below shows.
     */
    void manageLevels() {
        FragmentHelper.popBackStack(getSupportFragmentManager());
    }

    /**
     * Gives performDefaultBack a way to reach the inherited back behaviour.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
