/*
 * Runs the password login screen. It resolves a starting phone number, builds the view, and wires
 * each button to a small listener class that reads this fragment's package-private fields.
 * Presenters call back through the AccountView and LoginPromptView methods, which either edit the
 * input fields or pass navigation to the host activity. The presenter is injected in onCreate and
 * detached in onDestroy, and the host is held between onAttach and onDestroy. Both are null
 * outside those windows, so most callers check them first.
 */
package com.lantavik.bsszjc_android.login.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.Toast;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.login.presenter.AccountLoginPresenter;
import com.lantavik.bsszjc_android.login.presenter.RegisterComponentImpl;
import com.lantavik.bsszjc_android.login.presenter.AccountLoginModule;
import com.lantavik.bsszjc_android.login.presenter.ThirdPartLoginPresenter;
import com.lantavik.bsszjc_android.login.presenter.ThirdPartLoginPresenterImpl;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class PasswordFragment extends BaseFragment implements AccountView, LoginPromptView {
    private static final String TAG = PasswordFragment.class.getSimpleName();

    public static PasswordFragment newInstance() {
        return new PasswordFragment();
    }

    /**
     * The injector sets this in onCreate. It is package-private so the click listeners can reach
     * it, and it is cleared in onDestroy.
     */
    @Inject
    AccountLoginPresenter presenter;
    /**
     * Built directly in onCreate rather than injected, and used by WechatLoginClickListener2 to
     * start WeChat authorization.
     */
    ThirdPartLoginPresenter wechatPresenter;

    /**
     * The attached activity, cast in onAttach; it is null before attach and after onDestroy.
     */
    LoginView host;
    /**
     * Resolved in onCreate but copied into the input only in onActivityCreated, once the view
     * exists.
     */
    private String phoneNumber;
    EditText phoneNumberInput;
    EditText passwordInput;
    /**
     * Guards against a second submission. LoginClickListener2 sets it before submitLogin and
     * refuses clicks while it is true, and every read or write goes through the synchronized
     * accessors.
     */
    private boolean requestingLogin;
    CheckBox agreementCheckBox;
    private TextView agreementText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            // The cast throws ClassCastException unless the attaching activity implements
            // LoginView.
            host = (LoginView) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to finish before any listener fires, because the listeners read presenter.
        // The module receives this fragment as its view.
        RegisterComponentImpl.builder().accountLoginModule(new AccountLoginModule(this)).build().inject(this);
        wechatPresenter = new ThirdPartLoginPresenterImpl(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            phoneNumber = bundle.getString("phone_number");
        }
        // Arguments take priority, and the stored preference is the fallback when the argument is
        // missing or empty. For example, a fragment from newInstance has no arguments, so it uses
        // the stored number.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = SharedPrefsHelper.getString2(App.getAppContext(), "phone_number");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_password, null);
        final View vcode = view.findViewById(R.id.vcode_regist); // 验证码登录
        vcode.setOnClickListener(new VcodeRegistClickListener(this));
        final View qrcode = view.findViewById(R.id.btn_scan_code); // 扫描二维码登录
        qrcode.setOnClickListener(new ScanCodeClickListener2(this));
        agreementText = view.findViewById(R.id.tv_agreement);
        agreementCheckBox = view.findViewById(R.id.check_box);
        // The box always starts unticked, so the agreement has to be accepted each time the view
        // is created before a login is submitted.
        agreementCheckBox.setChecked(false);
        phoneNumberInput = view.findViewById(R.id.phone_number);
        passwordInput = view.findViewById(R.id.password);

        final View forgetPasssword = view.findViewById(R.id.forget_password); // 忘记密码
        forgetPasssword.setOnClickListener(new ForgetPasswordClickListener(this));

        final View regist = view.findViewById(R.id.regist); // 注册
        regist.setOnClickListener(new RegistClickListener(this));

        final View login = view.findViewById(R.id.login); // 登录
        login.setOnClickListener(new LoginClickListener2(this));

        final View wechat = view.findViewById(R.id.btn_login_wechat); // 微信
        wechat.setOnClickListener(new WechatLoginClickListener2(this));

        setupAgreementText();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so phoneNumberInput is already bound.
        setPhoneNumber(phoneNumber);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "MobclickAgent.onPageStart " + PasswordFragment.class.getName());
        MobclickAgent.onPageStart(PasswordFragment.class.getName());
        // The network state service stays bound only while the fragment is resumed, and onPause
        // unbinds it.
        bindNetworkStateService(this);
    }

    @Override
    public void onPause() {
        Log.d(TAG, "MobclickAgent.onPageEnd " + PasswordFragment.class.getName());
        MobclickAgent.onPageEnd(PasswordFragment.class.getName());
        super.onPause();
        unbindNetworkStateService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With host and presenter cleared, later clicks and callbacks become no-ops through their
        // null checks; the presenter is detached before its reference is dropped.
        host = null;
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public void onReady() {
        setPhoneNumber("");
        setPassword("");
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        phoneNumberInput.setText(phoneNumber);
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumberInput.getText().toString();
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
    public void navigateToVcode() {
        if (host != null) {
            // Passes the number currently typed to the host before switching, so the code-login
            // screen can start from it.
            host.setPhoneNumber(this.getPhoneNumber());
            host.showVcodeLogin();
        }
    }

    @Override
    public void navigateToRegist() {
        if (host != null) {
            host.showRegister();
        }
    }

    @Override
    public void navigateToForgetPassword() {
        if (host != null) {
            host.showResetPassword();
        }
    }

    @Override
    public void onRequestFailed(String msg) {
        showToast(msg);
        if (host != null) {
            host.goToMain();
        }
    }

    @Override
    public void onLoginSuccess(String msg) {
        showToast(msg);
        if (host != null) {
            host.goToMain();
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message, true, Toast.LENGTH_LONG);
        // Clears only the password and keeps the typed phone number for another attempt.
        passwordInput.setText("");
    }

    @Override
    public void goToMain() {
        if (host != null) {
            host.goToMain();
        }
    }

    @Override
    public void showBindPhone(final String cookie, final String message) {
        showToast(message);
        if (host != null) {
            host.showBindPhone(cookie);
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
     * Each title appears once in the sentence, so indexOf gives its only position. For the user
     * agreement, the seven characters before it put the start at 7, and its length of 10 puts the
     * end at 17. LinkMovementMethod lets the text view pass taps to the spans.
     */
    private void setupAgreementText() {
        String protocolAgreement = "我已阅读并同意《示例应用用户协议》《示例应用隐私政策》及《示例应用儿童隐私保护政策》";
        String protocol = "《示例应用用户协议》";
        String secretAgreement = "《示例应用隐私政策》";
        String childAgreement = "《示例应用儿童隐私保护政策》";

        SpannableString protocolString = new SpannableString(protocolAgreement);
        protocolString.setSpan(new AgreementSpan(protocol),
                protocolAgreement.indexOf(protocol),
                protocolAgreement.indexOf(protocol) + protocol.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolString.setSpan(new AgreementSpan(secretAgreement),
                protocolAgreement.indexOf(secretAgreement),
                protocolAgreement.indexOf(secretAgreement) + secretAgreement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolString.setSpan(new AgreementSpan(childAgreement),
                protocolAgreement.indexOf(childAgreement),
                protocolAgreement.indexOf(childAgreement) + childAgreement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(protocolString);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A clickable link over one agreement title. It keeps the title text so onClick can choose the
     * page type.
     */
    class AgreementSpan extends ClickableSpan{
        private String text;
        public AgreementSpan(String data){
            this.text = data;
        }

        @Override
        public void onClick(View widget) {
            // 点击事件处理：每个协议链接打开对应的协议页面
            int type = 0;
            // The child-privacy title gives 3, the privacy title gives 2, and any other title,
            // such as the user agreement, keeps 0.
            if (text.contains("示例应用儿童隐私保护政策")) {
                type = 3;
            } else if (text.contains("示例应用隐私政策")) {
                type = 2;
            }
            host.openWebPage(type);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The super call applies the default link styling first, and the next two lines
            // override its underline and colour.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.color_0080ff));
        }
    }
}
