/*
 * Screen for resetting a password with a phone verification code. onCreateView wires one small
 * listener object per control, each holding this fragment and reading its package-private fields;
 * the injected presenter is asked to send the code and to submit. After a code result, onVcodeSent
 * or onVcodeSendFailed starts a CountdownRunnable2 thread whose ticks reach WeakHandler, which
 * relabels the get-code button and updates countdownSeconds, the value GetVcodeClickListener2
 * checks before allowing another request. onDestroy clears countingDown, host and presenter, which
 * stops countdown messages and makes the listeners return early.
 */
package com.lantavik.bsszjc_android.login.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.login.presenter.ForgetComponentImpl;
import com.lantavik.bsszjc_android.login.presenter.ResetPasswordModule;
import com.lantavik.bsszjc_android.login.presenter.ResetPasswordPresenter;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class ResetPasswordFragment extends BaseFragment implements ResetPasswordView {

    private static String TAG6 = ResetPasswordFragment.class.getSimpleName();
    public static final int MSG_TICK = 0; // 秒数更新
    public static final int MSG_COUNTDOWN_DONE = 1;  // 计时结束
    public static final int CLICK_INTERVAL_MILLIS = 1000; // 1 秒
    /**
     * Activity this fragment is attached to, cast in onAttach; cleared in onDestroy, which is why
     * onResetSucceeded checks it for null.
     */
    private LoginView host;
    /**
     * Input fields are package-private so the listener classes can read them directly; they stay
     * null until onCreateView runs.
     */
    EditText phoneInput;
    private TextView getVcodeButton;
    EditText verificationCodeInput;
    EditText passwordInput;
    EditText passwordConfirmInput;
    /**
     * Created in the constructor, so it exists before any view; CountdownRunnable2 posts to it
     * from its background thread.
     */
    Handler handler;
    /**
     * volatile because the countdown thread reads it while this fragment sets it true on code
     * results and false in onDestroy.
     */
    volatile boolean countingDown;
    /**
     * Seconds left from the latest tick, written only in WeakHandler.handleMessage; 0 means a new
     * code may be requested.
     */
    int countdownSeconds = 0;
    /**
     * Epoch milliseconds of the last accepted get-code tap, used for the one-second debounce.
     */
    long lastClickTime = 0;
    /**
     * Filled by the component in onCreate; null before that and after onDestroy, which both click
     * listeners test for.
     */
    @Inject ResetPasswordPresenter presenter;

    public ResetPasswordFragment() {
        // WeakHandler holds this fragment only weakly, so queued countdown messages do not keep a
        // destroyed fragment reachable.
        handler = new WeakHandler(this);
    }

    public static ResetPasswordFragment newInstance() {
        return new ResetPasswordFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            // The cast throws ClassCastException if the attaching activity does not implement
            // LoginView; a null context leaves host unset.
            host = (LoginView) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate with a module built around this fragment, so presenter is
        // set before onCreateView wires the listeners.
        ForgetComponentImpl.builder()
                .forgetModule(new ResetPasswordModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        View v = inflater.inflate(R.layout.fragment_login_reset_password, null);
        phoneInput = v.findViewById(R.id.phone_number);
        getVcodeButton = v.findViewById(R.id.get_vcode);
        verificationCodeInput = v.findViewById(R.id.verification_code);
        passwordInput = v.findViewById(R.id.password);
        passwordConfirmInput = v.findViewById(R.id.password_confirm);
        View eyeClose1 = v.findViewById(R.id.eye_closed_1);
        View eyeClose2 = v.findViewById(R.id.eye_closed_2);
        View eyeOpen1 = v.findViewById(R.id.eye_open_1);
        View eyeOpen2 = v.findViewById(R.id.eye_open_2);

        v.findViewById(R.id.back).setOnClickListener(new BackClickListener2(this));
        v.findViewById(R.id.get_vcode).setOnClickListener(new GetVcodeClickListener2(this));
        v.findViewById(R.id.clear1).setOnClickListener(new ClearPasswordClickListener(this));
        v.findViewById(R.id.clear2).setOnClickListener(new ClearPasswordConfirmClickListener(this));
        // Each eye pair gets two listeners with the icons swapped: tapping the shown icon hides
        // it, shows its partner, and switches the field between visible and masked text.
        eyeClose1.setOnClickListener(new ShowPasswordClickListener(this, eyeClose1, eyeOpen1));
        eyeOpen1.setOnClickListener(new HidePasswordClickListener(this, eyeOpen1, eyeClose1));
        eyeClose2.setOnClickListener(new ShowPasswordConfirmClickListener(this, eyeClose2, eyeOpen2));
        eyeOpen2.setOnClickListener(new HidePasswordConfirmClickListener(this, eyeOpen2, eyeClose2));
        v.findViewById(R.id.finish).setOnClickListener(new ResetSubmitClickListener(this));

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Prefills the phone from the saved phone_number value; this runs after onCreateView, so
        // phoneInput already exists.
        String phone_number = SharedPrefsHelper.getString2(App.getAppContext(), "phone_number");
        if (!TextUtils.isEmpty(phone_number)) {
            phoneInput.setText(phone_number);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG6, "MobclickAgent.onPageStart com.lantavik.bsszjc_android.login.view.ResetPasswordFragment");
        MobclickAgent.onPageStart("com.lantavik.bsszjc_android.login.view.ResetPasswordFragment");
        // Paired with unbindNetworkStateService in onPause, so the binding lasts only while the
        // screen is resumed.
        bindNetworkStateService(this);
    }

    @Override
    public void onPause() {
        Log.d(TAG6, "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.login.view.ResetPasswordFragment");
        MobclickAgent.onPageEnd("com.lantavik.bsszjc_android.login.view.ResetPasswordFragment");
        super.onPause();
        unbindNetworkStateService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag makes a running countdown thread stop sending ticks and skip its done
        // message.
        countingDown = false;
        host = null;
        if (presenter != null) {
            // With presenter set to null, later taps on get-code or submit hit the null check and
            // return.
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public void onReady() {
        // Blanks all four inputs; each setter writes straight into its EditText, so the view must
        // exist.
        setPhoneNumber("");
        setVerificationCode("");
        setPassword("");
        setPasswordConfirm("");
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        phoneInput.setText(phoneNumber);
    }

    @Override
    public String getPhoneNumber() {
        return phoneInput.getText().toString();
    }

    @Override
    public void setVerificationCode(String vr) {
        verificationCodeInput.setText(vr);
    }

    @Override
    public String getVerificationCode() {
        return verificationCodeInput.getText().toString();
    }

    @Override
    public void setPassword(String password) {
        passwordInput.setText(password);
    }

    @Override
    public String getPassword() {
        return passwordInput.getText().toString();
    }

    @Override
    public void setPasswordConfirm(String passwordConfirm) {
        passwordConfirmInput.setText(passwordConfirm);
    }

    @Override
    public String getPasswordConfirm() {
        return passwordConfirmInput.getText().toString();
    }

    @Override
    public void onVcodeSent(String detail) {
        showToast(detail, true, 0);
        // The flag must be true before the thread starts, otherwise its first check sees false and
        // no tick is sent.
        countingDown = true;
        startCountdown();
    }

    private void startCountdown() {
        new Thread(new CountdownRunnable2(this)).start();
    }

    @Override
    public void onVcodeSendFailed(String detail) {
        showToast(detail, true, 0);
        // A failed send also clears any entered code and still starts the full countdown, so an
        // immediate re-request is blocked.
        verificationCodeInput.setText("");
        countingDown = true;
        startCountdown();
    }

    @Override
    public void onPasswordUpdated(String msg) {
        showToast(msg);
    }

    @Override
    public void showInfoMessage(String msg) {
        showToast(msg, true, 0);
    }

    @Override
    public void onResetSucceeded(String msg) {
        showToast(msg);
        // host is null after onDestroy, so navigation is skipped then.
        if (host != null) {
            host.goToMain();
        }
    }

    @Override
    public void showWarningMessage(String msg) {
        showToast(msg, true, 0);
    }

    /**
     * Static nested class, so it keeps no implicit reference to the fragment; only the
     * WeakReference links them.
     */
    private static final class WeakHandler extends Handler {
        private WeakReference<ResetPasswordFragment> ownerRef;

        private WeakHandler(ResetPasswordFragment owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG6, "msg.what:"+msg.what);
            ResetPasswordFragment owner = ownerRef.get();
            // A null owner means the fragment was collected, and the message is dropped.
            if (owner != null) {
                switch (msg.what) {
                    case MSG_TICK:
                        // Example: arg1 59 stores 59 and shows the gray label with 59 in it; arg1
                        // 0 re-enables requests.
                        owner.countdownSeconds = msg.arg1;
                        owner.getVcodeButton.setTextColor(App.getAppContext().getResources().getColor(R.color.gray));
                        owner.getVcodeButton.setText("重新获取（" + msg.arg1 + "）秒");
                        break;
                    case MSG_COUNTDOWN_DONE:
                        // Restores the dark blue get-code label; countdownSeconds is already 0
                        // from the final tick.
                        owner.getVcodeButton.setTextColor(App.getAppContext().getResources().getColor(R.color.dark_blue));
                        owner.getVcodeButton.setText("点击获取");
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
