/*
 * Registration screen. It collects the phone number, verification code and passwords, and hands
 * submission to an injected presenter. Package-private fields let the separate click listeners and
 * the countdown runnable read and change its views and state. The presenter reports results
 * through the RegistView callbacks. A successful code request starts a background countdown that
 * reports back through a weakly held handler, and the shared flag counting lets the fragment stop
 * it.
 */
package com.lantavik.bsszjc_android.login.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.login.presenter.PasswordComponentImpl;
import com.lantavik.bsszjc_android.login.presenter.RegisterModule;
import com.lantavik.bsszjc_android.login.presenter.RegisterPresenter;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class RegistFragment extends BaseFragment implements RegistView {
    private static String TAG5 = RegistFragment.class.getSimpleName ( );

    /**
     * Serves as both the countdown tick length and the minimum gap between accepted get-code taps.
     */
    public static final int RESEND_INTERVAL_MS = 1000;

    public static final int MSG_COUNTDOWN = 0;
    public static final int MSG_ENABLE_VCODE = 1;

    /**
     * Set in onAttach and cleared in onDestroy; used only to move to the main screen after login.
     */
    private LoginView host;
    private TextView getVcodeButton;

    /**
     * Filled by the Dagger component built in onCreate and nulled in onDestroy; the listeners
     * check it for null before use.
     */
    @Inject RegisterPresenter presenter;
    EditText phoneEdit;
    EditText vcodeEdit;
    EditText passwordEdit;
    EditText passwordConfirmEdit;
    CheckBox protocolCheckBox;
    private TextView protocolText;

    /**
     * Mirrors the last countdown value shown. GetVcodeClickListener accepts a tap only when it is
     * 0.
     */
    int secondsLeft = 0;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so the countdown's
     * UI updates run on that thread.
     */
    Handler handler = new CountdownHandler(this);
    /**
     * Volatile because the main thread writes it and the countdown thread reads it on every tick.
     */
    volatile boolean counting;
    /**
     * Epoch milliseconds of the last accepted get-code tap; 0 means none yet.
     */
    long lastClickTime = 0;

    public static RegistFragment newInstance() {
        return new RegistFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context != null) {
            // The cast throws ClassCastException if the host does not implement LoginView.
            host = (LoginView) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection happens before the view exists, so the presenter is ready when any listener
        // can fire.
        PasswordComponentImpl.builder()
                .registerModule(new RegisterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_regist, null);
        phoneEdit = view.findViewById(R.id.phone_number);
        getVcodeButton = view.findViewById(R.id.get_vcode);
        vcodeEdit = view.findViewById(R.id.verification_code);
        passwordEdit = view.findViewById(R.id.password);
        passwordConfirmEdit = view.findViewById(R.id.password_confirm);
        View eyeClosed = view.findViewById(R.id.eye_closed);
        View eyeOpen = view.findViewById(R.id.eye_open);
        protocolCheckBox = view.findViewById(R.id.cb_protocol);
        protocolCheckBox.setChecked(false);
        protocolText = view.findViewById(R.id.protocol);

        setupProtocolText();

        view.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));

        view.findViewById(R.id.get_vcode).setOnClickListener(new GetVcodeClickListener(this));

        view.findViewById(R.id.clear).setOnClickListener(new ClearClickListener(this));

        // The same two icons are passed in swapped order to the two eye listeners, so they toggle
        // back and forth.
        eyeClosed.setOnClickListener(new EyeClosedClickListener(this, eyeClosed, eyeOpen));

        eyeOpen.setOnClickListener(new EyeOpenClickListener(this, eyeOpen, eyeClosed));

        view.findViewById(R.id.old_friend_login).setOnClickListener(new OldFriendLoginClickListener(this));

        view.findViewById(R.id.finish).setOnClickListener(new FinishClickListener(this));

        return view;
    }

    /**
     * Makes each of the three bracketed titles in the consent sentence a tappable span. Each
     * span's range is found with indexOf, so each title must appear in the text exactly as
     * written. Otherwise indexOf returns -1 and setSpan throws.
     */
    private void setupProtocolText() {
        String text = "我已阅读并同意《青禾电子课本用户协议》《青禾电子课本隐私政策》及《青禾电子课本儿童隐私保护政策》";
        SpannableString spannableString = new SpannableString(text);
        String protocol1 = "《青禾电子课本用户协议》";
        String protocol2 = "《青禾电子课本隐私政策》";
        String protocol3 = "《青禾电子课本儿童隐私保护政策》";
        ProtocolClickableSpan protocolClickableSpan1 = new ProtocolClickableSpan(protocol1);
        int startIndex = text.indexOf(protocol1);
        int endIndex = startIndex + protocol1.length();
        spannableString.setSpan(protocolClickableSpan1, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ProtocolClickableSpan protocolClickableSpan2 = new ProtocolClickableSpan(protocol2);
        startIndex = text.indexOf(protocol2);
        endIndex = startIndex + protocol2.length();
        spannableString.setSpan(protocolClickableSpan2, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ProtocolClickableSpan protocolClickableSpan3 = new ProtocolClickableSpan(protocol3);
        startIndex = text.indexOf(protocol3);
        endIndex = startIndex + protocol3.length();
        spannableString.setSpan(protocolClickableSpan3, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(spannableString);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG5, "MobclickAgent.onPageStart " + RegistFragment.class.getName());
        // Page start and end analytics calls are paired across onResume and onPause.
        MobclickAgent.onPageStart(RegistFragment.class.getName());
        // The network state service is bound while the screen is resumed and unbound in onPause.
        bindNetworkStateService(this);
    }

    @Override
    public void onPause() {
        Log.d(TAG5, "MobclickAgent.onPageEnd " + RegistFragment.class.getName());
        MobclickAgent.onPageEnd(RegistFragment.class.getName());
        super.onPause();
        unbindNetworkStateService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing counting makes a running countdown thread stop posting and skip the final
        // re-enable message.
        counting = false;
        host = null;
        if (presenter != null) {
            presenter.detach();
            // Nulling the presenter after detaching it turns the finish and get-code taps into
            // no-ops.
            presenter = null;
        }
    }

    @Override
    public void onReady() {
        // Resets all four inputs to empty strings.
        setPhone("");
        setVcode("");
        setPassword("");
        setPasswordConfirm("");
    }

    @Override
    public void setPhone(String text) {
        phoneEdit.setText(text);
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString();
    }

    @Override
    public void setVcode(String text) {
        vcodeEdit.setText(text);
    }

    @Override
    public String getVcode() {
        return vcodeEdit.getText().toString();
    }

    @Override
    public void setPassword(String text) {
        passwordEdit.setText(text);
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public void setPasswordConfirm(String text) {
        passwordConfirmEdit.setText(text);
    }

    @Override
    public String getPasswordConfirm() {
        return passwordConfirmEdit.getText().toString();
    }

    @Override
    public void onVcodeSent(String msg) {
        showToast(msg, true, Toast.LENGTH_SHORT);
        // counting must be true before the thread starts; otherwise the runnable would post no
        // ticks.
        counting = true;
        startCountdown();
    }

    /**
     * Each call starts a new thread, which runs until it counts down to 0 or counting turns false.
     */
    private void startCountdown() {
        Thread thread = new Thread(new CountdownRunnable(this));
        thread.start();
    }

    @Override
    public void onVcodeRejected(String vcodeHint) {
        showToast(vcodeHint, true, Toast.LENGTH_SHORT);
        // A rejected code is cleared, and the resend countdown still starts.
        vcodeEdit.setText("");
        counting = true;
        startCountdown();
    }

    @Override
    public void onRegisterSuccess(String desc) {
        showToast(desc);
        // Stops the countdown, but does not navigate; navigation happens only in onLoginSuccess.
        counting = false;
    }

    @Override
    public void onRegisterFailed(String message) {
        showToast(message, true, Toast.LENGTH_SHORT);
    }

    @Override
    public void onLoginSuccess(String desc) {
        showToast(desc);

        if (host != null) {
            // host is null after onDestroy, so a late login result only shows the toast.
            host.goToMain();
        }
    }

    @Override
    public void onLoginFailed(String message) {
        showToast(message, true, Toast.LENGTH_SHORT);
    }

    /**
     * A static handler with a weak reference, so queued countdown messages do not keep a destroyed
     * fragment alive; messages that arrive after the fragment is collected are dropped.
     */
    private final static class CountdownHandler extends Handler {
        private WeakReference<RegistFragment> fragmentRef;

        private CountdownHandler(RegistFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG5, "msg.what:" + msg.what);
            RegistFragment fragment = fragmentRef.get();

            if (fragment != null) {
                switch (msg.what) {
                    case MSG_COUNTDOWN:
                        // For arg1 = 45, secondsLeft becomes 45 and the button turns gray and
                        // shows 45 in its label; the last tick (0) sets secondsLeft back to 0.
                        fragment.secondsLeft = msg.arg1;
                        fragment.getVcodeButton.setTextColor(App.getAppContext().getResources().getColor(R.color.gray));
                        fragment.getVcodeButton.setText("重新获取（" + msg.arg1 + "）秒");
                        break;
                    case MSG_ENABLE_VCODE:
                        // Restores the button's active color and label once the runnable reports
                        // the count is finished.
                        fragment.getVcodeButton.setTextColor(App.getAppContext().getResources().getColor(R.color.dark_blue));
                        fragment.getVcodeButton.setText("点击获取");
                        break;
                }
            }
        }
    }

    /**
     * Inner class so it can reach getActivity() and the fragment's resources.
     */
    class ProtocolClickableSpan extends ClickableSpan {
        private String spanText;

        public ProtocolClickableSpan(String spanText) {
            this.spanText = spanText;
        }

        @Override
        public void onClick(View widget) {
            // The default page is used for the user agreement; the two privacy titles override it
            // below.
            String url = "http://www.textbook.example/personal_protocol.html";
            // The children's policy check comes first; the general privacy title is matched by
            // substring in the else branch.
            if (this.spanText.contains("青禾电子课本儿童隐私保护政策")) {
                url = "http://www.textbook.example/childrens_privacy.html";
            }else if (this.spanText.contains("青禾电子课本隐私政策")){
                url = "http://www.textbook.example/user_privacy.html";
            }
            PrivacyViewActivity.start(getActivity(), url, this.spanText);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The super call applies the default link styling; the underline is then removed and
            // the link color replaced.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(RegistFragment.this.getResources().getColor(R.color.color_0080ff));
        }
    }
}
