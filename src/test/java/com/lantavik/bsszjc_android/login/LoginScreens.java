package com.lantavik.bsszjc_android.login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.lantavik.bsszjc_android.BackendTest;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.login.view.LoginActivity;
import com.lantavik.bsszjc_android.main.view.MainActivity;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import org.robolectric.RuntimeEnvironment;


/**
 * The sign-in screens as a user works them: LoginActivity started as the splash starts it, past the
 * whitelist, and its forms.
 */
public abstract class LoginScreens extends BackendTest {

    final Context app = RuntimeEnvironment.getApplication();

    LoginActivity start() {
        return host.launch(new Intent(app, LoginActivity.class));
    }

    /** A view of the fragment that the login screen shows under the tag. */
    View view(String tag, int id) {
        Fragment fragment = ((FragmentActivity) host.topActivity()).getSupportFragmentManager().findFragmentByTag(tag);
        return fragment.getView().findViewById(id);
    }

    void type(String tag, int id, String text) {
        ((EditText) view(tag, id)).setText(text);
    }

    void click(String tag, int id) {
        view(tag, id).performClick();
        host.step();
    }

    boolean shown(String tag) {
        FragmentActivity top = (FragmentActivity) host.topActivity();
        Fragment fragment = top.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isVisible();
    }

    /** Asks for a code on the shown form and waits for the SMS. */
    String code(String tag, String phone) {
        type(tag, R.id.phone_number, phone);
        int sent = backend.login.sms.size();
        click(tag, R.id.get_vcode);
        await(() -> backend.login.sms.size() > sent);
        return backend.login.lastCode(phone);
    }

    void awaitMain() {
        await(() -> host.topActivity() instanceof MainActivity);
    }

    String pref(String key) {
        return SharedPrefsHelper.getString2(app, key);
    }
}
