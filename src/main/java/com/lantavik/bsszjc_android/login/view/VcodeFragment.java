/*
 * Phone-and-SMS-code login screen. onCreate injects the VcodePresenter through a component built
 * with VcodeModule(this), creates the third-party login presenter, and takes the initial phone
 * number from the arguments or from shared preferences. onCreateView wires the listener classes,
 * which read this fragment's package-private fields, and onActivityCreated fills the number in.
 * When the presenter reports a sent or rejected code, a CountdownRunnable3 thread posts ticks to
 * CountdownHandler, which redraws the get-code button. The volatile countingDown flag stops that
 * thread, and the synchronized request flags guard against repeated taps. onDestroy clears host
 * and presenter, which turns later listener taps into no-ops.
 */
package com.lantavik.bsszjc_android.login.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.login.presenter.ResetComponentImpl;
import com.lantavik.bsszjc_android.login.presenter.ThirdPartLoginPresenter;
import com.lantavik.bsszjc_android.login.presenter.ThirdPartLoginPresenterImpl;
import com.lantavik.bsszjc_android.login.presenter.VcodeModule;
import com.lantavik.bsszjc_android.login.presenter.VcodePresenter;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class VcodeFragment extends BaseFragment implements LoginPromptView, VcodeView {
    private static final String TAG = "VcodeFragment";

    /**
     * The arg1 of a tick message carries the seconds left, from 60 down to 0.
     */
    public static final int MSG_COUNTDOWN_TICK = 0X00;//倒计时
    public static final int MSG_COUNTDOWN_FINISH = 0X01;//倒计时结束，重绘验证码按钮

    /**
     * Minimum gap in milliseconds between accepted get-code taps, compared with
     * lastVcodeClickTime.
     */
    public static final int VCODE_INTERVAL_MS = 1000;//发送验证码的频率限制

    //当前上下文
    LoginView host;

    //手机号吗
    EditText phoneInput;
    //验证码
    EditText vcodeInput;
    //获取验证码的按钮
    private TextView vcodeButton;
    //网页的超链接
    private TextView agreementText;
    CheckBox agreementCheckBox;

    /**
     * 频率验证码倒计时
     */
    int countdownSeconds = 0;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * fragment; the button updates in handleMessage rely on that being the main thread.
     */
    Handler countdownHandler = new CountdownHandler(this);
    //点击间隔
    long lastVcodeClickTime = 0;

    /**
     * Set by injection in onCreate and nulled in onDestroy; every caller here checks it for null.
     */
    @Inject
    VcodePresenter presenter;
    /**
     * Created in onCreate with this fragment as its view; WechatLoginClickListener calls
     * startWeChatAuth on it.
     */
    ThirdPartLoginPresenter wechatPresenter;

    /**
     * Holds the initial number only; onActivityCreated copies it into phoneInput, and later typing
     * does not update it.
     */
    private String phoneNumber;

    /**
     * Both request flags are read and written through the synchronized accessors below, so a value
     * set on one thread is seen on another.
     */
    private boolean requestingVcode;
    private boolean requestingLogin;
    /**
     * Written on the UI thread and read by the countdown thread; volatile so a false is seen on
     * the next loop pass, which stops both ticks and the finish message.
     */
    volatile boolean countingDown;

    public static VcodeFragment newInstance() {
        return new VcodeFragment();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the attaching activity implements LoginView.
        if (activity != null) {
            host = (LoginView) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before onCreateView attaches the listeners, so the presenter is in place
        // by the first tap.
        ResetComponentImpl.builder()
                .vcodeModule(new VcodeModule(this))
                .build()
                .inject(this);

        wechatPresenter = new ThirdPartLoginPresenterImpl(this);

        Bundle args = getArguments();
        if (args != null) {
            phoneNumber = args.getString("phone_number");
        }

        // Falls back to the saved number when the argument is missing or empty.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = SharedPrefsHelper.getString2(App.getAppContext(), "phone_number");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login_vcode, null);

        root.findViewById(R.id.password_login).setOnClickListener(new PasswordLoginClickListener(this));


        root.findViewById(R.id.btn_scan_code).setOnClickListener(new ScanCodeClickListener(this));

        agreementText = root.findViewById(R.id.tv_agreement);
        agreementCheckBox = root.findViewById(R.id.check_box);
        // Starts unchecked on every view creation, so a recreated view asks for agreement again.
        agreementCheckBox.setChecked(false);

        phoneInput = root.findViewById(R.id.phone_number);
        vcodeInput = root.findViewById(R.id.vcode);


        vcodeButton = root.findViewById(R.id.get_vcode);
        vcodeButton.setOnClickListener(new GetVcodeClickListener3(this));
        root.findViewById(R.id.regist).setOnClickListener(new RegisterClickListener(this));
        root.findViewById(R.id.login).setOnClickListener(new LoginClickListener(this));

        root.findViewById(R.id.btn_login_wechat).setOnClickListener(new WechatLoginClickListener(this));
        // Must run after agreementText has been found, because it uses that view.
        setupAgreementText();
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // phoneInput exists here because onCreateView has already run.
        setPhoneNumber(phoneNumber);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "MobclickAgent.onPageStart com.lantavik.bsszjc_android.login.view.VcodeFragment");
        MobclickAgent.onPageStart("com.lantavik.bsszjc_android.login.view.VcodeFragment");
        // The network-state binding made here is paired with the unbind in onPause.
        bindNetworkStateService(this);
    }

    @Override
    public void onPause() {
        Log.d(TAG, "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.login.view.VcodeFragment");
        MobclickAgent.onPageEnd("com.lantavik.bsszjc_android.login.view.VcodeFragment");
        super.onPause();
        unbindNetworkStateService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running countdown thread from posting further messages, including the finish
        // message.
        countingDown = false;
        host = null;
        if (presenter != null) {
            // Detached and cleared so that the listeners' null checks turn later taps into no-ops.
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public void onReady() {
        setPhoneNumber("");
        setVcode("");
    }

    @Override
    public void setPhoneNumber(String tel) {
        // Needs phoneInput from onCreateView; calling this earlier throws NullPointerException.
        phoneInput.setText(tel);
    }

    @Override
    public String getPhoneNumber() {
        return phoneInput.getText().toString();
    }

    @Override
    public void setVcode(String vcode) {
        vcodeInput.setText(vcode);
    }

    @Override
    public String getVcode() {
        return vcodeInput.getText().toString();
    }

    @Override
    public void navigateToPassword() {
        if (host != null) {
            // Passes the number currently typed to the host before switching screens.
            host.setPhoneNumber(getPhoneNumber());
            host.showPasswordLogin();
        }
    }

    @Override
    public void navigateToRegist() {
        if (host != null) {
            host.showRegister();
        }
    }

    @Override
    public void onVcodeSent(String msg) {
        showToast(msg);
        // Set before the thread starts, because CountdownRunnable3 sends nothing while the flag is
        // false.
        countingDown = true;
        startCountdown();
    }

    private void startCountdown() {
        new Thread(new CountdownRunnable3(this)).start();
    }

    @Override
    public void onVcodeRejected(String msg) {
        showToast(msg, true, 1);
        // A rejected code still starts the 60-second countdown, after the code field is cleared.
        vcodeInput.setText("");
        countingDown = true;
        startCountdown();
    }

    @Override
    public void onLoginSuccess(String msg) {
        showToast(msg);
        if (host != null) {
            // The countdown is stopped only when a host is attached to go to the main screen.
            countingDown = false;
            host.goToMain();
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg, true, 1);
        // Also clears the code field, like onVcodeRejected but without starting a countdown.
        vcodeInput.setText("");
    }

    @Override
    public void goToMain() {
        if (host != null) {
            host.goToMain();
        }
    }

    @Override
    public void showBindPhoneWithCode(String code, int type) {
        if (host != null) {
            host.showBindPhoneWithCode(code, type);
        }
    }

    @Override
    public synchronized boolean isRequestingLogin() {
        return requestingLogin;
    }

    @Override
    public synchronized void setRequestingLogin(boolean requestingLogin) {
        this.requestingLogin = requestingLogin;
    }

    /**
     * 是否正在请求登录验证码
     */
    @Override
    public synchronized boolean isRequestingVcode() {
        return requestingVcode;
    }

    @Override
    public synchronized void setRequestingVcode(boolean requestingVcode) {
        this.requestingVcode = requestingVcode;
    }

    private void setupAgreementText() {
        // Each title must appear word for word in this text; otherwise indexOf returns -1 and
        // setSpan rejects the range.
        String result = "我已阅读并同意《示例应用用户协议》《示例应用隐私政策》及《示例应用儿童隐私保护政策》";
        SpannableString spannableString = new SpannableString(result);

        AgreementSpan span1 = new AgreementSpan("《示例应用用户协议》");
        int start = result.indexOf("《示例应用用户协议》");
        // The span covers [start, start + title length), so the first title, found at index 7 with
        // length 10, spans 7 to 17.
        int end = start + "《示例应用用户协议》".length();
        spannableString.setSpan(span1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AgreementSpan span2 = new AgreementSpan("《示例应用隐私政策》");
        start = result.indexOf("《示例应用隐私政策》");
        end = start + "《示例应用隐私政策》".length();
        spannableString.setSpan(span2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AgreementSpan span3 = new AgreementSpan("《示例应用儿童隐私保护政策》");
        start = result.indexOf("《示例应用儿童隐私保护政策》");
        end = start + "《示例应用儿童隐私保护政策》".length();
        spannableString.setSpan(span3, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementText.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Count down message handler.
     */
    private static final class CountdownHandler extends Handler {
        /**
         * Held weakly so queued ticks don't keep a destroyed fragment alive; messages for a
         * collected fragment are dropped.
         */
        private WeakReference<VcodeFragment> fragmentRef;

        private CountdownHandler(VcodeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "msg.what:" + msg.what);
            VcodeFragment f = fragmentRef.get();
            if (f != null) {
                switch (msg.what) {
                    case MSG_COUNTDOWN_TICK:
                        // The last tick has arg1 0, which sets countdownSeconds back to 0 and lets
                        // GetVcodeClickListener3 request a code again.
                        f.countdownSeconds = msg.arg1;
                        f.vcodeButton.setTextColor(App.getAppContext().getResources().getColor(R.color.gray));
                        f.vcodeButton.setText("重新获取（" + msg.arg1 + "）秒");
                        break;
                    case MSG_COUNTDOWN_FINISH:
                        f.vcodeButton.setTextColor(App.getAppContext().getResources().getColor(R.color.dark_blue));
                        f.vcodeButton.setText("点击获取");
                        // Clearing the flag lets the get-code button accept taps again.
                        f.setRequestingVcode(false);
                        break;
                }
            }
        }
    }

    /**
     * 协议文字中可点击的链接，点击后打开对应的协议页面
     */
    class AgreementSpan extends ClickableSpan {
        private String linkTitle;

        public AgreementSpan(String linkTitle) {
            this.linkTitle = linkTitle;
        }

        @Override
        public void onClick(View widget) {
            // Default page; the title selects a different page for the children's privacy policy
            // and for the privacy policy.
            String url = "http://www.textbook.example/personal_protocol.html";
            if (this.linkTitle.contains("示例应用儿童隐私保护政策")) {
                url = "http://www.textbook.example/childrens_privacy.html";
            } else if (this.linkTitle.contains("示例应用隐私政策")) {
                url = "http://www.textbook.example/user_privacy.html";
            }
            PrivacyViewActivity.start(VcodeFragment.this.getActivity(), url, this.linkTitle);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Drops the default link underline and uses the color_0080ff resource for the link
            // text.
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.color_0080ff));
        }
    }
}
