/*
 * Shows the phone-binding step of login: a phone field, a code field, a get-code button and a
 * finish button, each wired to a listener class that calls the injected LoginPresenter. Arguments
 * read in onCreate decide which skip and activate controls are shown and which presenter calls are
 * made. When a code is sent or fails to send, a background thread counts down from 60 and posts
 * each second to CountdownHandler on the Looper thread, which updates the button.
 * remainingSeconds, countingDown and requestingVcode are shared by the listeners, the thread and
 * the handler, and together they gate new code requests.
 */
package com.lantavik.bsszjc_android.login.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.login.presenter.BindPhoneComponentImpl;
import com.lantavik.bsszjc_android.login.presenter.BindPhoneModule;
import com.lantavik.bsszjc_android.login.presenter.LoginPresenter;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * 登陆过程中需要绑定手机时使用此界面
 */

public class BindPhoneFragment extends BaseFragment implements BindPhoneView {
    // type参数的取值
    public static final int TYPE_PHONE = 0;
    /**
     * Any type other than TYPE_PHONE sends finish through submitThirdPartBindPhone(type) and
     * always requests the code with sendActiveVcode().
     */
    public static final int TYPE_ACTIVE = 1;
    private static final String TAG8 = "BindPhoneFragment";
    /**
     * Minimum gap in ms between accepted get-code taps; taps closer together than this are
     * dropped.
     */
    public static final int VCODE_INTERVAL_MS = 1000;

    // 是否显示跳过 true显示，false隐藏
    private boolean showSkip;
    // 是否显示激活入口 true显示，false隐藏
    boolean showActive;
    // 完成后交给宿主的内容
    private String content;
    // 类型
    int type;
    private String code;
    private String cookie;
    BindPhoneHost host;
    EditText phoneEdit;
    EditText vcodeEdit;
    private TextView vcodeView;
    /**
     * Read by the countdown thread on every tick, hence volatile; clearing it stops the messages
     * and suppresses the final reset message.
     */
    volatile boolean countingDown;
    /**
     * Seconds left on the countdown, last set by a tick message. Tick 0 brings it back to 0, which
     * allows a new code request.
     */
    int remainingSeconds = 0;
    long lastVcodeClickTime = 0;
    @Inject LoginPresenter presenter;

    /**
     * Created in a field initializer, so the default Handler constructor binds it to the Looper of
     * the thread that constructs the fragment.
     */
    Handler handler = new CountdownHandler(this);
    /**
     * Synchronized accessors guard this flag because the UI listener and the handler both touch
     * it.
     */
    private boolean requestingVcode;

    // 重试计时Handler
    private static final class CountdownHandler extends Handler {
        /**
         * Held weakly so that pending tick messages don't keep a destroyed fragment in memory;
         * ticks for a collected fragment are dropped.
         */
        private WeakReference<BindPhoneFragment> fragmentRef;

        private CountdownHandler(BindPhoneFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG8, "msg.what:" + msg.what);
            BindPhoneFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    // Tick: stores the seconds left and greys out the button while showing the
                    // count.
                    case 0:
                        fragment.remainingSeconds = msg.arg1;
                        fragment.vcodeView.setTextColor(App.getAppContext().getResources().getColor(R.color.gray));
                        fragment.vcodeView.setText("重新获取（" + msg.arg1 + "）秒");
                        break;

                    // Countdown finished: restores the button and clears the request flag, which
                    // lets GetVcodeClickListener4 request again.
                    case 1:
                        fragment.vcodeView.setTextColor(App.getAppContext().getResources().getColor(R.color.dark_blue));
                        fragment.vcodeView.setText("点击获取");
                        fragment.setRequestingVcode(false);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static BindPhoneFragment newInstance() {
        return new BindPhoneFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            // The hosting activity must implement BindPhoneHost, or this cast throws
            // ClassCastException.
            host = (BindPhoneHost) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注入相关参数
        BindPhoneComponentImpl.builder()
                .bindPhoneModule(new BindPhoneModule(this))
                .build()
                .inject(this);
        // Without arguments the fields keep Java defaults (skip and activate hidden, TYPE_PHONE,
        // null strings); with arguments, missing booleans default to true.
        Bundle args = getArguments();
        if (args != null) {
            showSkip = args.getBoolean("showSkip", true);
            showActive = args.getBoolean("showActive", true);
            content = args.getString("content");
            type = args.getInt("type", TYPE_PHONE);
            code = args.getString("code");
            cookie = args.getString("cookie");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_login_bind_phone, null);
        contentView.findViewById(R.id.ic_toleft).setOnClickListener(new BackClickListener3(this));
        View skip = contentView.findViewById(R.id.skip);
        skip.setOnClickListener(new SkipClickListener(this));
        // 跳过和激活
        if (showSkip) {
            skip.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the control's space in the layout.
            skip.setVisibility(View.INVISIBLE);
        }
        View active = contentView.findViewById(R.id.tv_active);
        if (showActive) {
            active.setVisibility(View.VISIBLE);
        } else {
            active.setVisibility(View.INVISIBLE);
        }
        // 手机号码和验证码
        phoneEdit = (EditText) contentView.findViewById(R.id.phone_number);
        vcodeEdit = (EditText) contentView.findViewById(R.id.vcode);
        vcodeView = (TextView) contentView.findViewById(R.id.get_vcode);
        vcodeView.setOnClickListener(new GetVcodeClickListener4(this));
        contentView.findViewById(R.id.finish).setOnClickListener(new FinishClickListener2(this));
        return contentView;
    }


    @Override
    public void onResume() {
        Log.d(TAG8, "MobclickAgent.onPageStart com.lantavik.bsszjc_android.login.view.BindPhoneFragment");
        // Page start here pairs with page end in onPause, under the same name.
        MobclickAgent.onPageStart("com.lantavik.bsszjc_android.login.view.BindPhoneFragment");
        super.onResume();
        bindNetworkStateService(this);
    }

    @Override
    public void onPause() {
        Log.d(TAG8, "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.login.view.BindPhoneFragment");
        MobclickAgent.onPageEnd("com.lantavik.bsszjc_android.login.view.BindPhoneFragment");
        super.onPause();
        unbindNetworkStateService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown thread from posting more ticks, and drops the host and presenter so
        // later callbacks find null.
        countingDown = false;
        host = null;
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    // ---------------BindPhoneView---------------

    @Override
    public void onReady() {
        setPhone("");
        setVcode("");
    }

    @Override
    public void setPhone(String phone) {
        phoneEdit.setText(phone);
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString();
    }

    @Override
    public void setVcode(String vcode) {
        vcodeEdit.setText(vcode);
    }

    @Override
    public String getVcode() {
        return vcodeEdit.getText().toString();
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getCookie() {
        return cookie;
    }

    @Override
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    private void startCountdown() {
        Thread thread = new Thread(new CountdownRunnable4(this));
        thread.start();
    }

    @Override
    public void onVcodeSent(String message) {
        showToast(message, true, 0);
        // Both success and failure start the same 60-second countdown, so a failed send also
        // blocks a retry until it ends.
        countingDown = true;
        startCountdown();
    }

    @Override
    public void onVcodeSendFailed(String message) {
        showToast(message, true, 0);
        vcodeEdit.setText("");
        // Set before the thread starts, as in onVcodeSent, so the countdown ends by releasing the
        // get-code button.
        countingDown = true;
        startCountdown();
    }

    @Override
    public void showMessageAndGoToMain(String message) {
        showToast(message);
        if (host != null) {
            host.goToMain();
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message, true, 0);
    }

    @Override
    public void navigateToNext() {
        if (host != null) {
            // Passes the content argument on to the host for the main screen.
            host.goToMainWithQrcode(content);
        }
    }

    @Override
    public synchronized boolean isRequestingVcode() {
        return requestingVcode;
    }

    @Override
    public synchronized void setRequestingVcode(boolean requestingVcode) {
        this.requestingVcode = requestingVcode;
    }
}
