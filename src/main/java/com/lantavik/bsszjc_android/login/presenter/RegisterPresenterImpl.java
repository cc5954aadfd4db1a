/*
 * Presenter for registration. sendVcode and submitRegister read form values from the RegistView
 * and pass them to the RegistModelImpl, which the presenter creates with itself as the callback
 * target. The model's results come back through the RegisterPresenter methods and are forwarded to
 * the view. After a successful registration it logs in at once with the same phone and password.
 * detach clears both references, and each method checks the references it needs, so late results
 * are dropped.
 */
package com.lantavik.bsszjc_android.login.presenter;

import android.util.Log;

import com.lantavik.bsszjc_android.login.auth.RegistModel;
import com.lantavik.bsszjc_android.login.auth.RegistModelImpl;
import com.lantavik.bsszjc_android.login.view.RegistView;

import javax.inject.Inject;

public class RegisterPresenterImpl implements RegisterPresenter {

    private static final String TAG = "RegistPresenterImpl";

    private RegistView view;
    private RegistModel model;

    @Inject
    public RegisterPresenterImpl(RegistView view) {
        this.view = view;
        this.model = new RegistModelImpl(this);
    }

    @Override
    public void attach() {
        // nothing to be implemented
    }

    /**
     * <p>释放 {@code view}</p>
     * <p>停止模型并去除绑定</p>
     */
    @Override
    public void detach() {
        this.view = null;
        if (this.model != null) {
            this.model.release();
            this.model = null;
        }
    }

    /**
     * 验证手机
     */
    @Override
    public void sendVcode() {
        if (view != null && model != null) {
            String phone = view.getPhone();
            // The codeType "registered" and businessType "bind" are fixed for this screen.
            // ResetPasswordPresenterImpl sends "login" with the same businessType.
            model.sendVcode(phone, "registered", "bind");
        }
    }

    @Override
    public void submitRegister() {
        if (view != null && model != null) {
            String phone = view.getPhone();
            String password = view.getPassword();
            String passwordConfirm = view.getPasswordConfirm();
            String vcode = view.getVcode();
            model.register(phone, password, passwordConfirm, vcode);
        }
    }

    @Override
    public void onVcodeSent(String document) {
        if (view != null) {
            view.onVcodeSent(document);
        }
    }

    @Override
    public void showVcodeError(String document) {
        if (view != null) {
            view.onVcodeRejected(document);
        }
    }

    @Override
    public void sendVcodeFailed(String phone, String codeType, String businessType, long timestamp) {
        // Only the model is needed here. The retry reuses the phone, both types and the timestamp
        // of the failed request unchanged.
        Log.d(TAG, "onFailedSendVcodeForTimestamp(" + phone + "," + codeType + "," + businessType + "," + timestamp + ")");
        if (model != null) {
            model.sendVcodeWithTimestamp(phone, codeType, businessType, timestamp);
        }
    }

    @Override
    public void onRegisterSuccess(String document) {
        if (view != null && model != null) {
            // The view hears of success before the login starts. The phone and password are read
            // back from the form, so it must still hold what was registered. The login type is
            // always "phone" here, with no length check as in AccountLoginPresenterImpl.
            view.onRegisterSuccess(document);
            String phone = view.getPhone();
            String password = view.getPassword();
            model.login("phone", phone, password, "CP000000000000010001");
        }
    }

    @Override
    public void onRegisterFailed(String document) {
        if (view != null) {
            view.onRegisterFailed(document);
        }
    }

    @Override
    public void onLoginSuccess(String document) {
        if (view != null) {
            view.onLoginSuccess(document);
        }
    }

    @Override
    public void onLoginFailed(String document) {
        if (view != null) {
            view.onLoginFailed(document);
        }
    }
}
